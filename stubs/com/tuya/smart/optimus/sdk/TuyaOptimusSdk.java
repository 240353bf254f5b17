// Stand-in for the Tuya cloud/IoT SDK (not served by any registry): only the members this app calls, doing the real work in memory.
package com.tuya.smart.optimus.sdk;

import android.content.Context;
import android.util.Log;

/** Loads the optional SDK modules; the stand-in has them all built in. */
public final class TuyaOptimusSdk {
    private TuyaOptimusSdk() {
    }

    public static void init(Context context) {
        Log.i("TuyaOptimusSdk", "modules ready");
    }
}
