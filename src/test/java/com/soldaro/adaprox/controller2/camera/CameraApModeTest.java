/*
 * Exercises access-point mode from the camera's settings list. A password containing a space and
 * '!' must be refused with a dialog while the ipc_ap data point keeps is_ap at 0. A
 * letters-and-digits password must turn the mode on (is_ap 1), and a further tap must turn it off
 * again (ap_enable 0). The device's state is read back through ap() after each step.
 */
package com.soldaro.adaprox.controller2.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.soldaro.adaprox.controller2.AppDriver;
import com.soldaro.adaprox.controller2.adding.Devices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The settings list's access-point mode: refused for a password outside the pattern, switched on, then off. */
@RunWith(RobolectricTestRunner.class)
public class CameraApModeTest {
    @Test
    public void theCameraBecomesItsOwnAccessPointAndStopsAgain() {
        AppDriver app = new AppDriver();
        app.launch();
        Devices.add(app, "Camera", "Porch");
        app.longPress(app.viewWithText("Porch"));
        app.tap("Access-point mode");
        assertNotNull(app.describe(), app.viewWithText("Access-point mode is off"));

        // The password field is child 2 of the row holding the SmartCamera-AP label; its text is
        // set directly rather than typed.
        EditText password = (EditText) ((ViewGroup) app.viewWithText("SmartCamera-AP").getParent()).getChildAt(2);
        password.setText("not allowed!");
        app.tap("Switch access-point mode");
        assertNotNull(app.describe(), app.viewWithText("Password not allowed"));
        assertEquals(0, ap().getIntValue("is_ap"));
        // Dismisses the refusal dialog so that later taps reach the page.
        app.tap("OK");

        password.setText("Secret123");
        app.tap("Switch access-point mode");
        assertNotNull(app.describe(), app.viewWithText("The camera is its own access point: SmartCamera-AP"));
        assertEquals(1, ap().getIntValue("is_ap"));

        app.tap("Switch access-point mode");
        assertNotNull(app.describe(), app.viewWithText("Access-point mode is off"));
        assertEquals(0, ap().getIntValue("ap_enable"));
    }

    /**
     * String.valueOf gives text whether the data point holds a JSON string or an object, so
     * fastjson can parse either.
     */
    private static com.alibaba.fastjson.JSONObject ap() {
        return JSON.parseObject(String.valueOf(Devices.inCurrentHome("Porch").getDps().get("ipc_ap")));
    }
}
