/*
 * A row that pairs a label with a SwitchButton, built on GeneralBlock and registered as a
 * datapoint subscriber. XML attributes set the label text and color, the divider and the switch's
 * starting state. The switch's checked state is the block's UI value, read and written through
 * getUiValue and setUiValue, and setOperatable dims the row while enabling or disabling the
 * switch. No ripple is added to this row.
 */
package com.soldaro.adaprox.controller2.UIModules.Blocks;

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
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;
import com.soldaro.adaprox.controller2.V3UI.Subscribers.ADDeviceDatapointSubscriber;
import com.suke.widget.SwitchButton;

import java.util.List;

public class LabelSwitchBlock extends GeneralBlock implements ADDeviceDatapointSubscriber {
    @BindView(R.id.module_label_switch_block_left_label)
    TextView leftLabel;
    @BindView(R.id.module_label_switch_block_top_divider)
    View divider;
    @BindView(R.id.module_label_switch_block)
    ConstraintLayout layout;
    @BindView(R.id.module_label_switch_block_switch)
    SwitchButton switchButton;

    public LabelSwitchBlock(Context context) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.module_label_switch_block, this, true);
        ButterKnife.bind(this);
    }

    public LabelSwitchBlock(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.module_label_switch_block, this, true);
        ButterKnife.bind(this);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LabelSwitchBlock, 0, 0);

        try {
            // The indices point into the LabelSwitchBlock styleable array; index 2 is the label
            // color and index 3 the starting switch state.
            leftLabel.setText(a.getString(1));

            boolean showDivider = a.getBoolean(0, true);
            divider.setVisibility(showDivider ? VISIBLE : INVISIBLE);

            // The switch starts unchecked when the attribute is absent.
            boolean checked = a.getBoolean(3, false);
            switchButton.setChecked(checked);

            int switchLabelColor = a.getColor(2, -9999);
            if(switchLabelColor != -9999){
                leftLabel.setTextColor(switchLabelColor);
            }
        } finally {
            a.recycle();
        }
    }

    @Override
    public void setShowDivider(boolean show){
        divider.setVisibility(show ? VISIBLE : INVISIBLE);
    }

    @Override
    public void setOperatable(boolean enabled){
        // Only the switch is disabled; the layout's clickable state is left alone, unlike the
        // label blocks, which toggle it.
        layout.setAlpha(enabled ? 1.0f : 0.3f);
        switchButton.setEnabled(enabled);
    }

    @Override
    public Object getUiValue() {
        // Returns a boxed Boolean.
        return switchButton.isChecked();
    }

    @Override
    public void setUiValue(Object uiValue) {
        // The argument is unboxed, so null throws NullPointerException and a non-Boolean throws
        // ClassCastException.
        switchButton.setChecked((boolean)uiValue);
    }

    public TextView getLeftLabel() {
        return leftLabel;
    }

    public SwitchButton getSwitchButton() {
        return switchButton;
    }

    public View getDivider() {
        return divider;
    }

    @Override
    public void onDeviceDatapointsUpdated(List<ADDatapoint> datapoints, ADDevice device) {
        if(!shouldUpdateUiWhenDpChanged){
        }
    }
}
