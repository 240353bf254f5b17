/*
 * Registers and signs out, then opens Forgot password from the login page. It sets a new password
 * and asks for a code, waits out the countdown and resends, and checks that the resent code
 * differs from the first. The test enters the resent code, then signs out and logs back in with
 * the new password.
 */
package com.soldaro.adaprox.controller2.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import com.soldaro.adaprox.controller2.AppDriver;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.V3UI.V3Login.V3LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Forgot password: a code (resent after the countdown), a new password, logged in; the new password then logs in. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {
    @Test
    public void newPasswordSetWithTheResentCodeLogsIn() {
        AppDriver app = new AppDriver();
        Accounts.register(app, "dan@example.com", "Dan");
        Accounts.openProfile(app);
        Accounts.signOut(app);
        app.tap("Log in");
        // The email is typed only on the login page; the forgot-password page is given just the
        // new password.
        app.type(R.id.email_inputter_textInputEditText, "dan@example.com");
        app.tap("Forgot password?");
        app.type(R.id.password_inputter_textInputEditText, "newpass42");
        app.tap(app.view(R.id.login_forgot_password_circular_button));
        String first = Accounts.mailedCode("dan@example.com");

        // Advances the main looper's clock 61 seconds so that the resend countdown has run out.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        // tapAndLook keeps the self-closing "new code" popup on screen for the next check.
        Accounts.tapAndLook(app.viewWithText("Resend"));
        assertNotNull(app.describe(), app.viewWithText("A new code has been sent"));
        String resent = Accounts.mailedCode("dan@example.com");
        // mailedCode returns the last matching log line, so a different value proves that a second
        // code was mailed.
        assertNotEquals(first, resent);
        app.type(R.id.login_verification_pinview, resent);
        // follow() lets the popup and any started activity finish first, so the top screen is read
        // after the redirect.
        assertNotEquals(V3LoginActivity.class, app.follow().getClass());

        Accounts.openProfile(app);
        Accounts.signOut(app);
        Accounts.logIn(app, "dan@example.com", "newpass42");
        assertNotEquals(V3LoginActivity.class, app.top().getClass());
        // Showing the account's email after this login ties it to the account that was reset.
        assertNotNull(app.viewWithText("dan@example.com"));
    }
}
