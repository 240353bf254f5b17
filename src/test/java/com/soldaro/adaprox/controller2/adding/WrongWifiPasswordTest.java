package com.soldaro.adaprox.controller2.adding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import com.soldaro.adaprox.controller2.AppDriver;
import com.soldaro.adaprox.controller2.Home.ADHomeManager;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.V2AddDeviceUI.V2AddDeviceProductSelectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * With a wrong Wi-Fi password no device joins: the Wi-Fi pairing ends in the pairing-failed popup and adds nothing;
 * so does the camera's, as soon as the camera fails to join rather than at the time-out.
 */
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

        app.tap("Camera");
        app.tap(app.view(R.id.add_device_status_check_fragment_confirm_button));
        app.type(R.id.add_device_wifi_config_fragment_wifi_password_inputter, "sunflower24");
        app.tap(app.view(R.id.add_device_wifi_config_fragment_confirm_button));
        Devices.wait(app, 1);
        long read = SystemClock.uptimeMillis();
        app.tap(app.view(R.id.v2_add_device_camera_qrcode_fragment_confirm_button));
        while (app.viewWithText(Devices.FAILED) == null && SystemClock.uptimeMillis() - read < 120_000) Devices.wait(app, 1);
        // The stand-in reports the failed join 10 s after the camera read the code; the time-out is over 100 s.
        long took = SystemClock.uptimeMillis() - read;
        assertTrue("failed after " + took + " ms\n" + app.describe(), app.viewWithText(Devices.FAILED) != null && took < 20_000);
        assertTrue(ADHomeManager.getInstance().getCurrentHome().getDevices().isEmpty());
    }
}
