/*
 * Wires the activity's recycler view and header block from a root view by their layout ids, and
 * clears both fields again on unbind.
 */
package com.soldaro.adaprox.controller2.V2AddDeviceUI.AddGroup;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;

public class AddGroupDeviceSelectionActivity_ViewBinding implements Unbinder {
  private AddGroupDeviceSelectionActivity target;

  /**
   * Uses the window's decor view as the root, so the lookup can search the whole content layout.
   */
  public AddGroupDeviceSelectionActivity_ViewBinding(AddGroupDeviceSelectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddGroupDeviceSelectionActivity_ViewBinding(AddGroupDeviceSelectionActivity target,
      View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted field name goes into
    // that exception's message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.device_selection_activity_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.headerBlock = Utils.findRequiredViewAsType(source, R.id.device_selection_activity_header, "field 'headerBlock'", HeaderBlock.class);
  }

  @Override
  public void unbind() {
    AddGroupDeviceSelectionActivity target = this.target;
    // Since target is cleared below, a second unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.headerBlock = null;
  }
}
