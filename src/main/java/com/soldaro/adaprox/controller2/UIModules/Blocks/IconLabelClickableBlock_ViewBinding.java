/*
 * Fills the four view fields of an IconLabelClickableBlock by id lookups under a source view and
 * clears them again on unbind. Each lookup is required, so a layout lacking one of these ids fails
 * during construction rather than later with a null field.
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

public class IconLabelClickableBlock_ViewBinding implements Unbinder {
  private IconLabelClickableBlock target;

  @UiThread
  public IconLabelClickableBlock_ViewBinding(IconLabelClickableBlock target) {
    // The block itself is the root searched for its children.
    this(target, target);
  }

  @UiThread
  public IconLabelClickableBlock_ViewBinding(IconLabelClickableBlock target, View source) {
    this.target = target;

    target.layout = Utils.findRequiredViewAsType(source, R.id.module_icon_label_clickable_block, "field 'layout'", ConstraintLayout.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.module_icon_label_clickable_block_icon, "field 'icon'", ImageView.class);
    target.leftLabel = Utils.findRequiredViewAsType(source, R.id.module_icon_label_clickable_block_left_label, "field 'leftLabel'", TextView.class);
    // The divider is kept as a plain View, so no type cast is checked for it.
    target.divider = Utils.findRequiredView(source, R.id.module_icon_label_clickable_block_top_divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    IconLabelClickableBlock target = this.target;
    // A second unbind throws, because target was already cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.icon = null;
    target.leftLabel = null;
    target.divider = null;
  }
}
