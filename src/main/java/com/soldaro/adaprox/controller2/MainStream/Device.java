/*
 * Holds the state of one paired device: its display and hardware identities, connection status,
 * switch polarity, timer, battery level, night mode and an open miscellaneous map. It implements
 * Serializable, so the whole object can be written out with Java serialization. Most accessors
 * read and write fields directly. Two methods derive values: getImageCode picks a drawable from
 * imageCode or, for category 1, from the icon_index entry of miscellaneous, and isOn combines the
 * remote status with the reverse flag. The three constructors differ in which identity fields come
 * from the caller.
 */
package com.soldaro.adaprox.controller2.MainStream;

import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.R;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;

public class Device implements Serializable {
    private String name;
    private String MACAddress;
    private String serialNumber;
    private int imageCode;
    /**
     * The first two constructors set this to the moment of construction; the third takes it from
     * the caller.
     */
    private Date lastUsedTime;
    private int connectionStatus;
    /**
     * isOn logs a warning line for any nonzero category, and getImageCode treats category 1
     * specially.
     */
    private int categoryId;// 0 switch
    private boolean reverseOnOffStatus; // For switch device
    private boolean isRemoteStatusA;
    private String timer;
    private String originalName;
    private String DFUMacAddress;
    private boolean alredyDFUedForTest = false;
    private int battery;
    private boolean nightMode = false;
    private int stroke=100;
    private int sustain=2;
    private int icon_index = 0;

    /**
     * Public and open to any caller; getIconId reads its "icon_index" key, which must hold an
     * Integer or be absent, or the cast there throws ClassCastException. Every stored value must
     * itself be serializable for the device to serialize.
     */
    public HashMap<String, Object> miscellaneous = new HashMap<String, Object>();






    /**
     * Fills MAC address and serial number with fixed test strings and sets lastUsedTime to now.
     * The device starts disconnected (status 0), not reversed, in remote status A, with no timer
     * and battery 0; originalName and DFUMacAddress stay null.
     */
    public Device(final  String name,  final int imageCode,  final int categoryId){
        this.name = name;
        this.categoryId = categoryId;
        this.imageCode = imageCode;
        this.MACAddress = "testBlueToothId";
        this.serialNumber = "testSerialNumber";
        this.lastUsedTime = new Date();
        this.connectionStatus = 0;
        this.reverseOnOffStatus = false;
        this.isRemoteStatusA = true;
        this.timer = null;
        this.battery = 0;
    }
    /**
     * Same defaults as the first constructor, except that the MAC address, original name and night
     * mode come from the caller.
     */
    public Device(final  String name,  final int imageCode,  final int categoryId,final String MAC,final String originalName,boolean nightMode){
        this.name = name;
        this.categoryId = categoryId;
        this.imageCode = imageCode;
        this.MACAddress = MAC;
        this.serialNumber = "testSerialNumber";
        this.lastUsedTime = new Date();
        this.connectionStatus = 0;
        this.reverseOnOffStatus = false;
        this.isRemoteStatusA = true;
        this.timer = null;
        this.originalName = originalName;
        this.nightMode = nightMode;
        this.battery = 0;
    }

    /**
     * Takes every identity field and the connection status from the caller; only the switch flags,
     * timer and battery get defaults, and originalName stays null.
     */
    public Device(final String name, final String MACAddress, final String serialNumber, final Date lastUsedTime, final int imageCode, final int connectionStatus,final int categoryID){
        this.name = name;
        this.MACAddress = MACAddress;
        this.serialNumber = serialNumber;
        this.lastUsedTime = lastUsedTime;
        this.imageCode = imageCode;
        this.connectionStatus = connectionStatus;
        this.categoryId = categoryID;
        this.reverseOnOffStatus = false;
        this.isRemoteStatusA = true;
        this.timer = null;
        this.battery = 0;

    }

    public int getConnectionStatus() {
        return connectionStatus;
    }

    public void setConnectionStatus(int connectionStatus) {
        this.connectionStatus = connectionStatus;
    }

    // Category 1 uses the icon chosen in miscellaneous instead of imageCode.
    public int getImageCode() {
        // For category 1 the stored imageCode is ignored, so setImageCode has no visible effect on
        // such devices.
        if(categoryId==1){
            return getIconId();
        }else{
            return imageCode;
        }
    }


    public void setImageCode(int imageCode) {
        this.imageCode = imageCode;
    }

    public Date getLastUsedTime() {
        return lastUsedTime;
    }

    public void setLastUsedTime(Date lastUsedTime) {
        this.lastUsedTime = lastUsedTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMACAddress() {
        return MACAddress;
    }

    public void setMACAddress(String MACAddress) {
        this.MACAddress = MACAddress;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public boolean isReverseOnOffStatus() {
        return reverseOnOffStatus;
    }

    public void setReverseOnOffStatus(boolean reverseOnOffStatus) {
        this.reverseOnOffStatus = reverseOnOffStatus;
    }

    /**
     * True when isRemoteStatusA and reverseOnOffStatus differ. For example, remote status A
     * without reverse gives true, A with reverse gives false, and not A with reverse gives true.
     * Every call logs both flags, and a nonzero category adds a warning line but the result is
     * still computed.
     */
    public boolean isOn() {
        if (this.categoryId!=0){
            Log.i("Device", this.name + " is not a switch robot, but isOn is called");
        }
        Log.i("Device", "Message " + "remoteStatusA: "+ this.isRemoteStatusA + " reverseStatus: " + this.reverseOnOffStatus + " name: " + this.name );
        if (this.isRemoteStatusA && !this.reverseOnOffStatus){
            return true;
        }
        if (!this.isRemoteStatusA && this.reverseOnOffStatus){
            return true;
        }
        return false;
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

    public String getOriginalName() {
        return originalName;
    }

    public void setOriginalName(String originalName) {
        this.originalName = originalName;
    }

    public String getDFUMacAddress() {
        return DFUMacAddress;
    }

    public void setDFUMacAddress(String DFUMacAddress) {
        this.DFUMacAddress = DFUMacAddress;
    }

    public boolean isAlredyDFUedForTest() {
        return alredyDFUedForTest;
    }

    public void setAlredyDFUedForTest(boolean alredyDFUedForTest) {
        this.alredyDFUedForTest = alredyDFUedForTest;
    }

    public boolean isNightMode() {
        return nightMode;
    }

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
    }

    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public int getIconId(){
        // A missing key yields null, which iconIndexToDrawableID maps to the default icon.
        return iconIndexToDrawableID((Integer)this.miscellaneous.get("icon_index"));
    }

    /**
     * Maps indexes 1 to 7 to their drawables; null, 0 and any other value fall back to the
     * fingerbot icon. For example, 3 gives icon_fan and 9 gives fingerbot_icon.
     */
    static public int iconIndexToDrawableID(Integer index){
        // This check must come first because switching on a null Integer unboxes it and throws
        // NullPointerException.
        if(index==null){
            return R.drawable.fingerbot_icon;
        }

        switch (index){
            case 0:
                // unassigned
                return R.drawable.fingerbot_icon;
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


}
