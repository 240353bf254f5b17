/*
 * Connects the fragment's header, name text, seven preview ImageViews and enable switch block to
 * the views with matching ids in source. Each lookup fails if the view is missing or has another
 * type. unbind reverses this by nulling every field and throws if it is called a second time.
 */
package com.soldaro.adaprox.controller2.V3UI.AddAutomation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelSwitchBlock;

public class AddAutomationActionEnableDisableAutomationFragment_ViewBinding implements Unbinder {
  private AddAutomationActionEnableDisableAutomationFragment target;

  public AddAutomationActionEnableDisableAutomationFragment_ViewBinding(
      AddAutomationActionEnableDisableAutomationFragment target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.enable_disable_automation_fragment_header, "field 'header'", HeaderBlock.class);
    target.automationName = Utils.findRequiredViewAsType(source, R.id.enable_disable_automation_fragment_automation_name, "field 'automationName'", TextView.class);
    // image1 through image7 are assigned in slot order. The fragment relies on that order for its
    // preview and uses image7 for the overflow dots.
    target.image1 = Utils.findRequiredViewAsType(source, R.id.enable_disable_automation_fragment_image1, "field 'image1'", ImageView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.enable_disable_automation_fragment_image2, "field 'image2'", ImageView.class);
    target.image3 = Utils.findRequiredViewAsType(source, R.id.enable_disable_automation_fragment_image3, "field 'image3'", ImageView.class);
    target.image4 = Utils.findRequiredViewAsType(source, R.id.enable_disable_automation_fragment_image4, "field 'image4'", ImageView.class);
    target.image5 = Utils.findRequiredViewAsType(source, R.id.enable_disable_automation_fragment_image5, "field 'image5'", ImageView.class);
    target.image6 = Utils.findRequiredViewAsType(source, R.id.enable_disable_automation_fragment_image6, "field 'image6'", ImageView.class);
    target.image7 = Utils.findRequiredViewAsType(source, R.id.enable_disable_automation_fragment_image7, "field 'image7'", ImageView.class);
    target.enableAutomationBlock = Utils.findRequiredViewAsType(source, R.id.enable_disable_automation_fragment_enable_automation_block, "field 'enableAutomationBlock'", LabelSwitchBlock.class);
  }

  @Override
  public void unbind() {
    AddAutomationActionEnableDisableAutomationFragment target = this.target;
    // target is nulled on the first unbind, so repeating the call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All ten bound fields are nulled, so the fragment keeps no references to views after
    // unbinding.
    target.header = null;
    target.automationName = null;
    target.image1 = null;
    target.image2 = null;
    target.image3 = null;
    target.image4 = null;
    target.image5 = null;
    target.image6 = null;
    target.image7 = null;
    target.enableAutomationBlock = null;
  }
}
