/*
 * Shows reset instructions for one product category and only offers the confirm button while every
 * service that category's connection type needs is on. onViewCreated looks up the category from
 * the arguments and fills in the name, image and reset instructions. It starts an animation timer
 * when reset frames exist, requests location permission, and starts a 500 ms timer that polls
 * checkServices. Confirming cancels both timers and writes the next step into the argument bundle,
 * chosen by provider and connection type. It then hands the bundle and three shared views to the
 * fragment manager. onDestroy cancels any timer still running.
 */
package com.soldaro.adaprox.controller2.V2AddDeviceUI;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.Model.ADProductCategoryModel;
import com.soldaro.adaprox.controller2.Model.ADProductManager;
import com.soldaro.adaprox.controller2.MyUtils.ADPermissionManager;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.V3ADConnection.ConnectionSupport.ADConnectionType;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.HashMap;

public class V2AddDeviceStatusCheckFragment extends Fragment {
    private static final String TAG = "V2AddDeviceStatusCheckFragment";
    /**
     * Static, so one value is shared by every instance; onViewCreated sets it, and
     * confirmRapidlyBlinking and checkServices read it.
     */
    private static String categoryId = "";
    @BindView(R.id.add_device_status_check_fragment_product_name) TextView productNameText;
    @BindView(R.id.add_device_status_check_fragment_product_image) ImageView productImage;
    @BindView(R.id.add_device_status_check_fragment_status) TextView statusText;
    @BindView(R.id.add_device_status_check_fragment_confirm_button) Button confirmButton;
    @BindView(R.id.add_device_status_check_fragment_instruction_card_image) ImageView resetImage;
    @BindView(R.id.add_device_status_check_fragment_instruction_text) TextView resetInstructionText;
    @BindView(R.id.add_device_status_check_fragment_missing_service_card) CardView missingServiceCard;
    @BindView(R.id.add_device_status_check_fragment_missing_service_text) TextView missingServiceText;

    /**
     * The same Bundle object as getArguments(), so putString in confirmRapidlyBlinking changes
     * this fragment's arguments before they are forwarded.
     */
    private Bundle args;

    /**
     * Both timers run for at most one hour and are kept in fields so that confirming or destroying
     * the fragment can cancel them.
     */
    private CountDownTimer blinkingTimer;
    private CountDownTimer checkServiceTimer;

    public V2AddDeviceStatusCheckFragment() {
    }

    public static V2AddDeviceStatusCheckFragment newInstance(Bundle bundle) {
        V2AddDeviceStatusCheckFragment fragment = new V2AddDeviceStatusCheckFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        View rootView = inflater.inflate(com.soldaro.adaprox.controller2.R.layout.v2_add_device_product_status_check_fragment, container, false);
        return rootView;
    }

    @Override public void onViewCreated(View fragmentView, Bundle savedInstanceState) {
        super.onViewCreated(fragmentView, savedInstanceState);
        args = getArguments();
        ButterKnife.bind(this, fragmentView);

        // Falls back to an empty string when the key is absent.
        categoryId = args.getString("ARG_CATEGORY_ID", "");

        ADProductCategoryModel product = ADProductManager.getInstance().getCategoryModelByCid(categoryId);

        productNameText.setText(product.getCategoryName());
        productImage.setImageDrawable(Utils.getDrawableByName(getActivity(), product.getImageName()));
        confirmButton.setOnClickListener(v->confirmRapidlyBlinking());

        ADDeviceResetType resetType = product.getResetType();

        // Each reset type picks its own image and instruction text. Only POWER_ON also relabels
        // the confirm button, and any other type keeps the layout's defaults.
        if (resetType.equals(ADDeviceResetType.SWITCH_3)){
            resetImage.setImageDrawable(getActivity().getDrawable(R.drawable.reset_switch_x3));
            resetInstructionText.setText(R.string.reset_instruction_tripple_switch);

        }else if (resetType.equals(ADDeviceResetType.BUTTON)){
            resetImage.setImageDrawable(getActivity().getDrawable(R.drawable.reset_long_press));
            resetInstructionText.setText(R.string.reset_instruction_long_press);

        }else if (resetType.equals(ADDeviceResetType.POWER_ON)){
            resetImage.setImageDrawable(getActivity().getDrawable(R.drawable.reset_power_on));
            resetInstructionText.setText(R.string.reset_instruction_power_on);
            confirmButton.setText(getString(R.string.confirm));
        }

        double reset_ani_interval_seconds = product.getResetAnimationTimgeGap();
        ArrayList<String> blinkingImageNames = product.getResetAnimationFrames();
        // With no frames, the static product image set above is simply applied again and no
        // animation timer is created, so blinkingTimer stays null.
        if (blinkingImageNames == null || blinkingImageNames.size() == 0){
            productImage.setImageDrawable(Utils.getDrawableByName(getActivity(), product.getImageName()));
        }else{
            // Seconds to milliseconds, and each tick uses half of it. For example, a gap of 0.8 s
            // gives 800 ms, so the frame changes every 400 ms.
            int reset_ani_interval = (int) (reset_ani_interval_seconds*1000);
            Log.i(TAG, "reset_ani_interval: "+reset_ani_interval);
            blinkingTimer = new CountDownTimer(3600000, reset_ani_interval/2) {
                // Never reset, so the modulo below cycles the frames. With three frames, the ticks
                // show frames 0, 1, 2, 0, 1 and so on.
                int count = 0;
                @Override
                public void onTick(long l) {
                    Log.i(TAG, "ticked");
                    // After the fragment is detached there is no context to load drawables from,
                    // so the timer cancels itself and stops ticking.
                    if (getContext() == null){
                        cancel();
                        return;
                    }
                    productImage.setImageDrawable(Utils.getDrawableByName(getContext(), blinkingImageNames.get(count%blinkingImageNames.size())));
                    count++;
                }
                @Override
                public void onFinish() {
                }
            };
            blinkingTimer.start();
        }

        // Asks for fine and coarse location at runtime; both callbacks are empty, so the answer
        // does not change the flow here. checkServices separately polls whether location is
        // enabled.
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION").onGranted(permissions -> {
        })
                .onDenied(permissions -> {
                })
                .start();

        ADProductManager.getInstance().getCategoryModelByCid(categoryId).getConnectionType();

        // Re-evaluates the required services every 500 ms, so the missing-service card and the
        // confirm button follow the user turning Bluetooth, Wi-Fi or location on or off.
        checkServiceTimer = new CountDownTimer(3600000, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                checkServices();
            }

            @Override
            public void onFinish() {

            }
        };
        checkServiceTimer.start();
    }

    /**
     * Stops both timers first so neither keeps changing these views after the next fragment is
     * shown.
     */
    private void confirmRapidlyBlinking(){
        if (blinkingTimer != null){
            blinkingTimer.cancel();
        }
        if (checkServiceTimer != null){
            checkServiceTimer.cancel();
        }

        ADProductCategoryModel category = ADProductManager.getInstance().getCategoryModelByCid(categoryId);
        ADConnectionType connectionType = category.getConnectionType();

        // For the first provider, BLE and BLE_WIFI_GATEWAY go to BLE searching and every other
        // connection type goes to Wi-Fi configuration.
        if (ADProductManager.getInstance().getCategoryModelByCid(categoryId).getProvider().equals(getString(R.string.provider_tuya))){
            if (connectionType.equals(ADConnectionType.BLE) || connectionType.equals(ADConnectionType.BLE_WIFI_GATEWAY)){
                args.putString("ARG_NEXT_FRAGMENT", "BLE_SEARCHING_FRAGMENT");
            }else{
                args.putString("ARG_NEXT_FRAGMENT", "WIFI_CONFIG_FRAGMENT");
            }

        }else if (ADProductManager.getInstance().getCategoryModelByCid(categoryId).getProvider().equals(getString(R.string.provider_adaprox))){
            // For the second provider, only BLE sets a next step. Other types, and providers
            // matching neither branch, keep whatever ARG_NEXT_FRAGMENT value the bundle already
            // holds.
            if (connectionType.equals(ADConnectionType.BLE)){
                args.putString("ARG_NEXT_FRAGMENT", "BLE_SEARCHING_FRAGMENT");
            }
        }

        HashMap<String, View> sharedViews = new HashMap<>();
        // Three views are shared with the next fragment, each keyed by its shared-element name
        // string.
        sharedViews.put(getString(R.string.shared_element_product_image), productImage);
        sharedViews.put(getString(R.string.shared_element_status), statusText);
        sharedViews.put(getString(R.string.shared_element_product_name), productNameText);
        V2AddDeviceFragmentManager.createAndShowFragment(sharedViews, args);
    }

    /**
     * BLE needs Bluetooth and location, WIFI needs a Wi-Fi connection, and BLE_WIFI_GATEWAY needs
     * all three. For any other type nothing is required and the confirm button shows.
     */
    private void checkServices(){
        boolean bleEnabled = ADPermissionManager.checkBleEnabled();
        boolean wifiConnected = ADPermissionManager.checkWifiConnected();
        boolean locationOpen = ADPermissionManager.checkLocationEnabled(getActivity());

        ADConnectionType connectionType = ADProductManager.getInstance().getCategoryModelByCid(categoryId).getConnectionType();
        boolean bleRequired = connectionType.equals(ADConnectionType.BLE) || connectionType.equals(ADConnectionType.BLE_WIFI_GATEWAY);
        boolean wifiRequired = connectionType.equals(ADConnectionType.WIFI) || connectionType.equals(ADConnectionType.BLE_WIFI_GATEWAY);

        boolean bleMissing = bleRequired && !bleEnabled;
        boolean wifiMissing = wifiRequired && !wifiConnected;
        boolean locationMissing = bleRequired && !locationOpen;


        if (bleMissing || wifiMissing || locationMissing){
            missingServiceCard.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the button's space in the layout while the card is
            // shown.
            confirmButton.setVisibility(View.INVISIBLE);

            // Builds a comma-separated list from resource strings joined by no-break spaces. For
            // example, with only BLE and Wi-Fi missing it gives "&nbsp;" + bluetooth + ",&nbsp;" +
            // wifi.
            String servicesString = "&nbsp;";
            servicesString += bleMissing?getString(R.string.bluetooth):"";
            servicesString += (bleMissing && locationMissing)?",&nbsp;":"";
            servicesString += locationMissing?getString(R.string.location):"";
            // This separator appears only when Wi-Fi follows an earlier entry. With all three
            // missing, the result is "&nbsp;" + bluetooth + ",&nbsp;" + location + ",&nbsp;" +
            // wifi.
            servicesString += ((bleMissing || locationMissing) && wifiMissing)?",&nbsp;":"";
            servicesString += wifiMissing?getString(R.string.wifi):"";

            // The list is bolded after the prefix text, and Html.fromHtml turns the &nbsp;
            // entities and <b> tags into styled text.
            String html = getString(R.string.add_device_missing_service) + "<b>" + servicesString + "</b>";
            missingServiceText.setText(Html.fromHtml(html));
        }else{
            missingServiceCard.setVisibility(View.INVISIBLE);
            confirmButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Either timer can still be running when the fragment is destroyed without confirming, and
        // blinkingTimer is null when the category has no frames.
        if (blinkingTimer!=null){
            blinkingTimer.cancel();
        }
        if (checkServiceTimer!=null){
            checkServiceTimer.cancel();
        }
    }
}
