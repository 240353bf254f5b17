/*
 * Binds the header block and recycler view fields of a V3NotificationCenter to views found by id,
 * and clears them in unbind. The one-argument constructor searches the activity window's decor
 * view, so it must run after the content view is set. A missing view or a view of the wrong type
 * makes the lookup throw.
 */
package com.soldaro.adaprox.controller2.V3UI.V3MainStream;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;

public class V3NotificationCenter_ViewBinding implements Unbinder {
  private V3NotificationCenter target;

  public V3NotificationCenter_ViewBinding(V3NotificationCenter target) {
    this(target, target.getWindow().getDecorView());
  }

  public V3NotificationCenter_ViewBinding(V3NotificationCenter target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.notification_center_header_block, "field 'header'", HeaderBlock.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.notification_center_recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    V3NotificationCenter target = this.target;
    // Only the first unbind gets past this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.recyclerView = null;
  }
}
