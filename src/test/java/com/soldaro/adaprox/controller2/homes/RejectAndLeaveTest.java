/*
 * The owner invites the invitee to two homes, so the invitee's badge starts at 2. Rejecting one
 * pending card drops the badge to 1, and accepting the other removes it. The invitee then leaves
 * the joined home. Only the default home should remain, with no pending cards left.
 */
package com.soldaro.adaprox.controller2.homes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.soldaro.adaprox.controller2.AppDriver;
import com.soldaro.adaprox.controller2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Branches of the invitation and home-settings tests: the invitee rejects one invitation, accepts the other, then leaves that home. */
@RunWith(RobolectricTestRunner.class)
public class RejectAndLeaveTest {
    @Test
    public void inviteeRejectsOneHomeAndLeavesTheOther() {
        AppDriver app = new AppDriver();
        Homes.annInvitesBob(app, "Beach house", "Cabin");
        Homes.switchTo(app, Homes.BOB, null);
        assertEquals("2", badge(app));

        app.tap("Me");
        app.tap("Invited");
        app.tap("Reject");
        // The list may have shifted after the rejection, so the remaining pending card is scrolled
        // into view before it is tapped.
        Homes.scrollTo(app, R.id.v3_main_activity_user_fragment_home_recycler_view, "Invited");
        assertEquals("1", badge(app));
        app.tap("Invited");
        app.tap("Accept");
        assertNull(app.view(R.id.notification_badge_text));
        Homes.scrollTo(app, R.id.v3_main_activity_user_fragment_home_recycler_view, "Beach house");
        // The test does not fix which invitation was rejected, so the joined home is whichever
        // name is found: Beach house if shown, else Cabin.
        String joined = app.viewWithText("Beach house") != null ? "Beach house" : "Cabin";

        Homes.openHome(app, joined);
        app.tap("Leave home");
        app.tap("Confirm");
        assertNotNull(app.viewWithText("My Home"));
        assertNull(app.viewWithText(joined));
        assertNull(app.viewWithText("Invited"));
    }

    /**
     * If no badge is shown, the lookup gives null and getText throws, which fails the test.
     */
    private static String badge(AppDriver app) {
        return ((TextView) app.view(R.id.notification_badge_text)).getText().toString();
    }
}
