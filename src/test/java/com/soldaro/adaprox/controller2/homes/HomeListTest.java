/*
 * Registers a user, adds a second home, and checks the card colours: the current home's card uses
 * SELECTED and the other card a different colour. Tapping the new home and confirming makes it
 * current and swaps the colours. The Home tab's title must then show its name.
 */
package com.soldaro.adaprox.controller2.homes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Color;
import android.widget.TextView;

import com.soldaro.adaprox.controller2.AppDriver;
import com.soldaro.adaprox.controller2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home list on the user tab; create a home; switch the current home. */
@RunWith(RobolectricTestRunner.class)
public class HomeListTest {
    /**
     * Background colour of the current home's card, compared with the card's default colour.
     */
    private static final int SELECTED = Color.parseColor("#6236FF");

    @Test
    public void createsASecondHomeAndSwitchesToIt() {
        AppDriver app = new AppDriver();
        app.launch();
        Homes.register(app, Homes.ANN, "Ann");

        Homes.addHome(app, "Beach house");
        assertNotNull(app.viewWithText("My Home"));
        // Adding a home leaves the first home current.
        assertEquals(SELECTED, Homes.card(app, "My Home").getCardBackgroundColor().getDefaultColor());

        app.tap("Beach house");
        app.tap("Confirm");
        assertEquals(SELECTED, Homes.card(app, "Beach house").getCardBackgroundColor().getDefaultColor());
        assertEquals(Color.parseColor("#f6f7fa"), Homes.card(app, "My Home").getCardBackgroundColor().getDefaultColor());

        app.tap("Home");
        assertEquals("Beach house", ((TextView) app.view(R.id.v3_main_activity_main_fragment_line1_title)).getText().toString());
    }
}
