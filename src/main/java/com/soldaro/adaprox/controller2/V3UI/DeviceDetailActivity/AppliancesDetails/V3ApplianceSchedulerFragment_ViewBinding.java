/*
 * Fills the fragment's five view fields from its inflated layout and clears them again on unbind.
 * Each view is looked up by id and must have the given type. ButterKnife.bind in onCreateView
 * creates this binding. unbind can run once; a second call throws IllegalStateException.
 */
package com.soldaro.adaprox.controller2.V3UI.DeviceDetailActivity.AppliancesDetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;

public class V3ApplianceSchedulerFragment_ViewBinding implements Unbinder {
  private V3ApplianceSchedulerFragment target;

  public V3ApplianceSchedulerFragment_ViewBinding(V3ApplianceSchedulerFragment target,
      View source) {
    this.target = target;

    // Fails if the id is missing or the view has another type; the quoted string names the field
    // in that error message.
    target.header = Utils.findRequiredViewAsType(source, R.id.appliances_scheduler_fragment_header, "field 'header'", HeaderBlock.class);
    target.schedulerRecyclerView = Utils.findRequiredViewAsType(source, R.id.appliances_scheduler_fragment_scheduler_recyclerview, "field 'schedulerRecyclerView'", RecyclerView.class);
    target.timerRecyclerView = Utils.findRequiredViewAsType(source, R.id.appliances_scheduler_fragment_timer_recyclerview, "field 'timerRecyclerView'", RecyclerView.class);
    target.noSchedulerImage = Utils.findRequiredViewAsType(source, R.id.appliances_scheduler_no_scheduler_image, "field 'noSchedulerImage'", ImageView.class);
    target.noSchedulerText = Utils.findRequiredViewAsType(source, R.id.appliances_scheduler_no_scheduler_text, "field 'noSchedulerText'", TextView.class);
  }

  @Override
  public void unbind() {
    V3ApplianceSchedulerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here makes any repeated unbind hit the check above.
    this.target = null;

    target.header = null;
    target.schedulerRecyclerView = null;
    target.timerRecyclerView = null;
    target.noSchedulerImage = null;
    target.noSchedulerText = null;
  }
}
