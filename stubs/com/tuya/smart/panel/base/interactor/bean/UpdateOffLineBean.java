// Stand-in for the Tuya camera panel framework (not served by any registry): only the members that its panel classes
// in src/main/java/com/tuya call, doing the real work in memory.
package com.tuya.smart.panel.base.interactor.bean;

/** The offline notice of a device after a change. */
public class UpdateOffLineBean {
    private final String devId;
    private final boolean open;

    public UpdateOffLineBean(String devId, boolean open) {
        this.devId = devId;
        this.open = open;
    }

    public String getDevId() {
        return devId;
    }

    public boolean isOpen() {
        return open;
    }
}
