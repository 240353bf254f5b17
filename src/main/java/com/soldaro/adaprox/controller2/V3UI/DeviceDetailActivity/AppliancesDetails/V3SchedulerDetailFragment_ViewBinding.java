/*
 * Connects the scheduler detail fragment's header, hour and minute wheels, repeat and event rows,
 * seven weekday labels and bottom button to their views in the layout, and clears them again on
 * unbind. The constructor looks up each view in the given root and stores it in the fragment's
 * package-visible field. unbind nulls the same thirteen fields and works only once per binding.
 */
package com.soldaro.adaprox.controller2.V3UI.DeviceDetailActivity.AppliancesDetails;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelLabelBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelLabelClickableBlock;
import com.soldaro.adaprox.controller2.UIModules.MyLargeButton;
import com.weigan.loopview.LoopView;

public class V3SchedulerDetailFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between construction and unbind. Null means the binding has already been
   * released.
   */
  private V3SchedulerDetailFragment target;

  /**
   * Must run after the layout is inflated. Each lookup throws if source does not contain the id or
   * the view is not the requested class, and the quoted field name goes into that error message.
   */
  public V3SchedulerDetailFragment_ViewBinding(V3SchedulerDetailFragment target, View source) {
    this.target = target;

    target.headerBlock = Utils.findRequiredViewAsType(source, R.id.scheduler_detail_header, "field 'headerBlock'", HeaderBlock.class);
    target.hourLoopView = Utils.findRequiredViewAsType(source, R.id.scheduler_detail_hour_wheelview, "field 'hourLoopView'", LoopView.class);
    target.minuteLoopView = Utils.findRequiredViewAsType(source, R.id.scheduler_detail_minute_wheelview, "field 'minuteLoopView'", LoopView.class);
    target.repeatBlock = Utils.findRequiredViewAsType(source, R.id.scheduler_detail_repeat_block, "field 'repeatBlock'", LabelLabelBlock.class);
    target.eventBlock = Utils.findRequiredViewAsType(source, R.id.scheduler_detail_event_block, "field 'eventBlock'", LabelLabelClickableBlock.class);
    target.sunText = Utils.findRequiredViewAsType(source, R.id.scheduler_detail_sun, "field 'sunText'", TextView.class);
    target.monText = Utils.findRequiredViewAsType(source, R.id.scheduler_detail_mon, "field 'monText'", TextView.class);
    target.tueText = Utils.findRequiredViewAsType(source, R.id.scheduler_detail_tue, "field 'tueText'", TextView.class);
    target.wedText = Utils.findRequiredViewAsType(source, R.id.scheduler_detail_wed, "field 'wedText'", TextView.class);
    target.thuText = Utils.findRequiredViewAsType(source, R.id.scheduler_detail_thu, "field 'thuText'", TextView.class);
    target.friText = Utils.findRequiredViewAsType(source, R.id.scheduler_detail_fri, "field 'friText'", TextView.class);
    target.satText = Utils.findRequiredViewAsType(source, R.id.scheduler_detail_sat, "field 'satText'", TextView.class);
    target.bottomButton = Utils.findRequiredViewAsType(source, R.id.scheduler_detail_delete_button, "field 'bottomButton'", MyLargeButton.class);
  }

  @Override
  public void unbind() {
    V3SchedulerDetailFragment target = this.target;
    // A second unbind fails fast instead of quietly nulling a fragment that was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means this binder no longer keeps the fragment alive.
    this.target = null;

    // Nulling every bound view releases the fragment's hold on the old view tree.
    target.headerBlock = null;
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
    target.bottomButton = null;
  }
}
