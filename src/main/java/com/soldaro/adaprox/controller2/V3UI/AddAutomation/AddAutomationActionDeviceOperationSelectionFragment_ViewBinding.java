/*
 * Fills the operation fragment's header and container fields from the inflated layout and clears
 * them on unbind. Each lookup checks id and type, and fails with a message naming the field if the
 * view is missing or mismatched. Unbind is allowed once per binding, and a repeat throws
 * IllegalStateException.
 */
package com.soldaro.adaprox.controller2.V3UI.AddAutomation;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;

public class AddAutomationActionDeviceOperationSelectionFragment_ViewBinding implements Unbinder {
  private AddAutomationActionDeviceOperationSelectionFragment target;

  public AddAutomationActionDeviceOperationSelectionFragment_ViewBinding(
      AddAutomationActionDeviceOperationSelectionFragment target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.scheduler_operation_header, "field 'header'", HeaderBlock.class);
    target.operationContainer = Utils.findRequiredViewAsType(source, R.id.scheduler_operation_container, "field 'operationContainer'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    AddAutomationActionDeviceOperationSelectionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so a second unbind finds it null.
    this.target = null;

    target.header = null;
    target.operationContainer = null;
  }
}
