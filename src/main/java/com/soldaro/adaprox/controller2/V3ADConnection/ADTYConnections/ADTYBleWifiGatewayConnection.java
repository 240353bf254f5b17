/*
 * Represents a BLE-over-WiFi gateway and keeps the ADDevice's list of sub-devices current. connect
 * runs the inherited WiFi connect, creates the Tuya gateway handle and syncs. Here sync only
 * refreshes sub-devices, and it does nothing until connect has created the handle. Adding and
 * removing sub-devices both post the same cloud API request, with one node per device id and uuid.
 * Adding then polls the gateway's sub-device list every second for up to 30 seconds until every
 * requested id appears, while removing just starts a sync.
 */
package com.soldaro.adaprox.controller2.V3ADConnection.ADTYConnections;

import android.os.CountDownTimer;

import com.soldaro.adaprox.controller2.Callbacks.ADCallbackErrorMsg;
import com.soldaro.adaprox.controller2.Home.ADHomeManager;
import com.soldaro.adaprox.controller2.MyUtils.Constants.ErrorMessages;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.V3ADConnection.ConnectionSupport.ADConnectionStatus;
import com.soldaro.adaprox.controller2.V3ADConnection.ConnectionSupport.ADConnectionType;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.api.ITuyaGateway;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ADTYBleWifiGatewayConnection extends ADTYWifiConnection {

    /**
     * Created in connect; until then syncSubdevices returns at once.
     */
    private ITuyaGateway tyGatewayConnection;

    public ADTYBleWifiGatewayConnection(ADDevice adDevice) {
        super(adDevice);
        connectionType = ADConnectionType.BLE_WIFI_GATEWAY;

        Log.i(TAG, "initialized");
    }

    @Override
    public void connect() {
        super.connect();
        tyGatewayConnection = TuyaHomeSdk.newGatewayInstance(device.getData().getDeviceId());
        sync();
    }

    @Override
    public void sync() {
        // The inherited sync is replaced rather than extended, so only the sub-device list is
        // refreshed.
        syncSubdevices();
    }

    @Override
    public void addSubdevices(List<ADDevice> adDevices, ADCallbackErrorMsg callbackErrorMsg) {

        List<String> devIdsToAdd = new ArrayList<>();

        for(ADDevice adDevice: adDevices){
            devIdsToAdd.add(adDevice.getData().getDeviceId());
        }

        Log.i(TAG, "add subdevices called: " + devIdsToAdd);

        Map<String, Object> devData = new HashMap<>();
        List<Map<String, Object>> nodes = new ArrayList();

        for(ADDevice adDevice: adDevices){

            Map<String, Object> node = new HashMap();

            String devId = adDevice.getData().getDeviceId();
            node.put("devId", devId);
            // Each node needs the device's uuid, read from the SDK's cached device bean for its
            // id.
            String uuid = TuyaHomeSdk.getDataInstance().getDeviceBean(devId).getUuid();
            node.put("uuid", uuid);

            nodes.add(node);
        }

        // Source and target mesh ids are both set to this gateway's id; removal sends the source
        // alone.
        devData.put("sourceMeshId", device.getData().getDeviceId());
        devData.put("targetMeshId", device.getData().getDeviceId());
        devData.put("nodes", nodes);

        TuyaHomeSdk.getRequestInstance().requestWithApiName("tuya.m.device.relation.update.for.ble", "2.0", devData, String.class,
                new ITuyaDataCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        Log.i(TAG, result);

                        // A one-element array serves as a mutable flag that the anonymous
                        // callbacks can share. It makes the callback fire once, whether from a
                        // poll or from the timeout.
                        final boolean[] done = {false};
                        // poll the gateway until all requested subdevices show up
                        CountDownTimer timer = new CountDownTimer(30000, 1000) {
                            @Override
                            public void onTick(long l) {

                                // Responses arrive asynchronously, so several can be in flight;
                                // the flag keeps a late one from reporting again after completion.
                                tyGatewayConnection.getSubDevList(new ITuyaDataCallback<List<DeviceBean>>() {
                                    @Override
                                    public void onSuccess(List<DeviceBean> devices) {

                                        List<String> devIds = new ArrayList<>();
                                        for(DeviceBean deviceBean : devices){
                                            devIds.add(deviceBean.getDevId());
                                        }

                                        // Example: when A and B are requested, a list holding only
                                        // A keeps polling, while A, B and C completes. The device
                                        // then gets every listed sub-device found in the current
                                        // home, not just A and B.
                                        if(!done[0] && devIds.containsAll(devIdsToAdd)){
                                            done[0] = true;

                                            List<ADDevice> adDevices = new ArrayList<>();
                                            for(DeviceBean bean : devices ){
                                                if(ADHomeManager.getInstance().getCurrentHome().getDeviceById(bean.getDevId()) != null){
                                                    adDevices.add(ADHomeManager.getInstance().getCurrentHome().getDeviceById(bean.getDevId()));
                                                }
                                            }
                                            device.connectionSubdevicesUpdated(adDevices);
                                            callbackErrorMsg.onResult(null);
                                            // Cancelling stops further polls, so onFinish doesn't
                                            // run and no timeout is reported.
                                            cancel();
                                        }

                                    }

                                    // A failed poll is ignored and the next tick tries again.
                                    @Override
                                    public void onError(String errorCode, String errorMessage) {

                                    }
                                });

                            }

                            @Override
                            public void onFinish() {
                                // After 30 seconds without every id showing up, the callback gets
                                // CONNECTION_TIMEOUT.
                                if(!done[0]){
                                    done[0] = true;
                                    callbackErrorMsg.onResult(ErrorMessages.CONNECTION_TIMEOUT);
                                }
                            }
                        };

                        timer.start();
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        Log.i(TAG, errorCode);
                        // When the request fails, no polling starts and the callback gets
                        // CONNECTION_ERROR.
                        callbackErrorMsg.onResult(ErrorMessages.CONNECTION_ERROR);
                    }
                });
    }

    /**
     * Sends only sourceMeshId with the nodes, with no target. The callback gets null on success,
     * and the device then gets the gateway's new sub-device list; CONNECTION_ERROR on failure.
     */
    @Override
    public void removeSubdevices(List<ADDevice> adDevices, ADCallbackErrorMsg callbackErrorMsg) {

        List<String> devIds = new ArrayList<>();

        for(ADDevice adDevice: adDevices){
            devIds.add(adDevice.getData().getDeviceId());
        }

        Log.i(TAG, "remove subdevices called: " + devIds);

        Map<String, Object> devData = new HashMap<>();
        List<Map<String, Object>> nodes = new ArrayList();

        for(ADDevice adDevice: adDevices){

            Map<String, Object> node = new HashMap();

            String devId = adDevice.getData().getDeviceId();
            node.put("devId", devId);
            String uuid = TuyaHomeSdk.getDataInstance().getDeviceBean(devId).getUuid();
            node.put("uuid", uuid);

            nodes.add(node);
        }

        devData.put("sourceMeshId", device.getData().getDeviceId());
        devData.put("nodes", nodes);

        TuyaHomeSdk.getRequestInstance().requestWithApiName("tuya.m.device.relation.update.for.ble", "2.0", devData, String.class,
                new ITuyaDataCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        Log.i(TAG, s);
                        // syncSubdevices only starts an asynchronous request, so the callback is
                        // answered before the refreshed list reaches the device.
                        syncSubdevices();
                        callbackErrorMsg.onResult(null);
                    }

                    @Override
                    public void onError(String s, String s1) {
                        Log.i(TAG, s);
                        callbackErrorMsg.onResult(ErrorMessages.CONNECTION_ERROR);
                    }
                });
    }

    public void syncSubdevices() {
        Log.i(TAG, "syncing subDevices");

        if (tyGatewayConnection == null)
            return;

        tyGatewayConnection.getSubDevList(new ITuyaDataCallback<List<DeviceBean>>() {
            @Override
            public void onSuccess(List<DeviceBean> devices) {
                // Each successful fetch also sets the connection status from the inherited online
                // check.
                if(isTuyaOnline()){
                    setConnectionStatus(ADConnectionStatus.CONNECTED);
                }else{
                    setConnectionStatus(ADConnectionStatus.DISCONNECTED);
                }
                Log.i(TAG, "number of subdevices: " + devices.size());
                List<ADDevice> adDevices = new ArrayList<>();
                for (DeviceBean deviceBean : devices) {
                    // Sub-devices not found in the current home are left out of the list given to
                    // the device.
                    if (ADHomeManager.getInstance().getCurrentHome().getDeviceById(deviceBean.getDevId()) != null) {
                        adDevices.add(ADHomeManager.getInstance().getCurrentHome().getDeviceById(deviceBean.getDevId()));
                    }
                }
                device.connectionSubdevicesUpdated(adDevices);
            }

            // On a failed fetch neither the status nor the sub-device list changes.
            @Override
            public void onError(String errorCode, String errorMessage) {
            }
        });
    }
}
