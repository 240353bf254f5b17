// Stand-in for the Tuya cloud/IoT SDK (not served by any registry): only the members this app calls, doing the real work in memory.
package com.tuya.smart.home.sdk.bean.scene.condition.rule;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** A switch datapoint equal to a value: expr [[dpId, "==", value]]. */
public class BoolRule extends Rule {
    private final List<Object> expr;

    public BoolRule(String dpId, boolean value) {
        expr = Collections.singletonList(Arrays.asList(dpId, "==", value));
    }

    @Override
    public List<Object> getExpr() {
        return expr;
    }
}
