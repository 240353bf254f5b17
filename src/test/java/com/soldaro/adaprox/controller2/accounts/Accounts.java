package com.soldaro.adaprox.controller2.accounts;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.soldaro.adaprox.controller2.AppDriver;
import com.soldaro.adaprox.controller2.R;

import org.robolectric.shadows.ShadowLog;

/** Flows the account tests share, as a user runs them: register, log in, open the profile, sign out. */
final class Accounts {
    static final String PASSWORD = "secret123";

    private Accounts() {
    }

    /** The last code the cloud mailed to this address (the log stands in for the mail). */
    static String mailedCode(String email) {
        String code = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("StandInCloud")) {
            if (item.msg.startsWith("verification code for " + email + ": ")) code = item.msg.substring(item.msg.lastIndexOf(' ') + 1);
        }
        return code;
    }

    static void typeEmailAndPassword(AppDriver app, String email, String password) {
        app.type(R.id.email_inputter_textInputEditText, email);
        app.type(R.id.password_inputter_textInputEditText, password);
    }

    /** From the app's start: registers with the mailed code, up to the success screen. */
    static void registerToSuccessScreen(AppDriver app, String email) {
        app.launch();
        app.tap("Register");
        typeEmailAndPassword(app, email, PASSWORD);
        app.tap(app.view(R.id.login_register_circular_button));
        app.type(R.id.login_verification_pinview, mailedCode(email));
    }

    /** From the app's start: registers with the mailed code, gives a nickname and lands on the main screen. */
    static Activity register(AppDriver app, String email, String nickname) {
        registerToSuccessScreen(app, email);
        app.type(R.id.module_label_input_block_edit_text, nickname);
        app.tap("Next");
        return app.top();
    }

    /** On the login screen's first page: logs in with this email and password. */
    static Activity logIn(AppDriver app, String email, String password) {
        app.tap("Log in");
        typeEmailAndPassword(app, email, password);
        app.tap(app.view(R.id.login_login_circular_button));
        return app.top();
    }

    /** Taps and runs only what is due now: a popup that closes itself after a while is still on screen. */
    static void tapAndLook(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types and runs only what is due now, as tapAndLook does. */
    static void typeAndLook(AppDriver app, int editTextId, String text) {
        ((android.widget.EditText) app.view(editTextId)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** From the main screen: the user tab, then its profile section. */
    static Activity openProfile(AppDriver app) {
        app.tap("Me");
        app.tap(app.view(R.id.v3_main_activity_user_fragment_invisible_view));
        return app.top();
    }

    /** On the profile: Sign out, confirmed. */
    static Activity signOut(AppDriver app) {
        app.tap("Sign out");
        app.tap("Confirm");
        return app.top();
    }
}
