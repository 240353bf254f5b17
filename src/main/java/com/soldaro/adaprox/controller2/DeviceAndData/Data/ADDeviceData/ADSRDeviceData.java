/*
 * Holds the state of another AD device kind: an on/off inversion flag, the last reported remote
 * status, a timer string and an SOS flag. isOn derives the on state from the remote status and the
 * inversion flag. prepareToQuit clears the timer and the SOS flag but keeps both on/off flags.
 */
package com.soldaro.adaprox.controller2.DeviceAndData.Data.ADDeviceData;

import com.soldaro.adaprox.controller2.MyUtils.Log;

public class ADSRDeviceData extends ADGeneralDeviceData {

    public ADSRDeviceData(String MACAddress, int imgCode, String productId, String serialNumber, String provider) {
        super(MACAddress, imgCode, productId, serialNumber, provider);
    }
    public ADSRDeviceData(String name, String MACAddress, int imgCode, String productId, String serialNumber, String provider) {
        super(name, MACAddress, imgCode, productId, serialNumber, provider);
    }

    public ADSRDeviceData(int imgCode, String productId, String serialNumber, String provider) {
        super(imgCode, productId, serialNumber, provider);
    }

    public ADSRDeviceData(String productId, String serialNumber, String provider) {
        super(productId, serialNumber, provider);
    }

    private boolean reverseOnOffStatus = false;
    private boolean isRemoteStatusA = false;
    /**
     * Null until setTimer is called, and set back to null by prepareToQuit.
     */
    private String timer = null;
    /**
     * False by default; set only through setInSOS and cleared by prepareToQuit.
     */
    private boolean isInSOS = false;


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

    public String getTimer() {
        return timer;
    }

    public void setTimer(String timer) {
        this.timer = timer;
    }

    public boolean isInSOS() {
        return isInSOS;
    }

    public void setInSOS(boolean inSOS) {
        isInSOS = inSOS;
    }

    /**
     * A productId other than "AD0" only causes a log line; the result is still computed. productId
     * must be non-null here, since equals is called on it.
     */
    public boolean isOn(){
        if(!productId.equals("AD0")) {
            Log.i("Device", name + " is not a switch robot, but isOn is called");
        }
        Log.i("Device", "Message remoteStatusA: " + isRemoteStatusA + " reverseStatus: "+ reverseOnOffStatus + " name: " + name);
        // True when exactly one flag is set: remote true with reverse false gives true, and remote
        // true with reverse true gives false.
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
        isInSOS = false;
    }
}
