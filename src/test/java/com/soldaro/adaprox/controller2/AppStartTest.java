/*
 * Launches the app from the manifest's launcher intent with nobody logged in, prints the screen,
 * then checks three things in turn: which activity ended on top, which page its navigation host
 * shows, and that the login and register buttons are visible.
 */
package com.soldaro.adaprox.controller2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.soldaro.adaprox.controller2.V3UI.V3Login.V3LoginActivity;
import com.soldaro.adaprox.controller2.V3UI.V3Login.V3LoginMainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app starts; with nobody logged in it shows the login screen. Also the README's start command: it prints the screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void startsToTheLoginScreenWhenNobodyIsLoggedIn() {
        AppDriver app = new AppDriver();
        // launch() has follow() start every activity the launcher asks for, so a launcher that
        // forwards to another screen hands back that screen, not itself.
        Activity screen = app.launch();
        System.out.println(app.describe());

        assertEquals(V3LoginActivity.class, screen.getClass());
        // The activity's primary navigation fragment is the NavHostFragment; the page it shows is
        // the primary one of its child manager.
        NavHostFragment host = (NavHostFragment) ((V3LoginActivity) screen).getSupportFragmentManager().getPrimaryNavigationFragment();
        assertNotNull(host);
        Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertEquals(V3LoginMainFragment.class, shown.getClass());
        // isShown() is true only when the view and every ancestor are visible in an attached
        // window; a missing id fails here with a NullPointerException, not an assertion message.
        assertTrue(screen.findViewById(R.id.login_main_login).isShown());
        assertTrue(screen.findViewById(R.id.login_main_register).isShown());
    }
}
