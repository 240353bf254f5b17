/*
 * Binds the activity's header view: the one-argument constructor searches from the window's decor
 * view, and unbind clears the field, throwing if called a second time.
 */
package com.soldaro.adaprox.controller2.V2AddDeviceUI;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;

public class V2AddDeviceProcessActivity_ViewBinding implements Unbinder {
    private V2AddDeviceProcessActivity target;

    public V2AddDeviceProcessActivity_ViewBinding(V2AddDeviceProcessActivity target) {
        // The decor view is the root of the whole window, so the header is found wherever it sits
        // in the content layout.
        this(target, target.getWindow().getDecorView());
    }

    public V2AddDeviceProcessActivity_ViewBinding(V2AddDeviceProcessActivity target, View source) {
        this.target = target;

        target.header = Utils.findRequiredViewAsType(source, R.id.v2_add_device_activity_header_block, "field 'header'", HeaderBlock.class);
    }

    @Override
    public void unbind() {
        V2AddDeviceProcessActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.header = null;
    }
}
