// Stand-in for the Tuya cloud/IoT SDK (not served by any registry): only the members this app calls, doing the real work in memory.
package com.tuya.smart.android.common.utils;

/** The older home of the same helper. */
public final class WiFiUtil {
    private WiFiUtil() {
    }

    public static String getCurrentSSID(android.content.Context context) {
        return com.tuya.smart.android.device.utils.WiFiUtil.getCurrentSSID(context);
    }
}
