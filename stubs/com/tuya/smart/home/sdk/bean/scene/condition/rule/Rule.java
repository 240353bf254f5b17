// Stand-in for the Tuya cloud/IoT SDK (not served by any registry): only the members this app calls, doing the real work in memory.
package com.tuya.smart.home.sdk.bean.scene.condition.rule;

import java.util.List;

/** A condition rule; its expression goes into the condition. */
public abstract class Rule {
    public abstract List<Object> getExpr();
}
