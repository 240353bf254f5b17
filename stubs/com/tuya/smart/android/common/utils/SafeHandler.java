// Stand-in for the Tuya camera panel framework (not served by any registry): only the members that its panel classes
// in src/main/java/com/tuya call, doing the real work in memory.
package com.tuya.smart.android.common.utils;

import android.os.Handler;
import android.os.Looper;

/** A main-looper handler whose messages go to a callback (a presenter), and that can be emptied on destroy. */
public class SafeHandler extends Handler {
    public SafeHandler(Handler.Callback callback) {
        super(Looper.getMainLooper(), callback);
    }

    public void destroy() {
        removeCallbacksAndMessages(null);
    }
}
