// Stand-in for the Tuya camera panel framework (not served by any registry): only the members that its panel classes
// in src/main/java/com/tuya call, doing the real work in memory.
package com.tuya.smart.panel.base.interactor;

import com.tuya.smart.panel.base.interactor.bean.UpdateOffLineBean;

/** The offline notice of a device: a message to the user when the device goes offline. */
public interface OffLineInteractor {
    interface IsSupportOffLineCallback {
        void isSupportOffLine(boolean isSupportOffLine);
    }

    interface OffLineStatusCallback {
        void offLineStatus(boolean isOffLine);
    }

    interface UpdateOfflineStatusListener {
        void onUpdateSuccess(UpdateOffLineBean result);

        void onUpdateFailure(boolean status);
    }

    void getIsSupportOffLine(String devId, IsSupportOffLineCallback callback);

    void getOffLineStatus(String devId, OffLineStatusCallback callback);

    void updateOfflineStatus(String devId, boolean open, UpdateOfflineStatusListener listener);
}
