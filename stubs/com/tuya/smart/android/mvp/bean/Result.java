// Stand-in for the Tuya camera panel framework (not served by any registry): only the members that its panel classes
// in src/main/java/com/tuya call, doing the real work in memory.
package com.tuya.smart.android.mvp.bean;

/** What a model reports to its presenter in a message's obj. */
public class Result {
    public Object obj;

    public Result(Object obj) {
        this.obj = obj;
    }
}
