/*
 * Builds a row that shows one text label under a top divider, inflating its layout into itself and
 * letting ButterKnife fill the three view fields from it. The XML constructor then styles the
 * label and divider from styled attributes, while the plain constructor keeps the layout file's
 * defaults.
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

import com.soldaro.adaprox.controller2.R;

public class CenterLabelBlock extends ConstraintLayout {

  @BindView(R.id.module_center_label_block)
  ConstraintLayout layout;

  @BindView(R.id.module_center_label_block_center_label)
  TextView centerLabel;

  @BindView(R.id.module_center_label_block_top_divider)
  View divider;

  public CenterLabelBlock(Context context) {
    super(context);
    LayoutInflater.from(context)
      .inflate(R.layout.module_center_label_block, this, true);
    ButterKnife.bind(this);
  }

  public CenterLabelBlock(Context context, AttributeSet attrs) {
    super(context, attrs);

    LayoutInflater.from(context)
      .inflate(R.layout.module_center_label_block, this, true);

    ButterKnife.bind(this);

    // Indexes 0, 1 and 2 below are positions in R.styleable.CenterLabelBlock and must follow that
    // array's order.
    TypedArray ta = context.getTheme().obtainStyledAttributes(
          attrs,
          R.styleable.CenterLabelBlock,
          0,
          0);

    try {
      // A missing text attribute yields null, which the TextView shows as empty.
      centerLabel.setText(ta.getString(1));

      // When the color attribute is absent getColor returns -9999, and the check then keeps the
      // layout's own text color.
      int contentTextColor = ta.getColor(2, -9999);
      if (contentTextColor != -9999) {
        centerLabel.setTextColor(contentTextColor);
      }


      //Boolean to determine whether or not we should hide the divider
      boolean showDivider = ta.getBoolean(0, true);
      // INVISIBLE rather than GONE keeps the divider's space, so hiding it does not shift the
      // label.
      divider.setVisibility(showDivider ? View.VISIBLE : View.INVISIBLE);
    }
    finally {
      // Recycling in finally releases the TypedArray even if a read above throws.
      ta.recycle();
    }

  }

  /*** Getters */

  public TextView getCenterLabel() {
    return centerLabel;
  }

  public View getDivider() {
    return divider;
  }
}
