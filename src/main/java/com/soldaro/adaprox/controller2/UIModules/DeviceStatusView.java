/*
 * Shows a device's connection state as a small colored dot beside a label, with the ADCardStatus
 * state choosing the color of both. The two-argument constructor inflates module_device_status
 * into this layout, binds dot and text, reads an initial state from the view's XML attributes and
 * paints it through setStatus. Callers then change state and label together with setStatus, or
 * reach the two child views through the getters.
 */
package com.soldaro.adaprox.controller2.UIModules;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.V3UI.V3DevicePresenters.ADCardStatus;

import de.hdodenhof.circleimageview.CircleImageView;

@SuppressLint("NonConstantResourceId")
public class DeviceStatusView extends ConstraintLayout {
    /**
     * Kept for setStatus, which resolves the theme color attributes against it.
     */
    Context context;
    @BindView(R.id.module_device_status_dot)
    CircleImageView dot;
    @BindView(R.id.module_device_status_text)
    TextView text;

    public DeviceStatusView(Context context) {
        super(context);
    }

    public DeviceStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.module_device_status, this, true);
        ButterKnife.bind(this);
        // Attribute 0 of the DeviceStatusView styleable is read as an ordinal into
        // ADCardStatus.values(), defaulting to 0, so an unset attribute picks the first constant;
        // the value must be a valid ordinal or the array lookup throws. The label always starts as
        // "Disconnected" whatever state the attribute picks.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DeviceStatusView, 0, 0);
        try {
            int temp = ta.getInt(0, 0);
            ADCardStatus adCardStatus = ADCardStatus.values()[temp];
            String statusText = "Disconnected";
            setStatus(adCardStatus, statusText);

        } finally {
            ta.recycle();
        }

    }


    /**
     * Replaces the label text first, then picks one theme color for both the dot fill and the
     * text: null, DISCONNECTED and CONNECTING use v2_textColor3, POSITIVE uses v2_subColor2_1,
     * NEGATIVE uses v2_subColor1_1 and UPGRADING uses v2_mainColor1. A state matching none of
     * these branches keeps the previous colors while the text still changes.
     */
    public void setStatus(ADCardStatus adCardStatus, String statusText) {
        text.setText(statusText);
        if (adCardStatus == null) {
            dot.setImageDrawable(new ColorDrawable(Utils.getColorFromAttr(context, R.attr.v2_textColor3)));
            text.setTextColor(Utils.getColorFromAttr(context, R.attr.v2_textColor3));
            return;
        }
        if (adCardStatus.equals(ADCardStatus.DISCONNECTED)) {
            dot.setImageDrawable(new ColorDrawable(Utils.getColorFromAttr(context, R.attr.v2_textColor3)));
            text.setTextColor(Utils.getColorFromAttr(context, R.attr.v2_textColor3));
        } else if (adCardStatus.equals(ADCardStatus.POSITIVE)) {
            dot.setImageDrawable(new ColorDrawable(Utils.getColorFromAttr(context, R.attr.v2_subColor2_1)));
            text.setTextColor(Utils.getColorFromAttr(context, R.attr.v2_subColor2_1));
        } else if (adCardStatus.equals(ADCardStatus.NEGATIVE)) {
            dot.setImageDrawable(new ColorDrawable(Utils.getColorFromAttr(context, R.attr.v2_subColor1_1)));
            text.setTextColor(Utils.getColorFromAttr(context, R.attr.v2_subColor1_1));
        } else if (adCardStatus.equals(ADCardStatus.UPGRADING)) {
            dot.setImageDrawable(new ColorDrawable(Utils.getColorFromAttr(context, R.attr.v2_mainColor1)));
            text.setTextColor(Utils.getColorFromAttr(context, R.attr.v2_mainColor1));
        } else if (adCardStatus.equals(ADCardStatus.CONNECTING)) {
            dot.setImageDrawable(new ColorDrawable(Utils.getColorFromAttr(context, R.attr.v2_textColor3)));
            text.setTextColor(Utils.getColorFromAttr(context, R.attr.v2_textColor3));
        }
    }


    public CircleImageView getDot() {
        return dot;
    }

    public TextView getText() {
        return text;
    }

}
