// Stand-in for the Tuya camera panel framework (not served by any registry): only the members that its panel classes
// in src/main/java/com/tuya call, doing the real work in memory.
package com.tuya.smart.ipc.localphotovideo.bean;

/** A photo or video of the local album, which the user may select. */
public class MediaBean implements IMediaBean {
    public String path;
    public long time;
    public boolean isSelect;

    public MediaBean(String path, long time) {
        this.path = path;
        this.time = time;
    }
}
