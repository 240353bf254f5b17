/*
 * Looks up the divider, edit text and row layout of an InputBlock under a source view and clears
 * them on unbind; any missing id fails at binding time.
 */
package com.soldaro.adaprox.controller2.UIModules.Blocks;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.soldaro.adaprox.controller2.R;

public class InputBlock_ViewBinding implements Unbinder {
  private InputBlock target;

  @UiThread
  public InputBlock_ViewBinding(InputBlock target) {
    // The block serves as its own search root.
    this(target, target);
  }

  @UiThread
  public InputBlock_ViewBinding(InputBlock target, View source) {
    this.target = target;

    target.divider = Utils.findRequiredView(source, R.id.module_input_block_top_divider, "field 'divider'");
    // The edit text must be a material TextInputEditText, or binding fails.
    target.inputter = Utils.findRequiredViewAsType(source, R.id.module_input_block_edit_text, "field 'inputter'", TextInputEditText.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.module_input_block, "field 'layout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputBlock target = this.target;
    // A repeated unbind throws, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.divider = null;
    target.inputter = null;
    // After this the block holds no references to its child views.
    target.layout = null;
  }
}
