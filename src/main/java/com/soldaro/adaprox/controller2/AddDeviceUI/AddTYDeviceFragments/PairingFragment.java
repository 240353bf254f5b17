/*
 * Pairs a new device for two product ids and reports progress through three checklist rows: token
 * fetched, device registered and data initialized. Both paths first request an activation token
 * for the current home. One path then starts an EZ-mode Wi-Fi activator with the SSID and password
 * from the arguments. The other scans over Bluetooth LE for a device with the same product id and
 * sends it the Wi-Fi credentials and token. On success, each path stores new device data locally,
 * writes the device id and name into the arguments Bundle and asks AddDeviceFragmentManager for
 * screen 5; any other product id shows the screen without starting pairing.
 */
package com.soldaro.adaprox.controller2.AddDeviceUI.AddTYDeviceFragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.soldaro.adaprox.controller2.DeviceAndData.Data.TYDeviceData.TYBLDeviceData;
import com.soldaro.adaprox.controller2.DeviceAndData.Data.TYDeviceData.TYBRDeviceData;
import com.soldaro.adaprox.controller2.Home.ADHomeManager;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.MyUtils.ProductManager;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.MyUtils.V1LocalDeviceManager;
import com.soldaro.adaprox.controller2.R;
import com.tuya.smart.android.ble.api.ITuyaBleConfigListener;
import com.tuya.smart.android.ble.api.ScanDeviceBean;
import com.tuya.smart.android.ble.api.ScanType;
import com.tuya.smart.android.ble.api.TyBleScanResponse;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.builder.ActivatorBuilder;
import com.tuya.smart.sdk.api.ITuyaActivator;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.enums.ActivatorModelEnum;

import java.util.HashMap;
import java.util.Map;

public class PairingFragment extends Fragment {

    private static final String TAG = "PairingFragment";
    /**
     * Assigned only on the Wi-Fi path once the token arrives; it stays null on the Bluetooth path
     * and before the token comes back, which is why cancel checks it.
     */
    private ITuyaActivator mTuyaActivator;

    public static PairingFragment newInstance(Bundle args) {

        PairingFragment fragment = new PairingFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                  Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_pairing, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Bundle args = getArguments();
        // With empty-string defaults, a missing product id matches neither pairing branch below.
        final String productId = args.getString("ARG_PRODUCT_ID", "");
        final String productName = args.getString("ARG_PRODUCT_NAME", "");
        final String wifiName = args.getString("ARG_WIFI_NAME","");
        final String wifiPass = args.getString("ARG_WIFI_PASS", "");

        Log.i(TAG, "Wifi name: " + wifiName);

        final TextView categoryText = view.findViewById(R.id.add_tuya_device_category);
        final AppCompatImageView productImageView = view.findViewById(R.id.add_tuya_device_product_image);
        ImageButton cancelButton = view.findViewById(R.id.add_tuya_device_cancel);
        TextView statusText = view.findViewById(R.id.add_tuya_device_status);
        ImageView line1Cicrle = view.findViewById(R.id.add_tuya_device_line1_circle);
        ImageView line2Circle = view.findViewById(R.id.add_tuya_device_line2_circle);
        ImageView line3Circle = view.findViewById(R.id.add_tuya_device_line3_circle);

        boolean nightMode = Utils.isNightMode(getActivity());

        // All three step markers start in the theme's plain text color; the step methods later
        // turn them into green ticks.
        line1Cicrle.setColorFilter(ContextCompat.getColor(getActivity(), nightMode ? R.color.myWhite : R.color.myBlack));
        line2Circle.setColorFilter(ContextCompat.getColor(getActivity(), nightMode ? R.color.myWhite : R.color.myBlack));
        line3Circle.setColorFilter(ContextCompat.getColor(getActivity(), nightMode ? R.color.myWhite : R.color.myBlack));

        categoryText.setText(productName);
        productImageView.setImageResource(ProductManager.getProductById(productId).getImageCode());

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel can come before the token has arrived, when no activator exists yet;
                // otherwise stop and onDestroy are called on it before the activity closes.
                if (mTuyaActivator != null) {
                    mTuyaActivator.stop();
                    mTuyaActivator.onDestroy();
                }
                getActivity().finish();
            }
        });

        // Same keys as the other screens, so AddDeviceFragmentManager can match these header views
        // with those of the next screen.
        final HashMap<String, View> sharedElements = new HashMap<>();
        sharedElements.put(getString(R.string.shared_element_cancel_button),cancelButton);
        sharedElements.put(getString(R.string.shared_element_product_name),categoryText);
        sharedElements.put(getString(R.string.shared_element_status),statusText);
        sharedElements.put(getString(R.string.shared_element_product_image),productImageView);





        // Only these two product ids start pairing; each branch requests a token for the current
        // home, though they read the home id through different ADHomeManager calls.
        if (productId.equals("jaqpf2gLCUmF7vXw")){
            TuyaHomeSdk.getActivatorInstance().getActivatorToken(ADHomeManager.getInstance().getCurrentHome().getHomeId(),
                    new ITuyaActivatorGetToken() {
                        @Override
                        public void onSuccess(String token) {
                            // tokenFetched returns early on its own if the view is gone; the check
                            // that follows then keeps an activator from being built for a
                            // destroyed screen.
                            tokenFetched();
                            if (getView() == null) {
                                return;
                            }
                            // Builds an EZ-mode activator from the Wi-Fi name and password passed
                            // by the previous screen and the token just fetched; the listener
                            // receives its errors, progress steps and the activated device.
                            mTuyaActivator = TuyaHomeSdk.getActivatorInstance().newMultiActivator(new ActivatorBuilder()
                                    .setSsid(wifiName)
                                    .setContext(getActivity())
                                    .setPassword(wifiPass)
                                    .setActivatorModel(ActivatorModelEnum.TY_EZ)
                                    .setToken(token)
                                    .setListener(new ITuyaSmartActivatorListener() {
                                        @Override
                                        public void onError(String errorCode, String errorMsg) {
                                            Log.i(TAG, errorMsg);
                                            Utils.showAlert(AddDeviceFragmentManager.getActivity(), errorCode, errorMsg);
                                            // An error ends this activation attempt: the activator
                                            // is stopped and destroyed, and the checklist stays at
                                            // whatever step it had reached.
                                            mTuyaActivator.stop();
                                            mTuyaActivator.onDestroy();
                                        }

                                        @Override
                                        public void onActiveSuccess(DeviceBean devResp) {
                                            // Ticks all three rows, because dataInitialized first
                                            // calls the two earlier step methods.
                                            dataInitialized();
                                            Log.i(TAG, "配网成功");
                                            Utils.showMessage(AddDeviceFragmentManager.getActivity(), "配网成功！");

                                            String newDeviceId = devResp.getDevId();
                                            // The id and name go into the same arguments Bundle
                                            // that is passed on below, which is how the naming
                                            // screen receives them.
                                            args.putString("ARG_DEVICE_ID", newDeviceId);
                                            args.putString("ARG_DEVICE_NAME", devResp.getName());

                                            // Create and add the device data
                                            V1LocalDeviceManager.addDeviceData(productId.equals("keyth3n5me5jqu95")
                                                            ? new TYBRDeviceData(productId, newDeviceId, "tuya")
                                                            : productId.equals("jaqpf2gLCUmF7vXw")
                                                            ? new TYBLDeviceData(productId, newDeviceId, "tuya") : null,
                                                    AddDeviceFragmentManager.getActivity(), new Handler());
                                            // 5 selects the naming screen in
                                            // AddDeviceFragmentManager.
                                            args.putInt("ARG_NEXT_FRAGMENT", 5);
                                            AddDeviceFragmentManager.createAndShowFragment(sharedElements, args);

                                            mTuyaActivator.stop();
                                            mTuyaActivator.onDestroy();
                                        }

                                        @Override
                                        public void onStep(String step, Object data) {
                                            Log.i(TAG, step);
                                            Utils.showMessage(AddDeviceFragmentManager.getActivity(), step);
                                            Log.i(TAG, step);

                                            // Every step name is logged and shown as a message;
                                            // "device_bind_success" also ticks the registration
                                            // row, and with it the token row.
                                            if (step.equals("device_find")) {

                                            } else if (step.equals("device_bind_success")) {
                                                deviceRegistered();
                                            }
                                        }
                                    }));
                            // The activator is started only after the field has been assigned, so
                            // the listener callbacks that read mTuyaActivator see this instance.
                            mTuyaActivator.start();

                        }

                        @Override
                        public void onFailure(String s, String s1) {
                            // A failed token request only shows an alert; no row is ticked and no
                            // activator is built.
                            Utils.showAlert(AddDeviceFragmentManager.getActivity(), s, s1);
                        }
                    });
        } else if (productId.equals("keyth3n5me5jqu95")) {
            TuyaHomeSdk.getActivatorInstance().getActivatorToken(ADHomeManager.getInstance().getCurrentHomeId(),
                    new ITuyaActivatorGetToken() {
                        @Override
                        public void onSuccess(final String token) {
                            tokenFetched();
                            if (getView() == null) {
                                return;
                            }
                            // Scans for up to 60 * 1000 = 60000 ms in SINGLE mode; onDestroyView
                            // stops the scan if the screen goes away first.
                            TuyaHomeSdk.getBleOperator().startLeScan(60*1000, ScanType.SINGLE, new TyBleScanResponse() {
                                @Override
                                public void onResult(final ScanDeviceBean scanDeviceBean) {
                                    Log.i(TAG, "Found a device with pid:" + scanDeviceBean.getProductId());
                                    // Results for other products are only logged. The first result
                                    // with a matching product id stops the scan and starts the config.
                                    if (scanDeviceBean.getProductId().equals(productId)) {
                                        TuyaHomeSdk.getBleOperator().stopLeScan();
                                        deviceRegistered();
                                        // The Bluetooth config receives the Wi-Fi credentials and
                                        // the token as a map under the keys ssid, password and
                                        // token.
                                        Map<String, Object> creatActivatorInfo = new HashMap<>();
                                        creatActivatorInfo.put("ssid", wifiName);
                                        creatActivatorInfo.put("password", wifiPass);
                                        creatActivatorInfo.put("token", token);

                                        // Configuration targets the scanned device by its UUID,
                                        // within the current home.
                                        TuyaHomeSdk.getBleManager().startBleConfig(ADHomeManager.getInstance().getCurrentHomeId(), scanDeviceBean.getUuid(), creatActivatorInfo, new ITuyaBleConfigListener() {
                                            @Override
                                            public void onFail(String code, String msg, Object handle) {
                                                Utils.showAlert(getActivity(), code, msg);
                                                // On failure the config for this UUID is stopped
                                                // after the alert; the scan was already stopped, so
                                                // the checklist stays at the registration step.
                                                TuyaHomeSdk.getBleManager().stopBleConfig(scanDeviceBean.getUuid());
                                            }

                                            @Override
                                            public void onSuccess(DeviceBean deviceBean) {
                                                dataInitialized();
                                                // Only one product id reaches this branch, so the
                                                // stored data here is always a TYBRDeviceData.
                                                V1LocalDeviceManager.addDeviceData(new TYBRDeviceData(productId, deviceBean.getDevId(), "tuya"),
                                                        getActivity(), new Handler());
                                                args.putString("ARG_DEVICE_ID", deviceBean.getDevId());
                                                args.putString("ARG_DEVICE_NAME", deviceBean.getName());
                                                args.putInt("ARG_NEXT_FRAGMENT", 5);
                                                // Same hand-off as the Wi-Fi path: id and name go
                                                // into the Bundle, then screen 5 is requested.
                                                AddDeviceFragmentManager.createAndShowFragment(sharedElements, args);
                                            }
                                        });
                                    }
                                }

                            });
                        }

                        @Override
                        public void onFailure(String s, String s1) {
                            Utils.showAlert(AddDeviceFragmentManager.getActivity(), s, s1);
                        }
                    });
        }

    }

    /**
     * Stops any Bluetooth scan whichever branch ran, so the 60-second scan does not outlive this
     * screen.
     */
    @Override
    public void onDestroyView() {
        TuyaHomeSdk.getBleOperator().stopLeScan();
        super.onDestroyView();
    }

    /**
     * Turns the first checklist row into a green tick. Callbacks can arrive after the view or
     * activity is gone, so both are checked before any view lookup.
     */
    public void tokenFetched() {
        Log.i(TAG, "Token Fetched");
        if (getView() == null || getActivity() == null) {
            return;
        }
        ImageView line1Cicrle = getView().findViewById(R.id.add_tuya_device_line1_circle);
        TextView line1Text = getView().findViewById(R.id.add_tuya_device_line1_text);
        line1Cicrle.setImageResource(R.drawable.tick_icon);
        line1Cicrle.setColorFilter(ContextCompat.getColor(getActivity(), R.color.myGreen));
        line1Text.setTextColor(ContextCompat.getColor(getActivity(), R.color.myGreen));
    }

    /**
     * Calls tokenFetched first, so step two is never ticked without step one; the same null checks
     * guard its own row.
     */
    public void deviceRegistered() {
        tokenFetched();
        if (getView() == null || getActivity() == null) {
            return;
        }
        ImageView line2Cicrle = getView().findViewById(R.id.add_tuya_device_line2_circle);
        TextView line2Text = getView().findViewById(R.id.add_tuya_device_line2_text);
        line2Cicrle.setImageResource(R.drawable.tick_icon);
        line2Cicrle.setColorFilter(ContextCompat.getColor(getActivity(), R.color.myGreen));
        line2Text.setTextColor(ContextCompat.getColor(getActivity(), R.color.myGreen));
    }

    /**
     * Completes the chain: one call marks all three rows, each under the same null checks.
     */
    public void dataInitialized() {
        deviceRegistered();
        if (getView() == null || getActivity() == null) {
            return;
        }
        ImageView line3Cicrle = getView().findViewById(R.id.add_tuya_device_line3_circle);
        TextView line3Text = getView().findViewById(R.id.add_tuya_device_line3_text);
        line3Cicrle.setImageResource(R.drawable.tick_icon);
        line3Cicrle.setColorFilter(ContextCompat.getColor(getActivity(), R.color.myGreen));
        line3Text.setTextColor(ContextCompat.getColor(getActivity(), R.color.myGreen));
    }
}
