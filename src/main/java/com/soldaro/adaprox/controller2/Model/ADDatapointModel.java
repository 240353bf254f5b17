/*
 * Holds the description of one device datapoint as a serializable object. The constructor sets the
 * identity and display basics: id, name, data type, UI type, default value and screen position.
 * Every other setting stays null until its setter runs, so callers must treat null as unset. Each
 * field has a plain getter and setter that store and return references directly. Only the two
 * connection-bound setters log the value they receive.
 */
package com.soldaro.adaprox.controller2.Model;

import com.google.common.collect.BiMap;
import com.soldaro.adaprox.controller2.ADDatapoint.Support.ADDatapointType;
import com.soldaro.adaprox.controller2.ADDatapoint.Support.ADDatapointUIPosition;
import com.soldaro.adaprox.controller2.ADDatapoint.Support.ADDatapointUIType;
import com.soldaro.adaprox.controller2.MyUtils.Log;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ADDatapointModel implements Serializable {
    private static final String TAG = "ADDatapointModel";

    // basic settings
    protected String dpid;
    protected String displayName;
    protected ADDatapointType type;
    protected ADDatapointUIType uiType;
    /**
     * Typed as Object, so callers must cast it to whatever form matches the datapoint's type.
     */
    protected Object defaultValue;

    // other advanced settings
    protected ADDatapointUIPosition ui_position;
    protected String format;
    /**
     * Boxed Integer and Boolean fields below start as null rather than 0 or false, so unboxing
     * them before a setter runs throws NullPointerException.
     */
    protected Integer minConnValue;
    protected Integer maxConnValue;
    protected Integer decimal;
    protected String unit;
    protected Boolean realtimeUpdate;
    protected Boolean disableControl;
    protected Boolean percentageDisplay;
    /**
     * A BiMap allows lookup from key to value and back through inverse(); it rejects two keys
     * mapping to equal values.
     */
    protected BiMap<String, Object> enumDict;
    /**
     * Maps each string key to a list of strings; null until setModeDpDict is called.
     */
    protected Map<String, List<String>> modeDpDict;
    protected String encodeFormat;

    /**
     * Only these six settings are filled here; format, unit, decimal, the connection bounds and
     * the dictionaries stay null.
     */
    public ADDatapointModel(String dpid, String displayName, ADDatapointType type, ADDatapointUIType uiType, Object defaultValue, ADDatapointUIPosition position) {
        this.dpid = dpid;
        this.displayName = displayName;
        this.type = type;
        this.uiType = uiType;
        this.defaultValue = defaultValue;
        this.ui_position = position;
    }

    public String getDpid() {
        return dpid;
    }

    public void setDpid(String dpid) {
        this.dpid = dpid;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public ADDatapointType getType() {
        return type;
    }

    public void setType(ADDatapointType type) {
        this.type = type;
    }

    public ADDatapointUIType getUiType() {
        return uiType;
    }

    public void setUiType(ADDatapointUIType uiType) {
        this.uiType = uiType;
    }

    public Object getDefaultValue() { return defaultValue; }

    public void setDefaultValue(Object defaultValue) { this.defaultValue = defaultValue; }

    public ADDatapointUIPosition getUi_position() {
        return ui_position;
    }

    public void setUi_position(ADDatapointUIPosition ui_position) {
        this.ui_position = ui_position;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public Integer getMinConnValue() {
        return minConnValue;
    }

    public void setMinConnValue(Integer minConnValue) {
        // Logs on every call, including when null is passed, then stores the value unchanged
        // without checking it against maxConnValue.
        Log.i(TAG, "setting min conn value: " + minConnValue);
        this.minConnValue = minConnValue;
    }

    public Integer getMaxConnValue() {
        return maxConnValue;
    }

    public void setMaxConnValue(Integer maxConnValue) {
        // Logs like the min setter; no check keeps max at or above min.
        Log.i(TAG, "setting max conn value: " + maxConnValue);
        this.maxConnValue = maxConnValue;
    }

    public Integer getDecimal() {
        return decimal;
    }

    public void setDecimal(Integer decimal) {
        this.decimal = decimal;
    }

    public Boolean getRealtimeUpdate() {
        return realtimeUpdate;
    }

    public void setRealtimeUpdate(Boolean realtimeUpdate) {
        this.realtimeUpdate = realtimeUpdate;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Returns the stored map itself, so edits through the result change this model.
     */
    public BiMap<String, Object> getEnumDict() {
        return enumDict;
    }

    public void setEnumDict(BiMap<String, Object> enumDict) {
        this.enumDict = enumDict;
    }

    public Boolean getDisableControl() {
        return disableControl;
    }

    public void setDisableControl(Boolean disableControl) {
        this.disableControl = disableControl;
    }

    public Boolean getPercentageDisplay() {
        return percentageDisplay;
    }

    public void setPercentageDisplay(Boolean percentageDisplay) {
        this.percentageDisplay = percentageDisplay;
    }

    public Map<String, List<String>> getModeDpDict() {
        return modeDpDict;
    }

    /**
     * Stores the caller's map by reference; later changes to it show up here.
     */
    public void setModeDpDict(Map<String, List<String>> modeDpDict) {
        this.modeDpDict = modeDpDict;
    }

    public String getEncodeFormat() {
        return encodeFormat;
    }

    public void setEncodeFormat(String encodeFormat) {
        this.encodeFormat = encodeFormat;
    }
}
