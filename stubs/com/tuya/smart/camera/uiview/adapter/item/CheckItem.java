// Stand-in for the Tuya camera panel framework (not served by any registry): only the members that its panel classes
// in src/main/java/com/tuya call, doing the real work in memory.
package com.tuya.smart.camera.uiview.adapter.item;

/** One choice of a list of choices; the chosen one is checked. */
public class CheckItem extends NormaItem {
    private final boolean checked;

    public CheckItem(String id, String title, String subTitle, LOCATE locate, boolean checked) {
        super(id, title, subTitle, locate);
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }
}
