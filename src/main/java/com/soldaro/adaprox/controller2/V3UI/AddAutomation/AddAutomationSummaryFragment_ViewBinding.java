/*
 * Connects the six view fields of AddAutomationSummaryFragment to views in an inflated layout,
 * looking each up by its id, and clears them again on unbind. The constructor fills the fields and
 * unbind nulls them. Fragment code must not touch those fields after unbind.
 */
package com.soldaro.adaprox.controller2.V3UI.AddAutomation;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelIconClickableBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelLabelClickableBlock;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class AddAutomationSummaryFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are bound. It is set to null on unbind, and that null marks the
   * binding as spent.
   */
  private AddAutomationSummaryFragment target;

  @UiThread
  public AddAutomationSummaryFragment_ViewBinding(AddAutomationSummaryFragment target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the quoted field, if the layout lacks the
    // id or the view has another type. A missing view fails at bind time instead of later.
    target.headerBlock = Utils.findRequiredViewAsType(source, R.id.add_automation_summary_fragment_header, "field 'headerBlock'", HeaderBlock.class);
    target.actionRecyclerView = Utils.findRequiredViewAsType(source, R.id.add_automation_summary_fragment_action_recyclerview, "field 'actionRecyclerView'", SwipeRecyclerView.class);
    target.nameBlock = Utils.findRequiredViewAsType(source, R.id.add_automation_summary_fragment_automation_name_block, "field 'nameBlock'", LabelLabelClickableBlock.class);
    target.colorBlock = Utils.findRequiredViewAsType(source, R.id.add_automation_summary_fragment_automation_color_block, "field 'colorBlock'", LabelIconClickableBlock.class);
    target.conditionRecyclerView = Utils.findRequiredViewAsType(source, R.id.add_automation_summary_fragment_condition_recyclerview, "field 'conditionRecyclerView'", SwipeRecyclerView.class);
    target.matchTypeBlock = Utils.findRequiredViewAsType(source, R.id.add_automation_summary_fragment_match_type_block, "field 'matchTypeBlock'", LabelLabelClickableBlock.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAutomationSummaryFragment target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the views.
    target.headerBlock = null;
    target.actionRecyclerView = null;
    target.nameBlock = null;
    target.colorBlock = null;
    target.conditionRecyclerView = null;
    target.matchTypeBlock = null;
  }
}
