/*
 * Registers the owner and opens the default home's room list, which starts with a Living room.
 * Attic and Cellar are added, and Attic is renamed to Loft. Loft's device selection is confirmed
 * with nothing chosen. Cellar is then deleted, and of the three new rooms only Loft is still
 * listed.
 */
package com.soldaro.adaprox.controller2.homes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import androidx.recyclerview.widget.RecyclerView;

import com.soldaro.adaprox.controller2.AppDriver;
import com.soldaro.adaprox.controller2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rooms: the list, add two, rename one, delete the other; the device selection of a room. */
@RunWith(RobolectricTestRunner.class)
public class RoomsTest {
    @Test
    public void ownerAddsRenamesAndDeletesRooms() {
        AppDriver app = new AppDriver();
        app.launch();
        Homes.register(app, Homes.ANN, "Ann");
        Homes.openHome(app, "My Home");
        app.tap("Rooms");
        assertNotNull(app.viewWithText("Living room"));
        for (String room : new String[] {"Attic", "Cellar"}) {
            // The add-room row takes touches through its overlaid invisible view, so that view is
            // tapped rather than any text.
            app.tap(app.view(R.id.add_room_row_invisible_view));
            app.type(R.id.email_inputter_textInputEditText, room);
            app.tap("Confirm");
        }
        // Opens the room's page through the clickable view laid over the row. Tapping the name on
        // that page then opens the rename popup.
        Homes.tapRow(app, "Attic");
        app.tap("Attic");
        app.type(R.id.email_inputter_textInputEditText, "Loft");
        app.tap("Confirm");
        assertNotNull(app.viewWithText("Loft"));

        // The home has no devices yet (pairing is another job): the selection shows none, Done keeps the room empty.
        app.tap("Edit");
        assertEquals(0, ((RecyclerView) app.view(R.id.device_selection_activity_recyclerview)).getAdapter().getItemCount());
        app.tap(app.view(R.id.my_header_right_invisible_view)); // Done
        // Seeing Delete room shows that Done returned to the room's own page.
        assertNotNull(app.viewWithText("Delete room"));
        Homes.back(app);

        Homes.tapRow(app, "Cellar");
        app.tap("Delete room");
        app.tap("Delete");
        // Seeing the Rooms title shows that the room page closed itself after the delete.
        assertNotNull(app.viewWithText("Rooms"));
        assertNotNull(app.viewWithText("Loft"));
        assertNull(app.viewWithText("Cellar"));
        assertNull(app.viewWithText("Attic"));
    }
}
