package com.soldaro.adaprox.controller2.scenes;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.soldaro.adaprox.controller2.AppDriver;
import com.soldaro.adaprox.controller2.R;

import org.robolectric.shadows.ShadowLog;

/** Steps the scene tests share, done through the screens as a user would. */
final class ScenesFlow {
    private ScenesFlow() {
    }

    /** From the app's start: registers a new account (code read from the "mail" in the log) and opens the scenes tab. */
    static void registerAndOpenScenes(AppDriver app) {
        app.launch();
        app.tap("Register");
        app.type(R.id.email_inputter_textInputEditText, "ann@example.com");
        app.type(R.id.password_inputter_textInputEditText, "Secret123");
        app.tap(app.view(R.id.login_register_circular_button));
        String code = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if ("StandInCloud".equals(item.tag) && item.msg.startsWith("verification code")) code = item.msg.substring(item.msg.length() - 6);
        }
        app.type(R.id.login_verification_pinview, code);
        app.type(R.id.module_label_input_block_edit_text, "Ann");
        app.tap(app.view(R.id.login_register_success_next_step_button));
        app.tap("Scenes");
    }

    /** The scenes tab's add button, then one of its two entries ("Add scene", "Add automation"). */
    static void add(AppDriver app, String what) {
        app.tap(app.view(R.id.v3_main_activity_scene_and_automation_fragment_add_imageview));
        app.tap(what);
    }

    /** Drags the wheel up by that many items, as a finger would. */
    static void turn(AppDriver app, int wheelId, int items) {
        View wheel = app.view(wheelId);
        float step = 96 * wheel.getResources().getDisplayMetrics().density;
        drag(wheel, wheel.getWidth() / 2f, wheel.getHeight() - 1f, 0, -step * items);
    }

    /** Swipes row `index` of the list left, uncovering its menu. */
    static void swipeLeft(AppDriver app, int listId, int index) {
        RecyclerView list = (RecyclerView) app.view(listId);
        View row = list.getChildAt(index);
        drag(list, row.getWidth() - 10f, row.getTop() + row.getHeight() / 2f, -row.getWidth() / 2f, 0);
    }

    /** Taps item `index` of the colour or icon popup, then its confirm text. */
    static void pick(AppDriver app, int index) {
        RecyclerView grid = (RecyclerView) app.view(R.id.scene_color_selection_recyclerview);
        View item = grid.getChildAt(index);
        View tick = item.findViewById(R.id.scene_color_item_tick);
        app.tap(tick.hasOnClickListeners() ? tick : item.findViewById(R.id.scene_color_item_background_circle));
        app.tap(app.view(R.id.scene_color_selection_right_text));
    }

    private static void drag(View v, float x, float y, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x + dx * i / 5, y + dy * i / 5, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        AppDriver.idle();
    }
}
