/*
 * Binds the no-device image, the no-device text and the swipe recycler view of a
 * V3MainSceneFragment to views found by id in its layout, and clears them on unbind. Each lookup
 * casts the view to the field's type, so the layout must hold all three ids with matching view
 * classes, or construction throws.
 */
package com.soldaro.adaprox.controller2.V3UI.V3MainStream;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class V3MainSceneFragment_ViewBinding implements Unbinder {
  private V3MainSceneFragment target;

  public V3MainSceneFragment_ViewBinding(V3MainSceneFragment target, View source) {
    this.target = target;

    target.noDeviceImage = Utils.findRequiredViewAsType(source, R.id.room_fragment_no_device_image, "field 'noDeviceImage'", ImageView.class);
    target.noDeviceText = Utils.findRequiredViewAsType(source, R.id.room_fragment_no_device_text, "field 'noDeviceText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.room_fragment_recyclerView, "field 'recyclerView'", SwipeRecyclerView.class);
  }

  @Override
  public void unbind() {
    V3MainSceneFragment target = this.target;
    // Guards against a second unbind, which would find target already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noDeviceImage = null;
    target.noDeviceText = null;
    target.recyclerView = null;
  }
}
