/*
 * Looks up eight views of the user info screen in a given root view and stores them in the
 * activity's fields, then sets those fields back to null on unbind. The binding holds the activity
 * as its target from construction until unbind, and a second unbind throws because the target is
 * already null by then.
 */
package com.soldaro.adaprox.controller2.UserAndHomeManagement;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelClickableBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelLabelBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelLabelClickableBlock;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  /**
   * Uses the window's decor view as the root, so the layout must already be set with
   * setContentView before this runs, or every lookup below fails.
   */
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from source or the
    // view has another type, so a layout change shows up at bind time rather than as a null later.
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.user_info_avatar, "field 'userAvatar'", CircleImageView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.user_info_headerBlock, "field 'header'", HeaderBlock.class);
    target.line1Name = Utils.findRequiredViewAsType(source, R.id.user_info_line1, "field 'line1Name'", LabelLabelClickableBlock.class);
    target.line2Preference = Utils.findRequiredViewAsType(source, R.id.user_info_line2, "field 'line2Preference'", LabelClickableBlock.class);
    target.line3Email = Utils.findRequiredViewAsType(source, R.id.user_info_line3, "field 'line3Email'", LabelLabelBlock.class);
    target.line4Reset = Utils.findRequiredViewAsType(source, R.id.user_info_line4, "field 'line4Reset'", LabelClickableBlock.class);
    target.line5Timezone = Utils.findRequiredViewAsType(source, R.id.user_info_line5, "field 'line5Timezone'", LabelLabelClickableBlock.class);
    target.modifyBg = Utils.findRequiredViewAsType(source, R.id.user_info_modify_text_bg, "field 'modifyBg'", ImageView.class);
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any later unbind call hit the check above.
    this.target = null;

    target.userAvatar = null;
    target.header = null;
    target.line1Name = null;
    target.line2Preference = null;
    target.line3Email = null;
    target.line4Reset = null;
    target.line5Timezone = null;
    target.modifyBg = null;
  }
}
