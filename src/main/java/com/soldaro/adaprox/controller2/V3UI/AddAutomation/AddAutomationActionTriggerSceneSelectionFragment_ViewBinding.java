/*
 * Binds the recycler view and header of an AddAutomationActionTriggerSceneSelectionFragment to
 * views looked up by id in a source view, and nulls them again on unbind.
 */
package com.soldaro.adaprox.controller2.V3UI.AddAutomation;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;

public class AddAutomationActionTriggerSceneSelectionFragment_ViewBinding implements Unbinder {
  private AddAutomationActionTriggerSceneSelectionFragment target;

  public AddAutomationActionTriggerSceneSelectionFragment_ViewBinding(
      AddAutomationActionTriggerSceneSelectionFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent or the view is of
    // another class.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.add_scene_select_device_fragment_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.add_scene_select_device_fragment_headerblock, "field 'header'", HeaderBlock.class);
  }

  @Override
  public void unbind() {
    AddAutomationActionTriggerSceneSelectionFragment target = this.target;
    // Throws if unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.header = null;
  }
}
