/*
 * Opens the camera's add flow, enters the Wi-Fi password, decodes the QR code shown on screen with
 * ZXing, and checks that it carries the network name and password. After confirming, up to twenty
 * simulated seconds are allowed for the success screen. The camera is renamed there and must then
 * be found under the new name in the current home.
 */
package com.soldaro.adaprox.controller2.adding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.soldaro.adaprox.controller2.AppDriver;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.V2AddDeviceUI.V2AddDeviceSuccessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** The camera reads a QR code made from the Wi-Fi name and password, joins the network and the current home. */
@RunWith(RobolectricTestRunner.class)
public class PairCameraTest {
    @Test
    public void pairsTheCameraByTheQrCodeOnScreen() throws Exception {
        AppDriver app = new AppDriver();
        app.launch();
        Devices.open(app, "Camera");
        app.tap(app.view(R.id.add_device_status_check_fragment_confirm_button));
        app.type(R.id.add_device_wifi_config_fragment_wifi_password_inputter, Devices.WIFI_PASSWORD);
        app.tap(app.view(R.id.add_device_wifi_config_fragment_confirm_button));
        Devices.wait(app, 1);

        String code = read((ImageView) app.view(R.id.v2_add_device_camera_qrcode_fragment_qrcode));
        assertTrue(code, code.contains("Home WiFi") && code.contains(Devices.WIFI_PASSWORD));
        app.tap(app.view(R.id.v2_add_device_camera_qrcode_fragment_confirm_button));
        // Twenty one-second steps, each following any screen the app opens, give the pairing time
        // to reach the success screen.
        Devices.wait(app, 20);
        assertEquals(V2AddDeviceSuccessActivity.class, app.top().getClass());
        Devices.rename(app, "Smart Camera", "Front door");
        app.tap("Done");

        assertNotNull(Devices.inCurrentHome("Front door"));
    }

    /** What a camera reads from the code on the white screen. */
    private static String read(ImageView view) throws Exception {
        Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // Fully transparent pixels (alpha 0) become opaque white. The luminance source ignores
        // alpha, so a transparent background would read as black and leave the reader no light
        // margin around the code.
        for (int i = 0; i < px.length; i++) if (px[i] >>> 24 == 0) px[i] = 0xFFFFFFFF;
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)));
        // PURE_BARCODE tells the reader that the image holds only the code, unrotated, so it
        // decodes directly instead of searching a scene for it.
        return new QRCodeReader().decode(image, Collections.singletonMap(DecodeHintType.PURE_BARCODE, true)).getText();
    }
}
