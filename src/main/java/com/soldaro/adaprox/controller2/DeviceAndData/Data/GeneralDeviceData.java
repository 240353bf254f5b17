/*
 * Base record for every device kind in this package: name, serial number, product id, last-used
 * time, image resource, provider and an open map for extra values. It is Serializable, so values
 * stored in miscellaneous must also be serializable for the whole record to serialize.
 * prepareToQuit is an empty hook that subclasses override to clear per-session values.
 */
package com.soldaro.adaprox.controller2.DeviceAndData.Data;

import com.soldaro.adaprox.controller2.R;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;

public abstract class GeneralDeviceData implements Serializable {
    protected String name;
    protected String serialNumber;
    protected String productId;
    protected Date lastUsedTime;
    protected int imageCode;
    /**
     * Public and replaceable through setMiscellaneous, so it can become null if null is passed
     * there.
     */
    public HashMap<String, Object> miscellaneous;
    protected String provider;
    /**
     * Does nothing here; the AD subclasses override it to reset timer and related values.
     */
    public void prepareToQuit(){

    }
    /**
     * Sets the image to the default logo, lastUsedTime to the moment of construction and
     * miscellaneous to an empty map, and leaves name null. Subclass constructors may then
     * overwrite imageCode.
     */
    public GeneralDeviceData(String productId, String serialNumber, String provider){
        this.productId = productId;
        this.imageCode = R.drawable.adaprox_logo_black;
        this.serialNumber = serialNumber;
        this.lastUsedTime = new Date();
        this.miscellaneous = new HashMap<>();
        this.provider = provider;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public Date getLastUsedTime() {
        return lastUsedTime;
    }

    public void setLastUsedTime(Date lastUsedTime) {
        this.lastUsedTime = lastUsedTime;
    }

    public int getImageCode() {
        return imageCode;
    }

    public void setImageCode(int imageCode) {
        this.imageCode = imageCode;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public HashMap<String, Object> getMiscellaneous() {
        return miscellaneous;
    }

    public void setMiscellaneous(HashMap<String, Object> miscellaneous) {
        this.miscellaneous = miscellaneous;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }
}
