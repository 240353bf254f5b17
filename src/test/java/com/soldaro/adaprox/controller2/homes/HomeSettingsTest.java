/*
 * Runs the home-settings screens as one owner: registering leaves a default home, a second home is
 * added and opened, renamed through the home-information popup, then deleted. The test ends back
 * on the main activity, where only the default home is listed.
 */
package com.soldaro.adaprox.controller2.homes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.soldaro.adaprox.controller2.AppDriver;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.V3UI.V3MainStream.V3MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The owner renames a home, then deletes it (it is not the only one). */
@RunWith(RobolectricTestRunner.class)
public class HomeSettingsTest {
    @Test
    public void ownerRenamesAHomeAndDeletesIt() {
        AppDriver app = new AppDriver();
        app.launch();
        Homes.register(app, Homes.ANN, "Ann");
        Homes.addHome(app, "Beach house");
        Homes.openHome(app, "Beach house");

        app.tap("Home information");
        app.tap("Beach house");
        // The rename popup uses the same email inputter field id that addHome types the new home's
        // name into.
        app.type(R.id.email_inputter_textInputEditText, "Sea house");
        app.tap("Confirm");
        assertNotNull(app.viewWithText("Sea house"));
        Homes.back(app);

        app.tap("Delete home");
        app.tap("Confirm"); // the home screens close a second later
        // Checks the top activity, so deleting the home must have closed every home screen stacked
        // above the main one.
        assertEquals(V3MainActivity.class, app.top().getClass());
        assertNotNull(app.viewWithText("My Home"));
        assertNull(app.viewWithText("Sea house"));
    }
}
