/*
 * Connects ten views of the inflated layout to the fields of V3UserInfoFragment, and later
 * disconnects them. The constructor looks up each view by id with ButterKnife's
 * Utils.findRequiredViewAsType, which throws if a view is missing or has another type. unbind
 * nulls the same fields and drops the target, so bindings can be cleared only once per binder.
 */
package com.soldaro.adaprox.controller2.V3UI.V3UserManagement;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelClickableBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelLabelBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelLabelClickableBlock;
import com.soldaro.adaprox.controller2.UIModules.MyLargeButton;

import de.hdodenhof.circleimageview.CircleImageView;

public class V3UserInfoFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind; null means the bindings are already
   * cleared.
   */
  private V3UserInfoFragment target;

  @UiThread
  public V3UserInfoFragment_ViewBinding(V3UserInfoFragment target, View source) {
    this.target = target;

    // The quoted field name only appears in the exception message when the id is missing from
    // source or the view has another type.
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.v3_user_info_avatar, "field 'userAvatar'", CircleImageView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.v3_user_info_headerBlock, "field 'header'", HeaderBlock.class);
    target.line1Name = Utils.findRequiredViewAsType(source, R.id.v3_user_info_line1, "field 'line1Name'", LabelLabelClickableBlock.class);
    target.line3Email = Utils.findRequiredViewAsType(source, R.id.v3_user_info_line3, "field 'line3Email'", LabelLabelBlock.class);
    target.line4Reset = Utils.findRequiredViewAsType(source, R.id.v3_user_info_line4, "field 'line4Reset'", LabelClickableBlock.class);
    target.line5Timezone = Utils.findRequiredViewAsType(source, R.id.v3_user_info_line5, "field 'line5Timezone'", LabelLabelClickableBlock.class);
    target.line7Longitude = Utils.findRequiredViewAsType(source, R.id.v3_user_info_line7, "field 'line7Longitude'", LabelLabelClickableBlock.class);
    // Latitude is bound after longitude, but each lookup stands alone, so the order of these lines
    // does not matter.
    target.line6Latitude = Utils.findRequiredViewAsType(source, R.id.v3_user_info_line6, "field 'line6Latitude'", LabelLabelClickableBlock.class);
    target.modifyBg = Utils.findRequiredViewAsType(source, R.id.v3_user_info_modify_text_bg, "field 'modifyBg'", ImageView.class);
    target.signoutButton = Utils.findRequiredViewAsType(source, R.id.v3_user_info_bottom_button, "field 'signoutButton'", MyLargeButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    V3UserInfoFragment target = this.target;
    // A second call to unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the fragment from holding on to views of a layout it no longer
    // shows.
    target.userAvatar = null;
    target.header = null;
    target.line1Name = null;
    target.line3Email = null;
    target.line4Reset = null;
    target.line5Timezone = null;
    target.line7Longitude = null;
    target.line6Latitude = null;
    target.modifyBg = null;
    target.signoutButton = null;
  }
}
