package com.soldaro.adaprox.controller2.mainscreen;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soldaro.adaprox.controller2.AppDriver;
import com.soldaro.adaprox.controller2.Home.ADHomeManager;
import com.soldaro.adaprox.controller2.R;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** What the main-screen tests share: reading the cards of the page on screen, and the gestures on them. */
final class MainScreen {
    private MainScreen() {
    }

    /** The names on the device cards of the page on screen, in reading order (rows top to bottom, left to right). */
    static List<String> cards(AppDriver app) {
        List<String> names = new ArrayList<>();
        for (View v : onScreen(app, R.id.v2_general_device_card_device_name)) names.add(((TextView) v).getText().toString());
        return names;
    }

    /** The names of the devices in the cloud's record of the current home, sorted. */
    static List<String> cloudDevices() {
        List<String> names = new ArrayList<>();
        for (DeviceBean d : TuyaHomeSdk.getDataInstance().getHomeBean(ADHomeManager.getInstance().getCurrentHomeId()).getDeviceList()) {
            names.add(d.getName());
        }
        Collections.sort(names);
        return names;
    }

    /** The page on screen shows its "no devices" picture and text. */
    static boolean emptyStateShown(AppDriver app) {
        return !onScreen(app, R.id.room_fragment_no_device_text).isEmpty() && !onScreen(app, R.id.room_fragment_no_device_image).isEmpty();
    }

    /** The status line of the card that shows this name. */
    static String status(AppDriver app, String name) {
        return ((TextView) card(app, name).findViewById(R.id.module_device_status_text)).getText().toString();
    }

    static View card(AppDriver app, String name) {
        View v = app.viewWithText(name);
        while (v != null && v.getId() != R.id.v2_general_device_card_card) v = (View) v.getParent();
        if (v == null) throw new AssertionError("no card '" + name + "' on screen:\n" + app.describe());
        return v;
    }

    /** Taps the card and looks again a moment (0.3 s) later. */
    static void tapCard(AppDriver app, String name) {
        card(app, name).performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }

    /**
     * Puts the devices into the room (user tab: the home, its rooms, the room's devices), then goes back to the
     * main screen's Home tab.
     */
    static void putInRoom(AppDriver app, String room, String... devices) {
        app.tap("Me");
        longPress(app, app.viewWithText("My Home"));
        app.tap("Rooms");
        tapRow(app, room);
        app.tap("Edit");
        for (String device : devices) app.tap(device);
        app.tap(app.view(R.id.my_header_right_invisible_view));
        while (app.viewWithText("Scenes") == null) {
            app.top().onBackPressed();
            app.follow();
        }
        app.tap("Home");
    }

    /** Taps a room's tab and lets the pages slide. */
    static void openTab(AppDriver app, String room) {
        View tab = app.viewWithText(room);
        while (!tab.isClickable()) tab = (View) tab.getParent();
        tab.performClick();
        app.drawFrames(600);
    }

    /** Pulls the device pages down with a finger from near their top, and lets go. */
    static void pullDown(AppDriver app) {
        View pages = app.view(R.id.v3_main_activity_main_fragment_pull_refresh_layout);
        float[] from = centre(pages);
        from[1] = at(pages)[1] + 10;
        float dp = pages.getResources().getDisplayMetrics().density;
        drag(app, from, new float[] {from[0], from[1] + 300 * dp});
        app.drawFrames(500); // the spinner slides into place, then the refresh starts
    }

    /** Puts a finger on the screen at from, moves it to to in ten steps and lifts it (then draws the next frames: see pullDown). */
    static void drag(AppDriver app, float[] from, float[] to) {
        Activity a = app.top();
        long t = SystemClock.uptimeMillis();
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from[0], from[1], 0));
        for (int i = 1; i <= 10; i++) {
            float x = from[0] + (to[0] - from[0]) * i / 10;
            float y = from[1] + (to[1] - from[1]) * i / 10;
            a.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y, 0));
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 176, MotionEvent.ACTION_UP, to[0], to[1], 0));
    }

    /** Presses the view for a second without moving, then lets go. */
    static void longPress(AppDriver app, View v) {
        float[] c = centre(v);
        Activity a = app.top();
        long t = SystemClock.uptimeMillis();
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, c[0], c[1], 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, c[0], c[1], 0));
        app.follow();
    }

    /** Taps the row that shows this text, where a clickable view laid over the row takes the touch. */
    static void tapRow(AppDriver app, String text) {
        View label = app.viewWithText(text);
        ViewGroup row = (ViewGroup) label.getParent();
        for (int i = row.getChildCount() - 1; i >= 0; i--) {
            View over = row.getChildAt(i);
            if (over.isClickable() && over.getLeft() <= label.getLeft() && over.getRight() >= label.getRight()) {
                app.tap(over);
                return;
            }
        }
        app.tap(label);
    }

    static float[] centre(View v) {
        int[] at = at(v);
        return new float[] {at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f};
    }

    private static int[] at(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return at;
    }

    /** The shown views with this id that lie within the screen's width (the pager's other pages lie beside it). */
    private static List<View> onScreen(AppDriver app, int id) {
        View root = app.top().getWindow().getDecorView();
        List<View> found = new ArrayList<>();
        collect(root, id, found);
        found.removeIf(v -> at(v)[0] < 0 || at(v)[0] >= root.getWidth());
        found.sort(Comparator.comparingInt((View v) -> at(v)[1]).thenComparingInt(v -> at(v)[0]));
        return found;
    }

    private static void collect(View v, int id, List<View> found) {
        if (!v.isShown()) return;
        if (v.getId() == id) found.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, found);
        }
    }
}
