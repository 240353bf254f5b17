package com.soldaro.adaprox.controller2.adding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.soldaro.adaprox.controller2.AppDriver;
import com.soldaro.adaprox.controller2.V3UI.V3MainStream.V3MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** In EZ mode the devices take the phone's Wi-Fi name and password and join the current home; the plug is named on the success screen. */
@RunWith(RobolectricTestRunner.class)
public class PairWifiDeviceTest {
    @Test
    public void pairsThePlugOverTheHomeWifi() {
        AppDriver app = new AppDriver();
        app.launch();
        Devices.add(app, "Plug", "Kettle");

        assertEquals(V3MainActivity.class, app.top().getClass());
        assertNotNull(app.describe(), app.viewWithText("Kettle"));
        assertEquals("zmuquaytzuth4gkp", Devices.inCurrentHome("Kettle").getProductId());
    }
}
