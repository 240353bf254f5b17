// Stand-in for the Tuya cloud/IoT SDK (not served by any registry): only the members this app calls, doing the real work in memory.
package com.tuya.smart.home.sdk;

import com.tuya.smart.home.sdk.StandInCloud.Home;
import com.tuya.smart.home.sdk.api.ITuyaHomeScene;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.home.sdk.bean.scene.SceneTaskGroupDevice;
import com.tuya.smart.home.sdk.bean.scene.dev.TaskListBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Scenes and automations of homes. Running one performs its actions in order: datapoints go to
 * online devices and groups, delays wait, other scenes run, automations are switched on or off.
 * Automations are not started by their conditions here; they run when executed.
 */
public final class StandInScenes {
    private static final String DENIED = "PERMISSION_DENIED";

    StandInScenes() {
    }

    public void getSceneList(long homeId, ITuyaResultCallback<List<SceneBean>> callback) {
        StandInCloud.post(() -> {
            Home home = StandInCloud.homeWithRole(homeId, StandInCloud.ROLE_COMMON);
            if (home == null) {
                callback.onError(DENIED, "Not a member of this home");
                return;
            }
            List<SceneBean> list = new ArrayList<>();
            for (SceneBean s : home.scenes) list.add(new SceneBean(s));
            callback.onSuccess(list);
        });
    }

    /** matchType 1: any condition, 2: all; no conditions makes a scene run by tapping. */
    public void createScene(long homeId, String name, boolean stickyOnTop, String background,
                            List<SceneCondition> conditions, List<SceneTask> tasks, int matchType,
                            ITuyaResultCallback<SceneBean> callback) {
        List<SceneCondition> conds = conditions == null ? new ArrayList<>() : new ArrayList<>(conditions);
        List<SceneTask> actions = tasks == null ? new ArrayList<>() : new ArrayList<>(tasks);
        StandInCloud.post(() -> {
            Home home = StandInCloud.homeWithRole(homeId, StandInCloud.ROLE_ADMIN);
            String error = home == null ? "Only the owner or an admin can make scenes" : check(name, actions);
            if (error != null) {
                callback.onError(home == null ? DENIED : "SCENE_INVALID", error);
                return;
            }
            SceneBean s = new SceneBean();
            s.setId("sc" + StandInCloud.newId());
            s.setName(name);
            s.setStickyOnTop(stickyOnTop);
            s.setBackground(background);
            s.setConditions(conds);
            s.setActions(actions);
            s.setMatchType(matchType);
            home.scenes.add(s);
            callback.onSuccess(new SceneBean(s));
        });
    }

    public SceneTask createDpTask(String devId, Map<String, Object> dps) {
        return new SceneTask(devId, "dpIssue", new LinkedHashMap<>(dps));
    }

    public SceneTask createDpGroupTask(long groupId, Map<String, Object> dps) {
        return new SceneTask(String.valueOf(groupId), "deviceGroupDpIssue", new LinkedHashMap<>(dps));
    }

    public SceneTask createDelayTask(int minutes, int seconds) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("minutes", String.valueOf(minutes));
        p.put("seconds", String.valueOf(seconds));
        return new SceneTask("delay", "delay", p);
    }

    /** Runs a scene, or switches an automation as the bean says (enabled: on). */
    public SceneTask createSceneTask(SceneBean scene) {
        boolean automation = scene.getConditions() != null && !scene.getConditions().isEmpty();
        String executor = !automation ? "ruleTrigger" : scene.isEnabled() ? "ruleEnable" : "ruleDisable";
        return new SceneTask(scene.getId(), executor, new LinkedHashMap<>());
    }

    public void getTaskDevAndGoupList(long homeId, ITuyaResultCallback<SceneTaskGroupDevice> callback) {
        StandInCloud.post(() -> {
            Home home = StandInCloud.homeWithRole(homeId, StandInCloud.ROLE_COMMON);
            if (home == null) {
                callback.onError(DENIED, "Not a member of this home");
                return;
            }
            List<GroupBean> groups = new ArrayList<>();
            for (long id : home.groupIds) groups.add(StandInCloud.groups.get(id));
            callback.onSuccess(new SceneTaskGroupDevice(devices(home), groups));
        });
    }

    public void getConditionDevList(long homeId, ITuyaResultCallback<List<DeviceBean>> callback) {
        StandInCloud.post(() -> {
            Home home = StandInCloud.homeWithRole(homeId, StandInCloud.ROLE_COMMON);
            if (home == null) {
                callback.onError(DENIED, "Not a member of this home");
            } else {
                callback.onSuccess(devices(home));
            }
        });
    }

    /** The device's datapoints with a numeric id; switches list their two values. */
    public void getDeviceConditionOperationList(String devId, ITuyaResultCallback<List<TaskListBean>> callback) {
        StandInCloud.post(() -> {
            DeviceBean d = StandInCloud.visibleDevice(devId);
            if (d == null) {
                callback.onError("DEVICE_NOT_FOUND", "No such device in your homes");
                return;
            }
            List<TaskListBean> list = new ArrayList<>();
            // Only boolean datapoints get a value map here ("on"/"off"). Numeric and enum
            // datapoints come back with an empty map, and each entry is named "dp" plus its id.
            // The Tuya cloud instead lists the values or ranges of those datapoints under the
            // names in the product's schema.
            for (Map.Entry<String, Object> dp : d.dps.entrySet()) {
                if (!dp.getKey().matches("\\d+")) continue;
                Map<Object, String> values = new LinkedHashMap<>();
                if (dp.getValue() instanceof Boolean) {
                    values.put(true, "on");
                    values.put(false, "off");
                }
                list.add(new TaskListBean(Long.parseLong(dp.getKey()), "dp" + dp.getKey(), values));
            }
            callback.onSuccess(list);
        });
    }

    private static List<DeviceBean> devices(Home home) {
        List<DeviceBean> list = new ArrayList<>();
        for (String id : home.devIds) list.add(StandInCloud.devices.get(id));
        return list;
    }

    private static String check(String name, List<SceneTask> actions) {
        if (name == null || name.trim().isEmpty()) return "The name is empty";
        if (actions.isEmpty()) return "A scene needs at least one action";
        return null;
    }

    /** The scene with that id in a home of the signed-in user (with at least the role), or null. */
    static SceneBean find(String sceneId, int minRole) {
        for (Home home : StandInCloud.homes.values()) {
            for (SceneBean s : home.scenes) {
                if (s.getId().equals(sceneId)) {
                    return StandInCloud.homeWithRole(home.id, minRole) != null ? s : null;
                }
            }
        }
        return null;
    }

    /** Performs actions from index i on, waiting out delays; scenes run scenes at most 8 deep. */
    static void run(List<SceneTask> actions, int i, int depth) {
        for (; i < actions.size(); i++) {
            SceneTask t = actions.get(i);
            Map<String, Object> p = t.getExecutorProperty();
            switch (t.getActionExecutor()) {
                case "dpIssue": {
                    DeviceBean d = StandInCloud.visibleDevice(t.getEntityId());
                    if (d != null && d.getIsOnline()) StandInCloud.applyDps(d, p);
                    break;
                }
                case "deviceGroupDpIssue": {
                    GroupBean g = StandInCloud.visibleGroup(Long.parseLong(t.getEntityId()));
                    if (g == null) break;
                    g.getDps().putAll(p);
                    for (DeviceBean d : g.getDeviceBeans()) {
                        if (d.getIsOnline()) StandInCloud.applyDps(d, p);
                    }
                    break;
                }
                case "delay": {
                    long ms = (Long.parseLong(String.valueOf(p.get("minutes"))) * 60
                            + Long.parseLong(String.valueOf(p.get("seconds")))) * 1000;
                    int next = i + 1;
                    StandInCloud.postDelayed(() -> run(actions, next, depth), ms);
                    return;
                }
                case "ruleTrigger": {
                    SceneBean s = find(t.getEntityId(), StandInCloud.ROLE_COMMON);
                    if (s != null && depth < 8) run(new ArrayList<>(s.getActions()), 0, depth + 1);
                    break;
                }
                case "ruleEnable":
                case "ruleDisable": {
                    SceneBean s = find(t.getEntityId(), StandInCloud.ROLE_COMMON);
                    if (s != null) s.setEnabled(t.getActionExecutor().equals("ruleEnable"));
                    break;
                }
                default:
                    break;
            }
        }
    }

    /** One scene or automation. */
    static final class Scene implements ITuyaHomeScene {
        private final String sceneId;

        Scene(String sceneId) {
            this.sceneId = sceneId;
        }

        @Override
        public void executeScene(IResultCallback callback) {
            StandInCloud.post(() -> {
                SceneBean s = find(sceneId, StandInCloud.ROLE_COMMON);
                if (s == null) {
                    callback.onError("SCENE_NOT_FOUND", "No such scene in your homes");
                    return;
                }
                callback.onSuccess();
                List<SceneTask> actions = new ArrayList<>(s.getActions());
                StandInCloud.post(() -> run(actions, 0, 0));
            });
        }

        @Override
        public void enableScene(String id, IResultCallback callback) {
            setEnabled(id, true, callback);
        }

        @Override
        public void disableScene(String id, IResultCallback callback) {
            setEnabled(id, false, callback);
        }

        private void setEnabled(String id, boolean enabled, IResultCallback callback) {
            StandInCloud.post(() -> {
                SceneBean s = find(id, StandInCloud.ROLE_ADMIN);
                if (s == null) {
                    callback.onError("SCENE_NOT_FOUND", "No such scene, or only the owner or an admin can switch it");
                    return;
                }
                s.setEnabled(enabled);
                callback.onSuccess();
            });
        }

        /** Takes name, conditions, actions, match type and on/off from the bean. */
        @Override
        public void modifyScene(SceneBean bean, ITuyaResultCallback<SceneBean> callback) {
            SceneBean changed = new SceneBean(bean);
            StandInCloud.post(() -> {
                SceneBean s = find(sceneId, StandInCloud.ROLE_ADMIN);
                String error = s == null ? "No such scene, or only the owner or an admin can change it"
                        : check(changed.getName(), changed.getActions() == null ? new ArrayList<>() : changed.getActions());
                if (error != null) {
                    callback.onError(s == null ? "SCENE_NOT_FOUND" : "SCENE_INVALID", error);
                    return;
                }
                s.setName(changed.getName());
                s.setConditions(changed.getConditions() == null ? new ArrayList<>() : changed.getConditions());
                s.setActions(changed.getActions());
                s.setMatchType(changed.getMatchType());
                s.setEnabled(changed.isEnabled());
                callback.onSuccess(new SceneBean(s));
            });
        }
    }
}
