/*
 * Connects the fragment's annotated view fields to views in the inflated layout, and later lets
 * them go. The constructor looks up each id in source and assigns the view to its field; unbind
 * sets those same fields to null and may run only once per binding.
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

public class AddAutomationModifyActionEnableAutomationFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private AddAutomationModifyActionEnableAutomationFragment target;

    public AddAutomationModifyActionEnableAutomationFragment_ViewBinding(AddAutomationModifyActionEnableAutomationFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type, and
        // the quoted field name identifies the field in that error.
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
    public void unbind() {
        AddAutomationModifyActionEnableAutomationFragment target = this.target;
        // A second call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so this binding no longer refers to the fragment.
        this.target = null;

        // After this the fragment's view fields are all null, so code in the fragment that runs
        // later must not assume they are set.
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
