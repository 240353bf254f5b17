/*
 * An AP mode settings entry: a DevFunc opened with the given request code and labelled with the AP
 * mode string. It does not override isSupport, so support is whatever DevFunc decides.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.panelmore.R;

import java.util.List;

public class FuncCameraAP extends DevFunc {
    public FuncCameraAP(int mRequestCode) {
        super(mRequestCode);
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_settings_ap_mode;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        // Delegates unchanged to DevFunc.
        return super.getDisplayableItemClassType(context);
    }
}
