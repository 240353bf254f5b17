// Stand-in for the Tuya camera panel framework (not served by any registry): only the members that its panel classes
// in src/main/java/com/tuya call, doing the real work in memory.
package com.tuya.smart.ipc.messagecenter.model;

/** A model that plays a camera's message media, following its screen's life. */
public interface IMediaPlayerModel {
    void onResume();

    void onPause();

    void onDestroy();
}
