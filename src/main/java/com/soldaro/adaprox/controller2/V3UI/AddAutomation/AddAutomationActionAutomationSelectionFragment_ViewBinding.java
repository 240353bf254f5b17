/*
 * Fills the fragment's two bound fields from the inflated layout and clears them again on unbind.
 * Each lookup checks both the view id and its type, and fails with a message naming the field if
 * either is wrong. Unbind may run once per binding.
 */
package com.soldaro.adaprox.controller2.V3UI.AddAutomation;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;

public class AddAutomationActionAutomationSelectionFragment_ViewBinding implements Unbinder {
  private AddAutomationActionAutomationSelectionFragment target;

  public AddAutomationActionAutomationSelectionFragment_ViewBinding(
      AddAutomationActionAutomationSelectionFragment target, View source) {
    this.target = target;

    target.automationRecyclerView = Utils.findRequiredViewAsType(source, R.id.add_scene_select_device_fragment_recyclerview, "field 'automationRecyclerView'", RecyclerView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.add_scene_select_device_fragment_headerblock, "field 'header'", HeaderBlock.class);
  }

  @Override
  public void unbind() {
    AddAutomationActionAutomationSelectionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields lets a second unbind call hit the
    // IllegalStateException above.
    this.target = null;

    target.automationRecyclerView = null;
    target.header = null;
  }
}
