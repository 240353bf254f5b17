package com.soldaro.adaprox.controller2.adding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.soldaro.adaprox.controller2.AppDriver;
import com.soldaro.adaprox.controller2.V3UI.V3MainStream.V3MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A cloud BLE device (the Fingerbot) is found by the BLE scan, paired into the current home and named on the success screen. */
@RunWith(RobolectricTestRunner.class)
public class PairCloudBleDeviceTest {
    @Test
    public void pairsTheNearbyFingerbotUnderTheGivenName() {
        AppDriver app = new AppDriver();
        app.launch();
        Devices.add(app, "Fingerbot", "Desk bot");

        assertEquals(V3MainActivity.class, app.top().getClass());
        assertNotNull(app.describe(), app.viewWithText("Desk bot"));
        assertEquals("y6kttvd6", Devices.inCurrentHome("Desk bot").getProductId());
    }
}
