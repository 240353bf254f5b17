// Stand-in for the Tuya camera panel framework (not served by any registry): only the members that its panel classes
// in src/main/java/com/tuya call, doing the real work in memory.
package com.tuya.smart.ipc.ap.bean;

/** A camera's access-point mode; read from JSON such as {"is_ap":1,"ap_enable":1,"ap_ssid":"CAM-1","ap_status":1}. */
public class APBean {
    /** 1 while the camera is its own Wi-Fi access point. */
    public int isAp;
    /** 1 when the access-point mode is (to be) switched on. */
    public int apEnable;
    public String apssid;
    public String appwd;
    public int apStatus;
    /** 0 when a switch of the mode succeeded. */
    public int errcode;
}
