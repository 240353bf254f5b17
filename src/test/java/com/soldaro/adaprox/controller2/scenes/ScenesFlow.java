package com.soldaro.adaprox.controller2.scenes;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.soldaro.adaprox.controller2.AppDriver;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.BlockDecorators.BlockSelectionDecorator;
import com.soldaro.adaprox.controller2.adding.Devices;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Steps the scene tests share, done through the screens as a user would. */
final class ScenesFlow {
    private ScenesFlow() {
    }

    /** From the app's start: signs up, adds the devices (category, name) through the add flow, opens the scenes tab. */
    static void start(AppDriver app, String... categoryAndName) {
        app.launch();
        Devices.signUp(app);
        for (int i = 0; i < categoryAndName.length; i += 2) Devices.add(app, categoryAndName[i], categoryAndName[i + 1]);
        app.tap("Scenes");
    }

    /** The scenes tab's add button, then one of its two entries ("Add scene", "Add automation"). */
    static void add(AppDriver app, String what) {
        app.tap(app.view(R.id.v3_main_activity_scene_and_automation_fragment_add_imageview));
        app.tap(what);
    }

    /** On the action type screen: "Control a device", the device, then sets that switch on (ticks it, then flips it). */
    static void switchOn(AppDriver app, String device, String operation) {
        app.tap("Control a device");
        app.tap(device);
        setSwitch(app, operation);
        app.tap("Confirm");
    }

    /** On an operation screen: ticks the switch of that label and turns it on. */
    static void setSwitch(AppDriver app, String operation) {
        View block = app.viewWithText(operation);
        while (!(block instanceof BlockSelectionDecorator)) block = (View) block.getParent();
        app.tap(operation);
        press(block.findViewById(R.id.module_label_switch_block_switch));
    }

    /** On the action type screen: a delay of that many seconds. */
    static void delay(AppDriver app, int wheelId, int seconds) {
        app.tap("Delay");
        turn(app, wheelId, seconds);
        app.tap("Confirm");
    }

    /** In the summary: the name block, then the new name in its popup. */
    static void name(AppDriver app, String oldName, String newName) {
        app.tap(oldName);
        app.type(R.id.email_inputter_textInputEditText, newName);
        app.tap("Confirm");
    }

    /** Drags the wheel up by that many items, as a finger would. */
    static void turn(AppDriver app, int wheelId, int items) {
        View wheel = app.view(wheelId);
        float step = 2 * 48 * wheel.getResources().getDisplayMetrics().density; // rows: twice the text size the screens set
        drag(wheel, wheel.getWidth() / 2f, wheel.getHeight() - 1f, 0, -step * items, 0);
    }

    /** Swipes row `index` of the list left, uncovering its menu. */
    static void swipeLeft(AppDriver app, int listId, int index) {
        RecyclerView list = (RecyclerView) app.view(listId);
        View row = list.getChildAt(index);
        drag(list, row.getWidth() - 10f, row.getTop() + row.getHeight() / 2f, -row.getWidth() / 2f, 0, 0);
    }

    /** Holds row `from` of the list down, then drags it onto row `to`. */
    static void moveRow(AppDriver app, int listId, int from, int to) {
        RecyclerView list = (RecyclerView) app.view(listId);
        View a = list.getChildAt(from), b = list.getChildAt(to);
        drag(list, a.getWidth() / 2f, (a.getTop() + a.getBottom()) / 2f, 0, b.getTop() - a.getTop() + Math.signum(to - from) * 10, 1000);
    }

    /** Scrolls the list to its end with a finger. */
    static void scrollDown(AppDriver app, int listId) {
        View list = app.view(listId);
        drag(list, 10f, list.getHeight() - 2f, 0, -(list.getHeight() - 4f), 0);
    }

    /** Taps item `index` of the colour or icon popup, then its confirm text. */
    static void pick(AppDriver app, int index) {
        RecyclerView grid = (RecyclerView) app.view(R.id.scene_color_selection_recyclerview);
        View item = grid.getChildAt(index);
        View tick = item.findViewById(R.id.scene_color_item_tick);
        app.tap(tick.hasOnClickListeners() ? tick : item.findViewById(R.id.scene_color_item_background_circle));
        app.tap(app.view(R.id.scene_color_selection_right_text));
    }

    /** Touches the view with a finger (for views that act on touches, not clicks, as switches). */
    static void press(View v) {
        drag(v, v.getWidth() / 2f, v.getHeight() / 2f, 0, 0, 0);
    }

    /** A finger down at (x, y), held for holdMs, moved by (dx, dy) and lifted. */
    private static void drag(View v, float x, float y, float dx, float dy, long holdMs) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowLooper.idleMainLooper(holdMs, TimeUnit.MILLISECONDS);
        long m = SystemClock.uptimeMillis();
        for (int i = 1; i <= 5; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, m + 20 * i, MotionEvent.ACTION_MOVE, x + dx * i / 5, y + dy * i / 5, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, m + 120, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        AppDriver.idle();
    }
}
