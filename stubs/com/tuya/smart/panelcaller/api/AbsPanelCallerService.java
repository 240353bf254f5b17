// Stand-in for the Tuya cloud/IoT SDK (not served by any registry): only the members this app calls, doing the real work in memory.
package com.tuya.smart.panelcaller.api;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.tuya.smart.wrapper.api.TuyaWrapper;

/** Opens a device's control panel from the panel bundle. */
public abstract class AbsPanelCallerService {
    public abstract void goPanelWithCheckAndTip(Context context, String devId);

    /** The stand-in carries no device panels: it says so and reports the missing route. */
    public static final class StandInPanelCaller extends AbsPanelCallerService {
        @Override
        public void goPanelWithCheckAndTip(Context context, String devId) {
            Log.w("PanelCaller", "no panel for device " + devId + " in the stand-in");
            Toast.makeText(context, "This device's panel is not available", Toast.LENGTH_SHORT).show();
            TuyaWrapper.reportMissing("panel", null);
        }
    }
}
