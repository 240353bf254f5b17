/*
 * A two-label row that extends GeneralBlock and receives device datapoint updates. The left label
 * names a value and the right label shows it. XML attributes set both texts, their colors, the
 * divider and a background color, and a ripple is then added to the row. When an update arrives
 * and the inherited shouldUpdateUiWhenDpChanged flag is set, the right label is rewritten from the
 * datapoint whose id matches the block's inherited datapoint. getUiValue and setUiValue do nothing
 * here, so the shown value lives only in the label text.
 */
package com.soldaro.adaprox.controller2.UIModules.Blocks;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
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

public class LabelLabelBlock extends GeneralBlock implements ADDeviceDatapointSubscriber {
    @BindView(R.id.module_label_label_block_left_label)
    TextView leftLabel;
    @BindView(R.id.module_label_label_block_right_label)
    TextView rightLabel;
    @BindView(R.id.module_label_label_block_top_divider)
    View divider;
    @BindView(R.id.module_label_label_block)
    ConstraintLayout layout;

    public LabelLabelBlock(Context context) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.module_label_label_block, this, true);
        ButterKnife.bind(this);
    }

    public LabelLabelBlock(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.module_label_label_block, this, true);
        ButterKnife.bind(this);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LabelLabelBlock, 0, 0);

        try {
            leftLabel.setText(a.getString(1));
            rightLabel.setText(a.getString(4));
            // Both colors use -9999 as the "not set" default, so a label without a color attribute
            // keeps its color from the layout.
            int leftLabelColor = a.getColor(2, -9999);
            int rightLabelColor = a.getColor(5, -9999);

            if(leftLabelColor != -9999){
                leftLabel.setTextColor(leftLabelColor);
            }
            if(rightLabelColor != -9999){
                rightLabel.setTextColor(rightLabelColor);
            }

            boolean showDivider = a.getBoolean(0, true);
            divider.setVisibility(showDivider ? VISIBLE : INVISIBLE);

            // The background follows the same -9999 rule. It is applied to the inner layout, not
            // to this view, so the ripple added below sits on the same layout.
            int blockLayoutBackground = a.getColor(3, -9999);
            if(blockLayoutBackground != -9999){
                layout.setBackgroundColor(blockLayoutBackground);
            }

        } finally {
            a.recycle();
        }

        Utils.addRippleEffect(layout);
    }


    @Override
    public void setShowDivider(boolean show){
        // Uses INVISIBLE rather than GONE, matching the constructor, so the row's layout does not
        // move when the divider is hidden.
        divider.setVisibility(show ? VISIBLE : INVISIBLE);
    }

    @Override
    public void setOperatable(boolean enabled){
        // A disabled row is dimmed to 30% opacity and stops taking clicks, but it stays visible.
        layout.setAlpha(enabled ? 1.0f : 0.3f);
        layout.setClickable(enabled);
    }

    @Override
    public Object getUiValue() {
        return null;
    }

    @Override
    public void setUiValue(Object uiValue) {
    }

    public TextView getLeftLabel() {
        return leftLabel;
    }

    public TextView getRightLabel() {
        return rightLabel;
    }

    public View getDivider() {
        return divider;
    }

    public ConstraintLayout getLayout() {
        return layout;
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public void onDeviceDatapointsUpdated(List<ADDatapoint> datapoints, ADDevice device) {
        // With the flag off, incoming datapoints are ignored and the label keeps whatever text it
        // last had.
        if(!shouldUpdateUiWhenDpChanged){
            return;
        }
        // Every datapoint in the list is checked, so if two of them share the block's id, the last
        // one wins.
        for(ADDatapoint dp : datapoints){
            if(dp.getDpId().equals(datapoint.getDpId())){
                // The datapoint supplies both the format pattern and the value. For example, a
                // format of "%d%%" with a UI value of 40 shows "40%".
                rightLabel.setText(String.format(dp.getFormat(), dp.getUiValue()));
            }
        }
    }
}
