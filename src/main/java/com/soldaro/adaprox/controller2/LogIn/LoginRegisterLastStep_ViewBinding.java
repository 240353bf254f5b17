/*
 * Assigns LoginRegisterLastStep's view fields from its layout and clears them again. The
 * one-argument constructor searches the activity window's decor view, and the two-argument one
 * searches any given root. Each lookup is required: a missing id or a wrong view type throws, with
 * the quoted field name in the message. unbind nulls the same six fields in the same order.
 */
package com.soldaro.adaprox.controller2.LogIn;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.EmailInputter;

import de.hdodenhof.circleimageview.CircleImageView;

public class LoginRegisterLastStep_ViewBinding implements Unbinder {
    private LoginRegisterLastStep target;

    public LoginRegisterLastStep_ViewBinding(LoginRegisterLastStep target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginRegisterLastStep_ViewBinding(LoginRegisterLastStep target, View source) {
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
        LoginRegisterLastStep target = this.target;
        // Because target is set to null before the fields are cleared, any second unbind call
        // trips this guard rather than clearing again.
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
