/*
 * Connects LabelSwitchBlock's label, switch, divider and root layout fields to the views found by
 * id, and clears them on unbind.
 */
package com.soldaro.adaprox.controller2.UIModules.Blocks;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;
import com.suke.widget.SwitchButton;

public class LabelSwitchBlock_ViewBinding implements Unbinder {
  private LabelSwitchBlock target;

  @UiThread
  public LabelSwitchBlock_ViewBinding(LabelSwitchBlock target) {
    // Passing the target twice makes the block's own view tree the one searched.
    this(target, target);
  }

  @UiThread
  public LabelSwitchBlock_ViewBinding(LabelSwitchBlock target, View source) {
    this.target = target;

    // Each id must be present; findRequiredViewAsType throws when a view is absent or has an
    // unexpected class, rather than leaving a null field.
    target.leftLabel = Utils.findRequiredViewAsType(source, R.id.module_label_switch_block_left_label, "field 'leftLabel'", TextView.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.module_label_switch_block_switch, "field 'switchButton'", SwitchButton.class);
    // The divider is bound as a plain View, so any view type with that id is accepted.
    target.divider = Utils.findRequiredView(source, R.id.module_label_switch_block_top_divider, "field 'divider'");
    target.layout = Utils.findRequiredViewAsType(source, R.id.module_label_switch_block, "field 'layout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LabelSwitchBlock target = this.target;
    // Clearing is one-shot: a repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftLabel = null;
    target.switchButton = null;
    target.divider = null;
    target.layout = null;
  }
}
