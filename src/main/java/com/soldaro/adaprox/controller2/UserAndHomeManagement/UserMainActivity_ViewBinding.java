/*
 * Binds six views of the user profile layout into the activity's fields and sets them back to null
 * on unbind; the binding holds the activity only between those two calls.
 */
package com.soldaro.adaprox.controller2.UserAndHomeManagement;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserMainActivity_ViewBinding implements Unbinder {
  private UserMainActivity target;

  /**
   * Looks up views under the decor view, so the content view must be set first.
   */
  public UserMainActivity_ViewBinding(UserMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserMainActivity_ViewBinding(UserMainActivity target, View source) {
    this.target = target;

    target.homeRV = Utils.findRequiredViewAsType(source, R.id.user_profile_home_recycler_view, "field 'homeRV'", RecyclerView.class);
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.user_profile_top_section_user_avatar, "field 'userAvatar'", CircleImageView.class);
    target.userNameTextView = Utils.findRequiredViewAsType(source, R.id.user_profile_top_section_user_name, "field 'userNameTextView'", TextView.class);
    target.userEmailTextView = Utils.findRequiredViewAsType(source, R.id.user_profile_top_section_user_account, "field 'userEmailTextView'", TextView.class);
    // Found without a type check because the field is a plain View, so any view with this id fits.
    target.invisibleView = Utils.findRequiredView(source, R.id.user_profile_invisible_view, "field 'invisibleView'");
    target.addHomeIcon = Utils.findRequiredViewAsType(source, R.id.user_profile_middle_section_circled_add, "field 'addHomeIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    UserMainActivity target = this.target;
    // A second unbind throws here, since the target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeRV = null;
    target.userAvatar = null;
    target.userNameTextView = null;
    target.userEmailTextView = null;
    target.invisibleView = null;
    target.addHomeIcon = null;
  }
}
