// Stand-in for the Tuya camera panel framework (not served by any registry): only the members that its panel classes
// in src/main/java/com/tuya call, doing the real work in memory.
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.uiview.bean.ThirdControlBean;
import com.tuya.smart.ipc.panelmore.R;

import java.util.ArrayList;
import java.util.List;

/** The third-party services that can control the camera. */
public class FuncOtherSupport extends DevFunc {
    private final List<ThirdControlBean> services;

    public FuncOtherSupport(int requestCode, ArrayList<ThirdControlBean> services) {
        super(requestCode);
        this.services = services;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_settings_third_party;
    }

    @Override
    public boolean isSupport() {
        return !services.isEmpty();
    }

    @Override
    protected String getValue(Context context) {
        List<String> names = new ArrayList<>();
        for (ThirdControlBean service : services) names.add(service.getName());
        return String.join(", ", names);
    }
}
