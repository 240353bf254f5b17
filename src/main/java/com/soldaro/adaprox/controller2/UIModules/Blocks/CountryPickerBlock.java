/*
 * A tappable row that wraps a CountryCodePicker. The XML constructor inflates
 * module_country_selection_block, binds the picker and its container, gives the container a
 * ripple, and makes a tap anywhere on it open the picker's country selection dialog. The getters
 * hand the bound views to callers for further setup.
 */
package com.soldaro.adaprox.controller2.UIModules.Blocks;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hbb20.CountryCodePicker;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;

public class CountryPickerBlock extends ConstraintLayout {

    @BindView(R.id.module_country_selection_block_country_code_picker) CountryCodePicker countryCodePicker;
    @BindView(R.id.module_country_selection_block) ConstraintLayout layout;

    public CountryPickerBlock(Context context) {
        super(context);
    }

    public CountryPickerBlock(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.module_country_selection_block, this, true);
        ButterKnife.bind(this);
        Utils.addRippleEffect(layout);
        // The listener sits on the whole container, so taps beside the picker also open the
        // dialog.
        layout.setOnClickListener(view -> countryCodePicker.launchCountrySelectionDialog());
    }

    public ConstraintLayout getLayout() {
        return layout;
    }

    public CountryCodePicker getCountryCodePicker() {
        return countryCodePicker;
    }
}
