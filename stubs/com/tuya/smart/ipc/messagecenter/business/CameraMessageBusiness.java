// Stand-in for the Tuya camera panel framework (not served by any registry): only the members that its panel classes
// in src/main/java/com/tuya call, doing the real work in memory.
package com.tuya.smart.ipc.messagecenter.business;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;

/** Cloud calls on a camera's messages (motion alerts and their media). */
public class CameraMessageBusiness extends Business {
    static final String API_DELETE_MESSAGES = "tuya.m.ipc.msgs.delete";

    /** ids: the message ids, comma separated. */
    public void deleteMotionMessageList(String ids, ResultListener<Boolean> listener) {
        ApiParams params = new ApiParams(API_DELETE_MESSAGES, "1.0");
        params.setSessionRequire(true);
        params.putPostData("ids", ids);
        asyncRequestBoolean(params, listener);
    }
}
