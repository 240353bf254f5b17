// Stand-in for the Tuya cloud/IoT SDK (not served by any registry): only the members this app calls, doing the real work in memory.
package com.tuya.smart.sdk.api;

import com.tuya.smart.sdk.bean.TimerTask;
import java.util.ArrayList;

public interface IGetAllTimerWithDevIdCallback {
    void onSuccess(ArrayList<TimerTask> taskList);
    void onError(String code, String error);
}
