// Stand-in for the Tuya camera panel framework (not served by any registry): only the members that its panel classes
// in src/main/java/com/tuya call, doing the real work in memory.
package com.tuya.smart.ipc.localphotovideo.view;

import com.tuya.smart.ipc.localphotovideo.bean.IMediaBean;

import java.util.List;

/** The local album screen. */
public interface ILocalPhotoOrVideoView {
    void initData(List<IMediaBean> mediaBeans);

    void updateData(List<IMediaBean> mediaBeans);
}
