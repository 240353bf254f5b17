// Stand-in for the Tuya camera panel framework (not served by any registry): only the members that its panel classes
// in src/main/java/com/tuya call, doing the real work in memory.
package com.tuya.smart.camera.uiview.adapter.item;

/** A row with a value that may carry a check mark (NONE: none) and may be tapped. */
public class CheckClickItem extends NormaItem {
    public enum CHECK_STATUS {
        NONE,
        CHECKED,
        UNCHECKED
    }

    private final CHECK_STATUS checkStatus;
    private final boolean clickable;

    public CheckClickItem(String id, String title, String subTitle, LOCATE locate, CHECK_STATUS checkStatus, boolean clickable) {
        super(id, title, subTitle, locate);
        this.checkStatus = checkStatus;
        this.clickable = clickable;
    }

    public CHECK_STATUS getCheckStatus() {
        return checkStatus;
    }

    public boolean isClickable() {
        return clickable;
    }
}
