/*
 * Holds one device datapoint in two forms, the value the connection sends and receives and the
 * value the UI shows, and keeps them in step through the two abstract conversions each subclass
 * supplies. Every setter that takes one form rebuilds the other by calling the matching
 * conversion. Most typed accessors cast the UI value and return null, or 0 for colors, when the
 * cast fails. The constructor runs convert2UiValue before any subclass field initializer has run,
 * so subclass conversions must work with only the base fields set.
 */
package com.soldaro.adaprox.controller2.ADDatapoint;

import com.soldaro.adaprox.controller2.ADDatapoint.Support.ADDatapointType;
import com.soldaro.adaprox.controller2.ADDatapoint.Support.ADDatapointUIPosition;
import com.soldaro.adaprox.controller2.ADDatapoint.Support.ADDatapointUIType;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;
import com.soldaro.adaprox.controller2.V3ADDevice.Scheduler.ADTimer;
import com.soldaro.adaprox.controller2.V3ADDevice.Scheduler.ADWeekProgram;
import com.soldaro.adaprox.controller2.V3UI.V3DevicePresenters.ADChargeStatus;

public abstract class ADDatapoint {
    private static final String TAG = "ADDatapoint";

    protected String dpId;
    protected ADDatapointUIType uiType;
    protected ADDatapointUIPosition uiPosition;
    protected ADDatapointType type;
    protected String format;
    protected String displayName;
    protected Object uiValue;
    protected Object connectionValue;
    protected ADDevice device;

    /**
     * Requires a non-null connectionValue, because its class name is logged before anything is
     * stored. uiValue is derived last, once device and the other fields are in place.
     */
    public ADDatapoint(String dpId, ADDatapointUIType uiType, ADDatapointUIPosition uiPosition, ADDatapointType type, String format, String displayName, Object connectionValue, ADDevice device){
        Log.i(TAG, "connectionValue: " + connectionValue);
        Log.i(TAG, "connectionValue class type: " + connectionValue.getClass().getSimpleName());

        this.dpId = dpId;
        this.uiType = uiType;
        this.uiPosition = uiPosition;
        this.type = type;
        this.format = format;
        this.displayName = displayName;
        this.connectionValue = connectionValue;
        this.device = device;

        this.uiValue = connectionValue2uiValue();
    }

    public Object uiValue2connectionValue(){
        return convert2connectionValue(this.uiValue);
    }

    public Object connectionValue2uiValue(){
        return convert2UiValue(this.connectionValue);
    }

    public abstract Object convert2UiValue(Object value);

    public abstract Object convert2connectionValue(Object value);

    /**
     * A mismatched type throws ClassCastException, which is caught here so the caller sees null
     * instead of a crash.
     */
    public Boolean uiValueAsBool(){
        try{
            return (Boolean)this.uiValue;
        } catch (Exception e){
            return null;
        }
    }

    public Double uiValueAsDouble(){
        try{
            return (Double)this.uiValue;
        } catch (Exception e){
            return null;
        }
    }

    /**
     * A Double is truncated toward zero, so 3.7 gives 3; any other non-Integer type falls into the
     * catch and returns null.
     */
    public Integer uiValueAsInteger(){
        try{
            if(uiValue instanceof Double){
                return ((Double)this.uiValue).intValue();
            } else
                return (Integer)this.uiValue;
        } catch(Exception e) {
            Log.i(TAG, "ui value is not integer but of class: " + uiValue.getClass().getSimpleName());
            return null;
        }
    }

    /**
     * Unboxes the stored Integer; a null or non-Integer value gives 0, the same int callers get
     * for a fully transparent black.
     */
    public int uiValueAsColor(){
        try{
            return (int)this.uiValue;
        } catch (Exception e){
            return 0;
        }
    }

    public String uiValueAsString(){
        try {
            return (String) this.uiValue;
        } catch (Exception e){
            return null;
        }
    }

    /**
     * With a format, the UI value is the sole argument to String.format; otherwise its toString is
     * returned.
     */
    public String uiValueAsFormattedString(){
        if(this.format != null)
            return String.format(this.format, this.uiValue);
        else
            return this.uiValue.toString();
    }

    public ADTimer uiValueAsFormattedADTimer(){
        Log.i(TAG, "converting to ADTimer, uivalue: " + this.uiValue);

        try{
            return (ADTimer) this.uiValue;
        } catch (Exception e){
            Log.i(TAG, "dpid " + this.dpId + " uivalue cannot be cast to ADTimer: " + this.uiValue.getClass().getSimpleName());
            Log.i(TAG, "uivalue: " + this.uiValue.toString());

            return null;
        }
    }

    public ADWeekProgram uiValueAsFormattedADScheduler(){
        Log.i(TAG, "converting to ADWeekProgram, uivalue: " + this.uiValue);

        try{
            return (ADWeekProgram) this.uiValue;
        } catch (Exception e){
            Log.i(TAG, "dpid " + this.dpId + " uivalue cannot be cast to ADWeekProgram: " + this.uiValue.getClass().getSimpleName());
            Log.i(TAG, "uivalue: " + this.uiValue.toString());

            return null;
        }
    }

    public ADChargeStatus uiValueAsFormattedADChargeStatus(){
        try{
            return (ADChargeStatus) this.uiValue;
        } catch (Exception e){
            return null;
        }
    }

    /**
     * Package-private path for UI edits: stores the value, re-encodes it, then hands this
     * datapoint to the device. deviceSetValue is its counterpart for incoming values and does not
     * notify the device.
     */
    void uiSetValue(Object value) {
        this.uiValue = value;
        this.connectionValue = uiValue2connectionValue();

        device.uiUpdateDatapoint(this);
    }

    void deviceSetValue(Object value) {
        this.connectionValue = value;
        this.uiValue = connectionValue2uiValue();
    }

    public String getDpId() {
        return dpId;
    }

    public ADDatapointUIType getUiType() {
        return uiType;
    }

    public ADDatapointUIPosition getUiPosition() {
        return uiPosition;
    }

    public ADDatapointType getType() {
        return type;
    }

    public String getFormat() {
        return format;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Object getUiValue() {
        return uiValue;
    }

    public Object getConnectionValue() {
        return connectionValue;
    }

    public ADDevice getDevice(){
        return this.device;
    }

    /**
     * Round-trips ui to connection to ui, so uiValue becomes what the encoding can carry back, for
     * example an HSV-12 color snapped to its truncated hue, saturation and value. Unlike
     * uiSetValue it does not notify the device.
     */
    public void setUiValue(Object uiValue) {
        this.uiValue = uiValue;
        this.connectionValue = uiValue2connectionValue();

        this.uiValue = connectionValue2uiValue();
    }

    /**
     * Mirrors setUiValue in the other direction, so connectionValue is re-encoded: an RGBHSVA-14
     * string comes back with its last eight characters set to F.
     */
    public void setConnectionValue(Object connectionValue) {
        this.connectionValue = connectionValue;
        this.uiValue = connectionValue2uiValue();

        this.connectionValue = uiValue2connectionValue();
    }


}
