package com.soldaro.adaprox.controller2.V3UI.V3HomeManagement;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;

public class V3HomeRoomManagementFragment_ViewBinding implements Unbinder {
  private V3HomeRoomManagementFragment target;

  public V3HomeRoomManagementFragment_ViewBinding(V3HomeRoomManagementFragment target,
      View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing or the view has another type.
    target.roomRecyclerView = Utils.findRequiredViewAsType(source, R.id.room_management_recyclerview, "field 'roomRecyclerView'", RecyclerView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.room_management_header, "field 'header'", HeaderBlock.class);
  }

  @Override
  public void unbind() {
    V3HomeRoomManagementFragment target = this.target;
    // A second unbind throws rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roomRecyclerView = null;
    target.header = null;
  }
}
