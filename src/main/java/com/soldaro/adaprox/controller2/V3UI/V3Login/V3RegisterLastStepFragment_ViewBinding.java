/*
 * Links the six bound fields of V3RegisterLastStepFragment to views found by id in source, the
 * fragment's inflated view, and clears them on unbind. Each lookup checks the view against the
 * field's declared type and fails, naming the quoted field, if the id is absent or the type
 * differs. The fields are bound in a different order from their declaration; this has no effect
 * because each lookup stands alone.
 */
package com.soldaro.adaprox.controller2.V3UI.V3Login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.EmailInputter;

import de.hdodenhof.circleimageview.CircleImageView;

public class V3RegisterLastStepFragment_ViewBinding implements Unbinder {
  private V3RegisterLastStepFragment target;

  public V3RegisterLastStepFragment_ViewBinding(V3RegisterLastStepFragment target, View source) {
    this.target = target;

    target.trashBinIcon = Utils.findRequiredViewAsType(source, R.id.login_last_step_trashbin_icon, "field 'trashBinIcon'", ImageView.class);
    target.addRoomIcon = Utils.findRequiredViewAsType(source, R.id.login_last_step_add_room_icon, "field 'addRoomIcon'", ImageView.class);
    target.roomRecyclerView = Utils.findRequiredViewAsType(source, R.id.login_last_step_recyclerview, "field 'roomRecyclerView'", RecyclerView.class);
    target.bottomButton = Utils.findRequiredViewAsType(source, R.id.login_last_step_bottom_button, "field 'bottomButton'", Button.class);
    target.homeNameInputter = Utils.findRequiredViewAsType(source, R.id.login_last_step_card1_inputter, "field 'homeNameInputter'", EmailInputter.class);
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.login_last_step_card1_avatar, "field 'userAvatar'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    V3RegisterLastStepFragment target = this.target;
    // Calling unbind twice throws; the target reference is cleared before the fields, so
    // afterwards the binding holds nothing.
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
