/*
 * Binds HomeBasicInfoActivity's single view field by its id and clears it on unbind. The
 * one-argument constructor searches the activity window's decor view. findRequiredViewAsType makes
 * a missing view, or one of the wrong type, fail while binding rather than later.
 */
package com.soldaro.adaprox.controller2.UserAndHomeManagement;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelLabelClickableBlock;

public class HomeBasicInfoActivity_ViewBinding implements Unbinder {
  private HomeBasicInfoActivity target;

  @UiThread
  public HomeBasicInfoActivity_ViewBinding(HomeBasicInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeBasicInfoActivity_ViewBinding(HomeBasicInfoActivity target, View source) {
    this.target = target;

    target.homeNameBlock = Utils.findRequiredViewAsType(source, R.id.home_basic_info_line1_home_name_input_block, "field 'homeNameBlock'", LabelLabelClickableBlock.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeBasicInfoActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeNameBlock = null;
  }
}
