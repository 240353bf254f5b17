package com.soldaro.adaprox.controller2.mainscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.soldaro.adaprox.controller2.AppDriver;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.adding.Devices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** In edit mode two cards swap places (and stay so after a refresh), on the all-devices tab and on a room's tab, and a device is removed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class EditModeTest {
    @Test
    public void reordersAndRemoves() {
        AppDriver app = new AppDriver();
        app.launch();
        Devices.add(app, "Plug", "Kettle");
        List<String> cards = MainScreen.cards(app);
        assertEquals(Arrays.asList("Kettle", "Smart Bulb"), cards.subList(0, 2));
        Collections.swap(cards, 0, 1);

        app.tap(app.view(R.id.v3_main_activity_main_fragment_edit_imageview));
        float[] from = MainScreen.centre(MainScreen.card(app, "Kettle"));
        float[] to = MainScreen.centre(MainScreen.card(app, "Smart Bulb"));
        to[0] += 30; // the finger goes a little past the other card's centre
        MainScreen.drag(app, from, to);
        app.follow();
        app.tap("Done");
        assertEquals(cards, MainScreen.cards(app));
        MainScreen.pullDown(app);
        assertEquals(cards, MainScreen.cards(app));

        app.tap(app.view(R.id.v3_main_activity_main_fragment_edit_imageview));
        app.tap(((View) MainScreen.card(app, "Kettle").getParent()).findViewById(R.id.v2_general_device_card_remove_imageview));
        app.tap("Confirm");
        cards.remove("Kettle");
        assertEquals(cards, MainScreen.cards(app));
        assertNull(Devices.inCurrentHome("Kettle"));
        app.tap("Done");
        MainScreen.pullDown(app);
        assertNull(app.viewWithText("Kettle"));
    }

    @Test
    public void reordersInARoomTab() {
        AppDriver app = new AppDriver();
        app.launch();
        Devices.add(app, "Plug", "Kettle");
        MainScreen.putInRoom(app, "Kitchen", "Kettle", "Aroma Diffuser");
        MainScreen.openTab(app, "Kitchen");
        List<String> cards = MainScreen.cards(app);
        assertEquals(2, cards.size());
        String first = cards.get(0);
        String second = cards.get(1);

        // The first card dragged onto the second swaps them in the room, and the room keeps that order after a refresh.
        app.tap(app.view(R.id.v3_main_activity_main_fragment_edit_imageview));
        float[] from = MainScreen.centre(MainScreen.card(app, first));
        float[] to = MainScreen.centre(MainScreen.card(app, second));
        to[0] += 30;
        MainScreen.drag(app, from, to);
        app.follow();
        app.tap("Done");
        MainScreen.pullDown(app);
        MainScreen.openTab(app, "Kitchen");
        assertEquals(Arrays.asList(second, first), MainScreen.cards(app));
    }
}
