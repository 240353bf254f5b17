/*
 * Binds the six view fields of V3HomeInviteMemberFragment to views inside its layout and clears
 * them again. The constructor looks up each view by id under source and stores it on the target.
 * unbind nulls the same six fields and drops its reference to the target, so it may run only once
 * per binding; a second call throws.
 */
package com.soldaro.adaprox.controller2.V3UI.V3HomeManagement;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.CountryPickerBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelInputBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelLabelClickableBlock;

public class V3HomeInviteMemberFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind runs; a null value afterwards marks the binding as already
   * cleared.
   */
  private V3HomeInviteMemberFragment target;

  public V3HomeInviteMemberFragment_ViewBinding(V3HomeInviteMemberFragment target, View source) {
    this.target = target;

    // Each lookup needs the id to exist under source with the stated view type, otherwise binding
    // fails and the quoted field name appears in the error.
    target.sendInvitationButton = Utils.findRequiredViewAsType(source, R.id.invite_member_send_button, "field 'sendInvitationButton'", Button.class);
    target.inviteeEmailInputBlock = Utils.findRequiredViewAsType(source, R.id.invite_member_email_inputter, "field 'inviteeEmailInputBlock'", LabelInputBlock.class);
    target.nicknameInputBlock = Utils.findRequiredViewAsType(source, R.id.invite_member_member_nickname_inputter, "field 'nicknameInputBlock'", LabelInputBlock.class);
    target.familyRoleBlock = Utils.findRequiredViewAsType(source, R.id.invite_member_family_role, "field 'familyRoleBlock'", LabelLabelClickableBlock.class);
    target.countryPickerBlock = Utils.findRequiredViewAsType(source, R.id.invite_member_country_picker_block, "field 'countryPickerBlock'", CountryPickerBlock.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.invite_member_header, "field 'header'", HeaderBlock.class);
  }

  @Override
  public void unbind() {
    V3HomeInviteMemberFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind call hits the check above and
    // throws IllegalStateException.
    this.target = null;

    target.sendInvitationButton = null;
    target.inviteeEmailInputBlock = null;
    target.nicknameInputBlock = null;
    target.familyRoleBlock = null;
    target.countryPickerBlock = null;
    target.header = null;
  }
}
