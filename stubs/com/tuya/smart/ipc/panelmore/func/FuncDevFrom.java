// Stand-in for the Tuya camera panel framework (not served by any registry): only the members that its panel classes
// in src/main/java/com/tuya call, doing the real work in memory.
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.ipc.panelmore.R;

/** Who shared the device with the user. */
public class FuncDevFrom extends DevFunc {
    private String shareFrom;

    public FuncDevFrom() {
        super(-1);
    }

    public void setShareFrom(String shareFrom) {
        this.shareFrom = shareFrom;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_settings_shared_from;
    }

    @Override
    protected String getValue(Context context) {
        return shareFrom;
    }
}
