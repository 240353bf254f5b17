// Stand-in for the Tuya cloud/IoT SDK (not served by any registry): only the members this app calls, doing the real work in memory.
package com.tuya.smart.home.sdk.bean.scene.condition.rule;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A time of day: expr [{"timeZoneId", "loops" (7 digits, Sunday first), "time" ("HH:mm"), "date"}]. */
public class TimerRule extends Rule {
    private final List<Object> expr;

    private TimerRule(Map<String, Object> timer) {
        expr = Collections.singletonList(timer);
    }

    public static TimerRule newInstance(String timeZoneId, String loops, String time, String date) {
        Map<String, Object> timer = new LinkedHashMap<>();
        timer.put("timeZoneId", timeZoneId);
        timer.put("loops", loops);
        timer.put("time", time);
        timer.put("date", date);
        return new TimerRule(timer);
    }

    @Override
    public List<Object> getExpr() {
        return expr;
    }
}
