// Stand-in for the Tuya cloud/IoT SDK (not served by any registry): only the members this app calls, doing the real work in memory.
package com.tuya.smart.panelcaller.api;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.tuya.smart.camera.panel.StandInCameraPanelActivity;
import com.tuya.smart.wrapper.api.TuyaWrapper;

/** Opens a device's control panel from the panel bundle. */
public abstract class AbsPanelCallerService {
    public abstract void goPanelWithCheckAndTip(Context context, String devId);

    /** The stand-in carries the camera panel (its settings list); for other devices it says it has no panel and reports the missing route. */
    public static final class StandInPanelCaller extends AbsPanelCallerService {
        @Override
        public void goPanelWithCheckAndTip(Context context, String devId) {
            if (StandInCameraPanelActivity.isCamera(devId)) {
                context.startActivity(new Intent(context, StandInCameraPanelActivity.class)
                        .putExtra(StandInCameraPanelActivity.EXTRA_DEV_ID, devId));
                return;
            }
            Log.w("PanelCaller", "no panel for device " + devId + " in the stand-in");
            Toast.makeText(context, "This device's panel is not available", Toast.LENGTH_SHORT).show();
            TuyaWrapper.reportMissing("panel", null);
        }
    }
}
