/*
 * Binds a SelectionViewHolder's text and layout fields to views found by id in an item view, and
 * clears them again on unbind.
 */
package com.soldaro.adaprox.controller2.UIModules;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;

public class AdapterForSelectionPopUp$SelectionViewHolder_ViewBinding implements Unbinder {
  private AdapterForSelectionPopUp.SelectionViewHolder target;

  public AdapterForSelectionPopUp$SelectionViewHolder_ViewBinding(
      AdapterForSelectionPopUp.SelectionViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // string names the field in that error.
    target.text = Utils.findRequiredViewAsType(source, R.id.selection_popup_item_textview, "field 'text'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.selection_popup_item_constraintLayout, "field 'layout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    AdapterForSelectionPopUp.SelectionViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.layout = null;
  }
}
