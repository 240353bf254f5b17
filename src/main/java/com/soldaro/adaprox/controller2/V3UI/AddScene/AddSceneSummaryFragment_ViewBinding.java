/*
 * Finds the header, task list, and name, colour and icon blocks of the scene summary screen in the
 * inflated layout and assigns them to the fragment's fields; unbind sets them back to null. Each
 * lookup throws when the id is missing or the view has another type, so a binding either fills all
 * five fields or fails. After unbind the fragment's view fields are null, so code that touches
 * them afterwards gets a NullPointerException.
 */
package com.soldaro.adaprox.controller2.V3UI.AddScene;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelIconClickableBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelLabelClickableBlock;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class AddSceneSummaryFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards is the signal that bindings are gone.
   */
  private AddSceneSummaryFragment target;

  public AddSceneSummaryFragment_ViewBinding(AddSceneSummaryFragment target, View source) {
    this.target = target;

    target.headerBlock = Utils.findRequiredViewAsType(source, R.id.add_scene_summary_fragment_header, "field 'headerBlock'", HeaderBlock.class);
    target.actionRecyclerView = Utils.findRequiredViewAsType(source, R.id.add_scene_summary_fragment_action_recyclerview, "field 'actionRecyclerView'", SwipeRecyclerView.class);
    target.nameBlock = Utils.findRequiredViewAsType(source, R.id.add_scene_summary_fragment_scene_name_block, "field 'nameBlock'", LabelLabelClickableBlock.class);
    target.colorBlock = Utils.findRequiredViewAsType(source, R.id.add_scene_summary_fragment_scene_color_block, "field 'colorBlock'", LabelIconClickableBlock.class);
    target.iconBlock = Utils.findRequiredViewAsType(source, R.id.add_scene_summary_fragment_scene_icon_block, "field 'iconBlock'", LabelIconClickableBlock.class);
  }

  @Override
  public void unbind() {
    AddSceneSummaryFragment target = this.target;
    // Calling unbind twice throws rather than clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBlock = null;
    target.actionRecyclerView = null;
    target.nameBlock = null;
    target.colorBlock = null;
    target.iconBlock = null;
  }
}
