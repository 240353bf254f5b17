/*
 * Clickable text row with a left label, a right arrow image and a top divider, inflated into this
 * ConstraintLayout and bound with ButterKnife. The AttributeSet constructor sets label text, label
 * colour and divider visibility from XML and adds a ripple to the row. The plain constructor only
 * inflates and binds. Callers reach the children through the getters.
 */
package com.soldaro.adaprox.controller2.UIModules.Blocks;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;

public class LabelClickableBlock  extends ConstraintLayout {

    @BindView(R.id.module_label_clickable_block)
    ConstraintLayout layout;
    @BindView(R.id.module_label_clickable_block_left_label)
    TextView leftLabel;
    @BindView(R.id.module_label_clickable_block_top_divider)
    View divider;
    @BindView(R.id.module_label_clickable_block_right_arrow)
    ImageView rightArrow;
    public LabelClickableBlock(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.module_label_clickable_block,this,true);
        ButterKnife.bind(this);
    }

    public LabelClickableBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.module_label_clickable_block,this,true);
        ButterKnife.bind(this);

        // Indices: 0 divider visibility, 1 label text, 2 label colour.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LabelClickableBlock, 0, 0);
        try {
            leftLabel.setText(a.getString(1));
            divider.setVisibility(a.getBoolean(0, true) ? VISIBLE : INVISIBLE);
            // -9999 means no colour attribute was given, which leaves the layout colour.
            int colorValue = a.getColor(2,-9999);
            if (colorValue != -9999) {
                leftLabel.setTextColor(colorValue);
            }
        }
        finally {
            // Recycled in finally so a failing setter cannot leak it.
            a.recycle();
        }
        // The ripple is applied to the bound row layout, so this call must follow
        // ButterKnife.bind.
        Utils.addRippleEffect(layout);

    }

    public TextView getLeftLabel() {
        return leftLabel;
    }

    public View getDivider() {
        return divider;
    }

    public ImageView getRightArrow() {
        return rightArrow;
    }

    public ConstraintLayout getLayout(){
        return this.layout;
    }
}
