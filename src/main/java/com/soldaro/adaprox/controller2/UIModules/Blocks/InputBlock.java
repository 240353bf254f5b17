/*
 * Text-entry row built by inflating a layout with a TextInputEditText and a top divider into this
 * ConstraintLayout and binding them with ButterKnife. Unlike the GeneralBlock rows, it has only an
 * AttributeSet constructor. It exposes its children through getters and has no UI-value or
 * operatable methods.
 */
package com.soldaro.adaprox.controller2.UIModules.Blocks;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.soldaro.adaprox.controller2.R;

public class InputBlock extends ConstraintLayout {

    @BindView(R.id.module_input_block)
    ConstraintLayout layout;
    @BindView(R.id.module_input_block_edit_text)
    TextInputEditText inputter;
    @BindView(R.id.module_input_block_top_divider)
    View divider;

    public InputBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.module_input_block,this,true);
        ButterKnife.bind(this);
        // Indices: 0 divider visibility, 1 text colour, 2 initial text, 3 hint.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.InputBlock, 0, 0);
        try {
            divider.setVisibility(a.getBoolean(0,true) ? VISIBLE : INVISIBLE);
            // Hint and text are set only when given; otherwise the layout's own values stay.
            String hint = a.getString(3);
            if (hint != null) {
                inputter.setHint(hint);
            }
            String text = a.getString(2);
            if (text != null){
                inputter.setText(text);
            }
            // -9999 signals that no colour was set.
            int colorValue = a.getColor(1,-9999);
            if (colorValue!= -9999){
                inputter.setTextColor(colorValue);
            }
        }
        finally {
            // finally guarantees the TypedArray is released.
            a.recycle();
        }
    }

    public View getDivider() {
        return divider;
    }

    public TextInputEditText getInputter() {
        return inputter;
    }

    public ConstraintLayout getLayout(){
        return this.layout;
    }



}
