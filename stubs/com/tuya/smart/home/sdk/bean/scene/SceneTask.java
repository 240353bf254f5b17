// Stand-in for the Tuya cloud/IoT SDK (not served by any registry): only the members this app calls, doing the real work in memory.
package com.tuya.smart.home.sdk.bean.scene;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One action of a scene. Executors: "dpIssue" (set the dps in executorProperty on device
 * entityId), "deviceGroupDpIssue" (the same on a group), "delay" (wait executorProperty
 * "minutes" and "seconds", as strings), "ruleTrigger" (run scene entityId), "ruleEnable" and
 * "ruleDisable" (switch automation entityId on or off).
 */
public class SceneTask {
    private String entityId;
    private String actionExecutor;
    private Map<String, Object> executorProperty = new LinkedHashMap<>();

    public SceneTask() {
    }

    public SceneTask(String entityId, String actionExecutor, Map<String, Object> executorProperty) {
        this.entityId = entityId;
        this.actionExecutor = actionExecutor;
        this.executorProperty = executorProperty;
    }

    public String getEntityId() { return entityId; }
    public void setEntityId(String entityId) { this.entityId = entityId; }
    public String getActionExecutor() { return actionExecutor; }
    public void setActionExecutor(String actionExecutor) { this.actionExecutor = actionExecutor; }
    public Map<String, Object> getExecutorProperty() { return executorProperty; }
    public void setExecutorProperty(Map<String, Object> executorProperty) { this.executorProperty = executorProperty; }
}
