/*
 * Wraps one scene of an ADHome, holding its id, name and ordering position next to the SDK's
 * SceneBean and the ITuyaHomeScene handle used to act on it. The constructor fills the plain
 * fields from an ADSceneModel but leaves the handle null, so setSceneBean or sync must run before
 * execute or update can reach the SDK. Both of those calls answer through ADCallbackErrorMsg: null
 * on success, ErrorMessages.CONNECTION_ERROR on a missing handle or an SDK error.
 */
package com.soldaro.adaprox.controller2.ADScene;

import com.soldaro.adaprox.controller2.Callbacks.ADCallbackErrorMsg;
import com.soldaro.adaprox.controller2.Home.ADHome;
import com.soldaro.adaprox.controller2.MyUtils.Constants.ErrorMessages;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHomeScene;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;

public class ADScene implements Comparable<ADScene> {
    // states
    String TAG = "ADScene|";

    ADHome home;

    // mutable vars
    String sceneId;
    String name;
    int homeOrder;

    public ITuyaHomeScene getTuyaHomeScene() {
        return tuyaHomeScene;
    }

    ITuyaHomeScene tuyaHomeScene;

    SceneBean sceneBean;

    /**
     * The SDK handle and bean stay null here, so execute and update fail with CONNECTION_ERROR
     * until setSceneBean or sync is called.
     */
    public ADScene(ADSceneModel sceneModel, ADHome home) {
        this.home = home;
        this.sceneId = sceneModel.getSceneId();
        TAG = TAG + this.sceneId;
        this.name = sceneModel.getName();
        this.homeOrder = sceneModel.getHomeOrder();
    }

    public String getSceneId() {
        return sceneId;
    }

    public String getName() {
        return name;
    }

    public ADHome getHome() {
        return home;
    }

    public int getHomeOrder() {
        return homeOrder;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setHome(ADHome home) {
        this.home = home;
    }

    public void setHomeOrder(int homeOrder) {
        this.homeOrder = homeOrder;
    }

    public void setTuyaHomeScene(ITuyaHomeScene scene) {
        this.tuyaHomeScene = scene;
    }

    public void setSceneBean(SceneBean s) {
        this.sceneBean = s;
        // Derives a fresh SDK handle from the bean's id, replacing any handle given through
        // setTuyaHomeScene.
        this.tuyaHomeScene = TuyaHomeSdk.newSceneInstance(s.getId());
    }

    public SceneBean getSceneBean() {
        return sceneBean;
    }

    public void sync(SceneBean sceneBean, int order) {
        this.sceneBean = sceneBean;
        this.tuyaHomeScene = TuyaHomeSdk.newSceneInstance(sceneBean.getId());
        this.name = sceneBean.getName();
        this.sceneId = sceneBean.getId();
        // Rebuilt from the base prefix rather than appended to, so repeated syncs do not stack ids
        // onto the tag.
        this.TAG = "ADScene|" + this.sceneId;
        this.homeOrder = order;
    }

    public void delete() {

    }

    public void save() {

    }

    public void log() {

    }

    public void execute(ADCallbackErrorMsg callbackErrorMsg) {
        // The callback still fires once here, so callers get an answer even when no bean was ever
        // set.
        if (this.tuyaHomeScene == null) {
            Log.i(TAG, "cannot execute scene: tuyaHomeScene is null");
            callbackErrorMsg.onResult(ErrorMessages.CONNECTION_ERROR);
            return;
        }

        this.tuyaHomeScene.executeScene(new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                Log.i(TAG, "error in execution: " + code + ", " + error);
                callbackErrorMsg.onResult(ErrorMessages.CONNECTION_ERROR);
            }

            @Override
            public void onSuccess() {
                callbackErrorMsg.onResult(null);
            }
        });
    }

    public void update(SceneBean bean, ADCallbackErrorMsg callbackErrorMsg) {
        if (this.tuyaHomeScene == null) {
            Log.i(TAG, "cannot update scene: tuyaHomeScene is null");
            callbackErrorMsg.onResult(ErrorMessages.CONNECTION_ERROR);
            return;
        }
        // The returned SceneBean is not stored, so the local name and bean keep their old values
        // until sync runs again.
        this.tuyaHomeScene.modifyScene(bean, new ITuyaResultCallback<SceneBean>() {
            @Override
            public void onSuccess(SceneBean result) {
                callbackErrorMsg.onResult(null);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                Log.i(TAG, "error in update: " + errorCode + ", " + errorMessage);
                callbackErrorMsg.onResult(ErrorMessages.CONNECTION_ERROR);
            }
        });
    }

    @Override
    public int compareTo(ADScene o) {
        // ascending by home order
        return this.homeOrder - o.getHomeOrder();
    }
}
