/*
 * Binds and releases the product selection fragment's recycler view. The fragment supplies its
 * inflated view as the lookup root, and unbind nulls the field.
 */
package com.soldaro.adaprox.controller2.V2AddDeviceUI;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;

public class V2AddDeviceProductSelectionFragment_ViewBinding implements Unbinder {
  private V2AddDeviceProductSelectionFragment target;

  @UiThread
  public V2AddDeviceProductSelectionFragment_ViewBinding(V2AddDeviceProductSelectionFragment target,
      View source) {
    this.target = target;

    target.productRecyclerView = Utils.findRequiredViewAsType(source, R.id.add_device_product_selection_fragment_recyclerview, "field 'productRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    V2AddDeviceProductSelectionFragment target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productRecyclerView = null;
  }
}
