/*
 * Looks up six views of a CreateHomeActivity layout by id and stores them in the activity's
 * fields, then clears those fields again through ButterKnife's Unbinder contract. The one-argument
 * constructor passes the window's decor view as the search root to the two-argument constructor,
 * which does the lookups. Each lookup casts the view to its field's type. After unbind, the
 * activity's view fields are null and the binding no longer refers to the activity.
 */
package com.soldaro.adaprox.controller2.V3UI.V3MainStream;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.EmailInputter;

import de.hdodenhof.circleimageview.CircleImageView;

public class CreateHomeActivity_ViewBinding implements Unbinder {
  private CreateHomeActivity target;

  @UiThread
  public CreateHomeActivity_ViewBinding(CreateHomeActivity target) {
    // The decor view is the top of the window's view tree, so every id in the activity's content
    // view can be found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateHomeActivity_ViewBinding(CreateHomeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.trashBinIcon = Utils.findRequiredViewAsType(source, R.id.create_new_home_trashbin_icon, "field 'trashBinIcon'", ImageView.class);
    target.addRoomIcon = Utils.findRequiredViewAsType(source, R.id.create_new_home_add_room_icon, "field 'addRoomIcon'", ImageView.class);
    target.roomRecyclerView = Utils.findRequiredViewAsType(source, R.id.create_new_home_recyclerview, "field 'roomRecyclerView'", RecyclerView.class);
    target.bottomButton = Utils.findRequiredViewAsType(source, R.id.create_new_home_bottom_button, "field 'bottomButton'", Button.class);
    target.homeNameInputter = Utils.findRequiredViewAsType(source, R.id.create_new_home_card1_inputter, "field 'homeNameInputter'", EmailInputter.class);
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.create_new_home_card1_avatar, "field 'userAvatar'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateHomeActivity target = this.target;
    // A second unbind throws, because the target reference is nulled below before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trashBinIcon = null;
    target.addRoomIcon = null;
    target.roomRecyclerView = null;
    target.bottomButton = null;
    target.homeNameInputter = null;
    target.userAvatar = null;
  }
}
