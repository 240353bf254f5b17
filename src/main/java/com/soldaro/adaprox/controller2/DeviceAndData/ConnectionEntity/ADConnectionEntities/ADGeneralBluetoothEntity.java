/*
 * Base Bluetooth connection for device-specific subclasses: it holds the device, the GATT handle,
 * its callback and the address. Commands, queries, datapoint updates, firmware-update hooks,
 * connect and disconnect all default to doing nothing, so a subclass overrides only what it uses.
 * encryptMessage and decryptMessage default to returning their input unchanged.
 */
package com.soldaro.adaprox.controller2.DeviceAndData.ConnectionEntity.ADConnectionEntities;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;

import com.soldaro.adaprox.controller2.DeviceAndData.ConnectionEntity.GeneralConnectionEntity;
import com.soldaro.adaprox.controller2.DeviceAndData.Device.GeneralDevice;

import java.util.HashMap;

public abstract class ADGeneralBluetoothEntity  implements GeneralConnectionEntity {

    protected GeneralDevice                     mDevice;
    /**
     * Subclasses build this callback and pass it to connectGatt; ADFBBluetoothEntity does so in
     * its constructor.
     */
    protected BluetoothGattCallback             mGattCallback;
    /**
     * Null until a subclass opens a connection; ADFBBluetoothEntity sets it from connectGatt and
     * clears it on disconnect, and its writes check for null first.
     */
    protected BluetoothGatt                     mGatt;
    protected String                            mAddress;


    public ADGeneralBluetoothEntity(GeneralDevice device){
        this.mDevice = device;
    }

    public void   updateDataPoint(String name, Object value){

    }
    public void startDfu(){

    }

    public void onDfuFinished(){

    }

    public void OnDfuProgressChanged(int progress){

    }

    public void onDfuAborted(){

    }

    public void sendCommand(String command, HashMap<String,Object> commandData){

    }

    public void sendQuery(String query){

    }

    protected String encryptMessage(String message){
        return message;
    }
    protected String decryptMessage(String message){

        return message;
    }


    public GeneralDevice getmDevice() {
        return mDevice;
    }

    public void setmDevice(GeneralDevice mDevice) {
        this.mDevice = mDevice;
    }

    public BluetoothGatt getmGatt() {
        return mGatt;
    }

    public void setmGatt(BluetoothGatt mGatt) {
        this.mGatt = mGatt;
    }

    public String getmAddress() {
        return mAddress;
    }

    public void setmAddress(String mAddress) {
        this.mAddress = mAddress;
    }

    @Override
    public void connect() {

    }

    @Override
    public void disconnect() {

    }
}
