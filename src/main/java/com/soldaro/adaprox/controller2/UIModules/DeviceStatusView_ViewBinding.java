/*
 * Connects DeviceStatusView's dot and text fields to the views with matching ids and later
 * releases them, so the view's code can use those fields once binding has run.
 */
package com.soldaro.adaprox.controller2.UIModules;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DeviceStatusView_ViewBinding implements Unbinder {
  private DeviceStatusView target;

  @UiThread
  public DeviceStatusView_ViewBinding(DeviceStatusView target) {
    // Uses the view itself as the search root, matching a bind call made on the view after
    // inflating into it.
    this(target, target);
  }

  @UiThread
  public DeviceStatusView_ViewBinding(DeviceStatusView target, View source) {
    this.target = target;

    target.dot = Utils.findRequiredViewAsType(source, R.id.module_device_status_dot, "field 'dot'", CircleImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.module_device_status_text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceStatusView target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dot = null;
    target.text = null;
  }
}
