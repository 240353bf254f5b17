/*
 * Saves a scene made of a 5-second delay followed by a Kettle power-on, then taps its card. The
 * Kettle's data point "1" stays false until the wait passes the delay, and it is true afterwards.
 * The Home tab then shows the device as On.
 */
package com.soldaro.adaprox.controller2.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.soldaro.adaprox.controller2.AppDriver;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.adding.Devices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The scenes tab lists a saved scene; tapping its card runs it: after the delay the device turns on. */
@RunWith(RobolectricTestRunner.class)
public class RunSceneTest {
    @Test
    public void tappingASceneRunsItsActions() {
        AppDriver app = new AppDriver();
        ScenesFlow.start(app, "Plug", "Kettle");
        ScenesFlow.add(app, "Add scene");
        // The delay comes first, so the power-on runs only after 5 seconds.
        ScenesFlow.delay(app, R.id.add_scene_delay_fragment_second_wheelview, 5);
        app.tap("Add action");
        ScenesFlow.switchOn(app, "Kettle", "Power");
        app.tap("Save");
        // Saving the scene does not run it.
        assertEquals(false, Devices.inCurrentHome("Kettle").getDps().get("1"));

        app.tap("My scene#I00#C00");
        // Straight after the tap, the delay is still pending.
        assertEquals(false, Devices.inCurrentHome("Kettle").getDps().get("1"));
        // Waits 6, one more than the 5-second delay.
        Devices.wait(app, 6);
        assertEquals(true, Devices.inCurrentHome("Kettle").getDps().get("1"));
        app.tap("Home");
        assertNotNull(app.describe(), app.viewWithText("On"));
    }
}
