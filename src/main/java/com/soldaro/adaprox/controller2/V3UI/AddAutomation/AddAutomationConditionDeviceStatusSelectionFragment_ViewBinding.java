/*
 * Connects the fragment's header and operationContainer fields to views in an inflated layout, and
 * clears them again. The constructor looks up each view by id and type. unbind nulls both fields
 * and this binding's target, so a second unbind throws IllegalStateException.
 */
package com.soldaro.adaprox.controller2.V3UI.AddAutomation;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;

public class AddAutomationConditionDeviceStatusSelectionFragment_ViewBinding implements Unbinder {
  private AddAutomationConditionDeviceStatusSelectionFragment target;

  @UiThread
  public AddAutomationConditionDeviceStatusSelectionFragment_ViewBinding(
      AddAutomationConditionDeviceStatusSelectionFragment target, View source) {
    this.target = target;

    // A missing view, or one of the wrong type, makes the lookup throw with the field name in the
    // message.
    target.header = Utils.findRequiredViewAsType(source, R.id.scheduler_operation_header, "field 'header'", HeaderBlock.class);
    target.operationContainer = Utils.findRequiredViewAsType(source, R.id.scheduler_operation_container, "field 'operationContainer'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    AddAutomationConditionDeviceStatusSelectionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.operationContainer = null;
  }
}
