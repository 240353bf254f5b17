/*
 * Connects V2SchedulerDetailActivity's @BindView fields, that is the two time wheels, the repeat
 * and event blocks and the seven day labels, to views found by id under a root view; unbind later
 * sets all of them back to null.
 */
package com.soldaro.adaprox.controller2.MainStream;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelLabelBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelLabelClickableBlock;
import com.weigan.loopview.LoopView;

public class V2SchedulerDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; cleared by unbind, which then treats a null here as a repeated call.
   */
  private V2SchedulerDetailActivity target;

  @UiThread
  public V2SchedulerDetailActivity_ViewBinding(V2SchedulerDetailActivity target) {
    // Looks up views under the window's decor view, so it depends on setContentView having already
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public V2SchedulerDetailActivity_ViewBinding(V2SchedulerDetailActivity target, View source) {
    this.target = target;

    // Fails with an error naming the field when the id is missing or the view is not the expected
    // type.
    target.hourLoopView = Utils.findRequiredViewAsType(source, R.id.scheduler_detail_hour_wheelview, "field 'hourLoopView'", LoopView.class);
    target.minuteLoopView = Utils.findRequiredViewAsType(source, R.id.scheduler_detail_minute_wheelview, "field 'minuteLoopView'", LoopView.class);
    target.repeatBlock = Utils.findRequiredViewAsType(source, R.id.scheduler_detail_repeat_block, "field 'repeatBlock'", LabelLabelBlock.class);
    target.eventBlock = Utils.findRequiredViewAsType(source, R.id.scheduler_detail_event_block, "field 'eventBlock'", LabelLabelClickableBlock.class);
    // The day label views found here are the ones whose ids the activity's click listener stores
    // in selectedDays.
    target.sunText = Utils.findRequiredViewAsType(source, R.id.scheduler_detail_sun, "field 'sunText'", TextView.class);
    target.monText = Utils.findRequiredViewAsType(source, R.id.scheduler_detail_mon, "field 'monText'", TextView.class);
    target.tueText = Utils.findRequiredViewAsType(source, R.id.scheduler_detail_tue, "field 'tueText'", TextView.class);
    target.wedText = Utils.findRequiredViewAsType(source, R.id.scheduler_detail_wed, "field 'wedText'", TextView.class);
    target.thuText = Utils.findRequiredViewAsType(source, R.id.scheduler_detail_thu, "field 'thuText'", TextView.class);
    target.friText = Utils.findRequiredViewAsType(source, R.id.scheduler_detail_fri, "field 'friText'", TextView.class);
    target.satText = Utils.findRequiredViewAsType(source, R.id.scheduler_detail_sat, "field 'satText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    V2SchedulerDetailActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the activity's hold on the views.
    target.hourLoopView = null;
    target.minuteLoopView = null;
    target.repeatBlock = null;
    target.eventBlock = null;
    target.sunText = null;
    target.monText = null;
    target.tueText = null;
    target.wedText = null;
    target.thuText = null;
    target.friText = null;
    target.satText = null;
  }
}
