/*
 * Final step of the flow: shows the product header and pre-fills the name field with the device
 * name passed in the arguments. On confirmation it writes the trimmed name into the locally stored
 * device data and hands control back to AddDeviceFragmentManager. It passes -1 as the next screen,
 * which the manager treats as the end, so the activity finishes. Its view map uses the same string
 * keys as the other screens, so the header views can serve as shared elements.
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

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.soldaro.adaprox.controller2.MyUtils.ProductManager;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.MyUtils.V1LocalDeviceManager;
import com.soldaro.adaprox.controller2.R;

import java.util.HashMap;

public class Namingfragment extends Fragment {

    private static final String TAG = "Namingfragment";

    public static Namingfragment newInstance(Bundle args) {

        Namingfragment fragment = new Namingfragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_naming, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Bundle args = getArguments();

        // These defaults apply only when a key is absent; a key that is present with a null value
        // replaces them with null.
        String productId = "keyth3n5me5jqu95";
        String productName = "Bridge";
        if (args.containsKey("ARG_PRODUCT_ID")) {
            productId = args.getString("ARG_PRODUCT_ID");
        }

        if (args.containsKey("ARG_PRODUCT_NAME")) {
            productName = args.getString("ARG_PRODUCT_NAME");
        }

        // PairingFragment writes both values into this Bundle on success; without them the id is
        // the empty string and the name field starts empty.
        String newDeviceId = args.getString("ARG_DEVICE_ID", "");
        String newDeviceName = args.getString("ARG_DEVICE_NAME", "");

        final TextView categoryText = view.findViewById(R.id.add_tuya_device_category);
        final AppCompatImageView productImageView = view.findViewById(R.id.add_tuya_device_product_image);
        ImageButton cancelButton = view.findViewById(R.id.add_tuya_device_cancel);
        TextView statusText = view.findViewById(R.id.add_tuya_device_status);
        ImageView nameTagImage = view.findViewById(R.id.add_tuya_device_naming_name_tag);
        Button nameButton = view.findViewById(R.id.add_tuya_device_naming_button);
        TextInputEditText nameEditText = view.findViewById(R.id.add_tuya_device_naming_inputter);

        // Night mode tints the name tag with the light color, day mode with the dark one.
        boolean nightMode = Utils.isNightMode(getActivity());

        nameTagImage.setColorFilter(ContextCompat.getColor(getActivity(), nightMode ? R.color.myWhiteLight : R.color.myBlackLight));

        categoryText.setText(productName);
        productImageView.setImageResource(ProductManager.getProductById(productId).getImageCode());

        nameEditText.setText(newDeviceName);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });

        final HashMap<String, View> sharedElements = new HashMap<>();
        sharedElements.put(getString(R.string.shared_element_cancel_button),cancelButton);
        sharedElements.put(getString(R.string.shared_element_product_name),categoryText);
        sharedElements.put(getString(R.string.shared_element_status),statusText);
        sharedElements.put(getString(R.string.shared_element_product_image),productImageView);

        final String finalNewDeviceId = newDeviceId;
        nameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Whitespace-only input trims to empty and is rejected with an inline error,
                // leaving the screen unchanged.
                String name = nameEditText.getText().toString().trim();
                if (name.isEmpty()) {
                    nameEditText.setError(getString(R.string.name_cannot_be_empty));
                    return;
                }
                // The record is found by the device id from the arguments; PairingFragment calls
                // addDeviceData with that id before it opens this screen.
                V1LocalDeviceManager.getDeviceBySerialNumber(finalNewDeviceId).getDeviceData().setName(name);
                // The fragment's own arguments Bundle is changed in place and passed on; -1
                // reaches the manager's default branch, which closes the activity.
                args.putInt("ARG_NEXT_FRAGMENT", -1);
                AddDeviceFragmentManager.createAndShowFragment(sharedElements, args);

            }
        });
    }


}
