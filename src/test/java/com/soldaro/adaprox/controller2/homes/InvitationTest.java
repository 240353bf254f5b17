/*
 * The owner invites the invitee to one home. The invitee then logs in rather than registers,
 * because the null nickname picks that branch of switchTo. The pending invitation must show as a
 * badge count of 1 and as a card that names the owner, not the home. Accepting the invitation
 * reveals the home's name and clears both the Invited label and the badge.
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

/** The invitee sees the pending home (card and badge on the user tab) and accepts it. */
@RunWith(RobolectricTestRunner.class)
public class InvitationTest {
    @Test
    public void inviteeSeesThePendingHomeWithTheBadgeAndAcceptsIt() {
        AppDriver app = new AppDriver();
        Homes.annInvitesBob(app, "Beach house");
        Homes.switchTo(app, Homes.BOB, null);

        assertEquals("1", ((TextView) app.view(R.id.notification_badge_text)).getText().toString());
        app.tap("Me");
        assertNull(app.viewWithText("Beach house"));
        assertNotNull(app.viewWithText("Ann")); // a pending card names the owner
        app.tap("Invited");
        app.tap("Accept");

        assertNotNull(app.viewWithText("Beach house"));
        assertNull(app.viewWithText("Invited"));
        // After acceptance the badge view is gone altogether, so the lookup returns null rather
        // than a zero count.
        assertNull(app.view(R.id.notification_badge_text));
    }
}
