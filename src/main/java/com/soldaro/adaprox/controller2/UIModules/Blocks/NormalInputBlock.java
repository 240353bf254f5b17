/*
 * Builds a text-input row with a top divider from a layout resource and XML attributes. The
 * constructor inflates and binds the views, then reads the divider visibility, hint, initial text
 * and text color from the NormalInputBlock styleable before recycling it.
 */
package com.soldaro.adaprox.controller2.UIModules.Blocks;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.soldaro.adaprox.controller2.R;

public class NormalInputBlock extends ConstraintLayout {
    @BindView(R.id.module_normal_input_block_top_divider)
    View divider;
    @BindView(R.id.module_normal_input_block_inputter)
    TextInputEditText inputter;
    @BindView(R.id.module_normal_input_block)
    ConstraintLayout layout;

    public NormalInputBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.module_normal_input_block, this, true);
        ButterKnife.bind(this);

        Resources.Theme theme = context.getTheme();
        // The numeric indices are positions in the R.styleable.NormalInputBlock array, so
        // reordering the declared attributes changes what each index reads.
        TypedArray styledAttributes = theme.obtainStyledAttributes(attrs, R.styleable.NormalInputBlock, 0, 0);

        try {
            // With the attribute absent the divider is shown; false makes it INVISIBLE, which
            // still keeps its space in the layout.
            boolean isShowDivider = styledAttributes.getBoolean(0, true);
            divider.setVisibility(isShowDivider ? VISIBLE : INVISIBLE);

            String hint = styledAttributes.getString(3);
            if (hint != null) {
                inputter.setHint(hint);
            }

            String initialText = styledAttributes.getString(2);
            if (initialText != null) {
                inputter.setText(initialText);
            }

            // -9999 marks "no color given"; a color whose int value happens to equal -9999 would
            // also be ignored.
            int textColor = styledAttributes.getColor(1, -9999);
            if (textColor != -9999) {
                inputter.setTextColor(textColor);
            }
        } finally {
            // The recycle in finally releases the TypedArray even if a lookup throws.
            styledAttributes.recycle();
        }

    }

    public View getDivider() {
        return divider;
    }

    public TextInputEditText getInputter() {
        return inputter;
    }
}
