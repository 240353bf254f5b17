// Stand-in for the Tuya camera panel framework (not served by any registry): only the members that its panel classes
// in src/main/java/com/tuya call, doing the real work in memory.
package com.tuya.smart.ipc.ap.model;

import com.tuya.smart.ipc.ap.bean.APBean;

/** A camera's access-point mode: 2104 answers a check (arg1 0 ok), 2105 a switch (obj: the outcome as JSON). */
public interface ICameraAPModel {
    void checkAPModel();

    void enableAPModel(APBean apBean);

    APBean getAPModel();

    Boolean isSupportApSyncTime();
}
