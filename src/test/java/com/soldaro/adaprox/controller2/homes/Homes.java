package com.soldaro.adaprox.controller2.homes;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.soldaro.adaprox.controller2.AppDriver;
import com.soldaro.adaprox.controller2.R;

import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** Flows that the home tests share: accounts made through the register screen, homes, invitations. */
final class Homes {
    static final String ANN = "ann@example.com";
    static final String BOB = "bob@example.com";
    private static final String PASSWORD = "Secret123";

    private Homes() {
    }

    /** From the login screen: registers the email with a nickname, reading the mailed code from the log. */
    static void register(AppDriver app, String email, String nickname) {
        app.tap(app.top().getString(R.string.register));
        app.type(R.id.email_inputter_textInputEditText, email);
        app.type(R.id.password_inputter_textInputEditText, PASSWORD);
        app.tap(app.view(R.id.login_register_circular_button));
        app.type(R.id.login_verification_pinview, lastCode(email));
        app.type(R.id.module_label_input_block_edit_text, nickname);
        app.tap(app.view(R.id.login_register_success_next_step_button));
    }

    /** Signs out from the profile, then registers (with a nickname) or logs in the other account and goes back to the main screen. */
    static void switchTo(AppDriver app, String email, String nickname) {
        app.tap(app.top().getString(R.string.main_tab_me));
        app.tap(app.view(R.id.v3_main_activity_user_fragment_invisible_view));
        app.tap(app.top().getString(R.string.sign_out));
        app.tap(app.top().getString(R.string.confirm));
        if (nickname != null) {
            register(app, email, nickname);
        } else {
            app.tap(app.top().getString(R.string.log_in));
            app.type(R.id.email_inputter_textInputEditText, email);
            app.type(R.id.password_inputter_textInputEditText, PASSWORD);
            app.tap(app.view(R.id.login_login_circular_button));
        }
    }

    /** Bob and Ann register; Ann adds a home for each name and invites Bob (nickname Bobby) to it. Ends on Ann's user tab. */
    static void annInvitesBob(AppDriver app, String... homes) {
        app.launch();
        register(app, BOB, "Bob");
        switchTo(app, ANN, "Ann");
        for (String home : homes) {
            addHome(app, home);
            openHome(app, home);
            app.tap(app.view(R.id.my_header_right_icon));
            typeIn(app, R.id.invite_member_email_inputter, BOB);
            typeIn(app, R.id.invite_member_member_nickname_inputter, "Bobby");
            app.tap(app.top().getString(R.string.send_invitation));
            back(app);
        }
    }

    /** On the user tab: the add card (one home) or the add icon (more), then the name typed in the popup. */
    static void addHome(AppDriver app, String name) {
        app.tap(app.top().getString(R.string.main_tab_me));
        View card = app.view(R.id.home_info_card_add);
        app.tap(card != null ? card : app.view(R.id.v3_main_activity_user_fragment_middle_section_circled_add));
        app.type(R.id.email_inputter_textInputEditText, name);
        app.tap(app.top().getString(R.string.confirm));
    }

    /** Presses and holds the home's card on the user tab: the home screens open. */
    static void openHome(AppDriver app, String name) {
        app.tap(app.top().getString(R.string.main_tab_me));
        scrollTo(app, R.id.v3_main_activity_user_fragment_home_recycler_view, name);
        app.longPress(name);
    }

    /** Swipes the list along until a row showing the text is on screen. */
    static void scrollTo(AppDriver app, int listId, String text) {
        RecyclerView list = (RecyclerView) app.view(listId);
        for (int i = 0; app.viewWithText(text) == null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            AppDriver.idle();
        }
    }

    static CardView card(AppDriver app, String text) {
        View v = app.viewWithText(text);
        while (!(v instanceof CardView)) v = (View) v.getParent();
        return (CardView) v;
    }

    /** Types into the text field of the label-and-input block with that id. */
    static void typeIn(AppDriver app, int blockId, String text) {
        ((EditText) app.view(blockId).findViewById(R.id.module_label_input_block_edit_text)).setText(text);
        AppDriver.idle();
    }

    /** Taps a row's text where a clickable view laid over the row (its "invisible view") takes the touch. */
    static void tapRow(AppDriver app, String text) {
        View label = app.viewWithText(text);
        if (label == null) throw new AssertionError("no '" + text + "' on screen:\n" + app.describe());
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

    /** A finger's short tap, for views that act on touches rather than clicks (a switch). */
    static void touch(View v) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        float y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppDriver.idle();
    }

    static void back(AppDriver app) {
        app.top().onBackPressed();
        app.follow();
    }

    private static String lastCode(String email) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("StandInCloud");
        for (int i = logs.size() - 1; i >= 0; i--) {
            String msg = logs.get(i).msg;
            if (msg.contains(email)) return msg.substring(msg.length() - 6);
        }
        throw new AssertionError("no code mailed to " + email);
    }
}
