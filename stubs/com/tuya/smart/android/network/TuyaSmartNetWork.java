// Stand-in for the Tuya camera panel framework (not served by any registry): only the members that its panel classes
// in src/main/java/com/tuya call, doing the real work in memory.
package com.tuya.smart.android.network;

import okhttp3.OkHttpClient;

/** The SDK's HTTP client: the in-memory cloud's photo storage answers it in the app's process. */
public final class TuyaSmartNetWork {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder().addInterceptor(StandInPhotoStorage.interceptor()).build();

    private TuyaSmartNetWork() {
    }

    public static OkHttpClient getOkHttpClient() {
        return CLIENT;
    }
}
