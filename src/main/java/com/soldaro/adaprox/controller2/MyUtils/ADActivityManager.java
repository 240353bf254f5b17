/*
 * Keeps process-wide state for the app: a static reference to the main activity, read and written
 * through static accessors, and the time the app last went to the background.
 * onAppMovedToBackground records that time on the single instance, which is created when the class
 * loads.
 */
package com.soldaro.adaprox.controller2.MyUtils;

import com.soldaro.adaprox.controller2.V3UI.V3MainStream.V3MainActivity;

import java.util.Calendar;

public class ADActivityManager {
    private static final String TAG = "ADActivityManager";
    private static V3MainActivity mainActivity;
    private static final ADActivityManager ourInstance = new ADActivityManager();
    /**
     * Stays null until onAppMovedToBackground first runs. It is public, so callers read it
     * directly.
     */
    public Calendar timeMovedToBackGround = null;

    public static ADActivityManager getInstance() {
        return ourInstance;
    }

    public static V3MainActivity getMainActivity() {
        return mainActivity;
    }

    public static void setMainActivity(V3MainActivity activity) {
        mainActivity = activity;
    }

    private ADActivityManager() {
    }

    public void onAppMovedToBackground() {
        timeMovedToBackGround = Calendar.getInstance();
        Log.i(TAG, "app moved to background");
    }
}
