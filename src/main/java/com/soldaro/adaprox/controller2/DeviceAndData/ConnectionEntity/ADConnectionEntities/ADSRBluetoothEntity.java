/*
 * Connects to one BLE device by its address and exchanges short text frames with it. connect()
 * starts a BLE scan, and the scan callback waits for the matching address, opens a GATT connection
 * with autoConnect enabled and stops the scan. The GATT callback then discovers services, turns on
 * TX notifications and reports the established connection to the ADSRDevice. Incoming TX values go
 * through messageReceived, which turns them into datapoint updates. Outgoing commands and queries
 * are framed as "*code$" and written to the RX characteristic. mGatt is shared by the callbacks
 * and the write path; it stays null until a scan match and is closed by disconnect().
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

import com.soldaro.adaprox.controller2.DeviceAndData.Device.ADDevice.ADSRDevice;
import com.soldaro.adaprox.controller2.MyUtils.Constants.ADSRConstants;
import com.soldaro.adaprox.controller2.MyUtils.Constants.GloblalConstants;
import com.soldaro.adaprox.controller2.MyUtils.Log;

import java.util.HashMap;
import java.util.List;

public class ADSRBluetoothEntity extends ADGeneralBluetoothEntity {


    private String TAG = "";
    private ADSRDevice mADSRDevice;
    private Context mContext;
    private ScanCallback mScanCallback;


    public ADSRBluetoothEntity(ADSRDevice adsrDevice, Context context) {
        super(adsrDevice);
        mContext = context;
        mADSRDevice = adsrDevice;
        // mAddress must be set before TAG is built and before any scan result is compared against
        // it.
        mAddress = adsrDevice.getmAddress();

        TAG = "SBEntity|" + mAddress;

        mScanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                super.onScanResult(callbackType, result);
                BluetoothDevice device = result.getDevice();
                // Scan results for other devices are ignored, so the scan keeps running until the
                // target address appears.
                if (device.getAddress().equals(mAddress)) {
                    Log.i(TAG, "bluetoothDevice found");
                    mGatt = device.connectGatt(mContext.getApplicationContext(), true, mGattCallback);
                    BluetoothManager manager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
                    BluetoothAdapter adapter = manager.getAdapter();
                    BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
                    // The callback stops the scan with itself, which is the same instance that
                    // connect() passed to startScan, so this ends that scan.
                    scanner.stopScan(this);
                }
            }
        };

        mGattCallback = new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    Log.i(TAG, "Connected to GATT server.");
                    // discoverServices() is called inside the log string, so it always runs, and
                    // its boolean result is appended to the message; the outcome arrives later in
                    // onServicesDiscovered.
                    Log.i(TAG, "Attempting to start service discovery " + mAddress + gatt.discoverServices());
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    // Any transition to disconnected is reported with the same reason, whatever
                    // the status code.
                    mADSRDevice.onDisconnected(GloblalConstants.DISCONNECTED_AFTER_CONNECTION);
                }
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                String deviceAddress = gatt.getDevice().getAddress();

                if (status == BluetoothGatt.GATT_SUCCESS) {
                    Log.i(TAG, "Successfully discovered service for " + deviceAddress);
                    List<BluetoothGattService> gattServices = gatt.getServices();
                    for(BluetoothGattService service : gattServices){
                        Log.i(TAG, service.getUuid().toString());
                    }
                    // The connection is reported only after the TX characteristic and its
                    // descriptor are found; on a lookup failure, enableTXNotification has already
                    // reported the error.
                    if(enableTXNotification(gatt)){
                        mADSRDevice.onConnectionEstablished();
                    }
                } else {
                    Log.w(TAG, "Service discovery unsuccessful: " + status + " " + deviceAddress);
                    Log.w(TAG, "Gatt service");
                }
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    // Reads are parsed only for the TX characteristic, while
                    // onCharacteristicChanged below parses every notification; only TX
                    // notifications are enabled by this class.
                    if (GloblalConstants.TX_CHAR_UUID.equals(characteristic.getUuid())) {
                        messageReceived(characteristic.getValue());
                    }
                }
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                messageReceived(characteristic.getValue());
            }

        };
    }

    /**
     * The first character after the '*' markers are stripped is a code that ADSRConstants maps to
     * a datapoint name; the rest is the value, ending at the last '$'. For example, "*X12$"
     * becomes "X12$", the code is "X", dollarSignIndex is 3 and the numeric value is "12".
     */
    private void messageReceived(byte[] bytes) {
        String message = "";
        try {
            // If decoding fails, message stays empty.
            message = new String(bytes, "UTF-8");
        } catch (Exception e) {
        }

        Log.i(TAG, "Message received: " + message);

        message = decryptMessage(message);
        message = message.replace("*", "");
        // This is -1 when the frame has no '$'.
        int dollarSignIndex = message.lastIndexOf('$');


        String dp = ADSRConstants.BLECodeToDpOrResult(message.substring(0, 1));


        switch (dp) {
            case "SWITCHROBOT_STATUS_DP":
            case "SWITCHROBOT_CANCEL_TIMER_RESULT":
            case "SWITCHROBOT_SWITCH_TO_A_RESULT":
            case "SWITCHROBOT_SET_TIMER_RESULT":
            case "SWITCHROBOT_ENTER_SOS_RESULT":
            case "SWITCHROBOT_QUIT_SOS_RESULT":
            case "SWITCHROBOT_SWITCH_TO_B_RESULT":
                // For status and command results, only the single character after the code is
                // passed as the value.
                mADSRDevice.onDatapointUpdated(dp, message.substring(1, 2));
                break;
            case "SWITCHROBOT_BATTERY_DP":
            case "SWITCHROBOT_SOS_DP":
            case "SWITCHROBOT_VERSION_DP":
                try {
                    // The integer is parsed from the text between the code and the last '$'.
                    // Without a '$', substring(1, -1) throws, as does a non-numeric value, and the
                    // catch falls back to the single character after the code.
                    int val = Integer.parseInt(message.substring(1, dollarSignIndex));
                    mADSRDevice.onDatapointUpdated(dp, val);
                } catch (Exception e){
                    mADSRDevice.onDatapointUpdated(dp, message.substring(1,2));
                }

                break;
            case "SWITCHROBOT_TIMER_DP":
                // The timer value is passed as raw text up to the '$', or to the end of the frame
                // if there is none; "X0830$" yields "0830".
                mADSRDevice.onDatapointUpdated(dp, message.substring(1, dollarSignIndex < 0 ? message.length() : dollarSignIndex));
                break;
            // Codes that map to any other name are dropped silently.
            default:
                break;
        }
    }

    @Override
    public void sendCommand(String command, HashMap<String, Object> extraData) {
        // The BLE code is looked up for every command but is used only by the simple commands
        // below.
        String bleCode = ADSRConstants.commandToBLECode(command);
        switch (command) {
            case "SWITCHROBOT_CANCEL_TIMER_COMMAND":
            case "SWITCHROBOT_SWITCH_TO_B_COMMAND":
            case "SWITCHROBOT_SWITCH_TO_A_COMMAND":
            case "SWITCHROBOT_ENTER_DFU_COMMAND":
            case "SWITCHROBOT_ENTER_SOS_COMMAND":
            case "SWITCHROBOT_QUIT_SOS_COMMAND":
                String command_string = "*" + bleCode + "$";
                writeRXCharacteristic(command_string);
                break;
            case "SWITCHROBOT_SET_TIMER_COMMAND":
                // The timer command is sent exactly as the caller built it under
                // "FullTimerCommand", with no "*"/"$" framing added. Nothing is sent if that key
                // is missing or is not a String.
                if(extraData.get("FullTimerCommand") instanceof String){
                    writeRXCharacteristic((String) extraData.get("FullTimerCommand"));
                }
                break;
        }
    }

    @Override
    public void sendQuery(String query) {
        // Queries use the same "*code$" framing as the simple commands.
        String message = "*" + ADSRConstants.queryToBLECode(query) + "$";
        writeRXCharacteristic(message);
    }


    /**
     * This function sends the given byte array to the RX service characteristic of the device.
     *
     * @param value the byte array to be sent
     */
    private void writeRXCharacteristic(byte[] value) {
        // Each missing step drops the write after logging it: no GATT connection yet, RX service
        // not discovered, or RX characteristic absent.
        if (mGatt == null) {
            Log.e(TAG, "Not connecetd yet, cannot writeRXCharacteristic");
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
        // writeCharacteristic only queues the write; its boolean result is logged and not returned
        // to callers.
        boolean status = mGatt.writeCharacteristic(RxChar);

        Log.d(TAG, "write TXchar - status=" + status);
    }

    private void writeRXCharacteristic(String message) {
        // The message is logged before encryption, so the log shows the plain frame.
        Log.i(TAG, "Sending message: " + message);
        message = encryptMessage(message);
        byte[] value = new byte[0];
        try {
            // If encoding fails, an empty byte array is still passed on to the write.
            value = message.getBytes("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        writeRXCharacteristic(value);
    }

    @Override
    public void connect() {
        Log.i(TAG, "Trying to Connect");
        BluetoothManager manager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager.getAdapter();
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        // Each call starts a scan with the same callback; the connection itself is made in
        // mScanCallback when the address is seen.
        scanner.startScan(mScanCallback);
    }

    @Override
    public void disconnect() {
        BluetoothManager manager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager.getAdapter();
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        // Stopping the scan covers a disconnect that happens before the device is found.
        scanner.stopScan(mScanCallback);
        if(mGatt !=null){
            mGatt.close();
            // Clearing mGatt makes later writes fail at the null check until a new scan match sets
            // it again.
            mGatt = null;
        }
    }


    /**
     * Notifications need two steps: enabling them locally with setCharacteristicNotification, and
     * writing ENABLE_NOTIFICATION_VALUE to the CCCD descriptor so the device starts sending. The
     * TX characteristic is looked up under the RX service UUID. The method returns true once the
     * descriptor write is issued; the result of writeDescriptor is not checked.
     */
    public boolean enableTXNotification(BluetoothGatt gatt)
    {

        BluetoothGattService RxService = gatt.getService(GloblalConstants.RX_SERVICE_UUID);

        if (RxService == null) {
            Log.i(TAG, "RX not found");
            mADSRDevice.onFailedtoEstablishConnection(GloblalConstants.ERROR_SERVICE_NOT_FOUND);
            return false;
        }

        BluetoothGattCharacteristic TxChar = RxService.getCharacteristic(GloblalConstants.TX_CHAR_UUID);

        if (TxChar == null) {
            Log.i(TAG, "TX not found");
            mADSRDevice.onFailedtoEstablishConnection(GloblalConstants.ERROR_SERVICE_NOT_FOUND);
            return false;
        }
        gatt.setCharacteristicNotification(TxChar,true);

        BluetoothGattDescriptor descriptor = TxChar.getDescriptor(GloblalConstants.CCCD);
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        gatt.writeDescriptor(descriptor);
        return true;
    }

    @Override
    protected String decryptMessage(String message){
        return message;
    }

    @Override
    protected String encryptMessage(String message){
        return message;
    }

}
