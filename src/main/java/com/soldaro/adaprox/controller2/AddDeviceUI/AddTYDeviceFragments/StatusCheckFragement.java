/*
 * Shows a product's name and picture with a confirm and a cancel control as one step of adding a
 * device, and hands the step's arguments on when the user confirms. The product id and name come
 * from the fragment arguments, each with a fallback when its key is absent, and the id selects the
 * picture through ProductManager. Confirm passes the unchanged arguments and four views keyed by
 * shared-element names to AddDeviceFragmentManager, which the hosting activity registers before
 * this fragment is committed. Cancel finishes the hosting activity.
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
import androidx.fragment.app.Fragment;

import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.MyUtils.ProductManager;
import com.soldaro.adaprox.controller2.R;

import java.util.HashMap;

public class StatusCheckFragement extends Fragment {
    private static final String TAG = "StatusCheckFragment";

    /**
     * Arguments go in through setArguments so the system restores them with the fragment when it
     * recreates it.
     */
    public static StatusCheckFragement newInstance(Bundle args) {
        StatusCheckFragement fragement = new StatusCheckFragement();
        fragement.setArguments(args);
        return fragement;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_status_check, container, false);
    }


    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read once here and captured by the confirm listener, so the next step receives this same
        // bundle.
        final Bundle args = getArguments();

        String TyPid = "keyth3n5me5jqu95";

        if (args.containsKey("ARG_PRODUCT_ID"))
            TyPid = args.getString("ARG_PRODUCT_ID");

        String categoryText = "Bridge";
        if (args.containsKey("ARG_PRODUCT_NAME"))
            categoryText = args.getString("ARG_PRODUCT_NAME");

        // getView() returns the view passed to this method, because onViewCreated runs after
        // onCreateView has returned it.
        final TextView productNameView = getView().findViewById(R.id.add_tuya_device_category);
        final ImageView productImageView = getView().findViewById(R.id.add_tuya_device_product_image);
        final Button confirmButton = getView().findViewById(R.id.confirm_rapid_blink_button);
        final ImageButton cancelButton = getView().findViewById(R.id.add_tuya_device_cancel);
        final TextView status = getView().findViewById(R.id.add_tuya_device_status);


        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });



        productNameView.setText(categoryText);

        ProductManager.Product product = ProductManager.getProductById(TyPid);
        productImageView.setImageResource(product.getImageCode());


        // Keys are the shared-element names from string resources, so the next screen can match
        // these views for the animated transition.
        final HashMap<String, View> sharedElements = new HashMap<>();

        sharedElements.put(getString(R.string.shared_element_cancel_button), cancelButton);
        sharedElements.put(getString(R.string.shared_element_product_name), productNameView);
        sharedElements.put(getString(R.string.shared_element_status), status);
        sharedElements.put(getString(R.string.shared_element_product_image), productImageView);


        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i(TAG, "Confirm button clicked");
                // When started from AddGeneralTYDeviceActivity, args still carries the
                // ARG_NEXT_FRAGMENT value of 3 that the activity set for its two handled ids.
                AddDeviceFragmentManager.createAndShowFragment(sharedElements, args);
            }
        });

    }
}
