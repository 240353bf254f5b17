// Stand-in for the Tuya camera panel framework (not served by any registry): only the members that its panel classes
// in src/main/java/com/tuya call, doing the real work in memory.
package com.tuya.smart.camera.base.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.List;

/** One function of a camera settings list: its rows, and what a tap or a switch on them does. */
public interface ICameraFunc {
    enum OPERATE_TYPE {
        CLICK,
        SWITCH
    }

    String getId();

    int getNameResId();

    boolean isSupport();

    List<IDisplayableItem> getDisplayableItemClassType(Context context);

    void onOperate(String itemId, OPERATE_TYPE type, boolean isChecked, Handler handler);
}
