package com.soldaro.adaprox.controller2.adding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.soldaro.adaprox.controller2.AppDriver;
import com.soldaro.adaprox.controller2.Home.ADHomeManager;
import com.soldaro.adaprox.controller2.V2AddDeviceUI.V2AddDeviceProductSelectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** With a wrong Wi-Fi password no device joins: the Wi-Fi pairing ends in the pairing-failed popup and adds nothing. */
@RunWith(RobolectricTestRunner.class)
public class WrongWifiPasswordTest {
    @Test
    public void wrongPasswordEndsInThePairingFailedPopup() {
        AppDriver app = new AppDriver();
        app.launch();
        Devices.pair(app, "Plug", "sunflower24");

        assertNotNull(app.describe(), app.viewWithText(Devices.FAILED));
        assertTrue(ADHomeManager.getInstance().getCurrentHome().getDevices().isEmpty());
        app.tap("OK");
        assertEquals(V2AddDeviceProductSelectionActivity.class, app.top().getClass());
    }
}
