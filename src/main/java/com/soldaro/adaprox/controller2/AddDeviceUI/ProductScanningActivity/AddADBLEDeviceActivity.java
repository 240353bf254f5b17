/*
 * Finds one nearby Bluetooth LE device of the chosen product type that is not yet stored, lets the
 * user name it, stores it through V1LocalDeviceManager and returns it to the caller as a result.
 * onCreate picks a name prefix from the product id, collects the MAC addresses of devices already
 * stored, asks for Bluetooth to be turned on when needed, and starts scanning one second later.
 * The scan callback takes the first device whose name starts with the prefix and whose address is
 * new, reveals the naming controls and stops scanning. Confirming builds the product-specific
 * device data and finishes with NEW_DEVICE_ADDED, while cancel or back finishes with ADD_CANCELED.
 * Pausing without finishing stops the scan and, unless the Bluetooth request is open, arms a
 * three-second timer that ends the process unless onResume cancels it first.
 */
package com.soldaro.adaprox.controller2.AddDeviceUI.ProductScanningActivity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.soldaro.adaprox.controller2.CircularProgressView.CircularProgressView;
import com.soldaro.adaprox.controller2.DeviceAndData.Data.ADDeviceData.ADFBDeviceData;
import com.soldaro.adaprox.controller2.DeviceAndData.Data.ADDeviceData.ADGeneralDeviceData;
import com.soldaro.adaprox.controller2.DeviceAndData.Data.ADDeviceData.ADSRDeviceData;
import com.soldaro.adaprox.controller2.DeviceAndData.Data.GeneralDeviceData;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.MyUtils.V1LocalDeviceManager;
import com.soldaro.adaprox.controller2.OnItemClick;
import com.soldaro.adaprox.controller2.R;

import java.util.ArrayList;
import java.util.List;

public class AddADBLEDeviceActivity extends AppCompatActivity implements OnItemClick {


    /**
     * Result codes handed back through setResult; all three are negative.
     */
    public static int APP_IN_BACKGROUND = -100;
    public static int NEW_DEVICE_ADDED = -101;
    public static int ADD_CANCELED = -102;

    /**
     * MAC addresses of the AD devices already stored; a scanned device with any of these addresses
     * is skipped.
     */
    private ArrayList<String> deviceAddressList;
    /**
     * Prefix that a scanned device name must start with; it is set from the product id in
     * onCreate.
     */
    private String prefix;
    private final Handler mHandler = new Handler();

    private String productId = "";
    private BluetoothAdapter bluetoothAdapter;

    private TextView categoryText;
    private TextInputEditText nameInputter;
    private TextView statusText;
    private Button confirmButton;
    private ImageButton cancelButton;
    private TextView tipText;
    private TextView deviceFoundText;
    private CircularProgressView cpv;

    //info of the discovered ble device
    private String currentSelectedDeviceAddress = null;
    private String currentSelectedDeviceOriginalName = null;

    /**
     * Set once the first matching device is taken, so later scan callbacks cannot replace it and
     * onResume does not restart the scan.
     */
    private boolean found = false;

    /**
     * Armed in onPause, except while the Bluetooth enable request is open, and canceled in
     * onResume. If the screen stays paused for three seconds the whole process is ended.
     */
    private CountDownTimer killapplicationTimer;

    private String TAG = "AddADBLEDeviceActivity";

    /**
     * Set just before finish on the cancel and confirm paths, so onPause neither arms the kill
     * timer nor stops the scan again while the activity is leaving.
     */
    private boolean toAddDevicePageCalled = false;

    /**
     * Set by onPause when it stops the scan; onResume restarts scanning only when this is set.
     */
    private boolean scanStoppedOnPause = false;

    /**
     * True while the system Bluetooth enable dialog is shown; that dialog pauses this activity,
     * and the flag keeps the kill timer from starting then.
     */
    private boolean bluetoothEnableRequested = false;

    public BluetoothAdapter.LeScanCallback BLEScanCallback;


    @Override
    protected void onCreate(Bundle savedInstanceState) {


        // The theme is set before super.onCreate so the views inflated below use it.
        if (Utils.isNightMode(this))
            setTheme(R.style.AppDarkTheme);
        else
            setTheme(R.style.AppTheme);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_device_adaproxble);

        // initViews must run before the switch below, because the switch writes into categoryText.
        initViews();

        Bundle extra = getIntent().getExtras();

        if (extra != null) {
            productId = extra.getString("productId");
        }

        // With no extras, productId stays empty and the default branch applies.
        switch (productId) {
            case "ad_switch_robot_2019_5":
                categoryText.setText("Switch Robot");
                prefix = "ASB";
                break;

            case "ad_fingerbot_2019_12_1":
                categoryText.setText("Fingerbot");

                prefix = "ABB";
                ((ImageView) findViewById(R.id.add_device_adaproxble_icon)).setImageResource(R.drawable.abb_icon);
                break;

            default:
                categoryText.setText("Unknown Category");
                prefix = "placeholder";
                break;
        }


        //get already added devices
        List<GeneralDeviceData> deviceDataList = V1LocalDeviceManager.getDeviceDatas();
        deviceAddressList = new ArrayList<>();

        //prepare the list of already added devices
        for (GeneralDeviceData deviceData : deviceDataList) {
            if (deviceData instanceof ADGeneralDeviceData) {
                deviceAddressList.add(((ADGeneralDeviceData) deviceData).getMACAddress());
            }
        }

        //get the bluetooth adapter
        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();

        //ask the user to enable bluetooth if it is unavailable or off
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            bluetoothEnableRequested = true;
            startActivityForResult(enableBtIntent, 3000);
        }


        nameInputter.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Because && binds tighter than ||, this reads as (Enter and key down) or Back, so
                // the Back case fires for any key action.
                if (keyEvent != null && KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode()
                        && KeyEvent.ACTION_DOWN == keyEvent.getAction()
                        || KeyEvent.KEYCODE_BACK == keyCode) {
                    confirmAdd(nameInputter);
                    return true;
                }
                return false;
            }
        });

        nameInputter.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    confirmAdd(nameInputter);
                    return true;
                }
                return false;
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmAdd(confirmButton);
            }
        });


        BLEScanCallback = new BluetoothAdapter.LeScanCallback() {
            @Override
            public void onLeScan(BluetoothDevice bluetoothDevice, int rssi, byte[] bytes) {

                Log.i("TAG", "onLeScan: " + bluetoothDevice.getName() + "/t" + bluetoothDevice.getAddress() + "/t" + bluetoothDevice.getBondState());

                // The checks run in order: nothing found yet, a name is present, the name has the
                // product prefix, and the address is not stored. For example, with prefix "ABB",
                // "ABB_1A2B" from a new address is taken, while "ASB_1A2B" or an unnamed device is
                // ignored.
                if (!found && bluetoothDevice.getName() != null && bluetoothDevice.getName().startsWith(prefix) && !deviceAddressList.contains(bluetoothDevice.getAddress())) {
                    currentSelectedDeviceAddress = bluetoothDevice.getAddress();
                    currentSelectedDeviceOriginalName = bluetoothDevice.getName();

                    deviceFoundText.setVisibility(View.VISIBLE);
                    tipText.setVisibility(View.INVISIBLE);
                    confirmButton.setVisibility(View.VISIBLE);
                    nameInputter.setVisibility(View.VISIBLE);
                    statusText.setText("Discovered!");
                    cpv.setIndeterminate(false);
                    cpv.setProgress(100);
                    // The advertised name becomes the suggested device name, which the user may
                    // edit before confirming.
                    nameInputter.setText(bluetoothDevice.getName());
                    found = true;

                    // Stopping at once keeps this one selection, and found also guards any
                    // callbacks already queued.
                    stopScanning();
                }
            }
        };


        // Scanning starts one second after onCreate; onActivityResult posts another start once
        // Bluetooth is on, and toAddDevicePage removes any pending post.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                BLEScan();
            }
        }, 1000);

        // Runs 3000 ms with a tick every 1000 ms, so there are about three log lines before
        // onFinish ends the whole process, not just this screen.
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

    private void initViews() {
        categoryText = findViewById(R.id.add_device_adaproxble_category);
        nameInputter = findViewById(R.id.add_device_adaproxble_name_inputter);
        statusText = findViewById(R.id.add_device_adaproxble_status);
        confirmButton = findViewById(R.id.add_device_adaproxble_confirm);
        cancelButton = findViewById(R.id.add_device_adaproxble_cancel);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toAddDevicePage(ADD_CANCELED, view);
            }
        });

        tipText = findViewById(R.id.add_device_adaproxble_tip);
        deviceFoundText = findViewById(R.id.add_device_adaproxble_device_found);
        cpv = findViewById(R.id.add_device_adaproxble_cpv);

        // The tip text is sized to 80 percent of the display width; for example, 1080 px gives
        // (int)(0.8 × 1080) = 864.
        Display display = this.getWindowManager().getDefaultDisplay();
        int Pwidth = display.getWidth();
        int width = (int) (0.8 * Pwidth);

        tipText.setWidth(width);


    }


    /**
     * Used by cancel and back. The flag is set before finish so onPause skips the kill timer, and
     * removing all handler posts drops a pending scan start so it cannot run after finishing.
     */
    public void toAddDevicePage(int ResultCode, View v) {
        Log.i(TAG, "toAddDevicePage called, result code: " + ResultCode);
        toAddDevicePageCalled = true;
        mHandler.removeCallbacksAndMessages(null);
        stopScanning();
        Intent returnIntent = new Intent();
        setResult(ResultCode, returnIntent);
        finish();
    }


    /**
     * The trimmed name must be non-empty; otherwise an error shows on the field and nothing is
     * stored.
     */
    public void confirmAdd(View v) {
        String name = nameInputter.getText().toString().trim();
        if (!name.isEmpty()) {
            ADGeneralDeviceData data = null;
            switch (productId) {
                case "ad_switch_robot_2019_5":
                    // substring(4) drops the first four characters of the advertised name, so
                    // "ASB_12CD" gives "12CD". It needs a selected device whose name has at least
                    // four characters.
                    data = new ADSRDeviceData(name, currentSelectedDeviceAddress, R.drawable.bulb_black
                            , productId, currentSelectedDeviceOriginalName.substring(4), "adaprox");
                    V1LocalDeviceManager.addDeviceData(data, this, mHandler);
                    break;
                case "ad_fingerbot_2019_12_1":

                    data = new ADFBDeviceData(name, currentSelectedDeviceAddress, R.drawable.fingerbot_icon
                            , productId, currentSelectedDeviceOriginalName.substring(4), "adaprox");
                    V1LocalDeviceManager.addDeviceData(data, this, mHandler);
                    break;
                // Other product ids create no data, so null goes into the result extra.
                default:
                    break;
            }

            // Saves the stored device list after the addition above.
            V1LocalDeviceManager.saveDeviceDatas(this);

            stopScanning();
            Intent returnIntent = new Intent();
            returnIntent.putExtra("newDevice", data);
            Log.i(TAG, "Result code: " + NEW_DEVICE_ADDED);
            setResult(NEW_DEVICE_ADDED, returnIntent);
            // Set before finish for the same reason as in toAddDevicePage.
            toAddDevicePageCalled = true;
            finish();
        } else {
            nameInputter.setError("Name cannot be empty");
        }
    }


    public void BLEScan() {
        // Results arrive in BLEScanCallback; bluetoothAdapter must be non-null when this runs.
        bluetoothAdapter.startLeScan(BLEScanCallback);
    }

    public void stopScanning() {
        bluetoothAdapter.stopLeScan(BLEScanCallback);
    }


    /**
     * A selection made elsewhere through OnItemClick shows the naming controls, but it neither
     * sets found nor stops the scan.
     */
    @Override
    public void onItemClick(String address, String origionalName) {

        currentSelectedDeviceAddress = address;
        currentSelectedDeviceOriginalName = origionalName;
        confirmButton.setVisibility(View.VISIBLE);
        nameInputter.setVisibility(View.VISIBLE);
    }


    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 3000 matches the request sent from onCreate. The adapter is fetched again, and scanning
        // starts a second later only if Bluetooth is now on; clearing the flag lets later pauses
        // arm the kill timer.
        if (requestCode == 3000) {
            bluetoothEnableRequested = false;
            BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            bluetoothAdapter = bluetoothManager.getAdapter();
            if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BLEScan();
                    }
                }, 1000);

            }
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is treated as cancel and finishes with ADD_CANCELED before the default key handling
        // runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            toAddDevicePage(ADD_CANCELED, categoryText);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning within three seconds cancels the pending process kill.
        killapplicationTimer.cancel();
        // Scanning restarts only if onPause stopped it and no device has been found yet.
        if (scanStoppedOnPause) {
            scanStoppedOnPause = false;
            if (!found) {
                BLEScan();
            }
        }
    }

    @Override
    protected void onPause() {
        // When the activity is leaving through cancel or confirm, there is nothing to stop and no
        // timer to arm.
        if (toAddDevicePageCalled) {
            super.onPause();
            return;
        }
        // A pause is expected while the Bluetooth request is shown, so the timer is not armed
        // then.
        if (!bluetoothEnableRequested) {
            killapplicationTimer.start();
        }
        stopScanning();
        scanStoppedOnPause = true;
        Log.i(TAG, "On Pause called");
        super.onPause();
    }

    @Override
    protected void onStop() {
        Log.i(TAG, "On stop called");
        super.onStop();
    }
}
