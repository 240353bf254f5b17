/*
 * Connects the five @BindView fields of DeviceSettingsActivity to their views, and clears them
 * again. The one-argument constructor binds against the activity's decor view, and the
 * two-argument constructor does the lookups. unbind nulls the fields and may be called only once.
 */
package com.soldaro.adaprox.controller2.V3UI.DeviceDetailActivity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelLabelBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelLabelClickableBlock;
import com.soldaro.adaprox.controller2.UIModules.MyLargeButton;

public class DeviceSettingsActivity_ViewBinding implements Unbinder {

    private DeviceSettingsActivity target;

    public DeviceSettingsActivity_ViewBinding(DeviceSettingsActivity target) {
        // Uses the activity's whole window as the view tree to search.
        this(target, target.getWindow().getDecorView());
    }

    public DeviceSettingsActivity_ViewBinding(DeviceSettingsActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has a different
        // type, so a layout mismatch fails at bind time.
        target.headerBlock = Utils.findRequiredViewAsType(source, R.id.appliances_settings_fragment_header, "field 'headerBlock'", HeaderBlock.class);
        target.nameBlock = Utils.findRequiredViewAsType(source, R.id.appliances_settings_fragment_name_block, "field 'nameBlock'", LabelLabelClickableBlock.class);
        target.deviceIdBlock = Utils.findRequiredViewAsType(source, R.id.appliances_settings_fragment_device_id_block, "field 'deviceIdBlock'", LabelLabelBlock.class);
        target.checkUpdateBlock = Utils.findRequiredViewAsType(source, R.id.appliances_settings_fragment_check_update_block, "field 'checkUpdateBlock'", LabelLabelClickableBlock.class);
        target.removeButton = Utils.findRequiredViewAsType(source, R.id.appliances_settings_fragment_remove_device_button, "field 'removeButton'", MyLargeButton.class);
    }

    @Override
    public void unbind() {
        DeviceSettingsActivity target = this.target;
        // A second unbind is rejected because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerBlock = null;
        target.nameBlock = null;
        target.deviceIdBlock = null;
        target.checkUpdateBlock = null;
        target.removeButton = null;
    }
}
