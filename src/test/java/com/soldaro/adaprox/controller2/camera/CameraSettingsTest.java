/*
 * Adds a camera, long-presses its card, and checks that StandInCameraPanelActivity is on top and
 * shows each expected settings row. The Sleep switch is found as the last child of the row holding
 * the Sleep label. Tapping it must set the ipc_sleep data point to true and leave the switch
 * checked. Choosing 60 Hz under image settings must store the string "2" in ipc_anti_flicker and
 * show a check mark.
 */
package com.soldaro.adaprox.controller2.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import com.soldaro.adaprox.controller2.AppDriver;
import com.soldaro.adaprox.controller2.adding.Devices;

import com.tuya.smart.camera.panel.StandInCameraPanelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A camera card's long press opens the camera panel's settings list, whose items act on the camera. */
@RunWith(RobolectricTestRunner.class)
public class CameraSettingsTest {
    @Test
    public void theCameraCardsLongPressShowsItsSettingsWhoseItemsSetTheCamera() {
        AppDriver app = new AppDriver();
        app.launch();
        Devices.add(app, "Camera", "Porch");

        app.longPress(app.viewWithText("Porch"));
        assertEquals(app.describe(), StandInCameraPanelActivity.class, app.top().getClass());
        for (String row : new String[] {"Porch", "Basic functions", "Night vision", "Auto", "Image settings", "Storage",
                "SD card", "Remove device", "Restart device"}) {
            assertNotNull(row + "\n" + app.describe(), app.viewWithText(row));
        }

        app.tap(sleepSwitch(app));
        assertEquals(true, Devices.inCurrentHome("Porch").getDps().get("ipc_sleep"));
        // The switch is looked up again rather than reused, so the check applies to whatever view
        // the row holds after the tap.
        assertTrue(sleepSwitch(app).isChecked());

        app.tap("Image settings");
        app.tap("60 Hz");
        assertEquals("2", Devices.inCurrentHome("Porch").getDps().get("ipc_anti_flicker"));
        assertNotNull(app.describe(), app.viewWithText("\u2713"));
    }

    /**
     * Assumes the switch is the last child of the row; the cast throws ClassCastException if
     * another view sits there.
     */
    private static Switch sleepSwitch(AppDriver app) {
        ViewGroup row = (ViewGroup) app.viewWithText("Sleep").getParent();
        View last = row.getChildAt(row.getChildCount() - 1);
        return (Switch) last;
    }
}
