/*
 * Looks up the scheduler activity's RecyclerView by id and clears it on unbind. The one-argument
 * constructor searches the window's decor view, which holds the content set with setContentView,
 * so the layout must already be inflated. Calling unbind a second time throws.
 */
package com.soldaro.adaprox.controller2.MainStream;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;

public class V2GeneralSchedulerActivity_ViewBinding implements Unbinder {
  private V2GeneralSchedulerActivity target;

  public V2GeneralSchedulerActivity_ViewBinding(V2GeneralSchedulerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public V2GeneralSchedulerActivity_ViewBinding(V2GeneralSchedulerActivity target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.scheduler_activity_recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    V2GeneralSchedulerActivity target = this.target;
    // target is nulled by the first unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
