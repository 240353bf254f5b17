package com.soldaro.adaprox.controller2.mainscreen;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.soldaro.adaprox.controller2.AppDriver;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelInputBlock;
import com.soldaro.adaprox.controller2.UIModules.EmailInputter;
import com.soldaro.adaprox.controller2.UIModules.PasswordInputter;

import org.robolectric.shadows.ShadowLog;

/** Flows that the main-screen tests share: a new account registered through the screens, logged in. */
final class MainScreenFlow {
    private MainScreenFlow() {
    }

    /** Starts the app, registers a new account through the register screens and returns on the main screen. */
    static AppDriver registerAndLogIn() {
        AppDriver app = new AppDriver();
        app.launch();
        app.tap(app.top().findViewById(R.id.login_main_register));
        Activity a = app.top();
        ((EmailInputter) a.findViewById(R.id.login_register_email_inputter)).getInputter().setText("ann@example.com");
        ((PasswordInputter) a.findViewById(R.id.login_register_password_inputter)).getInputter().setText("Secret123");
        AppDriver.idle();
        app.tap(a.findViewById(R.id.login_register_circular_button));
        ((EditText) app.top().findViewById(R.id.login_verification_pinview)).setText(code());
        app.follow();
        ((LabelInputBlock) app.top().findViewById(R.id.login_register_success_line1)).getInputter().setText("Ann");
        app.tap(app.top().findViewById(R.id.login_register_success_next_step_button));
        return app;
    }

    /** The user pulls the view down with a finger, from near its top by 300 dp, and lets go. */
    static void pullDown(AppDriver app, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + 10;
        float dp = view.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        Activity a = app.top();
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            a.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y + i * 30 * dp, 0));
        }
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 176, MotionEvent.ACTION_UP, x, y + 300 * dp, 0));
        app.drawFrames(500);
    }

    /** The user reads the mailed code (the stand-in writes it to the log). */
    private static String code() {
        String code = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if ("StandInCloud".equals(item.tag) && item.msg.contains("verification code")) code = item.msg.substring(item.msg.length() - 6);
        }
        return code;
    }
}
