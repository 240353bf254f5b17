// Stand-in for the Tuya camera panel framework (not served by any registry): only the members that its panel classes
// in src/main/java/com/tuya call, doing the real work in memory.
package com.tuya.smart.camera.base.utils;

import android.os.Message;

/** Messages of the panel models to their presenters: arg1 0 for success, 1 for failure. */
public final class MessageUtil {
    private MessageUtil() {
    }

    public static Message getMessage(int what, int arg1) {
        return getMessage(what, arg1, null);
    }

    public static Message getMessage(int what, int arg1, Object obj) {
        Message message = Message.obtain();
        message.what = what;
        message.arg1 = arg1;
        message.obj = obj;
        return message;
    }
}
