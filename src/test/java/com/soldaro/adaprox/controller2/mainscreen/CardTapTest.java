package com.soldaro.adaprox.controller2.mainscreen;

import static org.junit.Assert.assertEquals;

import com.soldaro.adaprox.controller2.AppDriver;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;
import com.soldaro.adaprox.controller2.adding.Devices;
import com.tuya.smart.home.sdk.StandInBle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** A tap connects an offline robot, presses it (click mode) or toggles it (switch mode), and toggles the plug, a bulb and the switch robot. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class CardTapTest {
    @Test
    public void tapsConnectPressAndToggle() {
        AppDriver app = new AppDriver();
        app.launch();
        Devices.add(app, "Plug", "Kettle");
        Devices.add(app, "Fingerbot", "Light button");
        Devices.add(app, "SwitchRobot", "Fan switch");

        assertEquals("Off", MainScreen.status(app, "Kettle"));
        app.tap(MainScreen.card(app, "Kettle"));
        assertEquals("On", MainScreen.status(app, "Kettle"));
        assertEquals(true, Devices.inCurrentHome("Kettle").getDps().get("1"));
        app.tap(MainScreen.card(app, "Smart Bulb"));
        assertEquals("On", MainScreen.status(app, "Smart Bulb"));

        app.tap(MainScreen.card(app, "Fan switch"));
        assertEquals("On", MainScreen.status(app, "Fan switch"));
        app.tap(MainScreen.card(app, "Fan switch"));
        assertEquals("Off", MainScreen.status(app, "Fan switch"));

        // Click mode: the press shows for the hold time (0 s + 1 s), then the robot idles again.
        assertEquals("Idle", MainScreen.status(app, "Light button"));
        MainScreen.tapCard(app, "Light button");
        assertEquals("Clicking", MainScreen.status(app, "Light button"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("Idle", MainScreen.status(app, "Light button"));

        // The robot's Bluetooth link drops; a tap connects it again.
        StandInBle.dropLink(Devices.inCurrentHome("Light button").getDevId());
        AppDriver.idle();
        assertEquals("Offline", MainScreen.status(app, "Light button"));
        MainScreen.tapCard(app, "Light button");
        assertEquals("Connecting", MainScreen.status(app, "Light button"));
        AppDriver.idle();
        assertEquals("Idle", MainScreen.status(app, "Light button"));

        // Switch mode (chosen on the robot's page): a tap toggles it.
        MainScreen.longPress(app, MainScreen.card(app, "Light button"));
        app.tap("Mode");
        app.tap("Switch");
        app.tap(((HeaderBlock) app.view(R.id.appliances_control_fragment_header)).getLeftInvisibleView());
        assertEquals("Off", MainScreen.status(app, "Light button"));
        app.tap(MainScreen.card(app, "Light button"));
        assertEquals("On", MainScreen.status(app, "Light button"));
        assertEquals(true, Devices.inCurrentHome("Light button").getDps().get("2"));
    }
}
