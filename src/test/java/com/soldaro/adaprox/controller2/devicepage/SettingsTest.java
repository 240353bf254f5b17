/*
 * Walks a plug through its settings page, reached each time by long-pressing its card. The name is
 * changed through a text field and Confirm, and the card must show the new name after going back.
 * Tapping the id copies it to the clipboard and shows a message, which tapAndRead catches while it
 * is on screen. A confirmed firmware update returns to the main screen, and after three seconds no
 * Upgrading text remains and a new check reports the firmware up to date. Removing the device
 * returns to the main screen and drops it from the current home.
 */
package com.soldaro.adaprox.controller2.devicepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.ClipboardManager;
import android.content.Context;

import com.soldaro.adaprox.controller2.AppDriver;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.V3UI.V3MainStream.V3MainActivity;
import com.soldaro.adaprox.controller2.adding.Devices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The plug is renamed (its card follows), its id copied, its firmware updated to the end, and it is removed. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Test
    public void renameCopyIdUpdateFirmwareAndRemove() {
        AppDriver app = new AppDriver();
        app.launch();
        Devices.add(app, "Plug", "Kettle");
        String id = Devices.inCurrentHome("Kettle").getDevId();
        DevicePage.longPress(app, "Kettle");
        app.tap("Settings");
        // Tapping the row that shows the current name opens the rename field.
        app.tap("Kettle");
        app.type(R.id.email_inputter_textInputEditText, "Tea kettle");
        app.tap("Confirm");
        DevicePage.tapAndRead(app, id);
        assertNotNull(app.describe(), app.viewWithText("Device ID copied to the clipboard"));
        ClipboardManager clipboard = (ClipboardManager) app.top().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(id, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Goes back to the main screen, where the card must carry the new name.
        DevicePage.header(app, R.id.appliances_settings_fragment_header, false);
        assertNotNull(app.describe(), app.viewWithText("Tea kettle"));

        DevicePage.longPress(app, "Tea kettle");
        app.tap("Settings");
        app.tap("Check for updates");
        assertNotNull(app.describe(), app.viewWithText("Update the firmware to version 1.1.0?"));
        app.tap("Confirm");
        assertEquals(V3MainActivity.class, app.top().getClass());
        // Three seconds let the upgrade finish while the main screen is shown.
        Devices.wait(app, 3);
        assertFalse(app.describe(), app.describe().contains("Upgrading"));
        DevicePage.longPress(app, "Tea kettle");
        app.tap("Settings");
        DevicePage.tapAndRead(app, "Check for updates");
        assertNotNull(app.describe(), app.viewWithText("The firmware is up to date"));

        // Two seconds let the up-to-date message clear before the next tap.
        Devices.wait(app, 2);
        app.tap("Remove device");
        app.tap("Confirm");
        assertEquals(V3MainActivity.class, app.top().getClass());
        assertNull(app.describe(), app.viewWithText("Tea kettle"));
        // inCurrentHome gives null for a name that is no longer in the current home.
        assertNull(Devices.inCurrentHome("Tea kettle"));
    }
}
