/*
 * Connects AddSceneDeviceOperationSelectionFragment's header and operation container fields to
 * views in its inflated layout. Each view is found by id and must have the stated type, and unbind
 * nulls both fields again.
 */
package com.soldaro.adaprox.controller2.V3UI.AddScene;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;

public class AddSceneDeviceOperationSelectionFragment_ViewBinding implements Unbinder {
  private AddSceneDeviceOperationSelectionFragment target;

  @UiThread
  public AddSceneDeviceOperationSelectionFragment_ViewBinding(
      AddSceneDeviceOperationSelectionFragment target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.scheduler_operation_header, "field 'header'", HeaderBlock.class);
    target.operationContainer = Utils.findRequiredViewAsType(source, R.id.scheduler_operation_container, "field 'operationContainer'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddSceneDeviceOperationSelectionFragment target = this.target;
    // Unbinding a second time throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.operationContainer = null;
  }
}
