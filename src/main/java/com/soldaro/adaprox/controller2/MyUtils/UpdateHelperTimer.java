/*
 * Limits updates to one per interval. The first canUpdate call starts a CountDownTimer and returns
 * true. Later calls return false until the timer finishes and sets itself back to null.
 */
package com.soldaro.adaprox.controller2.MyUtils;

import android.os.CountDownTimer;

public class UpdateHelperTimer {

    int timeInterval;
    private CountDownTimer timer = null;

    public UpdateHelperTimer(int timeInterval) {
        this.timeInterval = timeInterval;
    }

    // Check if any update is done in the recent past
    // True for allow update
    public boolean canUpdate() {
        boolean b = false;
        if (timer == null) {
            b = true;
            // timeInterval is in milliseconds and serves as both the duration and the tick step,
            // so only onFinish matters.
            timer = new CountDownTimer(timeInterval, timeInterval) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    timer.cancel();
                    timer = null;
                }
            };
            timer.start();
        }
        return b;
    }
}
