/*
 * Pairs a new device over Wi-Fi through the Tuya SDK in EZ mode, using the phone's current SSID
 * and a typed password, and returns the result to the calling activity. onCreate picks the first
 * home and wires the Start/Stop button. The button's label decides whether it calls
 * pairTuyaSmartLight or stopScanning. Pairing asks for an activator token, starts a multi
 * activator and a 120 s progress timer, and on success confirmAdd stores the device and finishes
 * with NEW_DEVICE_ADDED. Leaving the screen in any other way than through toAddDevicePage or
 * confirmAdd starts a 3 s timer that kills the process unless onResume cancels it first.
 */
package com.soldaro.adaprox.controller2.AddDeviceUI.ProductScanningActivity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.soldaro.adaprox.controller2.DeviceAndData.Data.TYDeviceData.TYBLDeviceData;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.MyUtils.V1LocalDeviceManager;
import com.soldaro.adaprox.controller2.OnItemClick;
import com.soldaro.adaprox.controller2.R;
import com.tuya.smart.android.common.utils.WiFiUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.builder.ActivatorBuilder;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.sdk.api.ITuyaActivator;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.enums.ActivatorModelEnum;

import java.util.List;

public class AddTYBLDeviceActivity extends AppCompatActivity implements OnItemClick {

    private boolean found = false;
    private Handler mHandler = new Handler();
    private String TAG ="AddTYBLDeviceActivity";
    /**
     * Started in onPause and cancelled in onResume, so the process is killed only if the activity
     * stays in the background for the full 3 s.
     */
    private CountDownTimer killapplicationTimer;
    /**
     * Set to true just before finish() by toAddDevicePage and confirmAdd, so the onPause that
     * follows sees a deliberate exit and skips the kill timer.
     */
    private boolean toAddDevicePageCalled = false;

    /**
     * Stays empty when the intent carries no extras, which sends the category switch to its
     * default case.
     */
    private String productId = "";
    /**
     * Result codes passed to setResult: NEW_DEVICE_ADDED comes with a "newDevice" extra, and
     * ADD_CANCELED comes with an empty intent.
     */
    public static int APP_IN_BACKGROUND=-100;
    public static int NEW_DEVICE_ADDED = -101;
    public static int  ADD_CANCELED = -102;
    private TextInputEditText wifiPasswordInputter;
    private ImageButton cancelButton;
    private TextView tipText;
    private TextView categoryText;
    private TextView statusText;
    private TextView wifiName;
    private ProgressBar progressBar;
    private TextView progressText;

    private Button startStopParingButton;
    /**
     * Created anew on each successful token request and cancelled by stopScanning.
     */
    private CountDownTimer configTimer;
    /**
     * Destroyed before a replacement is built, on timeout and in onDestroy, so at most one
     * activator is held at a time.
     */
    private ITuyaActivator mTuyaActivator;


    /**
     * Filled in asynchronously by the home list query in onCreate. It stays 0 until that query
     * returns; if it fails, the start button is hidden.
     */
    private long homeId;

    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate and setContentView so that the layout is
        // inflated with it.
        if(Utils.isNightMode(this)) {
            setTheme(R.style.AppDarkTheme);
        }
        else {
            setTheme(R.style.AppTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_device_tuyawifi);
        initViews();
        Bundle bundl = this.getIntent().getExtras();
        if (bundl != null) {
            this.productId = bundl.getString("productId");
        }
        // Only the one listed product id leaves the category text as the layout sets it; any other
        // id shows "Unknown Category".
        switch (this.productId) {
            case "jaqpf2gLCUmF7vXw":
                break;
            default:
                AddTYBLDeviceActivity.this.categoryText.setText("Unknown Category");
                break;
        }
        // The query runs asynchronously and only the first home's id is kept; with no homes, or on
        // error, the Start button is hidden so pairing cannot begin.
        TuyaHomeSdk.getHomeManagerInstance().queryHomeList(new ITuyaGetHomeListCallback() {
            @Override
            public void onSuccess(List<HomeBean> homeBeans) {
                if (homeBeans.size() == 0) {
                    startStopParingButton.setVisibility(View.INVISIBLE);
                    statusText.setText("No home found, cannot pair device");
                } else {
                    homeId = homeBeans.get(0).getHomeId();
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                startStopParingButton.setVisibility(View.INVISIBLE);
                statusText.setText("Home list query failed, cannot pair device");
            }
        });
        wifiPasswordInputter.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back, end-call or an Enter key-down hides the soft keyboard, and returning true
                // consumes these keys so they stop at the field.
                if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ENDCALL
                        || (null != event && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                        && KeyEvent.ACTION_DOWN == event.getAction())) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(wifiPasswordInputter.getWindowToken(), 0);
                    return true;
                }
                return false;
            }

        });
        // The SSID is read once here for display; pairTuyaSmartLight reads it again when the
        // activator is built.
        wifiName.setText("Wifi: " + WiFiUtil.getCurrentSSID(getApplicationContext()));
        startStopParingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress display is reset on every press, whether the press starts or stops
                // pairing.
                progressBar.setProgress(0);
                progressText.setText("0%");
                // The button label holds the toggle state: "Start" begins pairing, and any other
                // label stops it.
                if (startStopParingButton.getText().equals("Start")) {
                    pairTuyaSmartLight();
                    startStopParingButton.setText("Stop");
                } else {
                    stopScanning();
                    startStopParingButton.setText("Start");
                }
            }
        });
        // It ticks once per second and logs the remaining milliseconds; when it finishes, it kills
        // this app's own process and exits with status 1.
        killapplicationTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long l) {
                Log.i(TAG, "Time before shutting application: " + l + "ms");
            }
            @Override
            public void onFinish() {
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(1);
            }
        };
    }

    private void initViews(){
        categoryText = (TextView) findViewById(R.id.add_device_tuyawifi_category);
        wifiPasswordInputter = (TextInputEditText) findViewById(R.id.add_device_tuyawifi_wifipass_inputter);
        statusText = (TextView) findViewById(R.id.add_device_tuyawifi_status);
        startStopParingButton = (Button) findViewById(R.id.add_device_tuyawifi_startStop);
        cancelButton = (ImageButton) findViewById(R.id.add_device_tuyawifi_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddTYBLDeviceActivity.this.toAddDevicePage(ADD_CANCELED, v);
            }
        });
        tipText = (TextView) findViewById(R.id.add_device_tuyawifi_tip);
        wifiName = (TextView) findViewById(R.id.add_device_tuyawifi_wifiname);
        progressBar = (ProgressBar) findViewById(R.id.add_device_tuyawifi_progress_bar);
        progressText = (TextView) findViewById(R.id.add_device_tuyawifi_text_progress);
        // The tip is 80% of the display width, for example 1080 px gives 864 px.
        double width = getWindowManager().getDefaultDisplay().getWidth()*0.8;
        tipText.setWidth((int) width);
    }

    /**
     * It returns an empty intent with the given code and finishes; the flag is set first so that
     * the onPause caused by finish() skips the kill timer and stopScanning.
     */
    public void toAddDevicePage(int resultCode, View v){
        Log.i(TAG, "toAddDevicePage called, result code: "+resultCode);
        toAddDevicePageCalled = true;
        Intent intent = new Intent();
        setResult(resultCode, intent);
        finish();
    }
    /**
     * It builds a TYBLDeviceData from the bean's product id, device id and name, tagged "tuya"
     * with the bulb image, adds it to the shared device list, passes it to addDeviceData, stops
     * pairing and finishes with NEW_DEVICE_ADDED.
     */
    public void confirmAdd(DeviceBean dev){
        String productId = dev.productId;
        String deviceUuid = dev.devId;
        String deviceName = dev.name;
        TYBLDeviceData data = new TYBLDeviceData(productId,
                deviceUuid, "tuya");
        data.setName(deviceName);
        data.setImageCode(R.drawable.bulb_black);
        V1LocalDeviceManager.getDeviceDatas().add(data);
        V1LocalDeviceManager.addDeviceData(data, AddTYBLDeviceActivity.this, mHandler);
        stopScanning();
        Intent intent = new Intent();
        intent.putExtra("newDevice", data);
        Log.i(TAG, "Result code: "+NEW_DEVICE_ADDED);
        setResult(NEW_DEVICE_ADDED, intent);
        toAddDevicePageCalled = true;
        finish();
    }

    public void pairTuyaSmartLight() {
        // Without a logged-in user an alert is shown, and once it is dismissed the cancel
        // button's handler finishes with ADD_CANCELED.
        if (!TuyaHomeSdk.getUserInstance().isLogin()) {
            new AlertDialog.Builder(this)
                    .setTitle("No TempUser Information")
                    .setMessage("You need to login before you can add devices")
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelButton.callOnClick();
                        }
                    })
                    .show();
            return;
        }
        // The token request is asynchronous and uses whatever homeId holds at the time of the
        // press.
        TuyaHomeSdk.getActivatorInstance().getActivatorToken(homeId,
        new ITuyaActivatorGetToken() {
            @Override
            public void onSuccess(final String token) {
                // The password is sent exactly as typed.
                String pass = wifiPasswordInputter.getText().toString();
                // The previous activator is destroyed before a new one is built, so a second Start
                // does not leave the old one alive.
                if (mTuyaActivator != null) {
                    mTuyaActivator.onDestroy();
                }
                mTuyaActivator = TuyaHomeSdk.getActivatorInstance()
                .newMultiActivator(
                    new ActivatorBuilder()
                    .setSsid(WiFiUtil.getCurrentSSID(AddTYBLDeviceActivity.this.getApplicationContext()))
                    .setContext(AddTYBLDeviceActivity.this)
                    .setPassword(pass)
                    .setActivatorModel(ActivatorModelEnum.TY_EZ)
                    .setToken(token)
                    .setListener(new ITuyaSmartActivatorListener() {
                        @Override
                        public void onError(String errorCode, String errorMsg) {
                            //设置错误码提示
                            Utils.showAlert(AddTYBLDeviceActivity.this, "配网错误！", errorMsg);
                            AddTYBLDeviceActivity.this.statusText.setText("Errored!");
                            // An error stops the activator and the progress timer.
                            AddTYBLDeviceActivity.this.stopScanning();
                        }
                        @Override
                        public void onActiveSuccess(DeviceBean deviceBean) {
                            Utils.showMessage(AddTYBLDeviceActivity.this, "配网成功！");
                            AddTYBLDeviceActivity.this.statusText.setText("Paring Succeeded");
                            AddTYBLDeviceActivity.this.progressBar.setProgress(100);
                            AddTYBLDeviceActivity.this.progressText.setText("100%");
                            // The bar is forced to 100 only here, because the timer never goes
                            // past 99.
                            confirmAdd(deviceBean);
                        }
                        @Override
                        public void onStep(String step, Object data) {
                            //step值为配网步骤回调
                            if(step.equals("device_find")) {
                                statusText.setText("Device Found");
                                progressBar.setProgress(50);
                                AddTYBLDeviceActivity.this.progressText.setText("50%");
                            }
                            else if(step.equals("device_bind_success")) {
                                statusText.setText("Device Binded");
                                progressBar.setProgress(90);
                                AddTYBLDeviceActivity.this.progressText.setText("90%");
                            }
                        }
                    })
                );
                mTuyaActivator.start();
                // It runs for 120 s and ticks every second; each tick adds 1% but never goes past
                // 99, so starting from 0 the bar reaches 99 after 99 ticks and stays there until
                // success.
                configTimer = new CountDownTimer(120*1000, 1000) {
                    public void onTick(long millisUntilFinished) {
                        int curMax = progressBar.getProgress()+1;
                        if(curMax <= 99){
                            progressBar.setProgress(curMax);
                            progressText.setText(curMax+"%");
                        }
                    }
                    public void onFinish() {
                        // On timeout the activator is stopped, destroyed and set to null, so later
                        // stopScanning and onDestroy calls skip it.
                        mTuyaActivator.stop();
                        mTuyaActivator.onDestroy();
                        mTuyaActivator = null;
                        Utils.showAlert(AddTYBLDeviceActivity.this, "120S时间到", "看上面");
                    }
                };
                configTimer.start();
            }
            @Override
            public void onFailure(String s, String s1) {
                // The label goes back to "Start" so the next press retries pairing.
                statusText.setText("Errored!");
                startStopParingButton.setText("Start");
            }
        }
        );
    }

    @Override
    public void onItemClick(String productId, String devId) {}

    @Override
    public boolean onKeyDown(int key, KeyEvent event) {
        // Back finishes with ADD_CANCELED and still passes the key on to the superclass.
        if (key == KeyEvent.KEYCODE_BACK){
            toAddDevicePage(ADD_CANCELED, categoryText);
        }
        return super.onKeyDown(key, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back within 3 s cancels the pending process kill.
        killapplicationTimer.cancel();
    }
    @Override
    protected void onPause(){
        // The activity is finishing through toAddDevicePage or confirmAdd, so no kill timer is
        // started.
        if (toAddDevicePageCalled) {
            super.onPause();
            return;
        }
        // Going to the background without finishing arms the 3 s kill timer and halts pairing.
        killapplicationTimer.start();
        this.stopScanning();
        Log.i(TAG, "On Pause called");
        super.onPause();
    }

    @Override
    protected void onStop(){
        Log.i(TAG, "On stop called");
        super.onStop();
        this.stopScanning();
    }

    @Override
    protected void onDestroy() {
        // The activator is released when the activity is destroyed, whether or not pairing ended.
        if (mTuyaActivator != null) {
            mTuyaActivator.onDestroy();
            mTuyaActivator = null;
        }
        super.onDestroy();
    }

    /**
     * It checks for null, so it is safe to call before pairing starts or after a timeout; it stops
     * the activator but keeps it, so onDestroy or the next start can still destroy it.
     */
    public void stopScanning(){
        if(mTuyaActivator != null){
            mTuyaActivator.stop();
        }
        if(configTimer != null){
            configTimer.cancel();
        }
    }

}
