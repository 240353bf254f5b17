/*
 * Shows products in a three-column grid and passes a chosen product on to the next add-device
 * step. onViewCreated binds the recycler view, then gives it a grid layout and a spacing
 * decoration. selectProduct builds an argument bundle with the category id and the next step's
 * name. It passes that bundle and the tapped image, as a shared element, to
 * V2AddDeviceFragmentManager.createAndShowFragment.
 */
package com.soldaro.adaprox.controller2.V2AddDeviceUI;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.GridSpacingItemDecoration;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;

import java.util.HashMap;

public class V2AddDeviceProductSelectionFragment extends Fragment {
    private static final String TAG = "V2AddDeviceProductSelectionFragment";
    @BindView(R.id.add_device_product_selection_fragment_recyclerview) RecyclerView productRecyclerView;
    public V2AddDeviceProductSelectionFragment() {
    }

    public static V2AddDeviceProductSelectionFragment newInstance(Bundle bundle) {
        V2AddDeviceProductSelectionFragment fragment = new V2AddDeviceProductSelectionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        View rootView = inflater.inflate(com.soldaro.adaprox.controller2.R.layout.v2_add_device_product_selection_fragment, container, false);
        return rootView;
    }

    @Override public void onViewCreated(View fragmentView, Bundle savedInstanceState) {
        super.onViewCreated(fragmentView, savedInstanceState);
        getArguments();
        // Binding must come before the layout manager and decoration are set, or
        // productRecyclerView is still null at that point.
        ButterKnife.bind(this, fragmentView);

        GridLayoutManager gridLayout = new GridLayoutManager(getActivity(),3);
        productRecyclerView.setLayoutManager(gridLayout);

        // Kept equal to the 3 passed to the GridLayoutManager above; changing one without the
        // other leaves the decoration and the layout disagreeing on the column count.
        int spanCount = 3; // 3 columns

        float spacingPx = Utils.dpToPixels(getActivity(), 15);
        // The cast drops any fraction, so a value of 22.5 pixels becomes 22.
        int spacing = (int) spacingPx;
        boolean includeEdge = false;
        productRecyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));
    }

    /**
     * Builds the bundle with ARG_CATEGORY_ID, which the status check fragment reads back, and
     * ARG_NEXT_FRAGMENT set to STATUS_CHECK_FRAGMENT.
     */
    public void selectProduct(String categoryId, ImageView image){
        Bundle bundle = new Bundle();
        bundle.putString("ARG_CATEGORY_ID", categoryId);
        bundle.putString("ARG_NEXT_FRAGMENT", "STATUS_CHECK_FRAGMENT");

        HashMap<String, View> sharedViews = new HashMap<>();
        // The same string is both the image's transition name and the map key, so the view and its
        // shared-element name stay paired.
        image.setTransitionName(getString(R.string.shared_element_product_image));
        sharedViews.put(getString(R.string.shared_element_product_image), image);
        V2AddDeviceFragmentManager.createAndShowFragment(sharedViews, bundle);

    }
}
