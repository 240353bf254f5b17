/*
 * Binds CountryPickerBlock's layout and picker fields by id from a source view, and sets them to
 * null on unbind. The block reaches this class through ButterKnife.bind after inflating, so both
 * ids must be in that layout.
 */
package com.soldaro.adaprox.controller2.UIModules.Blocks;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hbb20.CountryCodePicker;
import com.soldaro.adaprox.controller2.R;

public class CountryPickerBlock_ViewBinding implements Unbinder {
  private CountryPickerBlock target;

  public CountryPickerBlock_ViewBinding(CountryPickerBlock target) {
    this(target, target);
  }

  public CountryPickerBlock_ViewBinding(CountryPickerBlock target, View source) {
    this.target = target;

    // Throws if either id is absent or its view has the wrong type.
    target.layout = Utils.findRequiredViewAsType(source, R.id.module_country_selection_block, "field 'layout'", ConstraintLayout.class);
    target.countryCodePicker = Utils.findRequiredViewAsType(source, R.id.module_country_selection_block_country_code_picker, "field 'countryCodePicker'", CountryCodePicker.class);
  }

  @Override
  public void unbind() {
    CountryPickerBlock target = this.target;
    // Unbinding twice throws, because target is null only after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.countryCodePicker = null;
  }
}
