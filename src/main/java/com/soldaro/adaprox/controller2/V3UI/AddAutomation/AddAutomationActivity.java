/*
 * Hosts the screens for creating an automation and keeps the state they share: devices and groups
 * eligible as conditions or actions, condition data point ids per device, the home's scenes, the
 * chosen conditions and tasks, and the name and colour. onCreate applies the day or night theme,
 * installs the navigation graph, then starts three independent asynchronous Tuya scene manager
 * requests for the current home. Each success callback fills its lists and each failure only logs,
 * so until a request returns its lists stay empty. Fragments read these fields by casting their
 * activity.
 */
package com.soldaro.adaprox.controller2.V3UI.AddAutomation;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.Home.ADHomeManager;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.home.sdk.bean.scene.SceneTaskGroupDevice;
import com.tuya.smart.home.sdk.bean.scene.dev.TaskListBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddAutomationActivity extends AppCompatActivity {
    public static final String TAG = "AddAutomationActivity";

    int colorIndex = 0;
    int color;
    String automationName;
    List<DeviceBean> eligibleDeviceBeansForCondition = new ArrayList<>();
    List<DeviceBean> eligibleDeviceBeansForAction = new ArrayList<>();
    List<GroupBean> eligibleGroupBeansForAction = new ArrayList<>();

    /**
     * Conditions and action tasks chosen so far; nothing in this class adds to them.
     */
    List<ADConditions> ADConditions = new ArrayList<>();
    List<SceneTask> tasks = new ArrayList<>();

    List<SceneBean> scenesInHome = new ArrayList<>();

    /**
     * Maps a device id to the data point ids, as decimal strings, that the device offers as
     * conditions; a device whose condition operations carry dp ids 1 and 3 maps to ["1", "3"]. A
     * device has no entry until its own operation-list request succeeds.
     */
    Map<String, List<String>> deviceIdToEligibleDpidForConditionMap = new HashMap<>();

    protected void onCreate(Bundle savedInstanceState) {
        // The enter animation is set first, and the theme is chosen before super.onCreate so the
        // views inflated afterwards pick it up.
        overridePendingTransition(R.anim.bottom_to_mid_enter, R.anim.stay_still);
        if(Utils.isNightMode(this))
            this.setTheme(R.style.AppDarkTheme);
        else
            this.setTheme(R.style.AppTheme);

        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.adaprox_add_automation_activity);
        ButterKnife.bind(this);
        color = getColor(R.color.sceneColor0);

        Utils.removeActionBar(this);

        NavController navController = Navigation.findNavController(this, R.id.v3_add_automation_activity_nav_host_fragment);
        // Installs the automation navigation graph on the host fragment, which then shows the
        // graph's start destination.
        navController.setGraph(R.navigation.adaprox_add_automation_nav_graph);
        automationName = getString(R.string.default_automation_name);

        TuyaHomeSdk.getSceneManagerInstance().getConditionDevList(ADHomeManager.getInstance().getCurrentHomeId(), new ITuyaResultCallback<List<DeviceBean>>() {
            @Override
            public void onSuccess(List<DeviceBean> result) {
                eligibleDeviceBeansForCondition.addAll(result);
                // One more request per eligible device fetches its condition operations; these run
                // concurrently, may finish in any order and each writes only its own map entry.
                for(DeviceBean s : result) {
                    TuyaHomeSdk.getSceneManagerInstance().getDeviceConditionOperationList(s.getDevId(), new ITuyaResultCallback<List<TaskListBean>>() {
                        @Override
                        public void onSuccess(List<TaskListBean> result) {
                            List<String> eligibleTasks = new ArrayList<>();
                            Log.i(TAG, "eligible tasks for deviceId: " + s.getDevId());
                            for(TaskListBean b : result) {
                                eligibleTasks.add(String.valueOf(b.getDpId()));
                                Log.i(TAG, "dpid: " + b.getDpId());
                                Log.i(TAG, "dpname: " + b.getName());
                                // The task options of each data point are only logged, not stored.
                                for(Object o : b.tasks.keySet())
                                    Log.i(TAG, o.toString() + " : " + b.tasks.get(o));
                            }
                            deviceIdToEligibleDpidForConditionMap.put(s.getDevId(), eligibleTasks);
                        }

                        @Override
                        public void onError(String errorCode, String errorMessage) {
                            Log.i(TAG, "Fetch condition operation list failed: " + errorCode + " " + errorMessage);
                        }
                    });
                }

            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                Log.i(TAG, "Fetch condition device list failed: " + errorCode + " " + errorMessage);
            }
        });

        //get scene list
        TuyaHomeSdk.getSceneManagerInstance().getSceneList(ADHomeManager.getInstance().getCurrentHomeId(), new ITuyaResultCallback<List<SceneBean>>() {
            @Override
            public void onSuccess(List<SceneBean> result) {
                Log.i(TAG, "successfully fetched sceneBeans in home");
                scenesInHome.addAll(result);
                // The home's scenesAndAutomations is replaced by a new list on each success, so
                // anyone still holding the old list object does not see these results.
                ADHomeManager.getInstance().getCurrentHome().scenesAndAutomations = new ArrayList<>();
                ADHomeManager.getInstance().getCurrentHome().scenesAndAutomations.addAll(result);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                Log.i(TAG, "Fetch sceneBeans in home failed: " + errorCode + " " + errorMessage);
            }
        });

        //get scene action task list
        TuyaHomeSdk.getSceneManagerInstance().getTaskDevAndGoupList(ADHomeManager.getInstance().getCurrentHomeId(), new ITuyaResultCallback<SceneTaskGroupDevice>() {
            @Override
            public void onSuccess(SceneTaskGroupDevice sceneTaskGroupDevice) {
                eligibleDeviceBeansForAction.addAll(sceneTaskGroupDevice.getDevices());
                eligibleGroupBeansForAction.addAll(sceneTaskGroupDevice.getGoups());
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                Log.i(TAG, "Fetch action device and group list failed: " + errorCode + " " + errorMessage);
            }
        });




    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.stay_still, R.anim.mid_to_bottom_exit);
    }

    public void finish() {
        // Utils.initializeServices runs before the activity finishes; the exit animation is set
        // after super.finish so it applies to this closing transition.
        Utils.initializeServices(this);
        super.finish();
        overridePendingTransition(R.anim.stay_still, R.anim.mid_to_bottom_exit);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Any touch while a view has focus hides the soft keyboard; the event is then dispatched
        // normally, so the touch still reaches its view.
        if (getCurrentFocus() != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }

        return super.dispatchTouchEvent(event);
    }

    /**
     * Linear search of the condition-eligible devices by id; returns null when no bean matches,
     * which includes any call made before the condition device request succeeds.
     */
    public DeviceBean getConditionDeviceBeanById(String devId) {
        for(DeviceBean db : eligibleDeviceBeansForCondition) {
            if (db.getDevId().equals(devId))
                return db;
        }
        return null;
    }

    /**
     * Returns the live task list, not a copy, so changes the caller makes show up in the
     * activity's state.
     */
    public List<SceneTask> getTasks() {
        return tasks;
    }
}
