/*
 * Binds the icon, left label, SwitchButton, divider and row layout of an IconLabelSwitchBlock by
 * required id lookups under a source view, and releases them in unbind. A missing id, or a view of
 * the wrong class, fails during binding with the field named in the message.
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
import com.suke.widget.SwitchButton;

public class IconLabelSwitchBlock_ViewBinding implements Unbinder {
  private IconLabelSwitchBlock target;

  @UiThread
  public IconLabelSwitchBlock_ViewBinding(IconLabelSwitchBlock target) {
    // The block is searched as its own root.
    this(target, target);
  }

  @UiThread
  public IconLabelSwitchBlock_ViewBinding(IconLabelSwitchBlock target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.module_icon_label_switch_icon, "field 'icon'", ImageView.class);
    target.leftLabel = Utils.findRequiredViewAsType(source, R.id.module_icon_label_switch_block_left_label, "field 'leftLabel'", TextView.class);
    // The switch must be a SwitchButton from the com.suke.widget library.
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.module_icon_label_switch_block_switch, "field 'switchButton'", SwitchButton.class);
    target.divider = Utils.findRequiredView(source, R.id.module_icon_label_switch_block_top_divider, "field 'divider'");
    target.layout = Utils.findRequiredViewAsType(source, R.id.module_icon_label_switch_block, "field 'layout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IconLabelSwitchBlock target = this.target;
    // Throws on a second unbind because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.leftLabel = null;
    target.switchButton = null;
    target.divider = null;
    target.layout = null;
  }
}
