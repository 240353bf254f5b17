/*
 * Binds the views of a member-detail popup layout into a MemberInfoPopUp and later clears them.
 * The constructor looks up four views by id in the given source view and assigns them straight
 * into the target's fields, so those fields must be reachable from this package. unbind() can run
 * only once: it drops the target, then nulls each field it had set.
 */
package com.soldaro.adaprox.controller2.UIModules;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelLabelBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelSwitchBlock;

public class MemberInfoPopUp_ViewBinding implements Unbinder {

  /**
   * Holds the popup whose fields were filled, and is set to null by unbind() to mark the bindings
   * as cleared.
   */
  private MemberInfoPopUp target;


  public MemberInfoPopUp_ViewBinding(MemberInfoPopUp target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing from the source or the view
    // is not of the given class, so a layout mismatch fails here at bind time, not later at first
    // use.
    target.memberName = Utils
        .findRequiredViewAsType(source, R.id.popup_user_detail_user_name, "field 'memberName'",
            TextView.class);
    target.email = Utils
        .findRequiredViewAsType(source, R.id.popup_user_detail_email, "field 'email'",
            TextView.class);
    target.line1 = Utils
        .findRequiredViewAsType(source, R.id.popup_user_detail_line1, "field 'line1'",
            LabelSwitchBlock.class);
    target.line2 = Utils
        .findRequiredViewAsType(source, R.id.popup_user_detail_line2, "field 'line2'",
            LabelLabelBlock.class);
  }

  @Override
  public void unbind() {
    MemberInfoPopUp target = this.target;
    // A second unbind() call finds the target already null and throws instead of doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.memberName = null;
    target.email = null;
    target.line1 = null;
    target.line2 = null;
  }
}
