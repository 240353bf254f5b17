/*
 * Binds and releases the product selection activity's recycler view and header block. The
 * one-argument constructor uses the window's decor view as the lookup root and delegates to the
 * two-argument one, which finds each view by id and assigns it to the activity. unbind clears both
 * fields.
 */
package com.soldaro.adaprox.controller2.V2AddDeviceUI;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;

public class V2AddDeviceProductSelectionActivity_ViewBinding implements Unbinder {
  private V2AddDeviceProductSelectionActivity target;

  @UiThread
  public V2AddDeviceProductSelectionActivity_ViewBinding(
      V2AddDeviceProductSelectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public V2AddDeviceProductSelectionActivity_ViewBinding(V2AddDeviceProductSelectionActivity target,
      View source) {
    this.target = target;

    target.productRecyclerView = Utils.findRequiredViewAsType(source, R.id.add_device_product_selection_activity_recyclerview, "field 'productRecyclerView'", RecyclerView.class);
    target.headerBlock = Utils.findRequiredViewAsType(source, R.id.add_device_product_selection_activity_header, "field 'headerBlock'", HeaderBlock.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    V2AddDeviceProductSelectionActivity target = this.target;
    // The target is nulled on the first unbind, so a second call always throws here instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productRecyclerView = null;
    target.headerBlock = null;
  }
}
