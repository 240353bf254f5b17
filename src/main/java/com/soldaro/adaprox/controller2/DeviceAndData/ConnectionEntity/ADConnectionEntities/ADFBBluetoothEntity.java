/*
 * Connects to one BLE device by address and exchanges short text frames with it. connect starts a
 * scan and a timeout timer; the scan callback opens a GATT connection when the wanted address
 * appears, and service discovery then enables notifications on the TX characteristic before the
 * device is told the link is up. Outgoing commands and queries are framed as "*" + code + "$",
 * passed through encryptMessage and written as UTF-8 to the RX characteristic. Incoming TX values
 * are decoded, stripped of '*' and dispatched by their first character to the device's datapoint
 * callbacks. The timer, the scan callback and the shared mGatt tie these steps together, so
 * disconnect both stops scanning and closes the GATT.
 */
package com.soldaro.adaprox.controller2.DeviceAndData.ConnectionEntity.ADConnectionEntities;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.CountDownTimer;

import com.soldaro.adaprox.controller2.DeviceAndData.Device.ADDevice.ADFBDevice;
import com.soldaro.adaprox.controller2.MyUtils.Constants.ADFBConstants;
import com.soldaro.adaprox.controller2.MyUtils.Constants.GloblalConstants;
import com.soldaro.adaprox.controller2.MyUtils.Log;

import java.util.HashMap;
import java.util.List;

/**
 * One instance reuses the same scan callback, GATT callback and timer across connect calls; all
 * three are built once in the constructor.
 */
public class ADFBBluetoothEntity extends ADGeneralBluetoothEntity {

    /**
     * Kept as a field so disconnect and the timer can pass this same instance to stopScan, since a
     * scan is stopped by its callback.
     */
    private ScanCallback                mScanCallback;
    private Context                     mContext;
    /**
     * Runs for CONNECTION_TIMEOUT milliseconds from connect; its onFinish is the only timeout
     * path, so it must be cancelled once the link is usable.
     */
    private CountDownTimer             mConnectingTimer;
    private String                      TAG;

    private ADFBDevice mADFBDevice;


    public ADFBBluetoothEntity(ADFBDevice adfbDevice, Context context) {
        super(adfbDevice);
        TAG = "";
        mContext = context;
        mADFBDevice = adfbDevice;
        // The address must be set before TAG is built and before any scan result arrives, because
        // the scan callback compares against it.
        mAddress = adfbDevice.getmAddress();
        TAG = "FBEntity" + "|" + this.mAddress;
        mScanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                super.onScanResult(callbackType, result);

                final BluetoothDevice bluetoothDevice = result.getDevice();

                Log.i(TAG, "Found device with address: " + bluetoothDevice.getAddress());
                // Results for other devices are only logged; String.equals makes the match
                // case-sensitive on the address text the platform reports.
                if (bluetoothDevice.getAddress().equals(mAddress)) {
                    Log.i(TAG, "bluetoothDevice found");
                    // With autoConnect true the platform may wait until the device is reachable
                    // instead of failing at once; the returned handle is shared through mGatt for
                    // writes and disconnect.
                    mGatt =bluetoothDevice.connectGatt(mContext.getApplicationContext(), true, mGattCallback);
                    final BluetoothManager manager =(BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
                    final BluetoothAdapter adapter = manager.getAdapter();
                    // Stopping the scan here keeps later advertisements from calling connectGatt a
                    // second time.
                    adapter.getBluetoothLeScanner().stopScan(this);
                }
            }
        };

        mGattCallback = new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {

                // Discovery is only requested here; its result arrives in onServicesDiscovered,
                // which finishes setup.
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    Log.i(TAG, "Connected to GATT server.");
                    Log.i(TAG, "Attempting to start service discovery "+
                            mAddress + gatt.discoverServices());

                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    // Any disconnect, including one during setup, is reported with the same
                    // after-connection code.
                    mADFBDevice.onDisconnected(GloblalConstants.DISCONNECTED_AFTER_CONNECTION);
                }
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {

                final String deviceAddress = gatt.getDevice().getAddress();
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    Log.i(TAG, "Successfully discovered service for " + deviceAddress);
                    List<BluetoothGattService> services = gatt.getServices();
                    for (BluetoothGattService service : services) {
                        Log.i(TAG,service.getUuid().toString());
                    }
                    // The timer is cancelled here. If discovery fails, it still runs and onFinish
                    // reports a timeout.
                    if(enableTXNotification(gatt)) {

                        // The device is told the link is ready as soon as the descriptor write is
                        // issued, without waiting for that write to complete.
                        mADFBDevice.onConnectionEstablished();

                        mConnectingTimer.cancel();
                    } else {
                        mConnectingTimer.cancel();
                        // enableTXNotification has already reported the failure to the device, so
                        // this only stops the scan and closes the GATT.
                        disconnect();
                    }
                } else {
                    Log.w(TAG, "Service discovery unsuccessful: " + status + " " +deviceAddress);
                    Log.w(TAG, "Gatt service");

                }
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {

                // Only successful reads of the TX characteristic are treated as messages.
                if(status == BluetoothGatt.GATT_SUCCESS) {
                        if (GloblalConstants.TX_CHAR_UUID.equals(characteristic.getUuid())) {
                        messageReceived(characteristic.getValue());
                    }
                }
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {

                // Notifications are not filtered by UUID here; enableTXNotification turns them on
                // only for the TX characteristic.
                messageReceived(characteristic.getValue());
            }
        };
        // Ticks arrive every second but do nothing; only onFinish acts.
        mConnectingTimer = new CountDownTimer(GloblalConstants.CONNECTION_TIMEOUT, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {

                final BluetoothManager manager =(BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
                final BluetoothAdapter adapter = manager.getAdapter();
                final BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
                if (scanner != null) {
                    // The scan may still be running if the device was never found.
                    scanner.stopScan(mScanCallback);
                }
                disconnect();
                // The timeout is reported after teardown, so the device hears of it with scan and
                // GATT already closed.
                mADFBDevice.onFailedtoEstablishConnection(GloblalConstants.ERROR_CONNECTION_TIMEOUT);
            }
        };
    }

    /**
     * Sift through returned messages to activate proper responses
     *
     *@param bytes : message to be checked
     */

    private void messageReceived(byte[] bytes){

        // If UTF-8 decoding throws, the message stays empty and is dropped by the empty check
        // below.
        String message ="";
        try {
            message = new String(bytes, "UTF-8");
        }
        catch (Exception ignored) {}
        Log.i(TAG, "Message received: " + message);

            // Frames look like "*Cvalue$"; removing every '*' leaves "Cvalue$", so the first
            // character is the code and the last '$' ends the value.
            message = decryptMessage(message).replace("*","");
            if (message.isEmpty()) {
                Log.w(TAG, "Empty message received");
                return;
            }
            // Example: "*X85$" becomes "X85$", the code is "X", defaultValueIndex is 3, and
            // substring(1,3) gives "85".
            String dpOrResult = message.substring(0,1);
            final int defaultValueIndex = message.lastIndexOf('$');
            // Unknown codes map to null and return here, which also keeps the switch from
            // receiving null and throwing.
            String FB_dpOrResult =  ADFBConstants.BLECodeToDpOrResult(dpOrResult);
            if (FB_dpOrResult == null) {
                Log.w(TAG, "Unknown message code: " + dpOrResult);
                return;
            }

            switch (FB_dpOrResult) {
                case "FINGERBOT_BATTERY_DP":
                case "FINGERBOT_SUSTAIN_DP":
                case "FINGERBOT_STROKE_DP":
                case "FINGERBOT_VERSION_DP":

                    // A '$' missing (-1) or at index 0 leaves no room for a value between the code
                    // and the terminator.
                    if (defaultValueIndex < 1) {
                        Log.w(TAG, "Malformed message: " + message);
                        break;
                    }
                    String number = message.substring(1,defaultValueIndex);
                    int value;
                    try {
                        // Non-numeric or empty text, such as "X$" giving an empty substring, is
                        // logged and not reported.
                        value  = Integer.parseInt(number);
                    } catch (NumberFormatException e) {
                        Log.w(TAG, "Malformed value in message: " + message);
                        break;
                    }
                    mADFBDevice.onDatapointUpdated(FB_dpOrResult,value);
                    break;

                case "FINGERBOT_TIMER_DP":

                    if (defaultValueIndex < 1) {
                        Log.w(TAG, "Malformed message: " + message);
                        break;
                    }
                    // The timer value is passed on as text, not parsed.
                    String time = message.substring(1,defaultValueIndex);
                    mADFBDevice.onDatapointUpdated(FB_dpOrResult,time);
                    break;

                case "FINGERBOT_SET_TIMER_RESULT":
                case "FINGERBOT_SET_SUSTAIN_RESULT":

                case "FINGERBOT_CLICK_RESULT":
                case "FINGERBOT_PUSH_DOWN_B_RESULT":
                case "FINGERBOT_PULL_UP_A_RESULT":
                case "FINGERBOT_CANCEL_TIMER_RESULT":
                case "FINGERBOT_STATUS_DP":
                    // Only the single character after the code is read, e.g. "X1$" yields status
                    // "1"; no '$' is required for these frames.
                    if (message.length() < 2) {
                        Log.w(TAG, "Malformed message: " + message);
                        break;
                    }
                    String status = message.substring(1,2);
                    mADFBDevice.onDatapointUpdated(FB_dpOrResult, status);
                    break;
                default:

                    break;
        }

    }

    /**
     * No encryption is applied; messages pass through unchanged.
     *
     */

    protected String encryptMessage(String message){
            return message;
    }

    /**
     * Same identity as the base class, so received text is handled exactly as decoded.
     */
    protected String decryptMessage(String message){

        return message;
    }

    @Override
    public void sendCommand(String command, HashMap<String, Object> commandData) {

        // The code is looked up before the switch; commands not listed below write nothing.
        String FB_command = ADFBConstants.commandToBLECode(command);
        switch (command) {
            case "FINGERBOT_CLICK_COMMAND":
            case "FINGERBOT_PUSH_DOWN_B_COMMAND":
            case "FINGERBOT_PULL_UP_A_COMMAND":
            case "FINGERBOT_CANCEL_TIMER_COMMAND":
                // Plain actions carry no value: the frame is just the code between the markers.
                writeRXCharacteristic("*" + FB_command + "$");
                break;
            case "FINGERBOT_SET_TIMER_COMMAND":

                // The timer command is written exactly as supplied, with no framing added here, so
                // the caller must provide the full frame.
                Object messageObject = commandData.get("FullTimerCommand");
                if (messageObject instanceof String) {
                    String message = (String) commandData.get("FullTimerCommand");
                    writeRXCharacteristic(message);
                }
                break;
            case "FINGERBOT_UPDATE_STROKE":

                Object stroke = commandData.get("Stroke");
                // Non-Integer values, including a missing key, are logged and not sent; an Integer
                // 40 becomes "*" + code + "40$".
                if (stroke instanceof Integer) {
                    int pwmValue = (int)commandData.get("Stroke");
                    String message = "*"+FB_command + pwmValue +"$";
                    writeRXCharacteristic(message);

                } else{
                    Log.i(TAG,"Stroke is not a Integer");
                }
                break;
            case "FINGERBOT_UPDATE_SUSTAIN":

                Object sustain = commandData.get("Sustain");
                if (sustain instanceof Integer) {
                    int pwmValue = (int)commandData.get("Sustain") ;
                    String message = "*"+FB_command + pwmValue +"$";
                    writeRXCharacteristic(message);

                } else{
                    Log.i(TAG,"Sustain is not a Integer");
                }
                break;
        }

    }

    public void sendQuery(String query){

            // Queries are framed like plain commands; the reply arrives later through the TX
            // notification path into messageReceived.
            String FB_query = ADFBConstants.queryToBLECode(query);
            String message = "*" + FB_query + "$";
            writeRXCharacteristic(message);
    }



    /**
     * Writes raw bytes to the RX characteristic; if the connection, service or characteristic is
     * missing, it logs and skips the write.
     */
    private void writeRXCharacteristic(byte[] value) {
        if(mGatt == null) {
            Log.e(TAG, "Not connecetd yet, cannot writeRXCharacteristic");
            return;
        }
        final BluetoothGattService RxService = mGatt.getService(GloblalConstants.RX_SERVICE_UUID);
        if (RxService == null) {
            Log.e(TAG, "Rx service not found! " + mAddress);
            return;
        }
        final BluetoothGattCharacteristic RxChar =
                RxService.getCharacteristic(GloblalConstants.RX_CHAR_UUID);
        if (RxChar == null) {
            Log.e(TAG, "Rx characteristic not found! " + mAddress);
            return;
        }
        RxChar.setValue(value);
        // The boolean only says whether the write was queued; the write's outcome is not observed
        // here.
        boolean status = mGatt.writeCharacteristic(RxChar);

        Log.d(TAG, "write TXchar - status=" + status);
    }


    private void writeRXCharacteristic(String message){

        Log.i(TAG,"Sending message: " + message);

        // Framing happens before encryption, so any encryption would also cover the '*' and '$'
        // markers.
        message = encryptMessage(message);

        // If encoding throws, the empty array is what gets written.
        byte[] value = new byte[0];
        try {
            value = message.getBytes("UTF-8");
        }catch (Exception e){e.printStackTrace();}

        writeRXCharacteristic(value);
    }

    @Override
    public void connect() {
        // Scan and timeout start together; with no scanner, as when Bluetooth is off, no scan
        // starts but the timer still runs and later reports a timeout.
        final BluetoothManager manager =(BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        final BluetoothAdapter adapter = manager.getAdapter();
        final BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        if (scanner != null) {
            scanner.startScan(mScanCallback);
        }
        mConnectingTimer.start();

    }

    @Override
    public void disconnect() {
        final BluetoothManager manager =(BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        final BluetoothAdapter adapter = manager.getAdapter();
        final BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        if (scanner != null) {
            scanner.stopScan(mScanCallback);
        }

        // close releases the GATT client, and nulling mGatt makes later writes stop at the
        // not-connected check.
        if(mGatt != null){
            mGatt.close();
            mGatt = null;
        }
    }


    /**
     * Returns false after reporting ERROR_SERVICE_NOT_FOUND when the RX service or its TX
     * characteristic is missing; on true the caller treats the connection as established.
     */
    public boolean enableTXNotification(BluetoothGatt gatt) {

        BluetoothGattService RxService = gatt.getService(GloblalConstants.RX_SERVICE_UUID);
        if (RxService == null) {
            Log.i(TAG,"RX not found");
            mADFBDevice.onFailedtoEstablishConnection(GloblalConstants.ERROR_SERVICE_NOT_FOUND);
            return false;
        }


        BluetoothGattCharacteristic TxChar = RxService.getCharacteristic(GloblalConstants.TX_CHAR_UUID);
        if (TxChar == null) {
            Log.i(TAG,"TX not found");
            mADFBDevice.onFailedtoEstablishConnection(GloblalConstants.ERROR_SERVICE_NOT_FOUND);
            return false;
        }
        // Notifications need both this local flag and the CCCD write to the peer below.
        gatt.setCharacteristicNotification(TxChar,true);

        BluetoothGattDescriptor descriptor = TxChar.getDescriptor(GloblalConstants.CCCD);
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        gatt.writeDescriptor(descriptor);
        return true;
    }

}
