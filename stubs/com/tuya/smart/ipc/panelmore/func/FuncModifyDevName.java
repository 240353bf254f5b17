// Stand-in for the Tuya camera panel framework (not served by any registry): only the members that its panel classes
// in src/main/java/com/tuya call, doing the real work in memory.
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.camera.uiview.adapter.item.NormaItem;
import com.tuya.smart.ipc.panelmore.R;

import java.util.ArrayList;
import java.util.List;

/** The device's name and its room; a tap is for renaming. */
public class FuncModifyDevName extends DevFunc {
    private String deviceName;
    private String roomName;

    public FuncModifyDevName(String deviceName, String iconUrl, String roomName, int requestCode) {
        super(requestCode);
        this.deviceName = deviceName;
        this.roomName = roomName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_settings_dev_name;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> items = new ArrayList<>();
        items.add(DelegateUtil.generateClickItem(getId(), deviceName, roomName, NormaItem.LOCATE.START));
        return items;
    }
}
