/*
 * Finds the empty-state image, the empty-state text and the device grid beneath a room tab's
 * inflated view and stores them in the RoomFragment fields; unbind nulls them again.
 * ButterKnife.bind(this, view) in onCreateView uses this class, so the fields are set before
 * loadDevices runs.
 */
package com.soldaro.adaprox.controller2.V3UI.V3MainStream;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class RoomFragment_ViewBinding implements Unbinder {
  private RoomFragment target;

  @UiThread
  public RoomFragment_ViewBinding(RoomFragment target, View source) {
    this.target = target;

    target.noDeviceImage = Utils.findRequiredViewAsType(source, R.id.room_fragment_no_device_image, "field 'noDeviceImage'", ImageView.class);
    target.noDeviceText = Utils.findRequiredViewAsType(source, R.id.room_fragment_no_device_text, "field 'noDeviceText'", TextView.class);
    // The grid must be a SwipeRecyclerView, because the fragment attaches its drag-and-drop move
    // listener to it.
    target.deviceRecyclerView = Utils.findRequiredViewAsType(source, R.id.room_fragment_recyclerView, "field 'deviceRecyclerView'", SwipeRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomFragment target = this.target;
    // Clearing a second time throws, because the target reference is nulled first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noDeviceImage = null;
    target.noDeviceText = null;
    target.deviceRecyclerView = null;
  }
}
