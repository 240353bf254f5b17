/*
 * Shows a spinning circular progress view while work runs; the spinner starts in the constructor
 * and outside taps do not close the popup, so the code that shows it must also dismiss it.
 */
package com.soldaro.adaprox.controller2.UIModules;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.CircularProgressView.CircularProgressView;
import com.soldaro.adaprox.controller2.R;

import razerdp.basepopup.BasePopupWindow;

@SuppressLint("NonConstantResourceId")
public class LoadingPopup extends BasePopupWindow {
    Context context;
    @BindView(R.id.loading_popup_circular_progress_view)
    CircularProgressView circularProgressView;

    public LoadingPopup(Context context) {
        super(context);
        this.context = context;
        // circularProgressView is already bound here because the base class created the content
        // during super(context).
        circularProgressView.startAnimation();
        setBackground(0);
        setOutSideDismiss(false);

    }

    @Override
    public View onCreateContentView() {
        View v = createPopupById(R.layout.loading_popup);
        ButterKnife.bind(this, v);
        return v;
    }


}
