/*
 * Assigns the layout, icon, both labels and divider of an IconLabelLabelClickableBlock from
 * required id lookups under a source view, and nulls them on unbind. A missing id fails at binding
 * time, and the error names the field given as the description string.
 */
package com.soldaro.adaprox.controller2.UIModules.Blocks;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;

public class IconLabelLabelClickableBlock_ViewBinding implements Unbinder {
  private IconLabelLabelClickableBlock target;

  @UiThread
  public IconLabelLabelClickableBlock_ViewBinding(IconLabelLabelClickableBlock target) {
    // Uses the block as its own search root.
    this(target, target);
  }

  @UiThread
  public IconLabelLabelClickableBlock_ViewBinding(IconLabelLabelClickableBlock target, View source) {
    this.target = target;

    target.layout = Utils.findRequiredViewAsType(source, R.id.module_icon_label_label_clickable_block, "field 'layout'", ConstraintLayout.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.module_icon_label_label_clickable_block_icon, "field 'icon'", ImageView.class);
    target.leftLabel = Utils.findRequiredViewAsType(source, R.id.module_icon_label_label_clickable_block_left_label, "field 'leftLabel'", TextView.class);
    // The right label is looked up like the left one and must be a TextView.
    target.rightLabel = Utils.findRequiredViewAsType(source, R.id.module_icon_label_label_clickable_block_right_label, "field 'rightLabel'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.module_icon_label_label_clickable_block_top_divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    IconLabelLabelClickableBlock target = this.target;
    // Clearing target before nulling the fields makes any repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.icon = null;
    target.leftLabel = null;
    target.rightLabel = null;
    // All five fields are cleared, so the block no longer holds its child views.
    target.divider = null;
  }
}
