/*
 * Runs the search step of adding a device: it reads a category id from its arguments, shows that
 * product, and starts a search with the manager that fits the product's provider and connection
 * type. The managers report back through the delegate callbacks, which wait two seconds and then
 * either ask V2AddDeviceFragmentManager for the next step, passing the same argument bundle with
 * ARG_NEXT_FRAGMENT added, or show a pairing error and close the activity.
 */
package com.soldaro.adaprox.controller2.V2AddDeviceUI;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.Model.ADProductCategoryModel;
import com.soldaro.adaprox.controller2.Model.ADProductManager;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.V2AddDeviceUI.AddDeviceManagers.ADAddAdDeviceBleManager;
import com.soldaro.adaprox.controller2.V2AddDeviceUI.AddDeviceManagers.ADAddTyDeviceBleManager;
import com.soldaro.adaprox.controller2.V2AddDeviceUI.AddDeviceManagers.ADAddTyDeviceBleWifiManager;
import com.soldaro.adaprox.controller2.V2AddDeviceUI.AddDeviceManagers.Delegates.ADAddADDeviceBleManagerSearchDelegate;
import com.soldaro.adaprox.controller2.V2AddDeviceUI.AddDeviceManagers.Delegates.ADAddTyDeviceBleManagerSearchDelegate;
import com.soldaro.adaprox.controller2.V2AddDeviceUI.AddDeviceManagers.Delegates.ADAddTyDeviceBleWifiSearchDelegate;
import com.soldaro.adaprox.controller2.V3ADConnection.ConnectionSupport.ADConnectionType;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.HashMap;

public class V2AddDeviceBleSearchingFragment extends Fragment implements
        ADAddTyDeviceBleManagerSearchDelegate,
        ADAddTyDeviceBleWifiSearchDelegate,
        ADAddADDeviceBleManagerSearchDelegate {
    private final static String TAG = "V2AddDeviceBleSearchingFragment";

    /**
     * Static, so it holds the last category id read by any instance rather than one per fragment.
     */
    private static String categoryId = "";
    /**
     * Stays null until onViewCreated copies it from the category model.
     */
    private ADConnectionType connectionType = null;

    @BindView(R.id.v2_add_device_ble_searching_fragment_product_name)
    TextView productNameText;

    @BindView(R.id.v2_add_device_ble_searching_fragment_product_image)
    ImageView productImage;

    @BindView(R.id.v2_add_device_ble_searching_fragment_status)
    TextView statusText;

    @BindView(R.id.v2_add_device_ble_searching_fragment_indicator)
    AVLoadingIndicatorView indicator;

    /**
     * Same bundle object as the fragment's arguments, so values put here in the callbacks are
     * passed on to the next fragment.
     */
    private Bundle args;

    public V2AddDeviceBleSearchingFragment() {
        // Required empty public constructor
    }

    /**
     * The bundle must hold ARG_CATEGORY_ID; onViewCreated reads it and would throw if the fragment
     * had no arguments at all.
     */
    public static V2AddDeviceBleSearchingFragment newInstance(Bundle arguments) {
        V2AddDeviceBleSearchingFragment fragment = new V2AddDeviceBleSearchingFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.v2_add_device_ble_searching_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        args = getArguments();
        ButterKnife.bind(this, view);
        // A missing key gives an empty id, which is then looked up like any other; the model must
        // not be null or the next lines throw.
        categoryId = args.getString("ARG_CATEGORY_ID", "");

        ADProductCategoryModel model = ADProductManager.getInstance().getCategoryModelByCid(categoryId);
        productNameText.setText(model.getCategoryName());
        productImage.setImageDrawable(Utils.getDrawableByName(getActivity(), model.getImageName()));

        // Only three cases start a search: Adaprox BLE, Tuya BLE and Tuya BLE_WIFI_GATEWAY. Any
        // other provider or connection type leaves the screen showing the product with no search
        // running and so no callback.
        connectionType = model.getConnectionType();
        if(model.getProvider().equals(getString(R.string.provider_adaprox))) {
            if(connectionType.equals(ADConnectionType.BLE)) {
                // The name pattern matches any device by default; for the SwitchRobot category
                // only names starting with ASB match, so "ASB123" passes and "XYZ" does not.
                String pattern = ".*";
                if(model.getCategoryName().equals("SwitchRobot")) {
                    pattern = "^(ASB)(.*)";
                }
                ADAddAdDeviceBleManager.getInstance().setSearchDelegate(this);
                ADAddAdDeviceBleManager.getInstance().setCategoryId(categoryId);
                ADAddAdDeviceBleManager.getInstance().reset();
                ADAddAdDeviceBleManager.getInstance().setDeviceNamePattern(pattern);
                // Delegate, category id and pattern are all set before startSearching so the
                // search runs with them.
                ADAddAdDeviceBleManager.getInstance().startSearching();
            }
        }
        else
            if(model.getProvider().equals(getString(R.string.provider_tuya))) {
                if(connectionType.equals(ADConnectionType.BLE)) {
                    ADAddTyDeviceBleManager.getInstance().setSearchDelegate(this);
                    ADAddTyDeviceBleManager.getInstance().reset();
                    // Tuya searches are limited to the product ids listed for this category.
                    ADAddTyDeviceBleManager.getInstance().startSearching(ADProductManager.getInstance().getPidsByCid(model.getCid()));
                } else {
                    if(connectionType.equals(ADConnectionType.BLE_WIFI_GATEWAY)) {
                        // Unlike the Tuya BLE branch, no reset is called before this search.
                        ADAddTyDeviceBleWifiManager.getInstance().setSearchDelegate(this);
                        ADAddTyDeviceBleWifiManager.getInstance().startSearching(ADProductManager.getInstance().getPidsByCid(model.getCid()));
                    }
                }
            }
        // Fades the loading indicator in to full opacity over 400 ms.
        ObjectAnimator.ofFloat(indicator, "alpha", 1)
                .setDuration(400)
                .start();
    }

    @Override
    public void onBleDeviceFound() {
        // Waits 2000 ms before moving on; the ticks every 1000 ms do nothing, so only onFinish
        // matters.
        new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                // The fragment may be detached during the wait, and getString below needs an
                // attached context, so the step is dropped instead.
                if(getActivity() == null) {
                    return;
                }
                args.putString("ARG_NEXT_FRAGMENT", "DEVICE_PAIRING_FRAGMENT");
                HashMap<String, View> shares = new HashMap<>();
                // Keys are shared element names from resources, so the next fragment can animate
                // the image, status and name from these views.
                shares.put(getString(R.string.shared_element_product_image), productImage);
                shares.put(getString(R.string.shared_element_status), statusText);
                shares.put(getString(R.string.shared_element_product_name), productNameText);

                V2AddDeviceFragmentManager.createAndShowFragment(shares, args);
            }
        }.start();
    }

    @Override
    public void onBleDeviceSearchFailed() {
        // Also returns when getActivity is null, since instanceof is false for null. The popup
        // stays 2000 ms, the same as the timer, so the activity closes as the message goes away.
        if(!(getActivity() instanceof V2AddDeviceProcessActivity)) {
            return;
        }
        Utils.showErrorPopup(getActivity(), getActivity().getString(R.string.failed_to_pair), 2000);
        new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (getActivity() == null) {
                    return;
                }
                getActivity().finish();
            }
        }.start();
    }

    @Override
    public void onBleWifiDeviceFound() {
        new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                if(getActivity() == null) {
                    return;
                }
                // Same flow as onBleDeviceFound, but the next step is Wi-Fi configuration.
                args.putString("ARG_NEXT_FRAGMENT", "WIFI_CONFIG_FRAGMENT");
                HashMap<String, View> shares = new HashMap<>();
                shares.put(getString(R.string.shared_element_product_image), productImage);
                shares.put(getString(R.string.shared_element_status), statusText);
                shares.put(getString(R.string.shared_element_product_name), productNameText);

                V2AddDeviceFragmentManager.createAndShowFragment(shares, args);
            }
        }.start();
    }

    @Override
    public void onBleWifiDeviceSearchFailed() {
        // Same as onBleDeviceSearchFailed, for the BLE plus Wi-Fi gateway search.
        if(!(getActivity() instanceof V2AddDeviceProcessActivity)) {
            return;
        }
        Utils.showErrorPopup(getActivity(), getActivity().getString(R.string.failed_to_pair), 2000);
        new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (getActivity() == null) {
                    return;
                }
                getActivity().finish();
            }
        }.start();
    }

    /**
     * Adaprox BLE results reuse the Tuya BLE handlers, so both lead to the pairing step or to the
     * same failure popup.
     */
    @Override
    public void onAdBleDeviceFound() {
        onBleDeviceFound();
    }

    @Override
    public void onAdBleDeviceSearchFailed() {
        onBleDeviceSearchFailed();
    }
}
