// Stand-in for the Tuya camera panel framework (not served by any registry): only the members that its panel classes
// in src/main/java/com/tuya call, doing the real work in memory.
package com.tuya.smart.camera.base.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.camera.uiview.adapter.item.NormaItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A settings row that the panel answers: a tap sends the row's request code to the handler (the host opens the
 * page or does the action of that code). Shown unless a subclass says otherwise.
 */
public abstract class DevFunc implements ICameraFunc {
    protected final int mRequestCode;

    public DevFunc(int requestCode) {
        this.mRequestCode = requestCode;
    }

    @Override
    public String getId() {
        return getClass().getSimpleName();
    }

    @Override
    public boolean isSupport() {
        return true;
    }

    /** The value shown on the row, or null. */
    protected String getValue(Context context) {
        return null;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> items = new ArrayList<>();
        items.add(DelegateUtil.generateClickItem(getId(), context.getString(getNameResId()), getValue(context), NormaItem.LOCATE.MIDDLE));
        return items;
    }

    @Override
    public void onOperate(String itemId, OPERATE_TYPE type, boolean isChecked, Handler handler) {
        if (type == OPERATE_TYPE.CLICK) {
            handler.sendEmptyMessage(mRequestCode);
        }
    }
}
