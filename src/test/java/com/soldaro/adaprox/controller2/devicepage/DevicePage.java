package com.soldaro.adaprox.controller2.devicepage;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.soldaro.adaprox.controller2.AppDriver;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Gestures and steps the device-page tests share, as a user makes them on the screen. */
final class DevicePage {
    private DevicePage() {
    }

    /** On the main screen: presses the card that shows this name for a second, then lets go. */
    static void longPress(AppDriver app, String deviceName) {
        View card = app.viewWithText(deviceName);
        while (card != null && card.getId() != R.id.v2_general_device_card_card) card = (View) card.getParent();
        if (card == null) throw new AssertionError("no card '" + deviceName + "' on screen:\n" + app.describe());
        long t = SystemClock.uptimeMillis();
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        card.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 20, 20, 0));
        app.follow();
    }

    /** Puts a finger on the view at (x, y), moves it by (dx, dy) and lifts it. */
    static void drag(AppDriver app, View v, float x, float y, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        app.follow();
    }

    /** Turns a wheel by that many rows (positive: to later items); a row is 96 dp high. */
    static void turnWheel(AppDriver app, int wheelId, int rows) {
        View wheel = app.view(wheelId);
        drag(app, wheel, wheel.getWidth() / 2f, wheel.getHeight() / 2f, 0, -rows * 96 * wheel.getResources().getDisplayMetrics().density);
    }

    /** A short touch, for views that act on touches rather than clicks (switches). */
    static void touch(AppDriver app, View v) {
        drag(app, v, v.getWidth() / 2f, v.getHeight() / 2f, 0, 0);
    }

    /** Taps the view showing this text and lets half a second pass: to read a message that shows for two seconds. */
    static void tapAndRead(AppDriver app, String text) {
        View v = app.viewWithText(text);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    /** Taps the left (back) or right (action) corner of the header with that id. */
    static void header(AppDriver app, int headerId, boolean right) {
        HeaderBlock h = (HeaderBlock) app.view(headerId);
        app.tap(right ? h.getRightInvisibleView() : h.getLeftInvisibleView());
    }
}
