/*
 * Builds server requests for the camera settings screens: remove a shared device, find who shared
 * it, list third-party control entries, fetch device info and fetch AP status. Each method builds
 * an ApiParams from an API name and version "1.0", adds any post data, and passes it to a Business
 * async helper. The helper delivers the parsed result to the given ResultListener. Apart from the
 * API name constants, the methods share no state, and they can be called in any order.
 */
package com.tuya.smart.ipc.panelmore.business;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.camera.uiview.bean.ThirdControlBean;
import com.tuya.smart.ipc.panelmore.bean.ShareInfoBean;

import java.util.ArrayList;

public class PanelMoreBusiness extends Business {

    public static final String TAG = "PanelMoreBusiness";

    /**
     * API names, sent as the request's API name with version "1.0".
     */
    public static final String API_REMOVE_SHARE_DEV = "tuya.m.sharing.sharer.remove.res";
    public static final String API_SHARE_DEV_FROM = "tuya.m.sharing.sharer.resowner.find";
    public static final String API_QUERY_DEV_INFO = "tuya.m.device.get";

    //移除共享设备
    public  void removeShareDev(String devId, ResultListener<Boolean> result) {
        L.d(TAG, "--devId--" + devId);
        ApiParams apiParams = new ApiParams(API_REMOVE_SHARE_DEV, "1.0");
        // The device id is sent under the key "resId", not "devId".
        apiParams.putPostData("resId", devId);
        // The result arrives as a Boolean on the listener.
        asyncRequestBoolean(apiParams, result);
    }

    //request shareDevFrom info
    public void getShareDevFromInfo(String devId, ResultListener<ShareInfoBean> result) {
        L.d(TAG, "--devId--" + devId);
        ApiParams apiParams = new ApiParams(API_SHARE_DEV_FROM, "1.0");
        apiParams.putPostData("resId", devId);
        // The response is parsed into a ShareInfoBean. Unlike the later calls, neither share
        // request sets a session requirement.
        asyncRequest(apiParams, ShareInfoBean.class, result);
    }

    //request thirdContrl List
    private static final String API_THIRD_CONTRL_LIST = "tuya.m.app.third.party.info";
    public void queryThirdControlList(ResultListener<ArrayList<ThirdControlBean>> result) {
        ApiParams apiParams = new ApiParams(API_THIRD_CONTRL_LIST, "1.0");
        apiParams.setSessionRequire(true);
        // asyncArrayList parses the response as a list of ThirdControlBean; no device id is sent.
        asyncArrayList(apiParams, ThirdControlBean.class, result);
    }

    //请求设备信息
    public void queryDevInfo(String devId, final ResultListener<JSONObject> result) {

        ApiParams apiParams = new ApiParams(API_QUERY_DEV_INFO, "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("devId", devId);
        // The result is handed over as an untyped fastjson JSONObject, so callers read the fields
        // themselves.
        asyncRequest(apiParams, JSONObject.class, result);

    }

    private static final String API_AP_STATUS_GET = "tuya.m.ipc.ap.status";

    //获取AP状态
    public void getAPStatus(String devId, Business.ResultListener<JSONObject> resultListener) {
        ApiParams apiParams = new ApiParams(API_AP_STATUS_GET, "1.0");
        apiParams.putPostData("devId", devId);
        apiParams.setSessionRequire(true);
        // No result class is passed here, unlike queryDevInfo.
        asyncRequest(apiParams, resultListener);


    }


}
