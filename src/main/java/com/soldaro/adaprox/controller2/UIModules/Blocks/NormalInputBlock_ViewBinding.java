/*
 * Connects NormalInputBlock's divider, text input and root layout fields to views in its inflated
 * layout, and clears them on unbind.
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

public class NormalInputBlock_ViewBinding implements Unbinder {
  private NormalInputBlock target;

  @UiThread
  public NormalInputBlock_ViewBinding(NormalInputBlock target) {
    // Searching the target itself works because the block inflates its layout into its own view.
    this(target, target);
  }

  @UiThread
  public NormalInputBlock_ViewBinding(NormalInputBlock target, View source) {
    this.target = target;

    // Required lookups throw when an id is missing or the view type differs, so a broken layout
    // fails during construction.
    target.divider = Utils.findRequiredView(source, R.id.module_normal_input_block_top_divider, "field 'divider'");
    target.inputter = Utils.findRequiredViewAsType(source, R.id.module_normal_input_block_inputter, "field 'inputter'", TextInputEditText.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.module_normal_input_block, "field 'layout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NormalInputBlock target = this.target;
    // After the first unbind target is null, so any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.divider = null;
    target.inputter = null;
    target.layout = null;
  }
}
