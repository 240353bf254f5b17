/*
 * Shows a popup window with a member's name, email and a label-pair row, in the variant without
 * the switch row. The popup library calls onCreateContentView to inflate the layout, and
 * ButterKnife fills the annotated fields from it at that point. The getters return those fields,
 * so callers must only use them after the content view has been created. The popup grows open
 * vertically when shown and closes with no animation.
 */
package com.soldaro.adaprox.controller2.UIModules;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelLabelBlock;

import razerdp.basepopup.BasePopupWindow;

public class MemberInfoPopupNonAdmin extends BasePopupWindow {

  @BindView(R.id.popup_user_detail_user_name)
  TextView memberName;
  @BindView(R.id.popup_user_detail_email)
  TextView email;
  /**
   * Bound to the layout's first label-pair row and returned to callers through getLine1().
   */
  @BindView(R.id.popup_user_detail_non_admin_line1)
  LabelLabelBlock familyRoleBlock;
  Context context;

  public MemberInfoPopupNonAdmin(Context context) {
    super(context);
    this.context = context;
    // Child views are clipped to the popup's bounds.
    setClipChildren(true);
    setBackground(0);
  }

  @Override
  public View onCreateContentView() {
    View v = createPopupById(R.layout.popup_user_detail_non_admin_view);
    // Fills the @BindView fields from the inflated view, so they stay null until the popup library
    // has called this method.
    ButterKnife.bind(this, v);

    return v;
  }

  @Override
  protected Animation onCreateShowAnimation() {
    // Scales X from 1 to 1 and Y from 0 to 1; with this constructor the pivot is the view's
    // top-left corner, so the content unrolls downward from its top edge over 200 ms.
    Animation scaleAnim = new ScaleAnimation(1f, 1f, 0f, 1f);
    scaleAnim.setDuration(200);
    return scaleAnim;
  }

  @Override
  protected Animation onCreateDismissAnimation() {
    // Returning null gives the popup no dismiss animation, so it disappears at once.
    return null;
  }

  public TextView getMemberName() {
    return memberName;
  }

  public TextView getEmail() {
    return email;
  }

  public LabelLabelBlock getLine1() {
    return familyRoleBlock;
  }
}
