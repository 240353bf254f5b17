/*
 * Persisted home member whose role is stored as an int and converted to and from the model's role
 * type at the boundary. createMemberByModel resolves the home through RealmManager and returns
 * null when it is missing. toModel reads the home id back through that link.
 */
package com.soldaro.adaprox.controller2.Realm.RealmObjects;

import com.soldaro.adaprox.controller2.Home.ADMemberModel;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.Realm.RealmManager;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RMMember extends RealmObject {

    @PrimaryKey
    long memberId;
    String name;
    /**
     * Holds the value of the role's toInt, which Utils.intToRole reverses; -1 is the default
     * before a model is copied in.
     */
    int role;
    String account;
    String iconUrl;
    RMHome home;
    int orderInHome;
    String uid;

    public ADMemberModel toModel() {
        return new ADMemberModel(memberId, name, Utils.intToRole(role), account,
                iconUrl, home.getHomeId(), orderInHome, uid);
    }

    public RMMember() {
        super();
        memberId = -1;
        name = "";
        role = -1;
        account = "";
        iconUrl = "";
        home = null;
        orderInHome = -1;
        uid = "";
    }

    public static RMMember createMemberByModel(ADMemberModel model) {
        RMMember member = new RMMember();

        // The id from getHomdId must match a stored home; otherwise null is returned and
        // RealmManager.insertOrUpdate stores nothing.
        RMHome rmHome = RealmManager.getInstance().getRMHomeById(model.getHomdId());

        if (rmHome == null) {
            return null;
        }

        member.home = rmHome;
        member.memberId = model.getMemberId();
        member.name = model.getName();
        member.iconUrl = model.getIconUrl();
        member.account = model.getAccount();
        member.role = model.getRole().toInt();
        member.orderInHome = model.getOrderInHome();
        member.uid = model.getUid();

        return member;
    }

    public long getMemberId() {
        return memberId;
    }

    public String getName() {
        return name;
    }

    public int getRole() {
        return role;
    }

    public String getAccount() {
        return account;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public RMHome getHome() {
        return home;
    }

    public int getOrderInHome() {
        return orderInHome;
    }

    public String getUid() {
        return uid;
    }
}
