/*
 * Finds the activity's bottom navigation bar by resource id and stores it in navView. The
 * one-argument constructor searches the window's decor view. unbind clears the field once and
 * throws IllegalStateException if called again.
 */
package com.soldaro.adaprox.controller2.V3UI.DeviceDetailActivity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.soldaro.adaprox.controller2.R;

public class V3DeviceDetailActivity_ViewBinding implements Unbinder {
  private V3DeviceDetailActivity target;

  public V3DeviceDetailActivity_ViewBinding(V3DeviceDetailActivity target) {
    // Uses the decor view as the root, so the lookup covers the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public V3DeviceDetailActivity_ViewBinding(V3DeviceDetailActivity target, View source) {
    this.target = target;

    target.navView = Utils.findRequiredViewAsType(source, R.id.v3_device_detail_activity_bottom_nav_bar, "field 'navView'", BottomNavigationView.class);
  }

  @Override
  public void unbind() {
    V3DeviceDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navView = null;
  }
}
