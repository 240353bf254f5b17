package com.soldaro.adaprox.controller2.adding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.soldaro.adaprox.controller2.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A BLE+Wi-Fi gateway, found by the BLE scan, is given the Wi-Fi name and password and joins the current home. */
@RunWith(RobolectricTestRunner.class)
public class PairGatewayTest {
    @Test
    public void pairsTheBridgeWithTheWifiCredentials() {
        AppDriver app = new AppDriver();
        app.launch();
        Devices.add(app, "Bridge", "Hall bridge");

        assertNotNull(app.describe(), app.viewWithText("Hall bridge"));
        assertEquals("keyth3n5me5jqu95", Devices.inCurrentHome("Hall bridge").getProductId());
    }
}
