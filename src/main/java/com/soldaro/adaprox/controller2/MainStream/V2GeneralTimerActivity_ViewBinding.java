/*
 * Assigns the timer activity's ten view fields from a source view and clears them on unbind. The
 * one-argument constructor uses the window's decor view as the source, so the activity's content
 * must already be set. Each lookup throws if its id is absent or the view has the wrong type, and
 * it names the field in the message.
 */
package com.soldaro.adaprox.controller2.MainStream;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;
import com.weigan.loopview.LoopView;

public class V2GeneralTimerActivity_ViewBinding implements Unbinder {
  private V2GeneralTimerActivity target;

  public V2GeneralTimerActivity_ViewBinding(V2GeneralTimerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public V2GeneralTimerActivity_ViewBinding(V2GeneralTimerActivity target, View source) {
    this.target = target;

    // The three wheels are cast to LoopView, so the layout must use that view class for these ids.
    target.hourLoopView = Utils.findRequiredViewAsType(source, R.id.timer_activity_hour_wheelview, "field 'hourLoopView'", LoopView.class);
    target.minuteLoopView = Utils.findRequiredViewAsType(source, R.id.timer_activity_minute_wheelview, "field 'minuteLoopView'", LoopView.class);
    target.secondLoopView = Utils.findRequiredViewAsType(source, R.id.timer_activity_second_wheelview, "field 'secondLoopView'", LoopView.class);
    target.hourText = Utils.findRequiredViewAsType(source, R.id.timer_activity_hours_text, "field 'hourText'", TextView.class);
    target.minuteText = Utils.findRequiredViewAsType(source, R.id.timer_activity_minute_text, "field 'minuteText'", TextView.class);
    target.secondText = Utils.findRequiredViewAsType(source, R.id.timer_activity_second_text, "field 'secondText'", TextView.class);
    // The countdown texts are looked up in the same way as the picker labels; all ten ids are
    // required and none is optional.
    target.hourCountdownText = Utils.findRequiredViewAsType(source, R.id.timer_activity_hour_countdown_text, "field 'hourCountdownText'", TextView.class);
    target.minuteCountdownText = Utils.findRequiredViewAsType(source, R.id.timer_activity_minute_countdown_text, "field 'minuteCountdownText'", TextView.class);
    target.secondCountdownText = Utils.findRequiredViewAsType(source, R.id.timer_activity_second_countdown_text, "field 'secondCountdownText'", TextView.class);
    target.startStopImageView = Utils.findRequiredViewAsType(source, R.id.timer_activity_play_icon, "field 'startStopImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    V2GeneralTimerActivity target = this.target;
    // The first unbind nulls target, so a second one throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be released, but any later call to setCountdownMode or
    // setupLoopViews would then hit null fields.
    target.hourLoopView = null;
    target.minuteLoopView = null;
    target.secondLoopView = null;
    target.hourText = null;
    target.minuteText = null;
    target.secondText = null;
    target.hourCountdownText = null;
    target.minuteCountdownText = null;
    target.secondCountdownText = null;
    target.startStopImageView = null;
  }
}
