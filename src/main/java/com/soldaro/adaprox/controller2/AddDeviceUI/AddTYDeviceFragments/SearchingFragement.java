/*
 * Shows the searching screen: a header with the product name and image, a cancel button that
 * finishes the activity, and a loading indicator. The indicator starts hidden and is shown with
 * smoothToShow half a second later. It builds the same shared-element view map as the other
 * screens, keyed by the shared string resources.
 */
package com.soldaro.adaprox.controller2.AddDeviceUI.AddTYDeviceFragments;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import com.soldaro.adaprox.controller2.MyUtils.ProductManager;
import com.soldaro.adaprox.controller2.R;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.HashMap;

/**
 * A simple {@link Fragment} subclass.
 */
public class SearchingFragement extends Fragment {

    private static final String TAG = "SearchingFragement";

    public static SearchingFragement newInstance(Bundle args) {

        SearchingFragement fragment = new SearchingFragement();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_searching, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();

        // As on the naming screen, these defaults apply only when a key is absent.
        String productId = "keyth3n5me5jqu95";
        String productName = "Bridge";
        if (args.containsKey("ARG_PRODUCT_ID")) {
            productId = args.getString("ARG_PRODUCT_ID");
        }

        if (args.containsKey("ARG_PRODUCT_NAME")) {
            productName = args.getString("ARG_PRODUCT_NAME");
        }

        final TextView categoryText = view.findViewById(R.id.add_tuya_device_category);
        final AppCompatImageView productImageView = view.findViewById(R.id.add_tuya_device_product_image);
        ImageButton cancelButton = view.findViewById(R.id.add_tuya_device_cancel);
        TextView statusText = view.findViewById(R.id.add_tuya_device_status);
        final AVLoadingIndicatorView indicatorView = view.findViewById(R.id.add_tuya_device_searching_indicator);
        // Hidden at creation so it appears only after the delay below; AddDeviceFragmentManager
        // also excludes this indicator from the slide transitions.
        indicatorView.hide();

        categoryText.setText(productName);
        productImageView.setImageResource(ProductManager.getProductById(productId).getImageCode());

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the whole activity rather than stepping back one screen.
                getActivity().finish();
            }
        });

        // Show the searching indicator after a short delay
        new CountDownTimer(500, 100) {

            // The timer runs 500 ms with a tick every 100 ms; the ticks do nothing, and only
            // onFinish acts.
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                indicatorView.smoothToShow();

            }
        }.start();

        // Keys match the string resources AddDeviceFragmentManager looks up when it adds shared
        // elements.
        final HashMap<String, View> sharedElements = new HashMap<>();
        sharedElements.put(getString(R.string.shared_element_cancel_button),cancelButton);
        sharedElements.put(getString(R.string.shared_element_product_name),categoryText);
        sharedElements.put(getString(R.string.shared_element_status),statusText);
        sharedElements.put(getString(R.string.shared_element_product_image),productImageView);
    }
}
