/*
 * Fills the view fields of AddGroupMainActivity by looking each up by its layout id and checking
 * its type, and clears them again on unbind. The constructor does all lookups in one pass, so it
 * must run after the layout has been set. The target reference doubles as the bound flag: unbind
 * nulls it along with every field. A second unbind therefore finds no target and fails.
 */
package com.soldaro.adaprox.controller2.V2AddDeviceUI.AddGroup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.IconLabelLabelClickableBlock;
import com.soldaro.adaprox.controller2.UIModules.MyLargeButton;

public class AddGroupMainActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null.
     */
    private AddGroupMainActivity target;

    public AddGroupMainActivity_ViewBinding(AddGroupMainActivity target) {
        // Uses the window's decor view as the lookup root, which covers the whole content set by
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public AddGroupMainActivity_ViewBinding(AddGroupMainActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the id is absent from the layout or
        // the view has a different class.
        target.header = Utils.findRequiredViewAsType(source, R.id.add_group_main_fragment_header, "field 'header'", HeaderBlock.class);
        target.baseDeviceBlock = Utils.findRequiredViewAsType(source, R.id.add_group_main_fragment_base_device_block, "field 'baseDeviceBlock'", IconLabelLabelClickableBlock.class);
        target.groupNameBlock = Utils.findRequiredViewAsType(source, R.id.add_group_main_fragment_group_name_block, "field 'groupNameBlock'", IconLabelLabelClickableBlock.class);
        target.otherDevicesBlock = Utils.findRequiredViewAsType(source, R.id.add_group_main_fragment_other_devices_block, "field 'otherDevicesBlock'", IconLabelLabelClickableBlock.class);
        target.addGroupButton = Utils.findRequiredViewAsType(source, R.id.add_group_main_fragment_confirm_button, "field 'addGroupButton'", MyLargeButton.class);
        target.productImageView = Utils.findRequiredViewAsType(source, R.id.add_group_main_fragment_product_image, "field 'productImageView'", ImageView.class);
        target.productNameTextView = Utils.findRequiredViewAsType(source, R.id.add_group_main_fragment_product_name, "field 'productNameTextView'", TextView.class);
        target.statusTextView = Utils.findRequiredViewAsType(source, R.id.add_group_main_fragment_status, "field 'statusTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        AddGroupMainActivity target = this.target;
        // A second unbind throws here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.header = null;
        target.baseDeviceBlock = null;
        target.groupNameBlock = null;
        target.otherDevicesBlock = null;
        target.addGroupButton = null;
        target.productImageView = null;
        target.productNameTextView = null;
        target.statusTextView = null;
    }
}
