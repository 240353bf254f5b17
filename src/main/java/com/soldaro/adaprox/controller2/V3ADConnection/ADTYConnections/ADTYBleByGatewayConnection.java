/*
 * Keeps a BLE device that is reached through a gateway under watch, and moves it to another
 * connection once it is reachable over BLE directly. The constructor starts a timer that ticks
 * every second and restarts itself every 20 seconds, so the checks repeat until the timer is
 * cancelled. Each tick first checks that the device still uses this connection. It then asks the
 * factory for a new connection when the device is BLE-reachable, and asks the BLE manager to scan
 * for it while the gateway can't reach it. Switching and finalization both cancel and drop the
 * timer.
 */
package com.soldaro.adaprox.controller2.V3ADConnection.ADTYConnections;

import android.os.CountDownTimer;

import com.alibaba.fastjson.JSONObject;
import com.soldaro.adaprox.controller2.Callbacks.ADCallbackErrorMsg;
import com.soldaro.adaprox.controller2.Model.V3ADFactory;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.V3ADConnection.ADConnection;
import com.soldaro.adaprox.controller2.V3ADConnection.ConnectionSupport.ADConnectionHelper;
import com.soldaro.adaprox.controller2.V3ADConnection.ConnectionSupport.ADConnectionType;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import java.util.ArrayList;
import java.util.List;

public class ADTYBleByGatewayConnection extends ADTYCloudConnection {

    CountDownTimer timer;

    public ADTYBleByGatewayConnection(ADDevice adDevice) {
        super(adDevice);
        connectionType = ADConnectionType.BLE_BY_GATEWAY;

        timer = new CountDownTimer(20000, 1000) {
            @Override
            public void onTick(long l) {
                // A connection the device no longer uses (the device was removed, or it has
                // another connection) stops polling, so the timer lets it go.
                if (device.getConnection() != ADTYBleByGatewayConnection.this) {
                    cancel();
                    return;
                }

                // A switch cancels the timer, but the gateway check below still runs in this same
                // tick.
                if(ADTYBleByGatewayConnection.this.isBleOnline()){
                    ADTYBleByGatewayConnection.this.updateDeviceConnection();
                }

                if(!ADTYBleByGatewayConnection.this.isOnlineByGateway()){
                    // The scan request takes a JSON array string holding this device's id alone.
                    List<String> ids = new ArrayList<>();
                    ids.add(adDevice.getData().getDeviceId());
                    String idsJson = JSONObject.toJSONString(ids);
                    TuyaHomeSdk.getBleManager().addScanLinkTaskIds(idsJson);

                    Log.i(TAG, "Asked bleManager to scan: " + idsJson);
                }
            }

            @Override
            public void onFinish() {
                ADTYBleByGatewayConnection.this.timer.start();
            }
        };

        timer.start();
    }

    @Override
    public void connect(){
        super.connect();
    }

    @Override
    public void addSubdevices(List<ADDevice> adDevices, ADCallbackErrorMsg callbackErrorMsg) {

    }

    @Override
    public void removeSubdevices(List<ADDevice> adDevices, ADCallbackErrorMsg callbackErrorMsg) {

    }

    @Override
    protected boolean isTuyaOnline() {
        // The inherited online check follows gateway reachability only; direct BLE reachability is
        // left to the timer, which switches connection instead.
        return isOnlineByGateway();
    }

    public boolean isBleOnline() {
        return ADConnectionHelper.isBleOnline(device.getData().getDeviceId());
    }

    public boolean isOnlineByGateway() {
        return ADConnectionHelper.isOnlineByGateway(device.getData().getDeviceId());
    }

    public boolean isOnline() {
        // True when either path reaches the device, each checked by device id in the helper.
        return isBleOnline() || isOnlineByGateway();
    }

    public void updateDeviceConnection(){

        if(tyDeviceConnection != null ) {
            tyDeviceConnection.unRegisterDevListener();
            tyDeviceConnection.onDestroy();
        }

        ADConnection newConnection = V3ADFactory.createConnection(device);

        if(newConnection == null)
            return;

        // Set before the device swaps connections, marking this instance as being replaced.
        changingConnection = true;

        if (timer != null) {
            timer.cancel();
        }

        // With the timer cancelled and cleared, no later tick can start a second switch or another
        // scan.
        timer = null;

        device.connectionResetConnection(newConnection);

        Log.i(TAG, "switching connection to: " + newConnection.getClass().getSimpleName());
    }

    @Override
    public void finalize() throws Throwable {

        // Stops the timer if this object is collected while it still runs.
        if (timer != null) {
            timer.cancel();
        }
        timer = null;

        super.finalize();
    }
}
