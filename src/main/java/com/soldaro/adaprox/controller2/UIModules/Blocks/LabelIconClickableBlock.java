/*
 * A ConstraintLayout row that inflates a label, a top divider, an icon and a right arrow, and
 * binds each child to a field with ButterKnife. When the row is built from XML, it styles those
 * children from the LabelIconClickableBlock attributes and then adds a ripple to the row. Callers
 * reach the children through the getters to change the text, the icon or click handling at run
 * time. The fields are filled only by ButterKnife.bind, so every styling step has to come after
 * inflation and binding.
 */
package com.soldaro.adaprox.controller2.UIModules.Blocks;

import android.content.Context;
import android.content.res.Resources;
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

import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;

public class LabelIconClickableBlock extends ConstraintLayout {

    @BindView(R.id.module_label_icon_clickable_block_left_label)
    TextView leftLabel;
    @BindView(R.id.module_label_icon_clickable_block_top_divider)
    View divider;
    @BindView(R.id.module_label_icon_clickable_block_right_arrow)
    ImageView rightArrow;
    @BindView(R.id.module_label_icon_clickable_block_icon)
    ImageView icon;
    @BindView(R.id.module_label_icon_clickable_block)
    ConstraintLayout layout;

    public LabelIconClickableBlock(Context context) {
        super(context);

        // Inflating with attachToRoot set to true makes this view the parent of the layout's
        // children, which is what lets ButterKnife.bind(this) find their ids under it.
        LayoutInflater.from(context).inflate(R.layout.module_label_icon_clickable_block, this, true);
        ButterKnife.bind(this);

    }

    public LabelIconClickableBlock(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.module_label_icon_clickable_block, this, true);
        ButterKnife.bind(this);

        Resources.Theme theme = context.getTheme();
        // No default style attribute or style resource is passed, so only values from the XML tag
        // and the theme reach the TypedArray.
        TypedArray a = theme.obtainStyledAttributes(attrs, R.styleable.LabelIconClickableBlock, 0, 0);

        try {
            // Each index points to a position in the LabelIconClickableBlock styleable array. If
            // the string is absent, getString returns null and the label is left empty.
            leftLabel.setText(a.getString(3));
            // The divider defaults to shown. Hiding it uses INVISIBLE, so it keeps its space and
            // the constraints that depend on it do not shift.
            boolean showDivider = a.getBoolean(0, true);
            divider.setVisibility(showDivider ? VISIBLE : INVISIBLE);
            // -9999 marks "attribute not set": getColor returns this default when the attribute is
            // absent, and in that case the color from the layout is kept.
            int leftLabelColor = a.getColor(4, -9999);
            if(leftLabelColor != -9999){
                leftLabel.setTextColor(leftLabelColor);
            }

            Drawable iconDrawable = a.getDrawable(2);
            if(iconDrawable != null){
                icon.setImageDrawable(iconDrawable);
            }
            // The tint goes through setColorFilter, so it recolors whatever drawable the icon
            // holds, including the layout's own drawable when no icon attribute was given.
            int iconTint = a.getColor(1, -9999);
            if(iconTint != -9999){
                icon.setColorFilter(iconTint);
            }
        } finally {
            // Recycling in finally returns the array even when one of the setters above throws.
            a.recycle();
        }

        // Only the attribute constructor adds the ripple; the context-only constructor leaves the
        // row without one.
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

    public ImageView getIcon() {
        return icon;
    }

    public ConstraintLayout getLayout() {
        return layout;
    }
}
