// Stand-in for the Tuya camera panel framework (not served by any registry): only the members that its panel classes
// in src/main/java/com/tuya call, doing the real work in memory.
package com.tuya.smart.camera.uiview.adapter.item;

/** A row of a panel's settings list. */
public interface IDisplayableItem {
    String getId();

    String getTitle();
}
