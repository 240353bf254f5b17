/*
 * Fills a ConditionSeekBarBlock's view fields by looking up each one by id in a source view, and
 * clears them again on unbind. The block's constructors call ButterKnife.bind(this) right after
 * inflating, and that call reaches this class, so every id must exist in
 * module_condition_seekbar_block by then. The target field doubles as the bound state: it is
 * non-null while bound and null afterwards.
 */
package com.soldaro.adaprox.controller2.UIModules.Blocks;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;

public class ConditionSeekBarBlock_ViewBinding implements Unbinder {
  private ConditionSeekBarBlock target;

  /**
   * Uses the block itself as the view root, since its layout was inflated into it.
   */
  public ConditionSeekBarBlock_ViewBinding(ConditionSeekBarBlock target) {
    this(target, target);
  }

  public ConditionSeekBarBlock_ViewBinding(ConditionSeekBarBlock target, View source) {
    this.target = target;

    // A missing id, or a view of another type, throws here with the quoted field name in the
    // message.
    target.leftText = Utils.findRequiredViewAsType(source, R.id.module_conditionseekbar_block_left_text, "field 'leftText'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.module_conditionseekbar_block_right_text, "field 'rightText'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.module_conditionseekbar_block_top_divider, "field 'divider'");
    target.layout = Utils.findRequiredViewAsType(source, R.id.module_condition_seekbar_layout, "field 'layout'", ConstraintLayout.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.module_conditionseekbar_block_seekbar, "field 'seekBar'", SeekBar.class);
    target.moreIcon = Utils.findRequiredViewAsType(source, R.id.module_conditionseekbar_block_more_icon, "field 'moreIcon'", ImageView.class);
    target.equalsIcon = Utils.findRequiredViewAsType(source, R.id.module_conditionseekbar_block_equal_icon, "field 'equalsIcon'", ImageView.class);
    target.lessIcon = Utils.findRequiredViewAsType(source, R.id.module_conditionseekbar_block_less_icon, "field 'lessIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    ConditionSeekBarBlock target = this.target;
    // A second unbind throws instead of clearing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftText = null;
    target.rightText = null;
    target.divider = null;
    target.layout = null;
    target.seekBar = null;
    target.moreIcon = null;
    target.equalsIcon = null;
    target.lessIcon = null;
  }
}
