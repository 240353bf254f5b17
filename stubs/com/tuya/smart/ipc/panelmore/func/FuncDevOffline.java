// Stand-in for the Tuya camera panel framework (not served by any registry): only the members that its panel classes
// in src/main/java/com/tuya call, doing the real work in memory.
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.base.utils.MessageUtil;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.camera.uiview.adapter.item.NormaItem;
import com.tuya.smart.ipc.panelmore.R;

import java.util.ArrayList;
import java.util.List;

/** The offline notice switch: a change goes to the handler as the request code with arg1 1 (on) or 0 (off). */
public class FuncDevOffline extends DevFunc {
    private boolean support;
    private final boolean open;

    public FuncDevOffline(int requestCode, boolean support, boolean open) {
        super(requestCode);
        this.support = support;
        this.open = open;
    }

    public void setSupport(boolean support) {
        this.support = support;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_settings_offline_notice;
    }

    @Override
    public boolean isSupport() {
        return support;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> items = new ArrayList<>();
        items.add(DelegateUtil.generateSwitchItem(getId(), context.getString(getNameResId()), NormaItem.LOCATE.MIDDLE, open));
        return items;
    }

    @Override
    public void onOperate(String itemId, OPERATE_TYPE type, boolean isChecked, Handler handler) {
        if (type == OPERATE_TYPE.SWITCH) {
            handler.sendMessage(MessageUtil.getMessage(mRequestCode, isChecked ? 1 : 0));
        }
    }
}
