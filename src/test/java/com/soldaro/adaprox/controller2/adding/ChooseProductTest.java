/*
 * Switches Bluetooth off after sign-up, opens Add device, checks that each category in the product
 * catalogue is shown, and picks one. The status-check step must name Bluetooth as the missing
 * service and offer no confirm button. Once Bluetooth is enabled and a second passes, the
 * missing-service card must be gone. Tapping the confirm button must then put either the BLE
 * search or the pairing step into the activity's fragment container.
 */
package com.soldaro.adaprox.controller2.adding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.soldaro.adaprox.controller2.AppDriver;
import com.soldaro.adaprox.controller2.Model.ADProductCategoryModel;
import com.soldaro.adaprox.controller2.Model.ADProductManager;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.V2AddDeviceUI.V2AddDeviceBleSearchingFragment;
import com.soldaro.adaprox.controller2.V2AddDeviceUI.V2AddDevicePairingFragment;
import com.soldaro.adaprox.controller2.V2AddDeviceUI.V2AddDeviceProcessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The catalogue's categories to choose from, the chosen one's reset guide and the check of the phone's services, then the search. */
@RunWith(RobolectricTestRunner.class)
public class ChooseProductTest {
    @Test
    public void showsTheCatalogueThenTheResetGuideAndWaitsForBluetooth() {
        AppDriver app = new AppDriver();
        app.launch();
        Devices.signUp(app);
        // Bluetooth is disabled before the add flow opens, so the status check first sees it off.
        BluetoothAdapter.getDefaultAdapter().disable();
        app.tap(app.view(R.id.v3_main_activity_main_fragment_add_imageview));
        app.tap("Add device");
        // Category names are read from the catalogue singleton at run time rather than listed
        // here, so each category it holds must have a visible view.
        for (ADProductCategoryModel c : ADProductManager.getInstance().getCategoryModels()) {
            assertNotNull(c.getCategoryName(), app.viewWithText(c.getCategoryName()));
        }

        app.tap("Fingerbot");
        assertEquals(V2AddDeviceProcessActivity.class, app.top().getClass());
        assertNotNull(app.viewWithText("Press and hold the button for 5 seconds until the light blinks quickly."));
        TextView missing = (TextView) app.view(R.id.add_device_status_check_fragment_missing_service_text);
        // Non-breaking spaces in the message become plain spaces before the comparison, so only
        // the wording is checked.
        assertEquals("Please turn on the following services: Bluetooth", missing.getText().toString().replace('\u00a0', ' '));
        assertNull(app.view(R.id.add_device_status_check_fragment_confirm_button));

        BluetoothAdapter.getDefaultAdapter().enable();
        // One simulated second lets the status check pick up the adapter change before the card
        // and button are checked.
        Devices.wait(app, 1);
        assertNull(app.view(R.id.add_device_status_check_fragment_missing_service_card));
        app.tap(app.view(R.id.add_device_status_check_fragment_confirm_button));
        Fragment step = ((V2AddDeviceProcessActivity) app.top()).getSupportFragmentManager()
                .findFragmentById(R.id.v2_add_device_activity_fragment_container);
        // Either of the two fragments counts as having reached the search.
        assertTrue(step.toString(), step instanceof V2AddDeviceBleSearchingFragment || step instanceof V2AddDevicePairingFragment);
    }
}
