/*
 * Finds the header and the container in the inflated layout by ID and assigns them to the
 * fragment's fields, with findRequiredViewAsType throwing if a view is absent or has another type.
 * unbind clears both fields and the stored target.
 */
package com.soldaro.adaprox.controller2.V3UI.DeviceDetailActivity.AppliancesDetails;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;

public class V3OperationSelectionFragment_ViewBinding implements Unbinder {
  private V3OperationSelectionFragment target;

  public V3OperationSelectionFragment_ViewBinding(V3OperationSelectionFragment target,
      View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.scheduler_operation_header, "field 'header'", HeaderBlock.class);
    target.operationContainer = Utils.findRequiredViewAsType(source, R.id.scheduler_operation_container, "field 'operationContainer'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    V3OperationSelectionFragment target = this.target;
    // A second call fails because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.operationContainer = null;
  }
}
