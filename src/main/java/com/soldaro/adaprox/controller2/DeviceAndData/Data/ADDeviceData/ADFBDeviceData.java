/*
 * Holds the settings of one kind of AD device beyond the shared AD fields: an on/off inversion
 * flag, the last reported remote status, sustain and stroke values, an icon choice, a switch-use
 * flag and a timer string. isOn combines the remote status with the inversion flag, and only when
 * the device is marked as used as a switch. The icon index also drives getImageCode, so the image
 * returned comes from the index and not from the imgCode given to a constructor. prepareToQuit
 * clears only the timer.
 */
package com.soldaro.adaprox.controller2.DeviceAndData.Data.ADDeviceData;

import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.R;

public class ADFBDeviceData extends ADGeneralDeviceData {
    public ADFBDeviceData(String macAddress, int imgCode, String productId, String serialNumber, String provider) {
        super(macAddress, imgCode, productId, serialNumber, provider);
    }
    public ADFBDeviceData(String name, String macAddress, int imgCode, String productId, String serialNumber, String provider) {
        super(name, macAddress, imgCode, productId, serialNumber, provider);
    }

    public ADFBDeviceData(int imgCode, String productId, String serialNumber, String provider) {
        super(imgCode, productId, serialNumber, provider);
    }

    public ADFBDeviceData(String productId, String serialNumber, String provider) {
        super(productId, serialNumber, provider);
    }

    private boolean reverseOnOffStatus = false;
    private boolean isRemoteStatusA = false;
    /**
     * Defaults are sustain 2 and stroke 100; neither setter checks the range.
     */
    private int sustain = 2;
    private int stroke = 100;
    /**
     * Starts at 0, which maps to the default fingerbot icon until setIcon_index is given a value
     * from 1 to 7.
     */
    private int icon_index = 0;
    private boolean usedAsSwitch = false;
    /**
     * Null until setTimer is called, and set back to null by prepareToQuit.
     */
    private String timer;

    public boolean isReverseOnOffStatus() {
        return reverseOnOffStatus;
    }

    public void setReverseOnOffStatus(boolean reverseOnOffStatus) {
        this.reverseOnOffStatus = reverseOnOffStatus;
    }

    public boolean isRemoteStatusA() {
        return isRemoteStatusA;
    }

    public void setRemoteStatusA(boolean remoteStatusA) {
        isRemoteStatusA = remoteStatusA;
    }

    public int getSustain() {
        return sustain;
    }

    public void setSustain(int sustain) {
        this.sustain = sustain;
    }

    public int getStroke() {
        return stroke;
    }

    public void setStroke(int stroke) {
        this.stroke = stroke;
    }

    public int getIcon_index() {
        return icon_index;
    }

    public void setIcon_index(int icon_index) {
        this.icon_index = icon_index;
    }

    public boolean isUsedAsSwitch() {
        return usedAsSwitch;
    }

    public void setUsedAsSwitch(boolean usedAsSwitch) {
        this.usedAsSwitch = usedAsSwitch;
    }

    public String getTimer() {
        return timer;
    }

    public void setTimer(String timer) {
        this.timer = timer;
    }

    /**
     * Maps 1 to 7 to fixed icon resources, so 3 gives icon_fan; null, 0, negatives and anything
     * above 7 all give fingerbot_icon. The parameter is an Integer so static callers can pass
     * null, while getIconDrawableId passes the int field autoboxed.
     */
    public static int iconIndexToDrawableID(Integer i){
        if(i == null){
            return R.drawable.fingerbot_icon;
        }
        switch (i){
            case 1:
                return R.drawable.icon_lamp;
            case 2:
                return R.drawable.icon_aircon;
            case 3:
                return R.drawable.icon_fan;
            case 4:
                return R.drawable.icon_heater;
            case 5:
                return R.drawable.icon_pc;
            case 6:
                return R.drawable.icon_tv;
            case 7:
                return R.drawable.icon_ceiling_light;
            default:
                return R.drawable.fingerbot_icon;

        }
    }

    public int getIconDrawableId(){
        return iconIndexToDrawableID(icon_index);
    }

    /**
     * Returns false and logs, without reading the status flags, when the device is not used as a
     * switch.
     */
    public boolean isOn(){

        if(!isUsedAsSwitch()){
            Log.i("Fingerbot", name + " is not used as a switch, but isOn is called");
            return false;
        }
        Log.i("Fingerbot", "Message remoteStatusA: " + isRemoteStatusA + " reverseStatus: "+ reverseOnOffStatus + " name: " + name);
        // In switch use the result is true when exactly one flag is set: remote true with reverse
        // false gives true, and both true gives false.
        if(isRemoteStatusA && !reverseOnOffStatus){
            return true;
        }
        if(!isRemoteStatusA && reverseOnOffStatus){
            return true;
        }
        return false;
    }

    @Override
    public void prepareToQuit() {
        timer = null;
    }

    @Override
    public int getImageCode() {
        return getIconDrawableId();
    }
}
