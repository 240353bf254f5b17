/*
 * Drives the messages page of the camera panel through a six-second clip. Resume before Play must
 * fail with error -5, and Play and Resume each move the clip on by two seconds. A pause must hold
 * through two seconds of waiting, and two more seconds of playing must reach the end. It then
 * deletes one alert and checks that the list loses it while another stays, and that the device's
 * alert count in StandInCloud drops from three to two.
 */
package com.soldaro.adaprox.controller2.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.soldaro.adaprox.controller2.AppDriver;
import com.soldaro.adaprox.controller2.adding.Devices;

import com.tuya.smart.home.sdk.StandInCloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The camera's message media: the camera panel's messages page plays an alert's sound clip and deletes alerts. */
@RunWith(RobolectricTestRunner.class)
public class CameraMessagesTest {
    @Test
    public void theMessagesPagePlaysAnAlertsClipToItsEndAndDeletesAnAlert() {
        AppDriver app = new AppDriver();
        app.launch();
        Devices.add(app, "Camera", "Porch");
        app.longPress(app.viewWithText("Porch"));
        app.tap("Messages");
        shows(app, "Player ready");
        app.tap("Resume");
        shows(app, "Resume failed (error -5)");

        app.tap("Play"); // each tap lets 2 s pass
        shows(app, "2 s of 6 s");
        app.tap("Pause");
        // Two seconds pass while paused, and the status must stay Paused, so paused time is not
        // counted.
        Devices.wait(app, 2);
        shows(app, "Paused");
        app.tap("Resume");
        shows(app, "4 s of 6 s");
        Devices.wait(app, 2);
        shows(app, "Played to the end");
        // Playing again after the end and then stopping must report Stopped.
        app.tap("Play");
        app.tap("Stop");
        shows(app, "Stopped");

        String devId = Devices.inCurrentHome("Porch").getDevId();
        assertEquals(3, StandInCloud.alerts(devId).size());
        app.tap("Someone is at the door");
        app.tap("Delete");
        shows(app, "Deleted");
        assertNull(app.viewWithText("Someone is at the door"));
        assertNotNull(app.viewWithText("Motion at the front door"));
        assertEquals(2, StandInCloud.alerts(devId).size());
    }

    /**
     * Puts the text sought ahead of the screen dump in the failure message.
     */
    private static void shows(AppDriver app, String text) {
        assertNotNull(text + "\n" + app.describe(), app.viewWithText(text));
    }
}
