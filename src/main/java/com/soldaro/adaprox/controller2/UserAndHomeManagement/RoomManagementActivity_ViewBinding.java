/*
 * Binds RoomManagementActivity's single RecyclerView field to its layout id and clears it on
 * unbind. The lookup is required, so a missing or mistyped view throws while binding. A second
 * unbind call throws IllegalStateException.
 */
package com.soldaro.adaprox.controller2.UserAndHomeManagement;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;

public class RoomManagementActivity_ViewBinding implements Unbinder {
  private RoomManagementActivity target;

  public RoomManagementActivity_ViewBinding(RoomManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RoomManagementActivity_ViewBinding(RoomManagementActivity target, View source) {
    this.target = target;

    target.roomRecyclerView = Utils.findRequiredViewAsType(source, R.id.room_management_recyclerview, "field 'roomRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RoomManagementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roomRecyclerView = null;
  }
}
