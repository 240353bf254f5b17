// Stand-in for the Tuya camera panel framework (not served by any registry): only the members that its panel classes
// in src/main/java/com/tuya call, doing the real work in memory.
package com.tuya.smart.ipc.localphotovideo.bean;

/** The heading of one day of the local album. */
public class MediaTimeBean implements IMediaBean {
    public String time;

    public MediaTimeBean(String time) {
        this.time = time;
    }
}
