// Stand-in for the Tuya camera panel framework (not served by any registry): only the members that its panel classes
// in src/main/java/com/tuya call, doing the real work in memory.
package com.tuya.smart.ipc.ap.model;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.camera.base.utils.MessageUtil;
import com.tuya.smart.camera.devicecontrol.TuyaMqttCameraDeviceManager;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.ipc.ap.bean.APBean;
import com.tuya.smart.ipc.panelmore.business.PanelMoreBusiness;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;

/** The access-point mode as the camera's AP datapoint: the cloud answers the check, a switch publishes the datapoint. */
public class CameraAPModel extends BaseModel implements ICameraAPModel {
    private final String devId;
    private final PanelMoreBusiness business = new PanelMoreBusiness();
    private APBean apBean;

    public CameraAPModel(Context context, String devId, SafeHandler handler) {
        super(context, handler);
        this.devId = devId;
    }

    @Override
    public void checkAPModel() {
        business.getAPStatus(devId, new Business.ResultListener<JSONObject>() {
            @Override
            public void onSuccess(BusinessResponse response, JSONObject result, String apiName) {
                apBean = result.toJavaObject(APBean.class);
                mHandler.sendMessage(MessageUtil.getMessage(2104, 0));
            }

            @Override
            public void onFailure(BusinessResponse response, JSONObject result, String apiName) {
                mHandler.sendMessage(MessageUtil.getMessage(2104, 1));
            }
        });
    }

    @Override
    public void enableAPModel(APBean bean) {
        JSONObject ap = new JSONObject();
        ap.put("is_ap", bean.apEnable);
        ap.put("ap_enable", bean.apEnable);
        ap.put("ap_ssid", bean.apssid);
        ap.put("ap_status", bean.apEnable);
        JSONObject dps = new JSONObject();
        dps.put(TuyaMqttCameraDeviceManager.DP_AP, ap.toJSONString());
        ITuyaDevice device = TuyaHomeSdk.newDeviceInstance(devId);
        device.publishDps(dps.toJSONString(), new IResultCallback() {
            @Override
            public void onSuccess() {
                apBean = JSON.parseObject(ap.toJSONString(), APBean.class);
                report(0);
            }

            @Override
            public void onError(String code, String error) {
                report(1);
            }

            private void report(int errcode) {
                JSONObject outcome = new JSONObject();
                outcome.put("apEnable", bean.apEnable);
                outcome.put("errcode", errcode);
                mHandler.sendMessage(MessageUtil.getMessage(2105, errcode, outcome.toJSONString()));
                device.onDestroy();
            }
        });
    }

    @Override
    public APBean getAPModel() {
        return apBean;
    }

    /** The camera's clock is set over its access point only if it has the datapoint for it. */
    @Override
    public Boolean isSupportApSyncTime() {
        return TuyaHomeSdk.getDataInstance().getDeviceBean(devId) != null
                && TuyaHomeSdk.getDataInstance().getDeviceBean(devId).getDps().containsKey("ipc_ap_sync_time");
    }

    @Override
    public void onDestroy() {
        business.onDestroy();
    }
}
