/*
 * Shows the pairing QR code for a camera: it reads category and Wi-Fi values from its arguments,
 * shows the category name and a loading popup, hands the Wi-Fi values to the shared add-device
 * manager, registers itself as that manager's listener and starts adding. When the manager reports
 * a URL through onQRCodeUrlGenerated, the popup closes and the URL is drawn as a QR bitmap; a
 * failure reported through onDeviceAddingFinished closes it with an error instead. The confirm
 * button forwards the same argument bundle to the pairing screen through
 * V2AddDeviceFragmentManager, with the product name and status views as shared elements.
 */
package com.soldaro.adaprox.controller2.V2AddDeviceUI;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.soldaro.adaprox.controller2.Model.ADProductCategoryModel;
import com.soldaro.adaprox.controller2.Model.ADProductManager;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.LoadingPopup;
import com.soldaro.adaprox.controller2.UIModules.MyLargeButton;
import com.soldaro.adaprox.controller2.V2AddDeviceUI.AddDeviceManagers.ADAddDeviceManager;
import com.soldaro.adaprox.controller2.V2AddDeviceUI.AddDeviceManagers.ADAddTyCameraManager;
import com.soldaro.adaprox.controller2.V2AddDeviceUI.AddDeviceManagers.Delegates.ADAddDeviceManagerDelegate;
import com.soldaro.adaprox.controller2.V3ADConnection.ConnectionSupport.ADConnectionType;

import java.util.HashMap;
import java.util.Hashtable;

public class V2AddDeviceCameraScanQRCodeFragment extends Fragment implements ADAddDeviceManagerDelegate {

    @BindView(R.id.v2_add_device_camera_qrcode_fragment_qrcode)
    ImageView qrcode;

    @BindView(R.id.v2_add_device_camera_qrcode_fragment_product_name)
    TextView productName;

    @BindView(R.id.v2_add_device_camera_qrcode_fragment_confirm_button)
    MyLargeButton confirmButton;

    @BindView(R.id.v2_add_device_camera_qrcode_fragment_lottie_animation)
    LottieAnimationView lottieInstruction;

    @BindView(R.id.v2_add_device_camera_qrcode_fragment_status)
    TextView status;

    private Bundle args;
    private static final String TAG = "V2AddDeviceCameraScanQRCodeFragment";
    private static String categoryId = "";
    LoadingPopup popup;
    String ssid = "";
    String password = "";

    public V2AddDeviceCameraScanQRCodeFragment() {
    }

    public static V2AddDeviceCameraScanQRCodeFragment newInstance(Bundle bundle)
    {
        V2AddDeviceCameraScanQRCodeFragment fragment =
                new V2AddDeviceCameraScanQRCodeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.v2_add_device_camera_qrcode_fragment, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments come from the bundle set in newInstance; each read below falls back to an
        // empty string when its key is absent.
        args = getArguments();
        ButterKnife.bind(this, view);
        categoryId = args.getString("ARG_CATEGORY_ID", "");
        ssid = args.getString("ARG_WIFI_NAME", "");
        password = args.getString("ARG_WIFI_PASS", "");


        ADProductCategoryModel productCategoryModel = ADProductManager.getInstance().getCategoryModelByCid(categoryId);
        productName.setText(productCategoryModel.getCategoryName());
        popup = Utils.showLoadingPopup();
        // The listener writes into the same Bundle it read from, so the next screen gets every
        // original argument plus the next-fragment name; the map keys are string resources that
        // serve as transition names for the two shared views.
        confirmButton.setOnClickListener((View v) -> {

            args.putString("ARG_NEXT_FRAGMENT", V2AddDeviceFragmentManager.DEVICE_PAIRING_FRAGMENT);
            args.putString("ARG_WIFI_NAME", ssid);
            args.putString("ARG_WIFI_PASS", password);

            HashMap<String, View> v2AddDeviceShareElements = new HashMap<>();
            v2AddDeviceShareElements.put(getString(R.string.shared_element_product_name), productName);
            v2AddDeviceShareElements.put(getString(R.string.shared_element_status), status);
            V2AddDeviceFragmentManager.createAndShowFragment(v2AddDeviceShareElements, args);
        });

        // The Wi-Fi settings are passed and both listeners are registered before startAdding, so
        // callbacks that follow the start find this fragment as the listener and the camera
        // manager feeding the add-device manager.
        ADAddDeviceManager.getInstance().configWifi(ssid, password);
        ADAddTyCameraManager.getInstance().setListener(ADAddDeviceManager.getInstance());
        ADAddDeviceManager.getInstance().setAddDeviceListener(this);
        ADAddDeviceManager.getInstance().startAdding(ADConnectionType.CAMERA_FOR_PAIRING_USE_ONLY, ADProductManager.getInstance().getPidsByCid(categoryId), categoryId);

    }


    /**
     * Encodes url as a QR code in UTF-8 with no quiet zone, asking for a square of width pixels;
     * the bitmap takes its size from the returned matrix, so it follows whatever dimensions the
     * writer produced.
     */
    public static Bitmap createQRCode(String url, final int width)
            throws WriterException {
        Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, 0);
        BitMatrix matrix = new MultiFormatWriter().encode(url,
                BarcodeFormat.QR_CODE, width, width, hints);
        int Width = matrix.getWidth();
        int Height = matrix.getHeight();
        // creation of bitmap: set modules are black, the rest stays transparent

        int[] pixels = new int[Width * Height];
        for (int y = 0; y < Height; y++) {
            // Pixels are stored row by row, so row y starts at y * Width; with Width 610, module
            // (4, 3) lands at index 1830 + 4 = 1834.
            int offset = y * Width;

            for (int x = 0; x < Width; x++) {
                if (matrix.get(x, y)) {
                    pixels[offset + x] = 0xFF000000;
                }
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(Width, Height,
                Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, Width, 0, 0, Width, Height);

        return bitmap;
    }

    @Override
    public void onQRCodeUrlGenerated(String url) {
        // Closes the popup opened in onViewCreated before encoding, so it is gone even when
        // encoding fails.
        popup.dismiss();
        try {
            // The requested side is 305 dp passed through Utils.dpToPixels; an encoding error
            // shows an error popup instead of an image.
            Bitmap bitmap = createQRCode(url, (int) Utils.dpToPixels(getActivity(), 305.0F));
            qrcode.setImageDrawable(new BitmapDrawable(bitmap));
        } catch (WriterException e) {
            Utils.showErrorPopup(getString(R.string.failed_to_generate_qr_code), 3000L);
            e.printStackTrace();
        }
    }

    /**
     * Left empty: this screen shows only the QR code or an error, not progress.
     */
    @Override
    public void onDeviceAddingProgressUpdate(int percent) {

    }

    @Override
    public void onDeviceAddingFinished(boolean success) {
        // A failure while this screen shows (e.g. the token request failed) ends the wait.
        if (!success) {
            popup.dismiss();
            Utils.showErrorPopup(getString(R.string.failed_to_pair), 3000L);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The manager is a singleton: it lets go of this screen, unless a later screen listens now.
        if (ADAddDeviceManager.getInstance().getAddDeviceListener() == this) {
            ADAddDeviceManager.getInstance().setAddDeviceListener(null);
        }
    }
}
