package com.tuya.smart.rnplugin.rnpluginapi;

public class RNAPIUtil {

    /**
     * Returned unchanged by getAPPRNVersion, so callers always get this fixed string.
     */
    private static final String RN_VERSION = "5.29";

    /**
     * 获取 App 的 RN 相关库版本信息
     */
    public static String getAPPRNVersion() {
        return RN_VERSION;
    }
}
