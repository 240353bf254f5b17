/*
 * Connects the header and the two label rows of V3UserPreferenceFragment by id, and clears them on
 * unbind. The constructor throws through findRequiredViewAsType if a view is missing or has
 * another type. unbind throws if it is called a second time.
 */
package com.soldaro.adaprox.controller2.V3UI.V3UserManagement;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelLabelClickableBlock;

public class V3UserPreferenceFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeat call is detected.
   */
  private V3UserPreferenceFragment target;

  @UiThread
  public V3UserPreferenceFragment_ViewBinding(V3UserPreferenceFragment target, View source) {
    this.target = target;

    target.headerBlock = Utils.findRequiredViewAsType(source, R.id.v3_user_preference_header_block, "field 'headerBlock'", HeaderBlock.class);
    target.line1Temperature = Utils.findRequiredViewAsType(source, R.id.v3_user_preference_line1_temperature_unit, "field 'line1Temperature'", LabelLabelClickableBlock.class);
    target.line2TimeZone = Utils.findRequiredViewAsType(source, R.id.v3_user_preference_line2_time_zone, "field 'line2TimeZone'", LabelLabelClickableBlock.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    V3UserPreferenceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so any later unbind call fails at the check above.
    this.target = null;

    // Releasing the views lets the fragment outlive its layout without holding on to it.
    target.headerBlock = null;
    target.line1Temperature = null;
    target.line2TimeZone = null;
  }
}
