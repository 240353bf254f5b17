/*
 * Binds the detail fragment's six view fields to views found by id in the inflated layout, and
 * sets them back to null on unbind.
 */
package com.soldaro.adaprox.controller2.V3UI.V3HomeManagement;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelClickableBlock;
import com.soldaro.adaprox.controller2.UIModules.MyLargeButton;

import de.hdodenhof.circleimageview.CircleImageView;

public class V3HomeDetailFragment_ViewBinding implements Unbinder {
  private V3HomeDetailFragment target;

  @UiThread
  public V3HomeDetailFragment_ViewBinding(V3HomeDetailFragment target, View source) {
    this.target = target;

    // Each lookup throws with a message naming the field if the id is missing from the layout or
    // the view has another type.
    target.curvedRV = Utils.findRequiredViewAsType(source, R.id.home_detail_recyclerview, "field 'curvedRV'", RecyclerView.class);
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.home_detail_user_avatar, "field 'userAvatar'", CircleImageView.class);
    target.deleteHomeButton = Utils.findRequiredViewAsType(source, R.id.home_detail_delete_button, "field 'deleteHomeButton'", MyLargeButton.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.home_detail_header_block, "field 'header'", HeaderBlock.class);
    target.line1InfoBlock = Utils.findRequiredViewAsType(source, R.id.home_detail_line1_home_info_block, "field 'line1InfoBlock'", LabelClickableBlock.class);
    target.line2RoomManagementBlock = Utils.findRequiredViewAsType(source, R.id.home_detail_line2_room_management_block, "field 'line2RoomManagementBlock'", LabelClickableBlock.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    V3HomeDetailFragment target = this.target;
    // The target reference is dropped on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null and must not be used until the fragment binds
    // them again.
    target.curvedRV = null;
    target.userAvatar = null;
    target.deleteHomeButton = null;
    target.header = null;
    target.line1InfoBlock = null;
    target.line2RoomManagementBlock = null;
  }
}
