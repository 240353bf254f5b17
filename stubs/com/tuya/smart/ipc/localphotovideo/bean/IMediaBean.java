// Stand-in for the Tuya camera panel framework (not served by any registry): only the members that its panel classes
// in src/main/java/com/tuya call, doing the real work in memory.
package com.tuya.smart.ipc.localphotovideo.bean;

/** A row of the local album: a day heading or a photo or video. */
public interface IMediaBean {
}
