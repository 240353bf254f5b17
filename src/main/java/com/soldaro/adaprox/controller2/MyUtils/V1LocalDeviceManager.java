package com.soldaro.adaprox.controller2.MyUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.soldaro.adaprox.controller2.DeviceAndData.ConnectionEntity.ADConnectionEntities.ADFBBluetoothEntity;
import com.soldaro.adaprox.controller2.DeviceAndData.ConnectionEntity.ADConnectionEntities.ADSRBluetoothEntity;
import com.soldaro.adaprox.controller2.DeviceAndData.Data.ADDeviceData.ADFBDeviceData;
import com.soldaro.adaprox.controller2.DeviceAndData.Data.ADDeviceData.ADGeneralDeviceData;
import com.soldaro.adaprox.controller2.DeviceAndData.Data.ADDeviceData.ADSRDeviceData;
import com.soldaro.adaprox.controller2.DeviceAndData.Data.GeneralDeviceData;
import com.soldaro.adaprox.controller2.DeviceAndData.Data.TYDeviceData.TYBLDeviceData;
import com.soldaro.adaprox.controller2.DeviceAndData.Data.TYDeviceData.TYBRDeviceData;
import com.soldaro.adaprox.controller2.DeviceAndData.Data.TYDeviceData.TYFBDeviceData;
import com.soldaro.adaprox.controller2.DeviceAndData.Device.ADDevice.ADFBDevice;
import com.soldaro.adaprox.controller2.DeviceAndData.Device.ADDevice.ADSRDevice;
import com.soldaro.adaprox.controller2.DeviceAndData.Device.GeneralDevice;
import com.soldaro.adaprox.controller2.DeviceAndData.Device.TYDevice.TYBLDevice;
import com.soldaro.adaprox.controller2.DeviceAndData.Device.TYDevice.TYBRDevice;
import com.soldaro.adaprox.controller2.DeviceAndData.Device.TYDevice.TYFBDevice;
import com.soldaro.adaprox.controller2.MyUtils.Constants.GloblalConstants;
import com.soldaro.adaprox.controller2.ObjectSerializer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Keeps the locally known devices and stores their data in SharedPreferences.
 */
public class V1LocalDeviceManager {
    private static final String TAG = "DeviceManager";
    private static final V1LocalDeviceManager ourInstance = new V1LocalDeviceManager();
    /**
     * source of truth for all the devices. key serial number.
     */
    private HashMap<String, GeneralDevice> deviceMap;

    public static V1LocalDeviceManager getInstance() {
        return ourInstance;
    }

    private V1LocalDeviceManager() {
        deviceMap = new HashMap<>();
    }

    /**
     * @param serialNumber the serialNumber of the device to be searched
     * @return null, if not found, otherwise, the corresponding device instance
     */
    public static GeneralDevice getDeviceBySerialNumber(String serialNumber) {
        return getInstance().deviceMap.get(serialNumber);
    }

    /**
     * @param serialNumber the serialNumber of the device data to be searched
     * @return null, if not found, otherwise, the corresponding device data instance
     */
    public static GeneralDeviceData getDeviceDataBySerialNumber(String serialNumber) {
        GeneralDevice device = getInstance().deviceMap.get(serialNumber);
        if (device == null) {
            return null;
        }
        return device.getDeviceData();
    }

    /**
     * @param macAddress the macAddress of the device to be search
     * @return null, if not found, otherwise, the corresponding device instance
     */
    public static GeneralDevice getDeviceByAddress(String macAddress) {
        // Only AD product IDs are checked, because only their data is cast to ADGeneralDeviceData
        // for a MAC address. Tuya devices never match.
        for (GeneralDevice device : getInstance().deviceMap.values()) {
            String productId = device.getDeviceData().getProductId();
            if (ProductManager.ProductID.AD_FINGERBOT_2019_12_1.equals(productId)
                    || ProductManager.ProductID.AD_SWITCH_ROBOT_2019_5.equals(productId)) {
                String deviceMacAddress = ((ADGeneralDeviceData) device.getDeviceData()).getMACAddress();
                // If two devices share an address, the first one in HashMap order is returned.
                if (macAddress.equals(deviceMacAddress)) {
                    return device;
                }
            }
        }
        return null;
    }

    /**
     * @param macAddress the macAddress of the device data to be searched
     * @return null, if not found, otherwise, the corresponding device instance
     */
    public static GeneralDeviceData getDeviceDataByAddress(String macAddress) {
        GeneralDevice device = getDeviceByAddress(macAddress);
        if (device == null) {
            return null;
        } else {
            return device.getDeviceData();
        }
    }

    /**
     * To add the device into the deviceMap
     * Does not handle exception cases, all precheck before calling this method
     *
     * @param device device to be added
     */
    public static void addDevice(GeneralDevice device) {
        // A device whose serial number is already present replaces the stored entry. The replaced
        // device is not disconnected here.
        getInstance().deviceMap.put(device.getDeviceData().getSerialNumber(), device);
        Log.i(TAG, "Device Added with serialNumber: " + device.getDeviceData().getSerialNumber());
    }

    /**
     * To remove the device based on serialNumber from the deviceMap, if needed
     * It also disconnects the device
     *
     * @param serialNumber     serialNumber of device to be removed
     * @param deviceDataExists not used
     */
    public static void removeDeviceBySerialNumber(String serialNumber, boolean deviceDataExists) {
        // An unknown serial number is a no-op. Otherwise the device is disconnected before
        // removal, so it does not stay connected with no map entry referring to it.
        if (getInstance().deviceMap.get(serialNumber) != null) {
            getInstance().deviceMap.get(serialNumber).disconnect();
            getInstance().deviceMap.remove(serialNumber);
            Log.i(TAG, "Device removed: " + serialNumber);
        }
    }

    /**
     * @return an arraylist of all the devices
     */
    public static ArrayList<GeneralDevice> getDevices() {
        // Each call builds a new list in unspecified HashMap order.
        Log.i(TAG, String.format("get devices: %d devices", getInstance().deviceMap.size()));
        ArrayList<GeneralDevice> devices = new ArrayList<>();
        for (String key : getInstance().deviceMap.keySet()) {
            devices.add(getInstance().deviceMap.get(key));
        }
        return devices;
    }

    /**
     * @return an arraylist of all device's data
     */
    public static ArrayList<GeneralDeviceData> getDeviceDatas() {
        ArrayList<GeneralDeviceData> datas = new ArrayList<>();
        for (String key : getInstance().deviceMap.keySet()) {
            datas.add(getInstance().deviceMap.get(key).getDeviceData());
        }
        return datas;
    }

    /**
     * @return an arraylist of all serialNumbers
     */
    public static ArrayList<String> getSerialNumbers() {
        // Serial numbers come from each device's current data, not from the map keys.
        ArrayList<String> serialNumbers = new ArrayList<>();
        for (GeneralDeviceData deviceData : getDeviceDatas()) {
            serialNumbers.add(deviceData.getSerialNumber());
        }
        return serialNumbers;
    }

    /**
     * store all the deviceDatas into local storage as a serialized object
     *
     * @param context context for getting SharedPreferences
     */
    public static void saveDeviceDatas(Context context) {
        Log.i(TAG, "Saving device datas: " + getSerialNumbers());
        // The prefs file name and the DeviceDatas key must match loadDeviceDatas and init.
        SharedPreferences prefs = context.getSharedPreferences("com.soldaro.adaprox.controller2", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        try {
            // The whole list is serialized into one string and apply writes it asynchronously. If
            // serialization fails, the previously stored value is kept.
            editor.putString("DeviceDatas", ObjectSerializer.serialize(getDeviceDatas()));
            editor.apply();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static ArrayList<GeneralDeviceData> loadDeviceDatas(Context context) {
        ArrayList<GeneralDeviceData> deviceDatas;
        SharedPreferences prefs = context.getSharedPreferences("com.soldaro.adaprox.controller2", Context.MODE_PRIVATE);
        try {
            // A missing key falls back to a serialized empty list, so a first run yields an empty
            // list rather than an error.
            deviceDatas = (ArrayList<GeneralDeviceData>) ObjectSerializer.deserialize(prefs.getString("DeviceDatas", ObjectSerializer.serialize(new ArrayList<GeneralDeviceData>())));
        } catch (IOException e) {
            // A read failure also yields an empty list.
            deviceDatas = new ArrayList<>();
        }
        return deviceDatas;
    }

    /**
     * Load the device from local storage. It also instantiates the object pertaining to the device data type.
     *
     * @param context  the activity context that invokes this
     * @param connBase handler that posts message to connBase back
     */
    public static void init(Context context, Handler connBase) {
        // This is the same prefs file as saveDeviceDatas, and it also holds the class version.
        SharedPreferences prefs = context.getSharedPreferences("com.soldaro.adaprox.controller2", Context.MODE_PRIVATE);
        // Get the classVersion from SharedPreferences
        Integer classVersion = prefs.getInt("DeviceClassVersion", -1);
        // A missing version reads as -1. On a mismatch nothing is loaded, so data stored under
        // another class layout is never deserialized.
        if (classVersion.intValue() != GloblalConstants.deviceClassVersion) {
            // The version does not match, stored data is not loaded and the version is updated
            prefs.edit().putInt("DeviceClassVersion", GloblalConstants.deviceClassVersion).apply();
        } else {
            // The version matches, now loading process begins
            ArrayList<GeneralDeviceData> deviceDatas = loadDeviceDatas(context);
            // Each stored entry goes through addDeviceData, which rebuilds the device object and,
            // for AD types, its connection entity.
            for (GeneralDeviceData data : deviceDatas) {
                addDeviceData(data, context, connBase);
            }
        }
        Log.i(TAG, "Number of DeviceDatas: " + V1LocalDeviceManager.getDeviceDatas().size());
        Log.i(TAG, "Number of Devices: " + V1LocalDeviceManager.getDevices().size());
    }

    /**
     * @param data     data received from cloud
     * @param context  the context that calls this function, generally the Activity that pertains all the bluetooth permission and hci connection
     * @param connBase handler for callback
     */
    public static void addDeviceData(GeneralDeviceData data, Context context, Handler connBase) {
        // AD devices need a Bluetooth entity tied to the device and context. It is set before the
        // device enters the map.
        if (data instanceof ADSRDeviceData) {
            ADSRDevice device = new ADSRDevice((ADSRDeviceData) data, connBase);
            ADSRBluetoothEntity connectionEntity = new ADSRBluetoothEntity(device, context);
            device.setConnectionEntity(connectionEntity);
            addDevice(device);
        } else if (data instanceof ADFBDeviceData) {
            ADFBDevice device = new ADFBDevice((ADFBDeviceData) data, connBase);
            ADFBBluetoothEntity connectionEntity = new ADFBBluetoothEntity(device, context);
            device.setConnectionEntity(connectionEntity);
            addDevice(device);
        } else if (data instanceof TYBLDeviceData) {
            // Tuya device types are built from data and handler only, with no connection entity
            // attached here.
            TYBLDevice device = new TYBLDevice((TYBLDeviceData) data, connBase);
            addDevice(device);
        } else if (data instanceof TYBRDeviceData) {
            TYBRDevice device = new TYBRDevice((TYBRDeviceData) data, connBase);
            addDevice(device);
        } else if (data instanceof TYFBDeviceData) {
            TYFBDevice device = new TYFBDevice((TYFBDeviceData) data, connBase);
            addDevice(device);
        } else {
            // Unrecognised data types are dropped without being added or logged.
            return;
        }
        Log.i(TAG, "Device loaded: " + data.getSerialNumber());
    }

    /**
     * @param serialNumber search matching serialNumber saved under account
     * @return true if there is such device exists under this account
     */
    public static boolean containsDevice(String serialNumber) {
        // Builds the full serial number list on each call, so the check is linear in the number of
        // devices.
        return V1LocalDeviceManager.getSerialNumbers().contains(serialNumber);
    }

}
