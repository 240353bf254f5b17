// Stand-in for the Tuya cloud/IoT SDK (not served by any registry): only the members this app calls, doing the real work in memory.
package com.tuya.smart.wrapper.api;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.service.ServiceEventListener;

/** The business-bundle host: keeps the services the app registers, for MicroServiceManager to find. */
public final class TuyaWrapper {
    private static RouteEventListener routeEventListener;
    private static ServiceEventListener serviceEventListener;

    private TuyaWrapper() {
    }

    public static void init(Application application, RouteEventListener routeListener, ServiceEventListener serviceListener) {
        MicroContext.init(application);
        routeEventListener = routeListener;
        serviceEventListener = serviceListener;
    }

    public static <T> void registerService(Class<T> serviceClass, T service) {
        MicroContext.getServiceManager().registerService(serviceClass.getName(), service);
    }

    /** Told of an unknown route or service, as the bundles report them. */
    public static void reportMissing(String route, String service) {
        if (route != null && routeEventListener != null) routeEventListener.onFaild(1, new UrlBuilder(route));
        if (service != null && serviceEventListener != null) serviceEventListener.onFaild(service);
    }

    public static void onLogin() {
        Log.i("TuyaWrapper", "login");
    }

    public static void onLogout(Context context) {
        Log.i("TuyaWrapper", "logout");
    }
}
