// Stand-in for the Tuya camera panel framework (not served by any registry): only the members that its panel classes
// in src/main/java/com/tuya call, doing the real work in memory.
package com.tuya.smart.camera.base.utils;

import com.tuya.smart.camera.uiview.adapter.item.CheckClickItem;
import com.tuya.smart.camera.uiview.adapter.item.CheckItem;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.camera.uiview.adapter.item.NormaItem;
import com.tuya.smart.camera.uiview.adapter.item.SwitchItem;
import com.tuya.smart.camera.uiview.adapter.item.TitleItem;

/** Builds the rows of a settings list. */
public final class DelegateUtil {
    private DelegateUtil() {
    }

    public static IDisplayableItem generateCheckItem(String id, String title, NormaItem.LOCATE locate, boolean checked) {
        return new CheckItem(id, title, null, locate, checked);
    }

    public static IDisplayableItem generateCheckItem(String id, String title, String describe, NormaItem.LOCATE locate, boolean checked) {
        return new CheckItem(id, title, describe, locate, checked);
    }

    public static IDisplayableItem generateCheckClickItem(String id, String title, String describe, NormaItem.LOCATE locate,
                                                          CheckClickItem.CHECK_STATUS status, boolean clickable) {
        return new CheckClickItem(id, title, describe, locate, status, clickable);
    }

    public static IDisplayableItem generateClickItem(String id, String title, String describe, NormaItem.LOCATE locate) {
        return new NormaItem(id, title, describe, locate);
    }

    public static IDisplayableItem generateSwitchItem(String id, String title, NormaItem.LOCATE locate, boolean on) {
        return new SwitchItem(id, title, locate, on);
    }

    public static IDisplayableItem generateTitleItem(String id, String title) {
        return new TitleItem(id, title);
    }
}
