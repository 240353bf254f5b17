/*
 * Adds a bulb through the shared pairing flow, which pairs the other Wi-Fi bulbs as well. It then
 * builds a group from the add button with that bulb as base plus one more bulb, and checks in the
 * SDK's cached home data that the group holds two devices. After a pull-to-refresh and a scroll, a
 * long press on the group card opens its settings, where each unticked device is selected. The
 * header must then read 3 devices and the cached group must hold three.
 */
package com.soldaro.adaprox.controller2.adding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import com.soldaro.adaprox.controller2.AppDriver;
import com.soldaro.adaprox.controller2.Home.ADHomeManager;
import com.soldaro.adaprox.controller2.R;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.GroupBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A group of two bulbs is made from the add button, then a third bulb joins it from the group's settings. */
@RunWith(RobolectricTestRunner.class)
public class GroupTest {
    @Test
    public void makesAGroupOfTwoBulbsThenAddsAThird() {
        AppDriver app = new AppDriver();
        app.launch();
        Devices.add(app, "Bulb", "Lamp");
        app.tap(app.view(R.id.v3_main_activity_main_fragment_add_imageview));
        app.tap("Add group");
        app.tap("Bulb");
        app.tap("Base device");
        Devices.wait(app, 1);
        // The renamed bulb is the base. The "Smart Bulb" tap below picks a bulb still under its
        // product name, one of those paired alongside it.
        app.tap("Lamp");
        app.tap(app.view(R.id.my_header_right_invisible_view));
        app.tap("Other devices");
        Devices.wait(app, 1);
        app.tap("Smart Bulb");
        app.tap(app.view(R.id.my_header_right_invisible_view));
        app.tap("Group name");
        app.type(R.id.email_inputter_textInputEditText, "Lamps");
        app.tap("Confirm");
        app.tap("Create group");
        Devices.wait(app, 2);
        app.tap(app.view(R.id.my_header_left_invisible_view));
        assertEquals(2, group("Lamps").getDeviceBeans().size());

        // The pull refreshes the main list, and the scroll brings the group's card into the window
        // before its text is looked up.
        Devices.pullDown(app, app.view(R.id.v3_main_activity_main_fragment_pull_refresh_layout));
        Devices.scrollDown(app);
        View card = app.viewWithText("Lamps");
        while (!card.isLongClickable()) card = (View) card.getParent();
        card.performLongClick();
        app.follow();
        app.tap("Settings");
        assertNotNull(app.viewWithText("2 Devices"));
        app.tap("Devices");
        Devices.wait(app, 1);
        for (View tick : Devices.all(app.top().getWindow().getDecorView(), R.id.device_selection_card_tick_image)) {
            // Only ticks not drawn from the ticked-circle resource are tapped, so members already
            // selected are not toggled off. The shadow reports which resource made each drawable.
            if (shadowOf(((ImageView) tick).getDrawable()).getCreatedFromResId() != R.drawable.ticked_circle_icon) app.tap(tick);
        }
        app.tap(app.view(R.id.my_header_right_invisible_view));
        Devices.wait(app, 1);

        assertNotNull(app.describe(), app.viewWithText("3 Devices"));
        assertEquals(3, group("Lamps").getDeviceBeans().size());
    }

    /**
     * Finds the group by name in the current home's cached data; the first match wins, and a
     * missing name fails the test.
     */
    private static GroupBean group(String name) {
        for (GroupBean g : TuyaHomeSdk.getDataInstance().getHomeBean(ADHomeManager.getInstance().getCurrentHomeId()).getGroupList()) {
            if (g.getName().equals(name)) return g;
        }
        throw new AssertionError("no group " + name);
    }
}
