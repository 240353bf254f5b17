// Stand-in for the Tuya camera panel framework (not served by any registry): only the members that its panel classes
// in src/main/java/com/tuya call, doing the real work in memory.
package com.tuya.smart.camera.base.utils;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/** Routes of the panels to other screens. */
public final class UrlRouterUtils {
    private UrlRouterUtils() {
    }

    /** The phone's Wi-Fi settings, to join the camera's access point. */
    public static void gotoOtherSettingWifi(Context context) {
        context.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
