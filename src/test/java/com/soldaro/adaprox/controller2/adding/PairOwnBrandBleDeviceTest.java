/*
 * Adds a switch robot under a new name through the shared add flow, then checks both the main
 * screen's text and the app's own home model. In that model, the device looked up by its Bluetooth
 * address must carry the new name and the expected product id.
 */
package com.soldaro.adaprox.controller2.adding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.soldaro.adaprox.controller2.AppDriver;
import com.soldaro.adaprox.controller2.Home.ADHomeManager;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The own-brand switch robot is found by an android.bluetooth scan, linked over GATT and kept in the current home. */
@RunWith(RobolectricTestRunner.class)
public class PairOwnBrandBleDeviceTest {
    @Test
    public void pairsTheNearbySwitchRobotUnderTheGivenName() {
        AppDriver app = new AppDriver();
        app.launch();
        Devices.add(app, "SwitchRobot", "Porch light");

        assertNotNull(app.describe(), app.viewWithText("Porch light"));
        // The device is fetched from the app's own home model by its address-form id, rather than
        // by name through the SDK's data as the other pairing tests do.
        ADDevice robot = ADHomeManager.getInstance().getCurrentHome().getDeviceById("D0:5F:B8:00:5E:01");
        assertEquals("Porch light", robot.getData().getDeviceName());
        assertEquals("ad_switch_robot_2019_5", robot.getData().getPid());
    }
}
