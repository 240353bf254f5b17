/*
 * Connects V3HomeBasicInfoFragment's homeNameBlock and header fields to views in an inflated
 * layout and later clears them; ButterKnife.bind in the fragment creates it.
 */
package com.soldaro.adaprox.controller2.V3UI.V3HomeManagement;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelLabelClickableBlock;

public class V3HomeBasicInfoFragment_ViewBinding implements Unbinder {
  private V3HomeBasicInfoFragment target;

  @UiThread
  public V3HomeBasicInfoFragment_ViewBinding(V3HomeBasicInfoFragment target, View source) {
    this.target = target;

    // Throws if either id is absent from the layout or names a view of another type.
    target.homeNameBlock =
        Utils.findRequiredViewAsType(source, R.id.home_basic_info_line1_home_name_input_block,
            "field 'homeNameBlock'", LabelLabelClickableBlock.class);
    target.header =
        Utils.findRequiredViewAsType(source, R.id.home_basic_info_header, "field 'header'",
            HeaderBlock.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind throw, and setting the fields to null drops the
    // fragment's references to the views.
    V3HomeBasicInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeNameBlock = null;
    target.header = null;
  }
}
