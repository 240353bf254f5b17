// Stand-in for the Tuya camera panel framework (not served by any registry): only the members that its panel classes
// in src/main/java/com/tuya call, doing the real work in memory.
package com.tuya.smart.ipc.localphotovideo.utils;

/** The local album's tools. */
public final class AlbumTools {
    private AlbumTools() {
    }

    public interface AlbumDeleteCallback {
        void onResult(boolean isSuccess);
    }
}
