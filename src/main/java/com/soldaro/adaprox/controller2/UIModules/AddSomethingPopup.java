/*
 * Popup offering "add device" and "add group" rows, each a text view inside a ripple layout. The
 * getters hand these views to the caller to wire up. onCreateContentView inflates the layout and
 * binds the fields when the library builds the content. The popup unfolds vertically on show,
 * closes without animation, and is dismissed by a tap outside.
 */
package com.soldaro.adaprox.controller2.UIModules;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.soldaro.adaprox.controller2.R;

import razerdp.basepopup.BasePopupWindow;

public class AddSomethingPopup extends BasePopupWindow {

    @BindView(R.id.popup_add_device_or_group_add_device_text) TextView addDeviceText;
    @BindView(R.id.popup_add_device_or_group_add_group_text) TextView addGroupText;
    @BindView(R.id.popup_add_device_or_group_ripple_layout1) MaterialRippleLayout addDeviceRipple;
    @BindView(R.id.popup_add_device_or_group_ripple_layout2) MaterialRippleLayout addGroupRipple;

    public AddSomethingPopup(Context context) {
        super(context);
        setOutSideDismiss(true);
    }

    @Override
    public View onCreateContentView() {
        View root = createPopupById(R.layout.popup_add_device_or_group);
        // The four fields stay null until this runs, so the getters must be used after the content
        // view is created.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Y scales from 0 to 1 at unchanged width; the default top-left pivot makes the content
        // grow down from its top edge in 200 ms.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1,1,0,1);
        scaleAnimation.setDuration(200);
        return scaleAnimation;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // Returning null leaves the dismissal unanimated.
        return null;
    }

    public TextView getAddDeviceText() {
        return addDeviceText;
    }

    public TextView getAddGroupText() {
        return addGroupText;
    }

    public MaterialRippleLayout getAddDeviceRipple() {
        return addDeviceRipple;
    }

    public MaterialRippleLayout getAddGroupRipple() {
        return addGroupRipple;
    }
}
