package com.soldaro.adaprox.controller2.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.soldaro.adaprox.controller2.AppDriver;
import com.soldaro.adaprox.controller2.V3UI.V3Login.V3LoginActivity;
import com.soldaro.adaprox.controller2.V3UI.V3MainStream.V3MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Sign out on the profile, confirmed, ends the session and shows the login screen; logging in again shows the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SignOutTest {
    @Test
    public void signOutShowsTheLoginScreen() {
        AppDriver app = new AppDriver();
        Accounts.register(app, "cat@example.com", "Cat");
        Accounts.openProfile(app);

        Accounts.signOut(app);

        assertEquals(V3LoginActivity.class, app.top().getClass());
        assertEquals("Logout succeeded", ShadowToast.getTextOfLatestToast());
        assertNotNull(app.viewWithText("Log in"));
        assertNotNull(app.viewWithText("Register"));

        // Logging in again lands on the main screen: the profile screen is gone, and no second login screen waits below.
        Accounts.logIn(app, "cat@example.com", Accounts.PASSWORD);
        assertEquals(app.describe(), V3MainActivity.class, app.top().getClass());
    }
}
