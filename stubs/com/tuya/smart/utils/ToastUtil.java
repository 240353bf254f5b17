// Stand-in for the Tuya camera panel framework (not served by any registry): only the members that its panel classes
// in src/main/java/com/tuya call, doing the real work in memory.
package com.tuya.smart.utils;

import android.content.Context;
import android.widget.Toast;

/** The panels' short messages. */
public final class ToastUtil {
    private ToastUtil() {
    }

    public static void shortToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
