/*
 * Clickable row with an icon, a left and a right label and a top divider, all inflated and bound
 * with ButterKnife in the AttributeSet constructor. That constructor also styles them from XML and
 * adds a ripple to the row. Only the left label serves as the UI value; the right label is reached
 * through its getter. Divider visibility, dimming and click handling follow the GeneralBlock
 * overrides.
 */
package com.soldaro.adaprox.controller2.UIModules.Blocks;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.ADDatapoint.ADDatapoint;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;
import com.soldaro.adaprox.controller2.V3UI.Subscribers.ADDeviceDatapointSubscriber;

import java.util.List;

public class IconLabelLabelClickableBlock extends GeneralBlock implements ADDeviceDatapointSubscriber {

    public IconLabelLabelClickableBlock(Context context) {
        // Only the superclass is set up here; inflation, binding and the ripple happen in the
        // AttributeSet constructor.
        super(context);
    }
    @BindView(R.id.module_icon_label_label_clickable_block)
    ConstraintLayout layout;
    @BindView(R.id.module_icon_label_label_clickable_block_icon)
    ImageView icon;

    @BindView(R.id.module_icon_label_label_clickable_block_right_label)
    TextView rightLabel;

    @BindView(R.id.module_icon_label_label_clickable_block_left_label)
    TextView leftLabel;
    @BindView(R.id.module_icon_label_label_clickable_block_top_divider)
    View divider;
    public IconLabelLabelClickableBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.module_icon_label_label_clickable_block,this,true);
        ButterKnife.bind(this);
        // Index order differs from IconLabelClickableBlock: here 0 is divider visibility, 1 the
        // icon, 2 and 4 the left and right texts, and 3 and 5 their colours.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.IconLabelLabelClickableBlock, 0, 0);
        try{
            leftLabel.setText(a.getString(2));
            rightLabel.setText(a.getString(4));
            // The divider shows unless the attribute is set false; INVISIBLE keeps its space.
            divider.setVisibility(a.getBoolean(0, true) ? VISIBLE : INVISIBLE);

            Drawable drawable = a.getDrawable(1);
            if (drawable!= null) {
                icon.setImageDrawable(drawable);
            }
            // -9999 marks an absent colour, so each label keeps its layout colour unless its own
            // attribute is set.
            int colorValue = a.getColor(3,-9999);
            if (colorValue != -9999) {
                leftLabel.setTextColor(colorValue);
            }

            int colorValue2 = a.getColor(5,-9999);
            if (colorValue2 != -9999) {
                rightLabel.setTextColor(colorValue2);
            }

        }
        finally {
            // finally releases the TypedArray even when a setter fails.
            a.recycle();
        }
        Utils.addRippleEffect(layout);
    }

    @Override
    public void setShowDivider(boolean bool){
        this.divider.setVisibility(bool ? VISIBLE : INVISIBLE);
    }

    @Override
    public void setOperatable(boolean bool) {
        // false gives alpha 0.3 and no clicks; true gives full opacity and clicks.
        this.layout.setAlpha(bool ? 1.0f : 0.3f);
        this.layout.setClickable(bool);
    }

    @Override
    public Object getUiValue() {
        return this.leftLabel.getText();
    }

    @Override
    public void setUiValue(Object value) {
        // Writes only the left label; a non-String value throws ClassCastException.
        this.leftLabel.setText((String) value);
    }

    public ImageView getIcon() {
        return icon;
    }

    public TextView getLeftLabel() {
        return leftLabel;
    }

    public TextView getRightLabel(){
        return rightLabel;
    }

    public View getDivider() {
        return divider;
    }

    public ConstraintLayout getLayout(){
        return this.layout;
    }

    @Override
    public void onDeviceDatapointsUpdated(List<ADDatapoint> Datapoints, ADDevice Device) {
        // A false shouldUpdateUiWhenDpChanged makes the call return at once.
        if (!shouldUpdateUiWhenDpChanged) return;

    }
}
