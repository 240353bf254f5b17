// Stand-in for the Tuya camera panel framework (not served by any registry): only the members that its panel classes
// in src/main/java/com/tuya call, doing the real work in memory.
package com.tuya.smart.android.network;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.camera.devicecontrol.TuyaMqttCameraDeviceManager;
import com.tuya.smart.home.sdk.StandInCloud;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.Arrays;

/** The in-memory cloud's answers to the panel APIs, from what the cloud stand-in (TuyaHomeSdk) holds. */
final class StandInApis {
    static final class Answer {
        String json;
        String errorCode;
        String errorMsg;
    }

    private StandInApis() {
    }

    static Answer answer(ApiParams params) {
        String devId = String.valueOf(params.getPostData().get("devId"));
        DeviceBean device = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        switch (params.getApiName()) {
            case "tuya.m.app.third.party.info":
                return ok("[]"); // the in-memory cloud links no third-party services
            case "tuya.m.device.get":
                if (device == null) return error("DEVICE_NOT_FOUND", "No such device in your homes");
                JSONObject info = new JSONObject();
                info.put("devId", device.getDevId());
                info.put("name", device.getName());
                info.put("productId", device.getProductId());
                info.put("uuid", device.getUuid());
                info.put("isOnline", device.getIsOnline());
                return ok(info.toJSONString());
            case "tuya.m.ipc.ap.status":
                Object ap = device == null ? null : device.getDps().get(TuyaMqttCameraDeviceManager.DP_AP);
                return ap == null ? error("NOT_SUPPORTED", "The device has no access-point mode") : ok(ap.toString());
            case "tuya.m.sharing.sharer.resowner.find":
            case "tuya.m.sharing.sharer.remove.res":
                return error("NOT_SHARED", "The device is not shared with you on its own");
            case "tuya.m.ipc.msgs.delete": // ids: message ids of the user's cameras, comma separated
                String ids = String.valueOf(params.getPostData().get("ids"));
                return StandInCloud.deleteAlerts(Arrays.asList(ids.split(",")))
                        ? ok("true") : error("MESSAGE_NOT_FOUND", "No such message of your cameras: " + ids);
            case "tuya.m.photo.file.path":
                if (device == null) return error("DEVICE_NOT_FOUND", "No such device in your homes");
                String type = String.valueOf(params.getPostData().get("contentType"));
                if (!type.matches("image/(jpe?g|png)")) return error("FILE_TYPE_NOT_ALLOWED", "Only JPEG and PNG images can be stored");
                return ok(StandInPhotoStorage.sign(devId, type).toJSONString());
            case "tuya.m.photo.file.add":
                if (device == null) return error("DEVICE_NOT_FOUND", "No such device in your homes");
                String title = "2.0".equals(params.getVersion()) ? (String) params.getPostData().get("title") : null;
                String fileId = StandInPhotoStorage.save(devId, params.getPostData(), title);
                return fileId == null ? error("FILE_NOT_FOUND", "Nothing was uploaded under this cloudKey") : ok(fileId);
            default:
                return error("API_NOT_FOUND", "The cloud has no API " + params.getApiName());
        }
    }

    private static Answer ok(String json) {
        Answer a = new Answer();
        a.json = json;
        return a;
    }

    private static Answer error(String code, String msg) {
        Answer a = new Answer();
        a.errorCode = code;
        a.errorMsg = msg;
        return a;
    }
}
