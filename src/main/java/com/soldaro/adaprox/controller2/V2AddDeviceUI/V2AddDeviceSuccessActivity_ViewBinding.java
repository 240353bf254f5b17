/*
 * Binds and releases the success activity's confirm button, recycler view and count text. The
 * one-argument constructor roots the lookup at the window's decor view and delegates. The
 * two-argument one finds each view by id and assigns it to the activity. unbind nulls all three
 * and throws if called again after the target is cleared.
 */
package com.soldaro.adaprox.controller2.V2AddDeviceUI;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;

public class V2AddDeviceSuccessActivity_ViewBinding implements Unbinder {
  private V2AddDeviceSuccessActivity target;

  @UiThread
  public V2AddDeviceSuccessActivity_ViewBinding(V2AddDeviceSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public V2AddDeviceSuccessActivity_ViewBinding(V2AddDeviceSuccessActivity target, View source) {
    this.target = target;

    target.confirmButton = Utils.findRequiredViewAsType(source, R.id.add_device_success_confirm_button, "field 'confirmButton'", Button.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.add_device_success_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.nDeviceFoundText = Utils.findRequiredViewAsType(source, R.id.add_device_success_n_devices_found_text, "field 'nDeviceFoundText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    V2AddDeviceSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.confirmButton = null;
    target.recyclerView = null;
    target.nDeviceFoundText = null;
  }
}
