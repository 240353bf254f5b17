/*
 * Connects the timer detail fragment's header, three time wheels, event row, bottom button, two
 * colon labels and three countdown labels to their layout views, and clears them again on unbind.
 * The constructor stores each view it finds in the fragment's package-visible fields, which
 * onCreateView then uses. unbind nulls the same eleven fields and may be called only once.
 */
package com.soldaro.adaprox.controller2.V3UI.DeviceDetailActivity.AppliancesDetails;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelLabelClickableBlock;
import com.soldaro.adaprox.controller2.UIModules.MyLargeButton;
import com.weigan.loopview.LoopView;

public class V3TimerDetailFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run.
   */
  private V3TimerDetailFragment target;

  /**
   * Each lookup throws if source does not contain the id or the view is not the requested class,
   * and the quoted field name appears in the error.
   */
  public V3TimerDetailFragment_ViewBinding(V3TimerDetailFragment target, View source) {
    this.target = target;

    target.headerBlock = Utils.findRequiredViewAsType(source, R.id.timer_detail_header, "field 'headerBlock'", HeaderBlock.class);
    target.hourLoopView = Utils.findRequiredViewAsType(source, R.id.timer_detail_hour_wheelview, "field 'hourLoopView'", LoopView.class);
    target.minuteLoopView = Utils.findRequiredViewAsType(source, R.id.timer_detail_minute_wheelview, "field 'minuteLoopView'", LoopView.class);
    target.secondLoopView = Utils.findRequiredViewAsType(source, R.id.timer_detail_second_wheelview, "field 'secondLoopView'", LoopView.class);
    target.eventBlock = Utils.findRequiredViewAsType(source, R.id.timer_detail_event_block, "field 'eventBlock'", LabelLabelClickableBlock.class);
    target.bottomButton = Utils.findRequiredViewAsType(source, R.id.timer_detail_delete_button, "field 'bottomButton'", MyLargeButton.class);
    target.leftColon = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'leftColon'", TextView.class);
    target.rightColon = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'rightColon'", TextView.class);
    target.countDownHourText = Utils.findRequiredViewAsType(source, R.id.timer_detail_countdown_hour_text, "field 'countDownHourText'", TextView.class);
    target.countDownMinuteText = Utils.findRequiredViewAsType(source, R.id.timer_detail_countdown_minute_text, "field 'countDownMinuteText'", TextView.class);
    target.countDownSecondText = Utils.findRequiredViewAsType(source, R.id.timer_detail_countdown_second_text, "field 'countDownSecondText'", TextView.class);
  }

  @Override
  public void unbind() {
    V3TimerDetailFragment target = this.target;
    // Calling unbind twice fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Releasing the fragment first means this binder no longer keeps it alive.
    this.target = null;

    // After this the fragment holds no references into the old view tree.
    target.headerBlock = null;
    target.hourLoopView = null;
    target.minuteLoopView = null;
    target.secondLoopView = null;
    target.eventBlock = null;
    target.bottomButton = null;
    target.leftColon = null;
    target.rightColon = null;
    target.countDownHourText = null;
    target.countDownMinuteText = null;
    target.countDownSecondText = null;
  }
}
