/*
 * Wires the views of AddSceneActionEnableAutomationFragment's layout into the fragment's fields,
 * and clears them again. The constructor, reached through ButterKnife.bind on the UI thread, looks
 * up each ID in the inflated view and fails if a view is missing or has the wrong type. unbind
 * nulls the same ten fields, so the fragment holds no views after its layout is gone.
 */
package com.soldaro.adaprox.controller2.V3UI.AddScene;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelSwitchBlock;

public class AddSceneActionEnableAutomationFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as used up.
   */
  private AddSceneActionEnableAutomationFragment target;

  @UiThread
  public AddSceneActionEnableAutomationFragment_ViewBinding(
      AddSceneActionEnableAutomationFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the ID is absent from source or the view is not of the
    // given class; the quoted field name goes into that error message.
    target.header = Utils.findRequiredViewAsType(source, R.id.enable_disable_automation_fragment_header, "field 'header'", HeaderBlock.class);
    target.automationName = Utils.findRequiredViewAsType(source, R.id.enable_disable_automation_fragment_automation_name, "field 'automationName'", TextView.class);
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
  @CallSuper
  public void unbind() {
    AddSceneActionEnableAutomationFragment target = this.target;
    // A second unbind call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is cleared here, in the same order.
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
