// Stand-in for the Tuya camera panel framework (not served by any registry): only the members that its panel classes
// in src/main/java/com/tuya call, doing the real work in memory.
package com.tuya.smart.ipc.localphotovideo.view;

import com.tuya.smart.ipc.localphotovideo.bean.MediaBean;

/** The screen that shows one photo or video of the local album. */
public interface IAlbumContentView {
    void changeFile(MediaBean mediaBean);

    void back(boolean changed);
}
