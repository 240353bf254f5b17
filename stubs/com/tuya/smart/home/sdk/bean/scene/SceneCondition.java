// Stand-in for the Tuya cloud/IoT SDK (not served by any registry): only the members this app calls, doing the real work in memory.
package com.tuya.smart.home.sdk.bean.scene;

import com.tuya.smart.home.sdk.bean.scene.condition.rule.Rule;
import com.tuya.smart.home.sdk.bean.scene.condition.rule.TimerRule;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;

/**
 * One condition of an automation: a device datapoint rule (condType "device", entityId the
 * device id) or a time rule (condType and entityId "timer"). expr holds the rule's expression,
 * which names the datapoint tested.
 */
public class SceneCondition {
    private String condType;
    private String entityId;
    private List<Object> expr;
    private String exprDisplay;

    public static SceneCondition createDevCondition(DeviceBean device, String dpId, Rule rule) {
        SceneCondition c = new SceneCondition();
        c.condType = "device";
        c.entityId = device.getDevId();
        c.expr = rule.getExpr();
        return c;
    }

    public static SceneCondition createTimerCondition(String display, String name, String type, TimerRule rule) {
        SceneCondition c = new SceneCondition();
        c.condType = type;
        c.entityId = type;
        c.exprDisplay = display;
        c.expr = rule.getExpr();
        return c;
    }

    public String getCondType() { return condType; }
    public String getEntityId() { return entityId; }
    public List<Object> getExpr() { return expr; }
    public String getExprDisplay() { return exprDisplay; }
    public void setExprDisplay(String exprDisplay) { this.exprDisplay = exprDisplay; }
}
