/*
 * Runs one Wi-Fi pairing from the Diffuser card and stays on the success screen, which must list
 * six devices. Two are renamed there, the second only after the list is scrolled to its end. After
 * Done, the home data must map each new name to its expected product id.
 */
package com.soldaro.adaprox.controller2.adding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import androidx.recyclerview.widget.RecyclerView;

import com.soldaro.adaprox.controller2.AppDriver;
import com.soldaro.adaprox.controller2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The success screen lists every device the pairing added; each can be renamed there. */
@RunWith(RobolectricTestRunner.class)
public class SuccessScreenTest {
    @Test
    public void listsTheNewDevicesAndRenamesThem() {
        AppDriver app = new AppDriver();
        app.launch();
        Devices.pair(app, "Diffuser", Devices.WIFI_PASSWORD);

        // The six are the plug, three bulbs, the diffuser and the mosquito killer that one EZ
        // pairing adds.
        assertNotNull(app.describe(), app.viewWithText("6 new device(s) added"));
        assertEquals(6, ((RecyclerView) app.view(R.id.add_device_success_recyclerview)).getAdapter().getItemCount());
        Devices.rename(app, "Smart Socket", "Kettle");
        Devices.scrollDown(app);
        Devices.rename(app, "Aroma Diffuser", "Calm air");
        assertNotNull(app.viewWithText("Calm air"));
        assertNull(app.viewWithText("Aroma Diffuser"));
        app.tap("Done");

        assertEquals("aroma_diffuser_1", Devices.inCurrentHome("Calm air").getProductId());
        assertEquals("zmuquaytzuth4gkp", Devices.inCurrentHome("Kettle").getProductId());
    }
}
