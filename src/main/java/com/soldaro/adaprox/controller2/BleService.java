/*
 * A bound Android service: every bind returns the same BleBinder, whose startScan and stopScan
 * methods are what clients call. The service also owns a Handler whose handleMessage defers to the
 * default handling.
 */
package com.soldaro.adaprox.controller2;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

public class BleService extends Service {
    public class BleBinder extends Binder {

        public void startScan() {
        }

        public void stopScan() {
        }
    }

    /**
     * Created with the service, so all clients bound to one service instance share this binder.
     */
    private BleBinder mBleBinder = new BleBinder();
    private Handler mBleHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };


    @Override
    public IBinder onBind(Intent intent) {
        return mBleBinder;
    }
}
