// Stand-in for the Tuya camera panel framework (not served by any registry): only the members that its panel classes
// in src/main/java/com/tuya call, doing the real work in memory.
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.ArrayList;
import java.util.List;

/** The heading of a group of settings; hidden with its group when the group is not supported. */
public class FuncTitle extends DevFunc {
    private int nameResId;
    private boolean support = true;

    public FuncTitle(int requestCode) {
        super(requestCode);
    }

    public void setNameResId(int nameResId) {
        this.nameResId = nameResId;
    }

    public void setSupport(boolean support) {
        this.support = support;
    }

    @Override
    public String getId() {
        return super.getId() + nameResId;
    }

    @Override
    public int getNameResId() {
        return nameResId;
    }

    @Override
    public boolean isSupport() {
        return support;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> items = new ArrayList<>();
        items.add(DelegateUtil.generateTitleItem(getId(), context.getString(nameResId)));
        return items;
    }

    @Override
    public void onOperate(String itemId, OPERATE_TYPE type, boolean isChecked, Handler handler) {
    }
}
