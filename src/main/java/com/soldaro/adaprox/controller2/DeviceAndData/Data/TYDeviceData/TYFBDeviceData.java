/*
 * TY device record that holds push or switch mode, upper and lower positions, a sustain time, and
 * the reported remote and inversion flags, with the bulb image as its default. isOn is derived
 * only from the remote and inversion flags.
 */
package com.soldaro.adaprox.controller2.DeviceAndData.Data.TYDeviceData;

import com.soldaro.adaprox.controller2.R;

public class TYFBDeviceData extends TYGeneralDeviceData {
    public TYFBDeviceData(String productId, String serialNumber, String provider) {
        super(productId, serialNumber, provider);
        this.imageCode = R.drawable.v2_bulb_real;
    }
    //Switch status
    private boolean on = false;
    //Switch use or push use
    private boolean switchMode = false;
    //Not "real" state
    private int upperPosition = 100;
    /**
     * Defaults are lower 0 and upper 100; the setters do not check that lower stays below upper.
     */
    private int lowerPosition = 0;
    /**
     * Default is 2; setSustainTime does no range check.
     */
    private int sustainTime = 2;
    //"Real" state
    private boolean remoteStatusA = false;
    private boolean reverseOnOffStatus = false;

    //On when exactly one of remote status and reverse status is set
    public boolean isOn(){
        // For example, remote false with reverse true gives true, and both false gives false.
        if(remoteStatusA && !reverseOnOffStatus){
            return true;
        }
        if(!remoteStatusA && reverseOnOffStatus){
            return true;
        }
        return false;
    }

    public boolean isSwitchMode() {
        return switchMode;
    }

    public void setSwitchMode(boolean switchMode) {
        this.switchMode = switchMode;
    }

    public int getUpperPosition() {
        return upperPosition;
    }

    public void setUpperPosition(int upperPosition) {
        this.upperPosition = upperPosition;
    }

    public int getLowerPosition() {
        return lowerPosition;
    }

    public void setLowerPosition(int lowerPosition) {
        this.lowerPosition = lowerPosition;
    }

    public int getSustainTime() {
        return sustainTime;
    }

    public void setSustainTime(int sustainTime) {
        this.sustainTime = sustainTime;
    }

    public boolean isRemoteStatusA() {
        return remoteStatusA;
    }

    public void setRemoteStatusA(boolean remoteStatusA) {
        this.remoteStatusA = remoteStatusA;
    }

    public boolean isReverseOnOffStatus() {
        return reverseOnOffStatus;
    }

    public void setReverseOnOffStatus(boolean reverseOnOffStatus) {
        this.reverseOnOffStatus = reverseOnOffStatus;
    }
}
