/*
 * Connects AddSceneActionModificationFragment's header and operation container fields to views in
 * its inflated layout, and clears them again. The constructor fails if either ID is missing or has
 * the wrong type; unbind nulls both fields and throws if it is called twice.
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

public class AddSceneActionModificationFragment_ViewBinding implements Unbinder {
  private AddSceneActionModificationFragment target;

  @UiThread
  public AddSceneActionModificationFragment_ViewBinding(
      AddSceneActionModificationFragment target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.scheduler_operation_header, "field 'header'", HeaderBlock.class);
    // The container must be a ConstraintLayout because the fragment positions its rows with
    // ConstraintSet.
    target.operationContainer = Utils.findRequiredViewAsType(source, R.id.scheduler_operation_container, "field 'operationContainer'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddSceneActionModificationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.operationContainer = null;
  }
}
