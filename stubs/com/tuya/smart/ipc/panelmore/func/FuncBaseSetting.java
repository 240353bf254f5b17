// Stand-in for the Tuya camera panel framework (not served by any registry): only the members that its panel classes
// in src/main/java/com/tuya call, doing the real work in memory.
package com.tuya.smart.ipc.panelmore.func;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.ipc.panelmore.R;

/** Entry to the basic settings (picture flip, time watermark). */
public class FuncBaseSetting extends DevFunc {
    public FuncBaseSetting(int requestCode) {
        super(requestCode);
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_settings_basic;
    }
}
