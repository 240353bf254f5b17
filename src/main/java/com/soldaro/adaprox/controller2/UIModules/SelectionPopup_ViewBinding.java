/*
 * Butter Knife binding that fills SelectionPopup's cancel and recyclerView fields from the
 * inflated popup view and sets them back to null on unbind.
 */
package com.soldaro.adaprox.controller2.UIModules;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;

public class SelectionPopup_ViewBinding implements Unbinder {
  private SelectionPopup target;

  public SelectionPopup_ViewBinding(SelectionPopup target, View source) {
    this.target = target;

    // Each lookup is required, so a layout without that id makes the constructor fail.
    target.cancel = Utils.findRequiredViewAsType(source, R.id.selection_popup_cancel_text, "field 'cancel'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.selection_popup_recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectionPopup target = this.target;
    // The target reference is dropped on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancel = null;
    target.recyclerView = null;
  }
}
