/*
 * Binds the views of the non-admin member-detail layout into a MemberInfoPopupNonAdmin and later
 * clears them. The constructor finds three views by id in the source view and writes them into the
 * popup's package-visible fields. unbind() may be called once: it drops its reference to the popup
 * and nulls each field it filled.
 */
package com.soldaro.adaprox.controller2.UIModules;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelLabelBlock;

public class MemberInfoPopupNonAdmin_ViewBinding implements Unbinder {

  /**
   * Set to null by unbind(), which is how a repeated unbind() is detected.
   */
  private MemberInfoPopupNonAdmin target;


  public MemberInfoPopupNonAdmin_ViewBinding(MemberInfoPopupNonAdmin target, View source) {
    this.target = target;

    target.memberName = Utils
        .findRequiredViewAsType(source, R.id.popup_user_detail_user_name, "field 'memberName'",
            TextView.class);
    target.email = Utils
        .findRequiredViewAsType(source, R.id.popup_user_detail_email, "field 'email'",
            TextView.class);
    // The layout id for the label-pair row is written into the familyRoleBlock field, which the
    // popup exposes through getLine1().
    target.familyRoleBlock = Utils
        .findRequiredViewAsType(source, R.id.popup_user_detail_non_admin_line1, "field 'familyRoleBlock'",
            LabelLabelBlock.class);
  }

  @Override
  public void unbind() {
    MemberInfoPopupNonAdmin target = this.target;
    // Calling unbind() twice throws rather than silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.memberName = null;
    target.email = null;
    target.familyRoleBlock = null;
  }
}
