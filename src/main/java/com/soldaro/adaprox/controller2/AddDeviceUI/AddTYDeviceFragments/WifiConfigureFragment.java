/*
 * Collects the Wi-Fi name and password for a device being added, fills the name in from the
 * phone's current connection, and passes both on to the next step. The product id and name come
 * from the fragment arguments with fallbacks, and the id picks the product picture through
 * ProductManager. The icons are tinted for night or day mode before anything is shown. On confirm,
 * and only for two listed product ids, the credentials and a next-step number of 4 are written
 * into the arguments bundle. That bundle goes to AddDeviceFragmentManager together with four views
 * keyed by shared-element names, and cancel finishes the hosting activity.
 */
package com.soldaro.adaprox.controller2.AddDeviceUI.AddTYDeviceFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.soldaro.adaprox.controller2.MyUtils.ProductManager;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.tuya.smart.android.common.utils.WiFiUtil;

import java.util.HashMap;

public class WifiConfigureFragment extends Fragment {
    private static final String TAG = "WifiConfigureFragment";

    public static WifiConfigureFragment newInstance(Bundle args) {
        WifiConfigureFragment fragment = new WifiConfigureFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wifi_configuration, container, false);
    }
    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Bundle args = getArguments();

        // Final because the confirm listener reads it to decide whether to pass the credentials
        // on.
        final String productId = args.containsKey("ARG_PRODUCT_ID") ? args.getString("ARG_PRODUCT_ID") : "keyth3n5me5jqu95";

        String categoryText = "Bridge";
        if (args.containsKey("ARG_PRODUCT_NAME"))
            categoryText = args.getString("ARG_PRODUCT_NAME");

        TextView productNameView = view.findViewById(R.id.add_tuya_device_category);
        AppCompatImageView productImageView = view.findViewById(R.id.add_tuya_device_product_image);
        ImageButton cancelButton = view.findViewById(R.id.add_tuya_device_cancel);
        TextView status = view.findViewById(R.id.add_tuya_device_status);
        ImageView wifiIcon = view.findViewById(R.id.add_device_wifi_configure_wifi_icon);
        ImageView lockIcon = view.findViewById(R.id.add_device_wifi_configure_lock_icon);
        final Button confirmButton = view.findViewById(R.id.confirm_wifi_configure_button);
        final TextInputEditText wifiNameInputter = view.findViewById(R.id.add_tuya_device_wifi_name_inputter);
        final TextInputEditText wifiPasswordInputter = view.findViewById(R.id.add_tuya_device_wifi_password_inputter);

        // One night-mode check drives both tints: the light color on the dark theme and the dark
        // color on the light theme, so the icons contrast with the background.
        boolean isDark = Utils.isNightMode(getActivity());

        wifiIcon.setColorFilter(ContextCompat.getColor(getActivity(), isDark ? R.color.myWhiteLight : R.color.myBlackLight));
        lockIcon.setColorFilter(ContextCompat.getColor(getActivity(), isDark ? R.color.myWhiteLight : R.color.myBlackLight));

        productNameView.setText(categoryText);

        ProductManager.Product product = ProductManager.getProductById(productId);

        productImageView.setImageResource(product.getImageCode());

        // Pre-fills the current SSID, so a phone already on the target network needs only the
        // password; the field stays editable.
        wifiNameInputter.setText(WiFiUtil.getCurrentSSID(getActivity()));


        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });


        // Uses the same four keys as the status step, so the shared-element transition can match
        // views between the two screens.
        final HashMap<String, View> sharedElements = new HashMap<>();

        sharedElements.put(getString(R.string.shared_element_cancel_button), cancelButton);
        sharedElements.put(getString(R.string.shared_element_product_name), productNameView);
        sharedElements.put(getString(R.string.shared_element_status), status);
        sharedElements.put(getString(R.string.shared_element_product_image), productImageView);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any other product id leaves the click without effect.
                if (productId.equals("keyth3n5me5jqu95") || productId.equals("jaqpf2gLCUmF7vXw")) {
                    // The values are written into this fragment's own arguments bundle and then
                    // passed on. Trimming removes outer spaces from the Wi-Fi name, so " home "
                    // becomes "home". The password is passed on exactly as typed.
                    args.putString("ARG_WIFI_PASS", wifiPasswordInputter.getText().toString());
                    args.putString("ARG_WIFI_NAME", wifiNameInputter.getText().toString().trim());
                    // Tells the manager which step follows, replacing whatever next-step value the
                    // bundle carried before.
                    args.putInt("ARG_NEXT_FRAGMENT", 4);
                    AddDeviceFragmentManager.createAndShowFragment(sharedElements, args);
                }
            }
        });

    }

}
