/*
 * Builds a clickable row from an icon, a left label and a top divider, inflated into this view,
 * bound with ButterKnife and given a ripple. The AttributeSet constructor also styles the children
 * from XML attributes; the plain one does not. GeneralBlock callers then toggle the divider, dim
 * or enable the row, and read or write the label as its UI value.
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

public class IconLabelClickableBlock extends GeneralBlock implements ADDeviceDatapointSubscriber {

    public IconLabelClickableBlock(Context context) {
        super(context);
        // Inflate before ButterKnife.bind, since binding finds the annotated ids among the
        // children this call attaches.
        LayoutInflater.from(context).inflate(R.layout.module_icon_label_clickable_block,this,true);
        ButterKnife.bind(this);
        Utils.addRippleEffect(layout);
    }
    @BindView(R.id.module_icon_label_clickable_block)
    ConstraintLayout layout;
    @BindView(R.id.module_icon_label_clickable_block_icon)
    ImageView icon;
    @BindView(R.id.module_icon_label_clickable_block_left_label)
    TextView leftLabel;
    @BindView(R.id.module_icon_label_clickable_block_top_divider)
    View divider;
    public IconLabelClickableBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.module_icon_label_clickable_block,this,true);
        ButterKnife.bind(this);
        // The numeric indices below are positions in the R.styleable.IconLabelClickableBlock array
        // and must match its order.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.IconLabelClickableBlock, 0, 0);
        try{
            leftLabel.setText(a.getString(3));
            divider.setVisibility(a.getBoolean(1, true) ? VISIBLE : INVISIBLE);

            Drawable drawable = a.getDrawable(2);
            if (drawable!= null) {
                icon.setImageDrawable(drawable);
            }
            // -9999 is returned only when the colour is absent, which leaves the layout's label
            // colour in place.
            int colorValue = a.getColor(4,-9999);
            if (colorValue != -9999) {
                leftLabel.setTextColor(colorValue);
            }
            // Absent padding reads as 0; the converted value is truncated by the int cast and used
            // for all four sides.
            int padding = (int)Utils.dpToPixels(context, a.getInt(0, 0));
            leftLabel.setPadding(padding, padding, padding, padding);
        }
        finally {
            // Recycled in finally so the TypedArray is released even if a setter throws.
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
        this.layout.setAlpha(bool ? 1.0f : 0.3f);
        this.layout.setClickable(bool);
    }

    @Override
    public Object getUiValue() {
        return this.leftLabel.getText();
    }

    @Override
    public void setUiValue(Object value) {
        // A non-String value throws ClassCastException.
        this.leftLabel.setText((String) value);
    }

    public ImageView getIcon() {
        return icon;
    }

    public TextView getLeftLabel() {
        return leftLabel;
    }

    public View getDivider() {
        return divider;
    }

    public ConstraintLayout getLayout(){
        return this.layout;
    }

    @Override
    public void onDeviceDatapointsUpdated(List<ADDatapoint> Datapoints, ADDevice Device) {
        // With the inherited shouldUpdateUiWhenDpChanged flag false, the update is ignored.
        if (!shouldUpdateUiWhenDpChanged) return;

    }
}
