/*
 * Connects the room row holder's fields to the views of an inflated row: the constructor looks up
 * each view by its id inside the source view and stores it on the holder, casting the first three
 * to their declared types, and unbind later drops those references. Each binding object serves one
 * holder and can be unbound once.
 */
package com.soldaro.adaprox.controller2.V3UI.V3HomeManagement;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;

public class RoomAdapterForRoomManagement$ViewHolder_ViewBinding implements Unbinder {
  private RoomAdapterForRoomManagement.ViewHolder target;

  public RoomAdapterForRoomManagement$ViewHolder_ViewBinding(RoomAdapterForRoomManagement.ViewHolder target,
      View source) {
    this.target = target;

    target.layout = Utils.findRequiredViewAsType(source, R.id.module_label_label_clickable_block, "field 'layout'", ConstraintLayout.class);
    target.leftLabel = Utils.findRequiredViewAsType(source, R.id.module_label_label_clickable_block_left_label, "field 'leftLabel'", TextView.class);
    target.rightLabel = Utils.findRequiredViewAsType(source, R.id.module_label_label_clickable_block_right_label, "field 'rightLabel'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.module_label_label_clickable_block_top_divider, "field 'divider'");
    target.inVisibleView = Utils.findRequiredView(source, R.id.module_label_label_clickable_block_invisible_view, "field 'inVisibleView'");
  }

  @Override
  public void unbind() {
    RoomAdapterForRoomManagement.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws, so the fields are cleared exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.leftLabel = null;
    target.rightLabel = null;
    target.divider = null;
    target.inVisibleView = null;
  }
}
