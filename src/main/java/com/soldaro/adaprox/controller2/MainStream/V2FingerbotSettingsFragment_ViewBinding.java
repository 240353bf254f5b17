/*
 * Connects the fingerbot settings fragment's five @BindView fields to views in its inflated layout
 * and clears them again on unbind. The constructor resolves every id with findRequiredViewAsType,
 * which fails when a view is missing or has another class. unbind drops the target first, so any
 * later call throws.
 */
package com.soldaro.adaprox.controller2.MainStream;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelClickableBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelLabelBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelLabelClickableBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelSwitchBlock;

public class V2FingerbotSettingsFragment_ViewBinding implements Unbinder {
  private V2FingerbotSettingsFragment target;

  public V2FingerbotSettingsFragment_ViewBinding(V2FingerbotSettingsFragment target, View source) {
    this.target = target;

    // The quoted field name only feeds the error message raised when this id is absent or its view
    // has the wrong class.
    target.checkUpdateBlock = Utils.findRequiredViewAsType(source, R.id.fingerbot_set_up_page_fragment_check_update_block, "field 'checkUpdateBlock'", LabelClickableBlock.class);
    target.nameBlock = Utils.findRequiredViewAsType(source, R.id.fingerbot_set_up_page_fragment_name_block, "field 'nameBlock'", LabelLabelClickableBlock.class);
    target.powerReadingBlock = Utils.findRequiredViewAsType(source, R.id.fingerbot_set_up_page_fragment_power_reading_block, "field 'powerReadingBlock'", LabelLabelBlock.class);
    target.powerSavingModeBlock = Utils.findRequiredViewAsType(source, R.id.fingerbot_set_up_page_fragment_power_saving_mode_block, "field 'powerSavingModeBlock'", LabelSwitchBlock.class);
    target.versionBlock = Utils.findRequiredViewAsType(source, R.id.fingerbot_set_up_page_fragment_version_block, "field 'versionBlock'", LabelLabelBlock.class);
  }

  @Override
  public void unbind() {
    V2FingerbotSettingsFragment target = this.target;
    // A null target means unbind already ran, so a second call throws rather than passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkUpdateBlock = null;
    target.nameBlock = null;
    target.powerReadingBlock = null;
    target.powerSavingModeBlock = null;
    target.versionBlock = null;
  }
}
