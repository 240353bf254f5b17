// Stand-in for the Tuya camera panel framework (not served by any registry): only the members that its panel classes
// in src/main/java/com/tuya call, doing the real work in memory.
package com.tuya.smart.panel.base.interactor.impl;

import android.os.Handler;
import android.os.Looper;

import com.tuya.smart.panel.base.data.OfflineStatusRepositoryImpl;
import com.tuya.smart.panel.base.interactor.OffLineInteractor;
import com.tuya.smart.panel.base.interactor.bean.UpdateOffLineBean;

/** Answers from the repository, on the main looper, as the cloud would. */
public class OffLineInteractorImpl implements OffLineInteractor {
    private final OfflineStatusRepositoryImpl repository;
    private final Handler main = new Handler(Looper.getMainLooper());

    public OffLineInteractorImpl(OfflineStatusRepositoryImpl repository) {
        this.repository = repository;
    }

    @Override
    public void getIsSupportOffLine(String devId, IsSupportOffLineCallback callback) {
        main.post(() -> callback.isSupportOffLine(repository.isSupported(devId)));
    }

    @Override
    public void getOffLineStatus(String devId, OffLineStatusCallback callback) {
        main.post(() -> callback.offLineStatus(repository.isOpen(devId)));
    }

    @Override
    public void updateOfflineStatus(String devId, boolean open, UpdateOfflineStatusListener listener) {
        main.post(() -> {
            if (repository.setOpen(devId, open)) {
                listener.onUpdateSuccess(new UpdateOffLineBean(devId, open));
            } else {
                listener.onUpdateFailure(repository.isOpen(devId));
            }
        });
    }
}
