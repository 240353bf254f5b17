/*
 * Holds one automation condition entry, which is either a device-status entry or a single
 * scheduler condition. A device-status entry carries a device id, its SceneCondition list and its
 * ADTargetOperation list. The SceneCondition-only constructor is the one place that marks an entry
 * as Scheduler, and no setter changes the type later. The fields are package-private, so classes
 * in this package can read or replace them directly as well as through the accessors.
 */
package com.soldaro.adaprox.controller2.V3UI.AddAutomation;

import com.soldaro.adaprox.controller2.V3ADDevice.Scheduler.ADTargetOperation;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;

import java.util.ArrayList;
import java.util.List;

public class ADConditions {
    public enum ConditionType{
        DeviceStatus,
        Scheduler
    }
    /**
     * Starts as an empty list, but the constructors and the setter store the caller's list itself,
     * so later changes by the caller show through here, and passing null leaves this null.
     */
    List<SceneCondition> conditionList = new ArrayList<>();
    String devId = null;
    List<ADTargetOperation> targetOperations = new ArrayList<>();
    public ConditionType getType() {
        return type;
    }

    /**
     * Defaults to DeviceStatus, so every constructor except the SceneCondition one yields a
     * device-status entry.
     */
    ConditionType type = ConditionType.DeviceStatus;

    public SceneCondition getSchedulerCondition() {
        return schedulerCondition;
    }

    public void setSchedulerCondition(SceneCondition schedulerCondition) {
        this.schedulerCondition = schedulerCondition;
    }

    SceneCondition schedulerCondition = null;
    /**
     * A scheduler entry keeps devId null and its condition and operation lists empty.
     */
    public ADConditions(SceneCondition schedulerCondition){
        this.schedulerCondition = schedulerCondition;
        this.type = ConditionType.Scheduler;

    }
    public ADConditions(String devId){
        this.devId = devId;
    }
    public ADConditions(String devId, List<SceneCondition> conditions){
        this.conditionList = conditions;
        this.devId = devId;
    }
    /**
     * Unlike the shorter constructors, this one also replaces the default empty operation list.
     */
    public ADConditions(List<SceneCondition> conditions, String devId, List<ADTargetOperation> targetOperations){
        this.conditionList = conditions;
        this.devId = devId;
        this.targetOperations = targetOperations;
    }

    public List<SceneCondition> getConditionList() {
        return conditionList;
    }

    public String getDevId() {
        return devId;
    }
    public void setConditionList(List<SceneCondition> conditionList) {
        this.conditionList = conditionList;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setTargetOperations(List<ADTargetOperation> targetOperations) {
        this.targetOperations = targetOperations;
    }

    public List<ADTargetOperation> getTargetOperations() {
        return targetOperations;
    }
}
