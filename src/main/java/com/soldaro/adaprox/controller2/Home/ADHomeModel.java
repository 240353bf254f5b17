/*
 * A plain record of one home as written to Realm: its id, name, position in the home list, and
 * whether the account's membership is still a pending invitation.
 */
package com.soldaro.adaprox.controller2.Home;

public class ADHomeModel {
    long homeId;
    String name;
    int order;
    boolean isPending;

    public ADHomeModel(long homeId, String name, int order, boolean isPending) {
        this.homeId = homeId;
        this.name = name;
        this.order = order;
        this.isPending = isPending;
    }

    public long getHomeId() {
        return homeId;
    }

    public String getName() {
        return name;
    }

    public int getOrder() {
        return order;
    }

    public boolean isPending() {
        return isPending;
    }
}
