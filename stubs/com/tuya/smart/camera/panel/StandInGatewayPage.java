// Stand-in for the Tuya camera panel framework (not served by any registry): a page of the panel host's stand-in,
// which creates the panel classes of src/main/java/com/tuya for one camera and shows what they report.
package com.tuya.smart.camera.panel;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.ipc.panelmore.adapter.SwipeIpcGatewayAdapter;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;

/** The devices under a camera that is also a gateway, a row each through SwipeIpcGatewayAdapter. */
class StandInGatewayPage extends StandInPage {
    StandInGatewayPage(StandInCameraPanelActivity activity, String devId) {
        super(activity, devId);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        SwipeIpcGatewayAdapter adapter = new SwipeIpcGatewayAdapter(activity);
        list.setAdapter(adapter);
        content.addView(list);
        TuyaHomeSdk.newGatewayInstance(devId).getSubDevList(new ITuyaDataCallback<List<DeviceBean>>() {
            @Override
            public void onSuccess(List<DeviceBean> subDevices) {
                adapter.updateDeviceList(subDevices);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String code, String error) {
                text(error);
            }
        });
    }
}
