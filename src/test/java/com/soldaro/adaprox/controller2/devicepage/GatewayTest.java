/*
 * Adds a robot and a bridge, opens the bridge's page, and checks that it starts with 0 devices.
 * The add button opens V2DeviceSelectionActivity, where ticking the robot and tapping the header's
 * right corner returns to the bridge page with 1 device listed. The edit icon, the row's remove
 * icon and Done then take the robot off again and bring the count back to 0.
 */
package com.soldaro.adaprox.controller2.devicepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.soldaro.adaprox.controller2.AppDriver;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.V3UI.DeviceDetailActivity.GatewayDetails.V2DeviceSelectionActivity;
import com.soldaro.adaprox.controller2.adding.Devices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The bridge's page lists its sub-devices; the robot is put under the bridge and taken off again. */
@RunWith(RobolectricTestRunner.class)
public class GatewayTest {
    @Test
    public void bridgeGetsTheRobotAndLosesItAgain() {
        AppDriver app = new AppDriver();
        app.launch();
        Devices.add(app, "Fingerbot", "Desk bot");
        Devices.add(app, "Bridge", "Hall bridge");
        DevicePage.longPress(app, "Hall bridge");
        assertNotNull(app.describe(), app.viewWithText("0 devices"));

        app.tap(app.view(R.id.gateway_detail_fragment_add_imageview));
        assertEquals(V2DeviceSelectionActivity.class, app.top().getClass());
        app.tap("Desk bot");
        // The right corner confirms the selection and returns to the bridge's page.
        DevicePage.header(app, R.id.device_selection_activity_header, true);
        assertNotNull(app.describe(), app.viewWithText("1 devices"));
        assertNotNull(app.viewWithText("Desk bot"));

        app.tap(app.view(R.id.gateway_detail_fragment_edit_imageview));
        // With one sub-device listed, this id finds that row's remove icon.
        app.tap(app.view(R.id.gateway_device_item_remove_imageview));
        app.tap("Done");
        assertNull(app.describe(), app.viewWithText("Desk bot"));
        assertNotNull(app.describe(), app.viewWithText("0 devices"));
    }
}
