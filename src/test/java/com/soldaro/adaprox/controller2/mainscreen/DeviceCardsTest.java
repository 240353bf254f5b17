/*
 * Compares the main screen's device cards with the cloud's record of the current home. After a
 * plug named Kettle is added, the All tab must list every cloud device with Kettle first. Moving
 * Kettle into Kitchen makes the Kitchen tab show only Kettle and the Living room tab show the
 * empty state. Rooms are then added straight through the home SDK, outside the UI. Each new room's
 * tab must appear only after a pull to refresh, or after a long enough stay in the background.
 */
package com.soldaro.adaprox.controller2.mainscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.soldaro.adaprox.controller2.AppDriver;
import com.soldaro.adaprox.controller2.Home.ADHomeManager;
import com.soldaro.adaprox.controller2.MyUtils.ADActivityManager;
import com.soldaro.adaprox.controller2.adding.Devices;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.callback.ITuyaRoomResultCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Calendar;

/** The cards of the home in "All" and per room tab, an empty room, pull to refresh, and the refresh on return from the background. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class DeviceCardsTest {
    @Test
    public void cardsPerRoomEmptyRoomAndRefreshes() {
        AppDriver app = new AppDriver();
        app.launch();
        Devices.add(app, "Plug", "Kettle");
        List<String> all = MainScreen.cards(app);
        // The cloud names come back sorted, so the on-screen list is sorted too. That compares
        // contents only, while order is checked on the next line.
        assertEquals(MainScreen.cloudDevices(), sorted(all));
        assertEquals("Kettle", all.get(0));

        MainScreen.putInRoom(app, "Kitchen", "Kettle");
        MainScreen.openTab(app, "Kitchen");
        assertEquals(Arrays.asList("Kettle"), MainScreen.cards(app));
        MainScreen.openTab(app, "Living room");
        // With no arguments Arrays.asList is an empty list, so Living room must show no cards at
        // all.
        assertEquals(Arrays.asList(), MainScreen.cards(app));
        assertTrue(MainScreen.emptyStateShown(app));
        MainScreen.openTab(app, "All");
        // Returning to All must restore the same cards in the same reading order as before the
        // move.
        assertEquals(all, MainScreen.cards(app));

        // Rooms added on another phone show after a pull, or after the app was in the background for over 10 s.
        addRoomElsewhere("Garage");
        assertNull(app.viewWithText("Garage"));
        MainScreen.pullDown(app);
        assertNotNull(app.describe(), app.viewWithText("Garage"));

        app.toBackground();
        addRoomElsewhere("Attic");
        // The recorded background time is pushed back rather than waited out. This makes
        // toForeground measure an 11 s gap without real delay.
        ADActivityManager.getInstance().timeMovedToBackGround.add(Calendar.SECOND, -11); // the clock moves on 11 s
        app.toForeground();
        assertNotNull(app.describe(), app.viewWithText("Attic"));
    }

    /**
     * Sorts a copy so the caller's list keeps its on-screen order for the later comparison on the
     * All tab.
     */
    private static List<String> sorted(List<String> names) {
        List<String> copy = new ArrayList<>(names);
        Collections.sort(copy);
        return copy;
    }

    /**
     * Creates the room for the current home through the SDK, as another phone would. It idles so
     * the callback has run before returning, and an error callback fails the test.
     */
    private static void addRoomElsewhere(String name) {
        TuyaHomeSdk.newHomeInstance(ADHomeManager.getInstance().getCurrentHomeId()).addRoom(name, new ITuyaRoomResultCallback() {
            @Override
            public void onSuccess(RoomBean bean) {
            }

            @Override
            public void onError(String code, String error) {
                throw new AssertionError(error);
            }
        });
        AppDriver.idle();
    }
}
