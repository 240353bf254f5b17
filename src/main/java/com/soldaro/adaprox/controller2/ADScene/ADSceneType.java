/*
 * Lists the two scene kinds, each rendering through toString as its own constant name.
 */
package com.soldaro.adaprox.controller2.ADScene;

public enum ADSceneType {
    TAP_TO_RUN("TAP_TO_RUN"),
    AUTOMATION("AUTOMATION");

    private final String type;

    private ADSceneType(final String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return type;
    }
}
