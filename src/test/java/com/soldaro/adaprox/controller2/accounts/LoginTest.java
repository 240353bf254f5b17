/*
 * Registers and signs out, then on the login page checks that the country code shows "+1". The
 * test enters a wrong password, which brings up the error popup while the login activity stays on
 * top. It then retypes the right password, which leaves the login activity and shows the account's
 * email.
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

/** Log in with country code, email and password; a wrong password is refused with the error popup. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Test
    public void signedOutUserLogsInAgainAndAWrongPasswordIsRefused() {
        AppDriver app = new AppDriver();
        Accounts.register(app, "bob@example.com", "Bob");
        Accounts.openProfile(app);
        Accounts.signOut(app);

        app.tap("Log in");
        assertNotNull(app.viewWithText("+1"));
        Accounts.typeEmailAndPassword(app, "bob@example.com", "wrong123");
        // tapAndLook runs only what is due now, so the self-closing error popup is still visible.
        Accounts.tapAndLook(app.view(R.id.login_login_circular_button));
        assertNotNull(app.describe(), app.viewWithText("Incorrect email or password"));
        // Lets the popup close and any pending work run before the checks that follow.
        app.follow();
        assertEquals(V3LoginActivity.class, app.top().getClass());

        // Only the password is replaced; the email field keeps its earlier text.
        app.type(R.id.password_inputter_textInputEditText, Accounts.PASSWORD);
        app.tap(app.view(R.id.login_login_circular_button));
        assertNotEquals(V3LoginActivity.class, app.top().getClass());
        assertNotNull(app.describe(), app.viewWithText("bob@example.com"));
    }
}
