/*
 * Connects the row holder's annotated fields to views in the inflated row and clears them again.
 * The constructor looks up each id in the source view and casts it to the field's type; unbind
 * nulls every field and can run only once, throwing on a second call.
 */
package com.soldaro.adaprox.controller2.V3ADDevice.Scheduler;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.soldaro.adaprox.controller2.R;
import com.suke.widget.SwitchButton;

public class V2SchedulerItemViewHolder_ViewBinding implements Unbinder {
  private V2SchedulerItemViewHolder target;

  /**
   * Each lookup fails with an exception naming the field if the id is missing from the layout or
   * the view has another type.
   */
  public V2SchedulerItemViewHolder_ViewBinding(V2SchedulerItemViewHolder target, View source) {
    this.target = target;

    target.layout = Utils.findRequiredViewAsType(source, R.id.scheduler_item_constraint_layout, "field 'layout'", ConstraintLayout.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.scheduler_item_enable_switch, "field 'switchButton'", SwitchButton.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.scheduler_item_time, "field 'timeText'", TextView.class);
    target.eventText = Utils.findRequiredViewAsType(source, R.id.scheduler_item_event_text, "field 'eventText'", TextView.class);
    target.rippleLayout = Utils.findRequiredViewAsType(source, R.id.scheduler_item_ripple_layout, "field 'rippleLayout'", MaterialRippleLayout.class);
    target.sunText = Utils.findRequiredViewAsType(source, R.id.scheduler_item_sun, "field 'sunText'", TextView.class);
    target.monText = Utils.findRequiredViewAsType(source, R.id.scheduler_item_mon, "field 'monText'", TextView.class);
    target.tueText = Utils.findRequiredViewAsType(source, R.id.scheduler_item_tue, "field 'tueText'", TextView.class);
    target.wedText = Utils.findRequiredViewAsType(source, R.id.scheduler_item_wed, "field 'wedText'", TextView.class);
    target.thuText = Utils.findRequiredViewAsType(source, R.id.scheduler_item_thu, "field 'thuText'", TextView.class);
    target.friText = Utils.findRequiredViewAsType(source, R.id.scheduler_item_fri, "field 'friText'", TextView.class);
    target.satText = Utils.findRequiredViewAsType(source, R.id.scheduler_item_sat, "field 'satText'", TextView.class);
  }

  @Override
  public void unbind() {
    V2SchedulerItemViewHolder target = this.target;
    // A null target means unbind already ran; the binding is single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated call hits the check above.
    this.target = null;

    target.layout = null;
    target.switchButton = null;
    target.timeText = null;
    target.eventText = null;
    target.rippleLayout = null;
    target.sunText = null;
    target.monText = null;
    target.tueText = null;
    target.wedText = null;
    target.thuText = null;
    target.friText = null;
    target.satText = null;
  }
}
