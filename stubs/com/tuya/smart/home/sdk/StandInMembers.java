// Stand-in for the Tuya cloud/IoT SDK (not served by any registry): only the members this app calls, doing the real work in memory.
package com.tuya.smart.home.sdk;

import com.tuya.smart.home.sdk.StandInCloud.Account;
import com.tuya.smart.home.sdk.StandInCloud.Home;
import com.tuya.smart.home.sdk.StandInCloud.Member;
import com.tuya.smart.home.sdk.bean.MemberBean;
import com.tuya.smart.home.sdk.bean.MemberWrapperBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetMemberListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaMemberResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Members of homes. An invitation adds the invitee as a pending member (status 1) until the
 * invitee accepts (2) or rejects it; a rejected invitation is dropped. Either answer is told to
 * the signed-in user's home-change listeners (home info changed, or home removed). Owners (role 2)
 * and admins (1) invite and remove common members (0); only an owner changes roles or removes an
 * admin. Anyone may remove themselves (leave); when the last owner leaves, the home is dismissed.
 */
public final class StandInMembers {
    private static final String DENIED = "PERMISSION_DENIED";

    StandInMembers() {
    }

    public void queryMemberList(long homeId, ITuyaGetMemberListCallback callback) {
        StandInCloud.post(() -> {
            Home home = StandInCloud.visibleHome(homeId);
            if (home == null) {
                callback.onError(DENIED, "Not a member of this home");
                return;
            }
            List<MemberBean> list = new ArrayList<>();
            for (Member m : home.members) list.add(StandInCloud.memberBean(home, m));
            callback.onSuccess(list);
        });
    }

    /** Invites the account with that email (in that country code) to the home. */
    public void addMember(MemberWrapperBean wrapper, ITuyaDataCallback<MemberBean> callback) {
        StandInCloud.post(() -> {
            Home home = StandInCloud.homeWithRole(wrapper.getHomeId(), StandInCloud.ROLE_ADMIN);
            Account invitee = StandInCloud.accounts.get(StandInCloud.key(wrapper.getCountryCode(), wrapper.getAccount()));
            if (home == null) {
                callback.onError(DENIED, "Only the owner or an admin can invite members");
            } else if (invitee == StandInCloud.current) {
                callback.onError("GROUP_CAN_NOT_BE_ADD_SELF", "You cannot invite yourself");
            } else if (invitee == null) {
                callback.onError("AFTER_USER_REG_INVITE", "The invitee has no account yet");
            } else if (StandInCloud.member(home, invitee.user.getUid()) != null) {
                callback.onError("USER_IS_IN_FAMILY_GROUP", "The invitee is already in this home");
            } else if (wrapper.getRole() >= StandInCloud.ROLE_OWNER || wrapper.getRole() < StandInCloud.ROLE_COMMON) {
                callback.onError("ROLE_INVALID", "A member can only be invited as admin or common member");
            } else {
                Member m = new Member();
                m.id = StandInCloud.newId();
                m.uid = invitee.user.getUid();
                m.nickName = wrapper.getNickName();
                m.role = wrapper.getRole();
                m.status = wrapper.isAutoAccept() ? StandInCloud.STATUS_ACCEPTED : StandInCloud.STATUS_PENDING;
                home.members.add(m);
                callback.onSuccess(StandInCloud.memberBean(home, m));
            }
        });
    }

    /** The older form: invites as admin or common member; the invitee still has to accept. */
    public void addMember(long homeId, String countryCode, String account, String nickName, boolean admin,
                          ITuyaMemberResultCallback callback) {
        MemberWrapperBean wrapper = new MemberWrapperBean.Builder().setHomeId(homeId).setCountryCode(countryCode)
                .setAccount(account).setNickName(nickName)
                .setRole(admin ? StandInCloud.ROLE_ADMIN : StandInCloud.ROLE_COMMON).build();
        addMember(wrapper, new ITuyaDataCallback<MemberBean>() {
            @Override
            public void onSuccess(MemberBean result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(String code, String error) {
                callback.onError(code, error);
            }
        });
    }

    public void removeMember(long memberId, IResultCallback callback) {
        StandInCloud.post(() -> {
            Home home = homeOfMember(memberId);
            Member target = member(home, memberId);
            Member me = StandInCloud.member(home, StandInCloud.uid());
            if (target == null || me == null) {
                callback.onError(DENIED, "No such member in your homes");
                return;
            }
            boolean self = target == me;
            if (!self && (me.status != StandInCloud.STATUS_ACCEPTED || me.role < StandInCloud.ROLE_ADMIN
                    || (target.role >= StandInCloud.ROLE_ADMIN && me.role < StandInCloud.ROLE_OWNER))) {
                callback.onError(DENIED, "You cannot remove this member");
                return;
            }
            home.members.remove(target);
            boolean ownerRemains = false;
            for (Member m : home.members) ownerRemains |= m.role == StandInCloud.ROLE_OWNER;
            if (!ownerRemains) StandInCloud.removeHome(home);
            if (self) StandInCloud.tellHomeChange(l -> l.onHomeRemoved(home.id));
            callback.onSuccess();
        });
    }

    /** Makes a member admin (true) or common member (false); owners only. */
    public void updateMemberRole(long memberId, boolean admin, IResultCallback callback) {
        StandInCloud.post(() -> {
            Home home = homeOfMember(memberId);
            Member target = member(home, memberId);
            if (target == null || StandInCloud.homeWithRole(home.id, StandInCloud.ROLE_OWNER) == null
                    || target.role == StandInCloud.ROLE_OWNER) {
                callback.onError(DENIED, "Only the owner can change the role of a member");
                return;
            }
            target.role = admin ? StandInCloud.ROLE_ADMIN : StandInCloud.ROLE_COMMON;
            callback.onSuccess();
        });
    }

    /** The signed-in user accepts or rejects a pending invitation to the home. */
    public void processInvitation(long homeId, boolean accept, IResultCallback callback) {
        StandInCloud.post(() -> {
            Home home = StandInCloud.homes.get(homeId);
            Member me = StandInCloud.member(home, StandInCloud.uid());
            if (me == null || me.status != StandInCloud.STATUS_PENDING) {
                callback.onError("INVITATION_NOT_FOUND", "There is no pending invitation to this home");
                return;
            }
            if (accept) {
                me.status = StandInCloud.STATUS_ACCEPTED;
                StandInCloud.tellHomeChange(l -> l.onHomeInfoChanged(homeId));
            } else {
                home.members.remove(me);
                StandInCloud.tellHomeChange(l -> l.onHomeRemoved(homeId));
            }
            callback.onSuccess();
        });
    }

    private static Home homeOfMember(long memberId) {
        for (Home home : StandInCloud.homes.values()) {
            if (member(home, memberId) != null) return home;
        }
        return null;
    }

    private static Member member(Home home, long memberId) {
        if (home == null) return null;
        for (Member m : home.members) {
            if (m.id == memberId) return m;
        }
        return null;
    }
}
