/*
 * Binds the five LabelInputBlock fields, including the separate hint text view, by finding each
 * required child id under a source view, and nulls them all in unbind. Passing only the block uses
 * the block itself as the source. Any id missing from the inflated layout makes construction fail
 * with an error that names the field, and unbind can run only once per binding object.
 */
package com.soldaro.adaprox.controller2.UIModules.Blocks;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.soldaro.adaprox.controller2.R;

public class LabelInputBlock_ViewBinding implements Unbinder {
  private LabelInputBlock target;

  public LabelInputBlock_ViewBinding(LabelInputBlock target) {
    this(target, target);
  }

  public LabelInputBlock_ViewBinding(LabelInputBlock target, View source) {
    this.target = target;

    // The divider is looked up with findRequiredView without a type, because the field is a plain
    // View.
    target.divider = Utils.findRequiredView(source, R.id.module_label_input_block_top_divider, "field 'divider'");
    target.leftLabel = Utils.findRequiredViewAsType(source, R.id.module_label_input_block_left_label, "field 'leftLabel'", TextView.class);
    target.inputter = Utils.findRequiredViewAsType(source, R.id.module_label_input_block_edit_text, "field 'inputter'", TextInputEditText.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.module_label_input_block, "field 'layout'", ConstraintLayout.class);
    target.hintTextView = Utils.findRequiredViewAsType(source, R.id.module_label_input_block_hint_textview, "field 'hintTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    LabelInputBlock target = this.target;
    // Guards against a second unbind; the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.divider = null;
    target.leftLabel = null;
    target.inputter = null;
    target.layout = null;
    target.hintTextView = null;
  }
}
