/*
 * Wraps one home member, built from a stored ADMemberModel and tied to its ADHome, and keeps it in
 * step with the cloud SDK and the local Realm store. sync copies a server MemberBean into the
 * fields, and save writes them back as a fresh model built by getModel. uiSetRole asks the SDK to
 * change the role and, on success, refreshes the home's members and saves. Members sort by
 * orderInHome.
 */
package com.soldaro.adaprox.controller2.Home;

import com.soldaro.adaprox.controller2.Callbacks.ADCallbackErrorMsg;
import com.soldaro.adaprox.controller2.MyUtils.Constants.ErrorMessages;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.Realm.RealmManager;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.MemberBean;
import com.tuya.smart.sdk.api.IResultCallback;

public class ADMember implements Comparable<ADMember> {

    public String TAG = "ADMember";

    private long memberId;
    private String name;
    private String account;
    private String iconUrl;
    private String uid;
    private ADMemberRole role;
    private int orderInHome; // order of the member within the home
    /**
     * True while the member's server status is pending; set by sync from the bean or directly
     * through setPending.
     */
    private boolean isPending = false;
    private ADHome home;

    /**
     * Copies the model's fields. The role is matched by integer value, and if the model's role
     * equals none of ADMIN, OWNER or COMMON, role stays null.
     */
    public ADMember(ADMemberModel model, ADHome home) {
        this.memberId = model.memberId;
        this.name = model.name;
        this.account = model.account;
        this.iconUrl = model.iconUrl;
        this.uid = model.uid;
        this.orderInHome = model.orderInHome;
        this.home = home;

        // init role
        if (model.role.toInt() == ADMemberRole.ADMIN.toInt()) {
            this.role = ADMemberRole.ADMIN;
        } else if (model.role.toInt() == ADMemberRole.OWNER.toInt()) {
            this.role = ADMemberRole.OWNER;
        } else if (model.role.toInt() == ADMemberRole.COMMON.toInt()) {
            this.role = ADMemberRole.COMMON;
        }
    }

    //================================ GETTERS and SETTERS ==============================

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPending(boolean pending) {
        isPending = pending;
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

    public int getOrderInHome() {
        return orderInHome;
    }

    public String getUid() {
        return uid;
    }

    public ADHome getHome() {
        return home;
    }

    public boolean isPending() {
        return isPending;
    }

    /**
     * Builds a new model from the current fields on each call; home must be non-null, since its id
     * is stored with the member.
     */
    public ADMemberModel getModel() {
        return new ADMemberModel(this.memberId, this.name, this.role, this.account,
                this.iconUrl, this.home.getHomeId(),
                this.orderInHome, this.uid);
    }

    //======================================== API Methods ==================================

    public void uiSetName(String name, ADCallbackErrorMsg callbackErrorMsg) {
    }

    public void uiSetRole(ADMemberRole role, ADCallbackErrorMsg callbackErrorMsg)  {
        // The SDK takes only an admin flag, so ADMIN sends true and every other role sends false.
        TuyaHomeSdk.getMemberInstance().updateMemberRole(this.memberId, role.toInt() == ADMemberRole.ADMIN.toInt(), new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                callbackErrorMsg.onResult(ErrorMessages.CONNECTION_ERROR);
            }

            @Override
            public void onSuccess() {
                // The refresh result is ignored: the caller is told of success right after,
                // without waiting for the refresh, and only then is the member saved.
                home.refreshMembers(new ADCallbackErrorMsg() {
                    @Override
                    public void onResult(String error) {

                    }
                });
                callbackErrorMsg.onResult(null);
                save();
            }
        });
    }

    public void uiSetOrder(int order) {
        this.orderInHome = order;
        save();
    }

    //=================================== Sync Methods ======================================

    public void sync(MemberBean bean, int index) {
        // A bean for a different member is ignored, so callers may pass any bean without checking
        // ids first.
        if (bean.getMemberId() != this.memberId) return;
        this.isPending = bean.getMemberStatus() == MemberStatus.PENDING.toInt();
        this.name = bean.getNickName();
        this.account = bean.getAccount();
        this.iconUrl = bean.getHeadPic();
        this.role = Utils.intToRole(bean.getRole());
        // The position in the server list becomes the display order, e.g. the third bean (index 2)
        // gets orderInHome 2.
        this.orderInHome = index;
        save();
    }

    //================================ Misc Methods =========================================

    public void delete() {
        // Removes only the stored record; this object keeps its fields.
        RealmManager.getInstance().removeMemberByMemberId(this.memberId);
    }

    public void log() {
        Log.i(TAG, String.format("memberId: %d, name: %s, account: %s",
                this.memberId, this.name, this.account));
    }

    public void save() {
        RealmManager.getInstance().addOrUpdateMemberByModel(this.getModel());
    }

    @Override
    public int compareTo(ADMember other) {
        // Ascending by orderInHome: a member at order 2 compared with one at 5 gives -3, so it
        // sorts first.
        return this.orderInHome - other.orderInHome;
    }

}
