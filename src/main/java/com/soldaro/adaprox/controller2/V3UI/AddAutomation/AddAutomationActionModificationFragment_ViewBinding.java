/*
 * Connects the header block and operation container of an AddAutomationActionModificationFragment
 * to views found by id in a source view, and clears those fields again on unbind.
 */
package com.soldaro.adaprox.controller2.V3UI.AddAutomation;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;

public class AddAutomationActionModificationFragment_ViewBinding implements Unbinder {
  private AddAutomationActionModificationFragment target;

  public AddAutomationActionModificationFragment_ViewBinding(
      AddAutomationActionModificationFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing from source
    // or the view found there has another type.
    target.header = Utils.findRequiredViewAsType(source, R.id.scheduler_operation_header, "field 'header'", HeaderBlock.class);
    target.operationContainer = Utils.findRequiredViewAsType(source, R.id.scheduler_operation_container, "field 'operationContainer'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    AddAutomationActionModificationFragment target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.operationContainer = null;
  }
}
