/*
 * Binds HomeDetailActivity's six view fields by id and sets them all back to null on unbind. The
 * one-argument constructor searches the activity window's decor view; the two-argument form
 * accepts any root view. Each lookup uses findRequiredViewAsType, so a missing id or a wrong view
 * type fails during binding and is reported with the field name given. Binding must happen before
 * the activity's onCreate code uses curvedRV, header or the row blocks.
 */
package com.soldaro.adaprox.controller2.UserAndHomeManagement;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelClickableBlock;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeDetailActivity_ViewBinding implements Unbinder {
  private HomeDetailActivity target;

  @UiThread
  public HomeDetailActivity_ViewBinding(HomeDetailActivity target) {
    // Lookup starts from the decor view, so views anywhere in the window's hierarchy can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeDetailActivity_ViewBinding(HomeDetailActivity target, View source) {
    this.target = target;

    target.curvedRV = Utils.findRequiredViewAsType(source, R.id.home_detail_recyclerview, "field 'curvedRV'", RecyclerView.class);
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.home_detail_user_avatar, "field 'userAvatar'", CircleImageView.class);
    target.deleteHomeButton = Utils.findRequiredViewAsType(source, R.id.home_detail_delete_button, "field 'deleteHomeButton'", Button.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.home_detail_header_block, "field 'header'", HeaderBlock.class);
    target.line1InfoBlock = Utils.findRequiredViewAsType(source, R.id.home_detail_line1_home_info_block, "field 'line1InfoBlock'", LabelClickableBlock.class);
    target.line2RoomManagementBlock = Utils.findRequiredViewAsType(source, R.id.home_detail_line2_room_management_block, "field 'line2RoomManagementBlock'", LabelClickableBlock.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeDetailActivity target = this.target;
    // unbind works once; after that target is null and any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.curvedRV = null;
    target.userAvatar = null;
    target.deleteHomeButton = null;
    target.header = null;
    target.line1InfoBlock = null;
    target.line2RoomManagementBlock = null;
  }
}
