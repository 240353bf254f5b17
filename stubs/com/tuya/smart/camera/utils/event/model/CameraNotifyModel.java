// Stand-in for the Tuya camera panel framework (not served by any registry): only the members that its panel classes
// in src/main/java/com/tuya call, doing the real work in memory.
package com.tuya.smart.camera.utils.event.model;

/** An event of a camera posted on the SDK's event bus. */
public class CameraNotifyModel {
    public enum ACTION {
        FIRMWARE_UPGRADE,
        PIR,
        MOTION_TRACKING,
        SLEEP,
        NIGHT_VISION_MODE,
        IR_NIGHT_VISION_MODE
    }

    public enum SUB_ACTION {
        REQUEST_STATUS,
        OVER
    }

    private final ACTION action;
    private final SUB_ACTION subAction;
    private final int status;
    private final Object obj;
    private final int hashCode;

    /** hashCode: the identity hash of the model that asked for the change, or 0. */
    public CameraNotifyModel(ACTION action, SUB_ACTION subAction, int status, Object obj, int hashCode) {
        this.action = action;
        this.subAction = subAction;
        this.status = status;
        this.obj = obj;
        this.hashCode = hashCode;
    }

    public ACTION getAction() {
        return action;
    }

    public SUB_ACTION getSubAction() {
        return subAction;
    }

    public int getStatus() {
        return status;
    }

    public Object getObj() {
        return obj;
    }

    public int getHashCode() {
        return hashCode;
    }
}
