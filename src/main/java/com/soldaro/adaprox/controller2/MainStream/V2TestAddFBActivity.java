/*
 * Runs a test flow that finds and pairs one finger-bot-type BLE device through the Tuya SDK.
 * Tapping the start button calls startSearching, which scans with a 60000 limit and skips every
 * result whose product id differs from one hardcoded value. The first match stops the scan, shows
 * the found label and hands the device uuid to startPairing. startPairing pairs the device into
 * the current home. On success it stores the device in the local device list, saves that list and
 * closes the screen. On failure it shows an error popup and logs the failure.
 */
package com.soldaro.adaprox.controller2.MainStream;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.DeviceAndData.Data.TYDeviceData.TYFBDeviceData;
import com.soldaro.adaprox.controller2.Home.ADHomeManager;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.MyUtils.V1LocalDeviceManager;
import com.soldaro.adaprox.controller2.R;
import com.tuya.smart.android.ble.api.ITuyaBleConfigListener;
import com.tuya.smart.android.ble.api.ScanDeviceBean;
import com.tuya.smart.android.ble.api.ScanType;
import com.tuya.smart.android.ble.api.TyBleScanResponse;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

public class V2TestAddFBActivity extends AppCompatActivity{

    @BindView(R.id.v2_add_fingerbot_test_start)
    Button startButton;

    @BindView(R.id.v2_add_fingerbot_test_device_found)
    TextView deviceFoundText;

    @BindView(R.id.v2_add_fingerbot_test_pairing)
    TextView pairingText;

    public final static String TAG = "V2TestAddFBActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is chosen before super.onCreate and setContentView so the inflated views use
        // the dark or light style.
        if(Utils.isNightMode(this)){
            setTheme(R.style.AppDarkTheme);
        }else{
            setTheme(R.style.AppTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_add_fingerbot_test_activity);
        // Fills the three @BindView fields from the layout just set; it must come after
        // setContentView or the required-view lookup fails.
        ButterKnife.bind(this);

        startButton.setOnClickListener((view) -> {
            startSearching();
        });
    }

    public void startSearching(){
        // onResult can fire once per advertised device, so non-matching devices are only logged
        // and the scan keeps running until a match arrives or the limit ends it.
        TuyaHomeSdk.getBleOperator().startLeScan(60000, ScanType.SINGLE, new TyBleScanResponse() {
            @Override
            public void onResult(ScanDeviceBean scanDeviceBean) {
                Log.i(TAG, String.format("Found device with pid %s and devId %s", scanDeviceBean.getProductId(), scanDeviceBean.getUuid()));
                if(!scanDeviceBean.getProductId().equals("y6kttvd6")){
                    return;
                }

                // The scan is stopped on the first matching product before pairing starts, so
                // pairing runs against that one uuid.
                TuyaHomeSdk.getBleOperator().stopLeScan();
                deviceFoundText.setVisibility(View.VISIBLE);
                startPairing(scanDeviceBean.getUuid());
            }
        });
    }

    public void startPairing(String uuid){
        pairingText.setVisibility(View.VISIBLE);

        // The device is paired into whatever home ADHomeManager reports as current at this moment;
        // null is passed as the third argument.
        TuyaHomeSdk.getBleManager().startBleConfig(ADHomeManager.getInstance().getCurrentHomeId(), uuid, null, new ITuyaBleConfigListener() {
            @Override
            public void onSuccess(DeviceBean bean) {
                // store the paired device locally
                String productId = bean.getProductId(); // product id
                String deviceId = bean.getDevId(); // device id

                // The paired device is recorded with the provider tag "tuya", then the whole local
                // list is persisted; finish runs only after both calls return.
                V1LocalDeviceManager.addDeviceData(new TYFBDeviceData(productId, deviceId, "tuya"), V2TestAddFBActivity.this, new Handler());
                V1LocalDeviceManager.saveDeviceDatas(V2TestAddFBActivity.this);

                finish();
            }

            @Override
            public void onFail(String handler, String uuid, Object originModel) {
                // The popup gets a 3000L duration; the log line joins handler and uuid with no
                // separator between them.
                Utils.showErrorPopup(V2TestAddFBActivity.this, "Pairing Failed", 3000L);
                Log.e(TAG, handler + uuid);
            }
        });

    }
}
