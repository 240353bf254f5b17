// Stand-in for the Tuya camera panel framework (not served by any registry): only the members that its panel classes
// in src/main/java/com/tuya call, doing the real work in memory.
package com.tuya.smart.camera.uiview.adapter.item;

/** A row with an on/off switch. */
public class SwitchItem extends NormaItem {
    private final boolean on;

    public SwitchItem(String id, String title, LOCATE locate, boolean on) {
        super(id, title, null, locate);
        this.on = on;
    }

    public boolean isOn() {
        return on;
    }
}
