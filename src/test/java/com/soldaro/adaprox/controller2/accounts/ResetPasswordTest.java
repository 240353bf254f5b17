/*
 * Changes the password of a just-registered account from its profile: the new password goes into
 * the input popup, then the code mailed to that address goes into the pin view. The flow must end
 * on the login screen, and logging in with the new password must reach the main screen.
 */
package com.soldaro.adaprox.controller2.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.soldaro.adaprox.controller2.AppDriver;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.V3UI.V3Login.V3LoginActivity;
import com.soldaro.adaprox.controller2.V3UI.V3MainStream.V3MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Reset the password from the profile with a mailed code, then log in with the new one. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {
    @Test
    public void passwordResetOnTheProfileThenLogsIn() {
        AppDriver app = new AppDriver();
        Accounts.register(app, "eve@example.com", "Eve");
        Accounts.openProfile(app);

        app.tap("Reset password");
        app.type(R.id.module_input_block_edit_text, "changed77");
        app.tap("Confirm");
        app.type(R.id.login_verification_pinview, Accounts.mailedCode("eve@example.com"));

        // Entering the code must send the app to the login screen, not back to the profile.
        assertEquals(V3LoginActivity.class, app.follow().getClass());
        Accounts.logIn(app, "eve@example.com", "changed77");
        assertEquals(app.describe(), V3MainActivity.class, app.top().getClass());
    }
}
