/*
 * Adds the fields shared by AD devices to the base device record: a MAC address, a separate DFU
 * MAC address, an original name and a battery level. Each of the four constructors passes product
 * id, serial number and provider to the base and sets battery to 50. They differ only in which of
 * name, MAC address and image code they also fill in.
 */
package com.soldaro.adaprox.controller2.DeviceAndData.Data.ADDeviceData;

import com.soldaro.adaprox.controller2.DeviceAndData.Data.GeneralDeviceData;

public abstract class ADGeneralDeviceData extends GeneralDeviceData {

    protected String originalName;
    protected String MACAddress;
    /**
     * Set only through setDFUMacAddress; null otherwise.
     */
    protected String DFUMacAddress;
    /**
     * Starts at 50 in every constructor; setBattery does no range check.
     */
    protected int battery;

    public ADGeneralDeviceData(String name, String MACAddress, int imgCode, String productId, String serialNumber, String provider) {
        super(productId, serialNumber, provider);
        this.MACAddress = MACAddress;
        this.name = name;
        this.battery = 50;
        // Replaces the default logo image that the base constructor set.
        this.imageCode = imgCode;
    }

    /**
     * Leaves name and MACAddress null.
     */
    public ADGeneralDeviceData(int imgCode, String productId, String serialNumber, String provider) {
        super(productId, serialNumber, provider);
        this.battery = 50;
        this.imageCode = imgCode;
    }

    public ADGeneralDeviceData(String productId, String serialNumber, String provider) {
        super(productId, serialNumber, provider); //This constructor does not set the imageCode
        this.battery = 50;
    }

    /**
     * Leaves name null; use the six-argument constructor to set it at creation.
     */
    public ADGeneralDeviceData(String MACAddress, int imgCode, String productId, String serialNumber, String provider){
        super(productId, serialNumber, provider);
        this.MACAddress = MACAddress;
        this.battery = 50;
        this.imageCode = imgCode;
    }

    public String getMACAddress() {
        return MACAddress;
    }

    public void setMACAddress(String MACAddress) {
        this.MACAddress = MACAddress;
    }

    public String getDFUMacAddress() {
        return DFUMacAddress;
    }

    public void setDFUMacAddress(String DFUMacAddress) {
        this.DFUMacAddress = DFUMacAddress;
    }

    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public String getOriginalName() {
        return originalName;
    }

    public void setOriginalName(String originalName) {
        this.originalName = originalName;
    }
}
