/*
 * Builds an accepted membership: the owner invites, the invitee logs in and accepts, then the
 * owner logs back in. The owner opens the home and checks the member's nickname and email. The
 * owner turns on the member's admin switch and confirms, after reopening the home, that it stayed
 * on. Removing the member finally shrinks the member list from two rows to one.
 */
package com.soldaro.adaprox.controller2.homes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.soldaro.adaprox.controller2.AppDriver;
import com.soldaro.adaprox.controller2.R;
import com.suke.widget.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An invited member who accepted shows among the members; the owner makes them admin, then removes them. */
@RunWith(RobolectricTestRunner.class)
public class MembersTest {
    @Test
    public void ownerSeesTheNewMemberChangesItsRoleAndRemovesIt() {
        AppDriver app = new AppDriver();
        Homes.annInvitesBob(app, "Beach house");
        Homes.switchTo(app, Homes.BOB, null);
        app.tap("Me");
        app.tap("Invited");
        app.tap("Accept");
        Homes.switchTo(app, Homes.ANN, null);

        Homes.openHome(app, "Beach house");
        // Adapter position 1 is the list's second row, which this test takes to be the invitee's,
        // since the list holds two rows.
        tapMember(app, 1);
        assertNotNull(app.viewWithText("Bobby"));
        assertNotNull(app.viewWithText(Homes.BOB));
        SwitchButton admin = (SwitchButton) app.view(R.id.module_label_switch_block_switch);
        assertFalse(admin.isChecked());
        // The switch reacts to touches rather than clicks, so a down/up touch pair is dispatched
        // instead of a tap.
        Homes.touch(admin);

        // The home is left and reopened, with a trip into Rooms and back, so the switch state
        // checked below comes from a freshly built screen.
        Homes.back(app);
        Homes.openHome(app, "Beach house");
        app.tap("Rooms");
        Homes.back(app);
        assertEquals(2, ((RecyclerView) app.view(R.id.home_detail_recyclerview)).getAdapter().getItemCount());
        tapMember(app, 1);
        assertTrue(((SwitchButton) app.view(R.id.module_label_switch_block_switch)).isChecked());

        app.tap("Remove member");
        app.tap("Delete");
        assertNull(app.viewWithText("Bobby"));
        assertEquals(1, ((RecyclerView) app.view(R.id.home_detail_recyclerview)).getAdapter().getItemCount());
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
     * member's row must already be on screen.
     */
    private static void tapMember(AppDriver app, int position) {
        RecyclerView members = (RecyclerView) app.view(R.id.home_detail_recyclerview);
        app.tap(members.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.home_detail_member_avatar));
    }
}
