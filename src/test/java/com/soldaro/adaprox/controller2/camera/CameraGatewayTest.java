/*
 * Adds a single camera, opens its settings by long press, and checks that the sub-devices page
 * lists Garden Camera with a Remove action, even though the test itself adds no device of that
 * name.
 */
package com.soldaro.adaprox.controller2.camera;

import static org.junit.Assert.assertNotNull;

import com.soldaro.adaprox.controller2.AppDriver;
import com.soldaro.adaprox.controller2.adding.Devices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A camera with a camera under it lists it on its settings' sub-devices page. */
@RunWith(RobolectricTestRunner.class)
public class CameraGatewayTest {
    @Test
    public void theSubDevicesPageListsTheCameraUnderIt() {
        AppDriver app = new AppDriver();
        app.launch();
        Devices.add(app, "Camera", "Porch");
        app.longPress(app.viewWithText("Porch"));
        app.tap("Sub-devices");
        assertNotNull(app.describe(), app.viewWithText("Garden Camera"));
        assertNotNull(app.describe(), app.viewWithText("Remove"));
    }
}
