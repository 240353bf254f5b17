// Stand-in for the Tuya camera panel framework (not served by any registry): only the members that its panel classes
// in src/main/java/com/tuya call, doing the real work in memory.
package com.tuya.smart.ipc.panelmore.func;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.ipc.panelmore.R;

/** Removes the device from its home. */
public class FuncRemoveDev extends DevFunc {
    public FuncRemoveDev(int requestCode) {
        super(requestCode);
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_settings_remove;
    }
}
