package com.soldaro.adaprox.controller2.homes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.soldaro.adaprox.controller2.AppDriver;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.V3UI.V3HomeManagement.V3HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the home jobs rest on: an empty home name is refused; the only home can be neither deleted nor left. */
@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest {
    @Test
    public void refusesAnEmptyNameAndDeletingTheOnlyHome() {
        AppDriver app = new AppDriver();
        app.launch();
        Homes.register(app, Homes.ANN, "Ann");

        Homes.addHome(app, "  "); // typed, then Confirm tapped: it does not take the tap
        assertNotNull(app.viewWithText("Name cannot be empty"));
        app.tap("Cancel");
        assertNull(app.viewWithText("Name cannot be empty"));
        assertNotNull(app.view(R.id.home_info_card_add)); // shown only while there is one home

        Homes.openHome(app, "My Home");
        app.tap("Delete home");
        app.tap("Confirm"); // refused with a message ("You cannot delete or leave your only home") for 2 s
        assertEquals(V3HomeActivity.class, app.top().getClass());
        Homes.back(app);
        assertNotNull(app.viewWithText("My Home"));
    }
}
