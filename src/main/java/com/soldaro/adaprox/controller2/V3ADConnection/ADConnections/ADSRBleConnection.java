/*
 * Talks to a switch-robot device over Bluetooth LE, using the device id as its address. connect()
 * starts an LE scan. When that address is found, the scan stops and a GATT connection opens. After
 * service discovery, TX notifications are enabled and sync() queries the datapoints. Commands and
 * queries are written to the RX characteristic, mostly framed as '*' + code + '$'. Incoming TX
 * text is mapped by its first character to a message code, then turned into numbered datapoints
 * that reach the device on the UI thread. Writes and reads in a batch are spaced 200 ms apart.
 */
package com.soldaro.adaprox.controller2.V3ADConnection.ADConnections;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.CountDownTimer;

import com.soldaro.adaprox.controller2.Callbacks.ADCallbackErrorMsg;
import com.soldaro.adaprox.controller2.MyUtils.Constants.ADSRConstants;
import com.soldaro.adaprox.controller2.MyUtils.Constants.GloblalConstants;
import com.soldaro.adaprox.controller2.MyUtils.ContextManager;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.ConfirmationPopup;
import com.soldaro.adaprox.controller2.V3ADConnection.ADConnection;
import com.soldaro.adaprox.controller2.V3ADConnection.ConnectionSupport.ADConnectionStatus;
import com.soldaro.adaprox.controller2.V3ADConnection.ConnectionSupport.ADConnectionType;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ADSRBleConnection extends ADConnection {
    protected BluetoothGatt mGatt;
    protected String mAddress;
    /**
     * Taken once from the shared ContextManager when the connection is built.
     */
    protected Context mContext = ContextManager.getSharedInstance().getContext();
    protected ScanCallback mScanCallback;
    protected BluetoothGattCallback mGattCallback;
    /**
     * The last full set-timer command sent. A later success reply rebuilds the timer value from
     * it, and the field is cleared once that reply is handled.
     */
    String tempTimerString = null;
    public ADSRBleConnection(ADDevice device) {
        super(device);
        mAddress = device.getData().getDeviceId();
        this.connectionType = ADConnectionType.BLE;
        mScanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                super.onScanResult(callbackType, result);
                BluetoothDevice bluetoothDevice = result.getDevice();

                // Exact string match against the device id, so the id must be in the same form and
                // case as the scanned address.
                if(bluetoothDevice.getAddress().equals(mAddress)){
                    Log.i(TAG,"bluetoothDevice found");
                    // Closes any earlier GATT before opening a new one, so a repeated scan hit
                    // does not leave a second connection open.
                    if(mGatt != null) mGatt.close();
                    // autoConnect is true, so Android waits for the device in the background
                    // instead of making a single direct attempt.
                    mGatt = bluetoothDevice.connectGatt(mContext.getApplicationContext(),true,mGattCallback);
                    BluetoothManager bluetoothManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
                    BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
                    // Passing this callback identifies which scan to stop; no more results are
                    // delivered once the target is found.
                    bluetoothAdapter.getBluetoothLeScanner().stopScan(this);
                }
            }
        };

        mGattCallback = new BluetoothGattCallback() {
            // Handle changes in connection status
            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                Log.i(TAG,"onConnectionStateChange"+", State: "+newState);

                // Reaching STATE_CONNECTED does not mark the connection CONNECTED; that happens
                // only when a status reply arrives in onDatapointUpdated.
                if(newState == BluetoothProfile.STATE_CONNECTED){
                    Log.i(TAG,"Connected to GATT server.");
                    // discoverServices() is called inside the log string, so this log line is what
                    // starts discovery; the printed boolean is whether the request was accepted.
                    Log.i(TAG,"Attempting to start service discovery "+mAddress + gatt.discoverServices());
                } else if(newState == BluetoothProfile.STATE_DISCONNECTED){
                    // GATT callbacks do not run on the main thread, so the status change and the
                    // device callback are posted to the UI thread.
                    ContextManager.getSharedInstance().getMainActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setConnectionStatus(ADConnectionStatus.DISCONNECTED);
                        }
                    });
                }
            }

            // Handle connection services discovered
            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                String address = gatt.getDevice().getAddress();

                if(status == BluetoothGatt.GATT_SUCCESS){
                    Log.i(TAG,"Successfully discovered service for "+address);

                    for(BluetoothGattService gattService:gatt.getServices()) {
                        Log.i(TAG,gattService.getUuid().toString());
                    }

                    // sync() runs only if notification setup succeeded; on failure,
                    // enableTXNotification has already set DISCONNECTED.
                    if(enableTXNotification(gatt)) sync();
                }
                else{
                    Log.w(TAG,"Service discovery unsuccessful: "+status+" "+address);
                    Log.w(TAG,"Gatt service");
                }
            }

            // Handle characteristic reading
            @Override
            public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {

                if (status == BluetoothGatt.GATT_SUCCESS) {
                    // Only successful reads of the TX characteristic are treated as device
                    // messages.
                    if(GloblalConstants.TX_CHAR_UUID.equals(characteristic.getUuid()))
                        messageReceived(characteristic.getValue());
                }
            }
            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                // Notifications arrive here once the CCCD write has enabled them; the
                // characteristic UUID is not checked.
                messageReceived(characteristic.getValue());
            }
        };
    }

    /**
     * Looks up the RX service and its TX characteristic, setting DISCONNECTED and returning false
     * if either is missing. Otherwise it enables notifications both locally and, by writing the
     * CCCD descriptor, on the peripheral. It returns true once that write is requested, not when
     * it completes.
     */
    public boolean enableTXNotification(BluetoothGatt gatt) {

        BluetoothGattService rxService = gatt.getService(GloblalConstants.RX_SERVICE_UUID);
        if (rxService == null) {
            Log.i(TAG,"RX not found");
            setConnectionStatus(ADConnectionStatus.DISCONNECTED);
            return false;
        }
        BluetoothGattCharacteristic txChar =  rxService.getCharacteristic(GloblalConstants.TX_CHAR_UUID);
        if (txChar == null) {
            Log.i(TAG,"TX not found");
            setConnectionStatus(ADConnectionStatus.DISCONNECTED);
            return false;
        }

        // Enables delivery of notifications to onCharacteristicChanged on this side; the
        // descriptor write below asks the peripheral to actually send them.
        gatt.setCharacteristicNotification(txChar,true);
        BluetoothGattDescriptor descriptor = txChar.getDescriptor(GloblalConstants.CCCD);
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        gatt.writeDescriptor(descriptor);

        return true;
    }

    /**
     * Decodes the bytes as UTF-8; if decoding fails, the text stays empty. The first character
     * selects a message code through ADSRConstants, and the rest is the payload. Each code is
     * mapped to a local case that decides how the payload is cut before onDatapointUpdated
     * receives it.
     */
    private void messageReceived(byte[] message) {
        String value = "";

        try{
            value = new String(message,"UTF-8");
        } catch (Exception e) { }
        Log.i(TAG,"Message received: "+value);

        // Every '*' is removed, so a frame '*' + code + payload + '$' becomes code + payload + '$'
        // with the code at index 0.
        value = value.replace("*","");
        int lastDollar = value.lastIndexOf('$');
        String messageCode = ADSRConstants.BLECodeToDpOrResult(value.substring(0,1));
        int dp = -1;
        // Converts the message code to a local case number; any code not listed gets -1 and is
        // ignored below.
        switch(messageCode) {
            case "SWITCHROBOT_CANCEL_TIMER_RESULT":
                dp = 2;
                break;
            case "SWITCHROBOT_BATTERY_DP":
                dp = 4;
                break;
            case "SWITCHROBOT_SWITCH_TO_A_RESULT":
                dp = 0;
                break;
            case "SWITCHROBOT_SWITCH_TO_B_RESULT":
                dp = 1;
                break;
            case "SWITCHROBOT_VERSION_DP":
                dp = 5;
                break;
            case "SWITCHROBOT_STATUS_DP":
                dp = 3;
                break;
            case "SWITCHROBOT_TIMER_DP":
                dp = 6;
                break;
            case "SWITCHROBOT_SET_TIMER_RESULT":
                dp = 7;
                break;
            default:
                dp = -1;
        }

        switch(dp) {
            case 0:
            case 1:
            case 2:
            case 3:
                // These replies carry one character at index 1, passed on as a String.
                onDatapointUpdated(messageCode, value.substring(1,2));
                break;
            case 4:
            case 5:
                // Parses the text between the code and the last '$' as an int; for code + "85$",
                // lastDollar is 3 and substring(1,3) gives 85. If parsing fails, or there is no
                // '$' so substring throws, the single character at index 1 is passed instead. This
                // is how a "C" battery reply reaches the charging branch.
                try{
                    onDatapointUpdated(messageCode, Integer.parseInt(value.substring(1, lastDollar)));
                } catch (Exception e) {
                    onDatapointUpdated(messageCode, value.substring(1,2));
                }
                break;
            case 6:
                // The text between the code and the last '$' (or the end, without one) is the timer value.
                onDatapointUpdated(messageCode, value.substring(1, lastDollar < 0 ? value.length() : lastDollar));
                break;
            case 7:
                // Only an 'S' at index 1 reports anything. Any other reply leaves tempTimerString
                // set.
                boolean success = value.substring(1,2).equals("S");
                if(success) {
                    if(tempTimerString != null){
                        int secondPipeIndex = tempTimerString.lastIndexOf("|");
                        int timerEndIndex = tempTimerString.endsWith("$") ? tempTimerString.length()-1 : tempTimerString.length();
                        // The value comes from the stored command: its character at index 2 plus
                        // everything after its last '|', without the trailing '$'. For "*TA|10|60$"
                        // this gives "A" + "60" = "A60".
                        onDatapointUpdated("SWITCHROBOT_SET_TIMER_RESULT", tempTimerString.substring(2,3)+tempTimerString.substring(secondPipeIndex+1, timerEndIndex));
                        tempTimerString = null;
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Maps the command name to its BLE code. The simple commands send '*' + code + '$' and ignore
     * arguments, which may be null. The set-timer command needs a non-null map; it sends the
     * caller's "FullTimerCommand" string unframed and stores it. Unknown commands send nothing.
     */
    public void sendCommand(String command, HashMap<String, Object> arguments) {
        String bleCommand = ADSRConstants.commandToBLECode(command);
        switch (command) {
            case "SWITCHROBOT_CANCEL_TIMER_COMMAND":
            case "SWITCHROBOT_ENTER_SOS_COMMAND":
            case "SWITCHROBOT_QUIT_SOS_COMMAND":
            case "SWITCHROBOT_ENTER_DFU_COMMAND":
            case "SWITCHROBOT_SWITCH_TO_A_COMMAND":
            case "SWITCHROBOT_SWITCH_TO_B_COMMAND":
                this.writeRXCharacteristic("*"+bleCommand+"$");
                break;
            case "SWITCHROBOT_SET_TIMER_COMMAND":
                // A missing or non-String argument sends nothing and keeps the previous
                // tempTimerString.
                if(!(arguments.get("FullTimerCommand") instanceof String)) break;

                this.tempTimerString = (String) arguments.get("FullTimerCommand");
                Log.i(TAG,"tempTimerString updated to: "+this.tempTimerString);
                this.writeRXCharacteristic((String) arguments.get("FullTimerCommand"));
                break;
            default:
                break;
        }
    }

    /**
     * Every query is one code framed as '*' + code + '$'.
     */
    public void sendQuery(String query) {
        String bleQueryCode = ADSRConstants.queryToBLECode(query);
        this.writeRXCharacteristic("*"+bleQueryCode+"$");
    }

    /**
     * Returns after only logging when there is no GATT yet or the RX service or characteristic is
     * missing. The result of writeCharacteristic is also only logged. Android's GATT client
     * handles one operation at a time, so a write issued while another is pending returns false.
     * The 200 ms spacing in setDatapoints and getDatapoints keeps requests apart.
     */
    private void writeRXCharacteristic(byte[] value){
        if(mGatt == null) {
            Log.e(TAG,"Not connecetd yet, cannot writeRXCharacteristic");
            return;
        }

        BluetoothGattService RxService = mGatt.getService(GloblalConstants.RX_SERVICE_UUID);
        if (RxService == null) {
            Log.e(TAG, "Rx service not found! " + mAddress);
            return;
        }
        BluetoothGattCharacteristic RxChar = RxService.getCharacteristic(GloblalConstants.RX_CHAR_UUID);
        if (RxChar == null) {
            Log.e(TAG, "Rx characteristic not found! " + mAddress);
            return;
        }
        RxChar.setValue(value);
        boolean status = mGatt.writeCharacteristic(RxChar);

        Log.d(TAG,"write TXchar - status="+status);
    }

    private void writeRXCharacteristic(String value){
        Log.i(TAG,"Sending message: "+value);
        // If encoding fails, this empty array is what gets written.
        byte[] valueString = new byte[0];

        try{
            valueString = value.getBytes("UTF-8");
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        writeRXCharacteristic(valueString);
    }

    /**
     * Builds the datapoint map on the UI thread: "1" is the switch state (true means side A), "2"
     * the battery level, "3" the charging flag and "4" the timer. If no branch matches, the device
     * still receives an empty map.
     */
    private void onDatapointUpdated(String dp, Object value) {
        final String messageCode = dp;
        final Object messageValue = value;

        ContextManager.getSharedInstance().getMainActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> dps = new HashMap<>();
                if(messageCode.equals("SWITCHROBOT_SWITCH_TO_A_RESULT")) {
                    dps.put("1",messageValue.equals("S"));
                } else if(messageCode.equals("SWITCHROBOT_SWITCH_TO_B_RESULT")) {
                    // For a B result, any reply other than 'S' gives true.
                    dps.put("1",!messageValue.equals("S"));
                } else if(messageCode.equals("SWITCHROBOT_STATUS_DP")) {
                    // A status reply is the only place CONNECTED is set, so the connection counts
                    // as connected once the first status query is answered.
                    setConnectionStatus(ADConnectionStatus.CONNECTED);
                    dps.put("1",messageValue.equals("A"));
                } else if(messageCode.equals("SWITCHROBOT_BATTERY_DP")) {
                    // A "C" string sets "3" to "charging". Any other value, an Integer level or
                    // the single-character fallback, goes to "2".
                    if(messageValue instanceof String && messageValue.equals("C")) {
                        dps.put("3","charging");
                    } else {
                        dps.put("2",messageValue);
                    }
                } else if(messageCode.equals("SWITCHROBOT_CANCEL_TIMER_RESULT")) {
                    if(messageValue.equals("S")) {
                        // A successful cancel clears the timer by storing null under "4".
                        dps.put("4",null);
                    }
                } else if(messageCode.equals("SWITCHROBOT_TIMER_DP")) {
                    dps.put("4",messageValue);
                } else if(messageCode.equals("SWITCHROBOT_SET_TIMER_RESULT")) {
                    dps.put("4",messageValue);
                }
                device.connectionDpsUpdated(dps);
            }
        });
    }

    @Override
    public void addSubdevices(List<ADDevice> subdevices, ADCallbackErrorMsg errorMsg) {

    }

    @Override
    public void addTimer(Calendar timer, Map<String, Object> timerObj) {

    }

    @Override
    public void addWeekProgram(String loops, int hour, int minute, Map<String, Object> dps) {

    }

    @Override
    public void sync() {
        // Needs an open GATT; before the first scan hit, nothing is queried.
        if(mGatt == null) return;
        // Sends five queries at 200, 400, 600, 800 and 1000 ms. Status is asked first and last,
        // and "2" and "3" both send the battery query.
        this.getDatapoints(Arrays.asList("1","2","3","4","1"));
    }

    @Override
    public void connect() {
        Log.i(TAG,"Trying to Connect");

        BluetoothManager bluetoothManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        // With no adapter, or Bluetooth off, a popup is shown, the status is set to DISCONNECTED
        // and no scan starts.
        if(bluetoothManager.getAdapter() == null || !bluetoothManager.getAdapter().isEnabled()) {
            ConfirmationPopup popup = new ConfirmationPopup(ContextManager.getSharedInstance().getContext(),mContext.getString(R.string.bluetooth_is_required));
            popup.showPopupWindow();
            setConnectionStatus(ADConnectionStatus.DISCONNECTED);
            return;
        }
        // The scan keeps running until onScanResult sees the matching address.
        bluetoothManager.getAdapter().getBluetoothLeScanner().startScan(mScanCallback);
    }

    @Override
    public void disconnect() {
        if(mGatt != null) {
            // The GATT is not closed here; the later STATE_DISCONNECTED callback sets the
            // DISCONNECTED status.
            mGatt.disconnect();
        }
    }

    @Override
    public void remove(ADCallbackErrorMsg errorMsg) {
        // Deletes the stored device data before disconnecting. errorMsg must be non-null, because
        // it is called one second later.
        device.getData().delete();
        disconnect();

        // Used as a one-shot 1 s delay: onTick is empty and onFinish reports success with null.
        CountDownTimer timer = new CountDownTimer(1000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                errorMsg.onResult(null);
            }
        };
        timer.start();
    }

    @Override
    public void removeSubdevices(List<ADDevice> subdevices, ADCallbackErrorMsg errorMsg) {

    }

    @Override
    public void removeTimer(String timerId) {
        // timerId is not sent; the cancel command carries no argument.
        this.sendCommand("SWITCHROBOT_CANCEL_TIMER_COMMAND", null);
    }

    @Override
    public void removeWeekProgram(String programId) {

    }

    @Override
    public void setDatapoint(String dp, Object value) {
        if(dp.equals("1")) {
            // value must be a non-null Boolean, or the cast throws.
            if((boolean)value) {
                sendCommand("SWITCHROBOT_SWITCH_TO_A_COMMAND",null);
            }else{
                sendCommand("SWITCHROBOT_SWITCH_TO_B_COMMAND",null);
            }
        }
        else if (dp.equals("4")){
            HashMap<String,Object> args = new HashMap<>();
            // For "4", value must be the full timer command string as the device expects it; any
            // other type makes sendCommand send nothing.
            args.put("FullTimerCommand", value);
            sendCommand("SWITCHROBOT_SET_TIMER_COMMAND", args);
        }
    }

    @Override
    public void setDatapoints(Map<String,Object> dps) {
        // The k-th key fires after 200*k ms: the first at 200 ms, the second at 400 ms, in the
        // map's iteration order. Each value is read from dps when its timer fires, not when it is
        // scheduled.
        int n = 1;
        for (String key : dps.keySet()) {
            CountDownTimer timer = new CountDownTimer(200*n,200*n) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    setDatapoint(key, dps.get(key));
                }
            };
            timer.start();
            n++;
        }
    }

    @Override
    public void setEnableWeekProgram(String programId, boolean enabled) {

    }

    @Override
    public void setName(String name, ADCallbackErrorMsg errorMsg) {
        // Renames only the stored device data; nothing is sent over BLE, and success is reported
        // after 1 s.
        device.getData().setDeviceName(name);

        CountDownTimer timer = new CountDownTimer(1000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                errorMsg.onResult(null);
            }
        };
        timer.start();
    }

    @Override
    public void updateWeekProgram(String programId, String loops, int hour, int minute, Map<String, Object> dps, boolean enabled) {

    }

    @Override
    public void syncDp(String dp) {
        getDatapoint(dp);
    }

    /**
     * "2" and "3" share the battery query. Any id other than "1" to "4" sends nothing.
     */
    public void getDatapoint(String dp) {
        if(dp.equals("1")) {
            sendQuery("SWITCHROBOT_STATUS_ENQUIERY");
        } else if(dp.equals("2") || dp.equals("3")) {
            sendQuery("SWITCHROBOT_BATTERY_ENQUIERY");
        } else if(dp.equals("4")) {
            sendQuery("SWITCHROBOT_TIMER_ENQUIERY");
        }
    }

    @Override
    public void getDatapoints(List<String> dps) {
        int n = 1;
        for (String dp:dps) {
            // Posted on the main activity's handler, so the queries run on the UI thread 200 ms
            // apart, the first after 200 ms.
            ContextManager.getSharedInstance().getMainActivity().handler.postDelayed(new Runnable(){
                public void run(){
                    getDatapoint(dp);
                }
            }, n*200);
            n++;
        }
    }

    @Override
    public void getFirmwareUpgradeInfo(ADCallbackErrorMsg errorMsg) {

        // No upgrade info is fetched. After 1.5 s the callback gets null, and hasAvailableOTA
        // stays false.
        CountDownTimer timer = new CountDownTimer(1500,1500) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                errorMsg.onResult(null);
            }
        };
        timer.start();
    }

    @Override
    public void upgradeFirmware() {

    }
}
