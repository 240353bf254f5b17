/*
 * Connects the fragment's annotated view fields to the views of an inflated layout and later
 * clears them. The constructor looks up each id in the source view and assigns it with a type
 * check, failing if a required view is missing or of the wrong class. unbind nulls the same fields
 * and may run only once.
 */
package com.soldaro.adaprox.controller2.V3UI.DeviceDetailActivity.AppliancesDetails;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelLabelBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelLabelClickableBlock;
import com.soldaro.adaprox.controller2.UIModules.MyLargeButton;

public class V3ApplianceSettingsFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the bindings as cleared.
   */
  private V3ApplianceSettingsFragment target;

  public V3ApplianceSettingsFragment_ViewBinding(V3ApplianceSettingsFragment target, View source) {
    this.target = target;

    // The quoted field name appears in the error message when the lookup fails.
    target.headerBlock = Utils.findRequiredViewAsType(source, R.id.appliances_settings_fragment_header, "field 'headerBlock'", HeaderBlock.class);
    target.nameBlock = Utils.findRequiredViewAsType(source, R.id.appliances_settings_fragment_name_block, "field 'nameBlock'", LabelLabelClickableBlock.class);
    target.deviceIdBlock = Utils.findRequiredViewAsType(source, R.id.appliances_settings_fragment_device_id_block, "field 'deviceIdBlock'", LabelLabelBlock.class);
    target.checkUpdateBlock = Utils.findRequiredViewAsType(source, R.id.appliances_settings_fragment_check_update_block, "field 'checkUpdateBlock'", LabelLabelClickableBlock.class);
    target.removeButton = Utils.findRequiredViewAsType(source, R.id.appliances_settings_fragment_remove_device_button, "field 'removeButton'", MyLargeButton.class);
  }

  @Override
  public void unbind() {
    V3ApplianceSettingsFragment target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to these views.
    target.headerBlock = null;
    target.nameBlock = null;
    target.deviceIdBlock = null;
    target.checkUpdateBlock = null;
    target.removeButton = null;
  }
}
