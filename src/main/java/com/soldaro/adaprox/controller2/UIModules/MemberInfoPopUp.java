/*
 * Shows a member's name, email and two detail rows, which callers fill through the getters after
 * construction. The content comes from popup_user_detail_admin_view, bound in onCreateContentView,
 * and the popup opens by unfolding vertically and closes with no animation.
 */
package com.soldaro.adaprox.controller2.UIModules;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelLabelBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelSwitchBlock;

import razerdp.basepopup.BasePopupWindow;

@SuppressLint("NonConstantResourceId")
public class MemberInfoPopUp extends BasePopupWindow {
    Context context;
    @BindView(R.id.popup_user_detail_user_name)
    TextView memberName;
    @BindView(R.id.popup_user_detail_email)
    TextView email;
    @BindView(R.id.popup_user_detail_line1)
    LabelSwitchBlock line1;
    @BindView(R.id.popup_user_detail_line2)
    LabelLabelBlock line2;

    public MemberInfoPopUp(Context context) {
        super(context);
        this.context = context;
        setClipChildren(true);
        setBackground(0);

    }

    @Override
    public View onCreateContentView() {
        View v = createPopupById(R.layout.popup_user_detail_admin_view);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Keeps width at full scale and grows height from 0 to 1 over 200 ms; with no pivot given
        // it scales from the top edge, so the content unrolls downward.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f);
        scaleAnimation.setDuration(200);
        return scaleAnimation;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // Returning null gives no dismiss animation, so the popup disappears at once.
        return null;
    }

    public TextView getMemberName() {
        return memberName;
    }

    public TextView getEmail() {
        return email;
    }

    public LabelSwitchBlock getLine1() {
        return line1;
    }

    public LabelLabelBlock getLine2() {
        return line2;
    }
}
