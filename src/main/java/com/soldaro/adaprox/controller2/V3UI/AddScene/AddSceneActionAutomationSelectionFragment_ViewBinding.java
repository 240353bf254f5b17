/*
 * Binds the fragment's recycler view and header block by id into its fields, throwing at once if
 * either view is missing or of another type. unbind nulls both fields and clears the target first,
 * so it can run only once; a second call throws.
 */
package com.soldaro.adaprox.controller2.V3UI.AddScene;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;

public class AddSceneActionAutomationSelectionFragment_ViewBinding implements Unbinder {
  private AddSceneActionAutomationSelectionFragment target;

  public AddSceneActionAutomationSelectionFragment_ViewBinding(
      AddSceneActionAutomationSelectionFragment target, View source) {
    this.target = target;

    target.automationRecyclerView = Utils.findRequiredViewAsType(source, R.id.add_scene_select_device_fragment_recyclerview, "field 'automationRecyclerView'", RecyclerView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.add_scene_select_device_fragment_headerblock, "field 'header'", HeaderBlock.class);
  }

  @Override
  public void unbind() {
    AddSceneActionAutomationSelectionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.automationRecyclerView = null;
    target.header = null;
  }
}
