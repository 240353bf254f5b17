/*
 * Row with an icon, a left label, a SwitchButton and a top divider, inflated and bound in the
 * AttributeSet constructor and styled there from XML attributes. The switch state is the block's
 * UI value as a Boolean. setOperatable disables the switch as well as dimming the row and turning
 * off its clicks. The plain constructor only sets up the superclass.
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
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;
import com.soldaro.adaprox.controller2.V3UI.Subscribers.ADDeviceDatapointSubscriber;
import com.suke.widget.SwitchButton;

import java.util.List;

public class IconLabelSwitchBlock extends GeneralBlock implements ADDeviceDatapointSubscriber {

    public IconLabelSwitchBlock(Context context) {
        super(context);
    }

    @BindView(R.id.module_icon_label_switch_icon)
    ImageView icon;

    @BindView(R.id.module_icon_label_switch_block_left_label)
    TextView leftLabel;

    @BindView(R.id.module_icon_label_switch_block_switch)
    SwitchButton switchButton;

    @BindView(R.id.module_icon_label_switch_block_top_divider)
    View divider;


    @BindView(R.id.module_icon_label_switch_block)
    ConstraintLayout layout;

    public IconLabelSwitchBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.module_icon_label_switch_block,this,true);
        ButterKnife.bind(this);
        // Indices here: 0 divider, 1 icon, 2 label text, 3 label colour, 4 initial switch state.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.IconLabelSwitchBlock, 0, 0);
        try{

            leftLabel.setText(a.getString(2));
            divider.setVisibility(a.getBoolean(0, true) ? VISIBLE : INVISIBLE);
            // The switch starts unchecked unless the attribute sets it.
            switchButton.setChecked(a.getBoolean(4, false));


            Drawable drawable = a.getDrawable(1);
            if (drawable!= null) {
                icon.setImageDrawable(drawable);
            }
            // -9999 stands for an unset colour and leaves the label as laid out.
            int colorValue = a.getColor(3,-9999);
            if (colorValue != -9999) {
                leftLabel.setTextColor(colorValue);
            }
        }
        finally {
            // Released in finally so a throwing setter cannot skip it.
            a.recycle();
        }
    }

    @Override
    public void setShowDivider(boolean bool){
        this.divider.setVisibility(bool ? VISIBLE : INVISIBLE);

    }

    @Override
    public void setOperatable(boolean bool) {
        // The switch is disabled separately from the row's clickable flag.
        this.switchButton.setEnabled(bool);
        this.layout.setClickable(bool);
        this.layout.setAlpha(bool ? 1.0f :  0.3f);
    }

    @Override
    public Object getUiValue() {
        // isChecked is autoboxed, so callers receive a Boolean.
        return this.switchButton.isChecked();
    }

    @Override
    public void setUiValue(Object value) {
        // The cast and unboxing throw ClassCastException for a non-Boolean and
        // NullPointerException for null.
        this.switchButton.setChecked((Boolean) value);
    }

    public ImageView getIcon() {
        return icon;
    }

    public TextView getLeftLabel() {
        return leftLabel;
    }

    public SwitchButton getSwitchButton() {
        return switchButton;
    }

    public ConstraintLayout getLayout() {
        return layout;
    }

    public View getDivider() {
        return divider;
    }

    @Override
    public void onDeviceDatapointsUpdated(List<ADDatapoint> Datapoints, ADDevice Device) {
        // Returns at once when the inherited shouldUpdateUiWhenDpChanged is false.
        if (!shouldUpdateUiWhenDpChanged) return;


    }
}
