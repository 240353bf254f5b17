// Stand-in for the Tuya cloud/IoT SDK (not served by any registry): only the members this app calls, doing the real work in memory.
package com.tuya.smart.home.sdk.bean.scene.dev;

import java.util.Map;

/** A datapoint a condition can test, with its known values (value to label; empty for numbers). */
public class TaskListBean {
    private final long dpId;
    private final String name;
    public Map<Object, String> tasks;

    public TaskListBean(long dpId, String name, Map<Object, String> tasks) {
        this.dpId = dpId;
        this.name = name;
        this.tasks = tasks;
    }

    public long getDpId() { return dpId; }
    public String getName() { return name; }
}
