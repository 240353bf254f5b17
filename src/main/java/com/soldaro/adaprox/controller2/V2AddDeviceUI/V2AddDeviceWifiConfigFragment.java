/*
 * Add-device screen where the user enters the Wi-Fi name and password for a chosen product
 * category. When the view is created, it binds the views and asks for fine location permission if
 * that permission is not granted. It then shows the category's name and image, taken from the
 * category id in its arguments. The Wi-Fi name is filled with the current SSID, and the password
 * with any one that ADAddDeviceManager remembers for that SSID. On confirm it writes the next
 * screen's key and the Wi-Fi name and password into the same argument Bundle. It then hands that
 * Bundle and three shared-element views to V2AddDeviceFragmentManager.
 */
package com.soldaro.adaprox.controller2.V2AddDeviceUI;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.soldaro.adaprox.controller2.Model.ADProductCategoryModel;
import com.soldaro.adaprox.controller2.Model.ADProductManager;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.V2AddDeviceUI.AddDeviceManagers.ADAddDeviceManager;
import com.tuya.smart.android.device.utils.WiFiUtil;

import java.util.HashMap;

public class V2AddDeviceWifiConfigFragment extends Fragment {

    /**
     * Static, so every instance of this fragment shares it; each onViewCreated overwrites it from
     * its own arguments.
     */
    private static String categoryId = "";

    /**
     * Tracks whether the password is shown as plain text; it starts false, so the first tap on the
     * eye icon reveals the password.
     */
    private boolean SHOWPASS = false;

    private static final String TAG = "V2AddDeviceWifiConfigFragment";

    @BindView(R.id.add_device_wifi_config_fragment_product_image)
    ImageView productImage;

    @BindView(R.id.add_device_wifi_config_fragment_product_name)
    TextView productName;

    @BindView(R.id.add_device_wifi_config_fragment_status)
    TextView status;

    @BindView(R.id.add_device_wifi_config_fragment_wifi_name_inputter)
    TextInputEditText wifiNameInputter;

    @BindView(R.id.add_device_wifi_config_fragment_wifi_password_inputter)
    TextInputEditText wifiPassInputter;

    @BindView(R.id.add_device_wifi_config_fragment_confirm_button)
    Button confirmButton;

    @BindView(R.id.add_device_wifi_configure_show_hide_password_image)
    ImageView showHidePassIcon;



    /**
     * Holds the fragment's own argument Bundle; confirm adds keys to this same object before
     * passing it on, so the next screen gets the category id along with the Wi-Fi data.
     */
    private Bundle args;
    private final static String ARG_CATEGORY_ID = "ARG_CATEGORY_ID";
    /**
     * Request code passed with the location permission request.
     */
    private final static int LOCATION = 1;

    public V2AddDeviceWifiConfigFragment() {
        // Required empty public constructor
    }


    /**
     * The bundle should carry ARG_CATEGORY_ID; without it the lookup in onViewCreated uses "".
     */
    public static V2AddDeviceWifiConfigFragment newInstance(Bundle bundle) {
        V2AddDeviceWifiConfigFragment fragment = new V2AddDeviceWifiConfigFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.v2_add_device_wifi_config_fragment, container, false);

        return v;
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        args = this.getArguments();
        // Must run before any bound field is used below, since until then the view fields are
        // unset.
        ButterKnife.bind(this,view);
        // requestPermissions does not wait for the user's answer, so the code below, including the
        // SSID read, runs right away.
        if (ActivityCompat.checkSelfPermission(this.getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this.getActivity(),new String[]{Manifest.permission.ACCESS_FINE_LOCATION},LOCATION);
        }
        // A missing key gives "" as the category id, which is still passed to the category lookup.
        categoryId = args.getString(ARG_CATEGORY_ID,"");
        ADProductCategoryModel model = ADProductManager.getInstance().getCategoryModelByCid(categoryId);


        productName.setText(model.getCategoryName());
        productImage.setImageDrawable(Utils.getDrawableByName(this.getActivity(),model.getImageName()));

        String wifiName = WiFiUtil.getCurrentSSID(this.getActivity());
        wifiNameInputter.setText(wifiName);
        // Remembered passwords are keyed by the exact SSID string read above, so a saved password
        // is filled in only on an exact match.
        if (ADAddDeviceManager.getInstance().getWifiConfigMap().containsKey(wifiName)){
            String password = ADAddDeviceManager.getInstance().getWifiConfigMap().get(wifiName);
            wifiPassInputter.setText(password);
        }

        // Each tap flips SHOWPASS and sets both the icon and the field's transformation to match.
        showHidePassIcon.setOnClickListener(v -> {
            SHOWPASS = !SHOWPASS;
            if (SHOWPASS){
                showHidePassIcon.setImageDrawable(this.getActivity().getDrawable(R.drawable.eye_opened_icon));
                // A null transformation shows the text as typed; PasswordTransformationMethod
                // masks it again.
                wifiPassInputter.setTransformationMethod(null);
            }
            else {
                showHidePassIcon.setImageDrawable(this.getActivity().getDrawable(R.drawable.eye_closed_icon));
                wifiPassInputter.setTransformationMethod(new PasswordTransformationMethod());
            }
        });

        confirmButton.setOnClickListener(v -> {
            String name = wifiNameInputter.getText().toString().trim();
            // The name is trimmed; the password is passed on exactly as typed.
            String pass = wifiPassInputter.getText().toString();

            String targetNextFragment;
            // The comparison ignores case through toUpperCase: a category named "Camera" becomes
            // "CAMERA" and goes to the QR-code scan screen, and any other name goes to device
            // pairing.
            if (model.getCategoryName().toUpperCase().equals("CAMERA")){
                targetNextFragment = "CAMERA_SCAN_QRCODE_FRAGMENT";
            }else{
                targetNextFragment = "DEVICE_PAIRING_FRAGMENT";
            }
            // These keys go into the same Bundle that already holds ARG_CATEGORY_ID, and the whole
            // Bundle is handed to the fragment manager below.
            args.putString("ARG_NEXT_FRAGMENT",targetNextFragment);
            args.putString("ARG_WIFI_NAME",name);
            args.putString("ARG_WIFI_PASS",pass);

            // Maps transition names from string resources to the views that carry over, so the
            // next screen can animate the product name, image and status.
            HashMap<String, View> nameToViewMap = new HashMap<String, View>();
            nameToViewMap.put(getString(R.string.shared_element_product_name),productName);
            nameToViewMap.put(getString(R.string.shared_element_product_image),productImage);
            nameToViewMap.put(getString(R.string.shared_element_status),status);
            V2AddDeviceFragmentManager.createAndShowFragment(nameToViewMap,args);
        });

    }
}
