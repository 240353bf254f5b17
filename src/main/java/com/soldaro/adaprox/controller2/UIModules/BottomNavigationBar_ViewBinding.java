/*
 * Connects a BottomNavigationBar's view fields to the views with matching ids in a source view,
 * and clears them again on unbind. findRequiredView and findRequiredViewAsType fail when an id is
 * missing or has the wrong type, and name the field in the message.
 */
package com.soldaro.adaprox.controller2.UIModules;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;

public class BottomNavigationBar_ViewBinding implements Unbinder {
  private BottomNavigationBar target;

  public BottomNavigationBar_ViewBinding(BottomNavigationBar target) {
    // The bar serves as both target and source, since its own inflated children hold the ids.
    this(target, target);
  }

  public BottomNavigationBar_ViewBinding(BottomNavigationBar target, View source) {
    this.target = target;

    target.divider = Utils.findRequiredView(source, R.id.bottom_navigation_bar_divider, "field 'divider'");
    target.homeIcon = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_bar_home_icon, "field 'homeIcon'", ImageView.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_bar_user_icon, "field 'userIcon'", ImageView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_bar_layout, "field 'layout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    BottomNavigationBar target = this.target;
    // Because target is already null after the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.divider = null;
    target.homeIcon = null;
    target.userIcon = null;
    target.layout = null;
  }
}
