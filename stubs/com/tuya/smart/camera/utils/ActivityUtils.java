// Stand-in for the Tuya camera panel framework (not served by any registry): only the members that its panel classes
// in src/main/java/com/tuya call, doing the real work in memory.
package com.tuya.smart.camera.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The camera screens that are open, so that they can all be closed at once. */
public final class ActivityUtils {
    private static final List<Activity> CAMERA_SCREENS = new ArrayList<>();

    private ActivityUtils() {
    }

    public static void addCameraScreen(Activity activity) {
        CAMERA_SCREENS.add(activity);
    }

    public static void removeCameraScreen(Activity activity) {
        CAMERA_SCREENS.remove(activity);
    }

    public static void finishCamera() {
        for (Activity activity : new ArrayList<>(CAMERA_SCREENS)) {
            activity.finish();
        }
    }
}
