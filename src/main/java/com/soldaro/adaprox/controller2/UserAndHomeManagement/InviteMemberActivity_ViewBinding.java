/*
 * Connects an InviteMemberActivity to the views in its layout. The constructor looks up five
 * required views by resource id, checks their types and stores them in the activity's fields.
 * unbind later clears those fields. Each binding object serves one bind and unbind cycle, and a
 * second unbind throws.
 */
package com.soldaro.adaprox.controller2.UserAndHomeManagement;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.CountryPickerBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelInputBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelLabelClickableBlock;

public class InviteMemberActivity_ViewBinding implements Unbinder {
  private InviteMemberActivity target;

  @UiThread
  public InviteMemberActivity_ViewBinding(InviteMemberActivity target) {
    // The one-argument form searches the activity's whole window decor view, so the content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteMemberActivity_ViewBinding(InviteMemberActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source hierarchy or the view is not of the
    // given class; the quoted text names the field in that error.
    target.sendInvitationButton = Utils.findRequiredViewAsType(source, R.id.invite_member_send_button, "field 'sendInvitationButton'", Button.class);
    target.inviteeEmailInputBlock = Utils.findRequiredViewAsType(source, R.id.invite_member_email_inputter, "field 'inviteeEmailInputBlock'", LabelInputBlock.class);
    target.nicknameInputBlock = Utils.findRequiredViewAsType(source, R.id.invite_member_member_nickname_inputter, "field 'nicknameInputBlock'", LabelInputBlock.class);
    target.familyRoleBlock = Utils.findRequiredViewAsType(source, R.id.invite_member_family_role, "field 'familyRoleBlock'", LabelLabelClickableBlock.class);
    target.countryPickerBlock = Utils.findRequiredViewAsType(source, R.id.invite_member_country_picker_block, "field 'countryPickerBlock'", CountryPickerBlock.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteMemberActivity target = this.target;
    // Nulling target before clearing the fields makes a repeated unbind fail here instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sendInvitationButton = null;
    target.inviteeEmailInputBlock = null;
    target.nicknameInputBlock = null;
    target.familyRoleBlock = null;
    target.countryPickerBlock = null;
  }
}
