/*
 * Holds one member's stored fields, which the constructor sets once and the getters return
 * unchanged.
 */
package com.soldaro.adaprox.controller2.Home;

/**
 * Record of a home member as stored. Fields are package-private; ADMember reads them directly.
 */
public class ADMemberModel {
    long memberId;
    String name;
    /**
     * Utils.intToRole maps a cloud role code to this value, and any code other than 1 or 2 becomes
     * COMMON.
     */
    ADMemberRole role;
    String account;
    String iconUrl;
    long homeId;
    int orderInHome;
    String uid;

    /**
     * Stores each argument as given with no checks, so a null name, role, account, icon URL or uid
     * stays null.
     */
    public ADMemberModel(long memberId, String name, ADMemberRole role, String account, String iconUrl, long homeId, int orderInHome, String uid) {
        this.memberId = memberId;
        this.name = name;
        this.role = role;
        this.account = account;
        this.iconUrl = iconUrl;
        this.homeId = homeId;
        this.orderInHome = orderInHome;
        this.uid = uid;
    }

    public long getMemberId() {
        return memberId;
    }

    public String getName() {
        return name;
    }

    public ADMemberRole getRole() {
        return role;
    }

    public String getAccount() {
        return account;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public long getHomdId() {
        return homeId;
    }

    public int getOrderInHome() {
        return orderInHome;
    }

    public String getUid() {
        return uid;
    }
}
