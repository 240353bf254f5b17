// Stand-in for the Tuya cloud/IoT SDK (not served by any registry): only the members this app calls, doing the real work in memory.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;

public interface ITuyaHomeScene {
    void executeScene(IResultCallback callback);
    void enableScene(String sceneId, IResultCallback callback);
    void disableScene(String sceneId, IResultCallback callback);
    void modifyScene(SceneBean sceneBean, ITuyaResultCallback<SceneBean> callback);
}
