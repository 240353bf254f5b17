/*
 * Connects the three view fields of a V3MainAutomationFragment to the views in its inflated
 * layout, and later detaches them. The constructor looks each view up by id in the given root and
 * casts it to the field's type. unbind clears the same fields and may be called only once, after
 * which the binding holds no target.
 */
package com.soldaro.adaprox.controller2.V3UI.V3MainStream;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class V3MainAutomationFragment_ViewBinding implements Unbinder {
  private V3MainAutomationFragment target;

  public V3MainAutomationFragment_ViewBinding(V3MainAutomationFragment target, View source) {
    this.target = target;

    target.noDeviceImage = Utils.findRequiredViewAsType(source, R.id.room_fragment_no_device_image, "field 'noDeviceImage'", ImageView.class);
    target.noDeviceText = Utils.findRequiredViewAsType(source, R.id.room_fragment_no_device_text, "field 'noDeviceText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.room_fragment_recyclerView, "field 'recyclerView'", SwipeRecyclerView.class);
  }

  @Override
  public void unbind() {
    V3MainAutomationFragment target = this.target;
    // A second unbind lands here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noDeviceImage = null;
    target.noDeviceText = null;
    target.recyclerView = null;
  }
}
