package com.soldaro.adaprox.controller2;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The BLE UART service of the legacy add-device screen, which only keeps a reference to it; no
 * client binds to it.
 */
public class UartService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
