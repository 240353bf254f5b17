// Stand-in for the Tuya cloud/IoT SDK (not served by any registry): only the members this app calls, doing the real work in memory.
package com.tuya.smart.home.sdk.builder;

import android.content.Context;

import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.enums.ActivatorModelEnum;

/** Settings of a Wi-Fi pairing session. */
public class ActivatorBuilder {
    private String ssid;
    private String password;
    private String token;
    private long timeOut = 100;
    private ITuyaSmartActivatorListener listener;

    public ActivatorBuilder setSsid(String ssid) { this.ssid = ssid; return this; }
    public ActivatorBuilder setContext(Context context) { return this; }
    public ActivatorBuilder setPassword(String password) { this.password = password; return this; }
    /** EZ mode is the only one. */
    public ActivatorBuilder setActivatorModel(ActivatorModelEnum model) { return this; }
    public ActivatorBuilder setToken(String token) { this.token = token; return this; }
    /** In seconds. */
    public ActivatorBuilder setTimeOut(long timeOut) { this.timeOut = timeOut; return this; }
    public ActivatorBuilder setListener(ITuyaSmartActivatorListener listener) { this.listener = listener; return this; }

    public String getSsid() { return ssid; }
    public String getPassword() { return password; }
    public String getToken() { return token; }
    public long getTimeOut() { return timeOut; }
    public ITuyaSmartActivatorListener getListener() { return listener; }
}
