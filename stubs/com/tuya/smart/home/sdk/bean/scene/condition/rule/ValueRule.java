// Stand-in for the Tuya cloud/IoT SDK (not served by any registry): only the members this app calls, doing the real work in memory.
package com.tuya.smart.home.sdk.bean.scene.condition.rule;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** A number datapoint compared with a value: expr [[dpId, operator, value]], operator "<", "==" or ">". */
public class ValueRule extends Rule {
    private final List<Object> expr;

    private ValueRule(String dpId, String operator, int value) {
        expr = Collections.singletonList(Arrays.asList(dpId, operator, value));
    }

    public static ValueRule newInstance(String dpId, String operator, int value) {
        return new ValueRule(dpId, operator, value);
    }

    @Override
    public List<Object> getExpr() {
        return expr;
    }
}
