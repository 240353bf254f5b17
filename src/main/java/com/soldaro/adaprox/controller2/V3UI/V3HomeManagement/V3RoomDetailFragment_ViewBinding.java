/*
 * Wires the five view fields of V3RoomDetailFragment, including the device list, the room name
 * block and the delete button, to views found by id in the fragment's layout, and nulls them again
 * on unbind. The target reference works as a state flag: the constructor sets it and the first
 * unbind clears it, so any later call throws.
 */
package com.soldaro.adaprox.controller2.V3UI.V3HomeManagement;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelLabelClickableBlock;
import com.soldaro.adaprox.controller2.UIModules.MyLargeButton;

public class V3RoomDetailFragment_ViewBinding implements Unbinder {
  private V3RoomDetailFragment target;

  public V3RoomDetailFragment_ViewBinding(V3RoomDetailFragment target, View source) {
    this.target = target;

    // These lookups do not depend on each other; each fails on its own if its id is absent or
    // holds a view of another type.
    target.deviceRecyclerView = Utils.findRequiredViewAsType(source, R.id.room_detail_device_recyclerView, "field 'deviceRecyclerView'", RecyclerView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.room_detail_headerBlock, "field 'header'", HeaderBlock.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.room_detail_edit_text, "field 'editText'", TextView.class);
    target.roomNameBlock = Utils.findRequiredViewAsType(source, R.id.room_detail_room_name_block, "field 'roomNameBlock'", LabelLabelClickableBlock.class);
    target.myLargeButton = Utils.findRequiredViewAsType(source, R.id.room_detail_delete_button, "field 'myLargeButton'", MyLargeButton.class);
  }

  @Override
  public void unbind() {
    V3RoomDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceRecyclerView = null;
    target.header = null;
    target.editText = null;
    target.roomNameBlock = null;
    target.myLargeButton = null;
  }
}
