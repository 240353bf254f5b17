/*
 * Holds the signed-in user's profile as one shared instance, filled from the SDK's current user.
 * refresh and the ui setters keep it current, updating a field only after the SDK call succeeds
 * and then telling the optional delegate which fields changed. It also answers permission
 * questions by finding the user's member entry in a home by account, then checking its role along
 * with fixed limits on homes, members, rooms and devices.
 */
package com.soldaro.adaprox.controller2.Home;

import android.content.Context;
import android.graphics.Bitmap;

import com.soldaro.adaprox.controller2.Callbacks.ADCallbackErrorMsg;
import com.soldaro.adaprox.controller2.MyUtils.Constants.ErrorMessages;
import com.soldaro.adaprox.controller2.MyUtils.ContextManager;
import com.snatik.storage.Storage;
import com.tuya.smart.android.user.api.IBooleanCallback;
import com.tuya.smart.android.user.api.ILogoutCallback;
import com.tuya.smart.android.user.api.IReNickNameCallback;
import com.tuya.smart.android.user.api.IResetPasswordCallback;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.wrapper.api.TuyaWrapper;

import java.io.File;
import java.util.Arrays;

public class ADUser {

    /**
     * Created eagerly when the class is initialised, so the first use reads the SDK's user state
     * through refresh.
     */
    private static ADUser ourInstance = new ADUser();
    public static ADUser getInstance() { return ourInstance; }

    /**
     * Empty strings keep these getters non-null before anyone logs in; countryCode starts null.
     */
    private String account = "";
    private String nickName = "";
    private String uid = "";
    private String iconUrl = "";
    private String countryCode;
    private ADUserDelegate delegate;
    private String newPassword;

    private ADUser() {
        refresh();
    }

    public void refresh(){
        // When no one is logged in, nothing changes and the delegate is not called, so earlier
        // values remain. The account is taken from the SDK user's email.
        if(isLogin()){
            account = TuyaHomeSdk.getUserInstance().getUser().getEmail();
            nickName = TuyaHomeSdk.getUserInstance().getUser().getNickName();
            uid = TuyaHomeSdk.getUserInstance().getUser().getUid();
            iconUrl = TuyaHomeSdk.getUserInstance().getUser().getHeadPic();
            countryCode =  TuyaHomeSdk.getUserInstance().getUser().getPhoneCode();
            if(delegate != null)
                delegate.onUserUpdated(Arrays.asList(ADUserUpdateType.ICON,
                        ADUserUpdateType.NICKNAME));
        }
    }

    public void uiSetNickName(final String nickName, final ADCallbackErrorMsg callbackErrorMsg) {
        // The local nickname and the delegate notice change only after the SDK confirms.
        TuyaHomeSdk.getUserInstance().reRickName(nickName, new IReNickNameCallback() {
            @Override
            public void onSuccess() {
                ADUser.this.nickName = nickName;
                if (delegate != null) delegate.onUserUpdated(Arrays.asList(ADUserUpdateType.NICKNAME));
                callbackErrorMsg.onResult(null);
            }

            @Override
            public void onError(String code, String error) {
                callbackErrorMsg.onResult(ErrorMessages.CONNECTION_ERROR);
            }
        });
    }

    public void uiSetIcon(final Bitmap bitMap, File file, final ADCallbackErrorMsg callbackErrorMsg) {
        // The file is what gets uploaded; the bitmap is only cached locally after success.
        TuyaHomeSdk.getUserInstance().uploadUserAvatar(file, new IBooleanCallback() {
            @Override
            public void onSuccess() {
                // The new icon address is read back from the SDK user and used as the cache file
                // name inside the app's internal cache directory.
                ADUser.this.iconUrl = TuyaHomeSdk.getUserInstance().getUser().getHeadPic();
                Storage storage = new Storage(ContextManager.getSharedInstance().getContext());
                storage.createFile(storage.getInternalCacheDirectory() + File.separator + ADUser.this.iconUrl, bitMap);
                if (delegate != null) delegate.onUserUpdated(Arrays.asList(ADUserUpdateType.ICON));
                callbackErrorMsg.onResult(null);
            }
            @Override
            public void onError(String code, String error) {
                callbackErrorMsg.onResult(ErrorMessages.CONNECTION_ERROR);
            }
        });
    }

    public void logout(final Context context,final ADCallbackErrorMsg callbackErrorMsg) {
        TuyaHomeSdk.getUserInstance().logout(new ILogoutCallback() {
            @Override
            public void onSuccess() {
                // On success the wrapper is told of the logout before the home manager drops its
                // data and the caller is answered.
                TuyaWrapper.onLogout(context);
                ADHomeManager.getInstance().clearDataAfterLogOut();
                callbackErrorMsg.onResult(null);
            }
            @Override
            public void onError(String code, String error) {
                callbackErrorMsg.onResult(ErrorMessages.CONNECTION_ERROR);
            }
        });
    }

    public void resetPassword(String countryCode, String account,String newPassword, String code, final ADCallbackErrorMsg callbackErrorMsg) {
        // The SDK takes the code before the new password, the reverse of this method's order.
        // Errors pass on the SDK's own text, not the generic connection message.
        TuyaHomeSdk.getUserInstance().resetEmailPassword(countryCode, account, code, newPassword, new IResetPasswordCallback() {
            @Override
            public void onSuccess() {
                // The caller is answered before home data is cleared.
                callbackErrorMsg.onResult(null);
                ADHomeManager.getInstance().clearDataAfterLogOut();
            }
            @Override
            public void onError(String code, String error) {
                callbackErrorMsg.onResult(error);
            }
        });
    }

    public boolean canEditMemberNickName(ADMember member) {
        return false;
    }

    public boolean isUserAdmin(ADHome home) {

        for (ADMember member : home.getMembers()) {
            // Matching is by account, so each member must have a non-null account; any member with
            // the user's account and the ADMIN role gives true.
            if (member.getAccount().equals(ADUser.this.account) && member.getRole().equals(ADMemberRole.ADMIN))
                return true;
        }

        return false;
    }

    public boolean isUserOwner(ADHome home) {

        for (ADMember member : home.getMembers()) {
            if (member.getAccount().equals(ADUser.this.account) && member.getRole().equals(ADMemberRole.OWNER))
                return true;
        }

        return false;
    }

    /**
     * E.g. with two homes an owner may remove either of them; with one home, no one may.
     */
    public boolean canRemoveHome(ADHome home) {

        // last home cannot be deleted
        if (ADHomeManager.getInstance().getHomes().size() <= 1) return false;

        // only owners can delete home
        if (!isUserOwner(home)) return false;

        return true;
    }

    public boolean canLeaveHome(ADHome home) {

        // last home cannot be left
        if (ADHomeManager.getInstance().getHomes().size() <= 1) return false;

        // owners cannot leave their home
        if (isUserOwner(home)) return false;

        return true;
    }

    /**
     * True only when the user owns the member's home and the member is someone else.
     */
    public boolean canRemoveMember(ADMember member) {
        // only owner can delete other users
        if (!isUserOwner(member.getHome())) return false;

        // owner cannot delete themselves
        if (member.getAccount().equals(ADUser.this.account)) return false;

        return true;
    }

    public boolean canEditMemberRole(ADMember member) {
        if (!isUserOwner(member.getHome())) return false;
        if (member.getAccount().equals(this.account)) return false;
        return true;
    }

    /**
     * E.g. a home with 19 members allows one more; at 20 even the owner may not add.
     */
    public boolean canAddMember(ADHome home) {
        // only owner can add user
        if (!isUserOwner(home)) return false;

        // cannot add more than 20 members
        if (home.getMembers().size() >= 20) return false;

        return true;
    }

    public boolean canAddHome() {
        // Allowed while the user has fewer than 20 homes.
        if (ADHomeManager.getInstance().getHomes().size() >= 20) return false;
        return true;
    }

    public boolean canEditAndRemoveRoom(ADHome home) {
        if (isUserOwner(home)) return true;
        if (isUserAdmin(home)) return true;
        return false;
    }

    public boolean canAddRoom(ADHome home) {
        if (isUserOwner(home) || isUserAdmin(home)) {
            // Requires the owner or admin role and fewer than 20 rooms; the room count is checked
            // only after the role check passes.
            if (home.getRooms().size() < 20) return true;
        }

        return false;
    }

    public boolean canAddDevice(ADHome home) {
        // The 200-device cap is checked first, so a full home refuses even owners.
        if (home.getDevices().size() >= 200 ) return false;
        if (isUserOwner(home)) return true;
        if (isUserAdmin(home)) return true;
        return false;
    }

    public boolean canRemoveDevice(ADHome home) {
        if (isUserOwner(home)) return true;
        if (isUserAdmin(home)) return true;
        return false;
    }

    public boolean canUpdateDevice(ADHome home) {
        if (isUserOwner(home)) return true;
        if (isUserAdmin(home)) return true;
        return false;
    }

    public boolean isLogin()
    {
        // Asks the SDK on each call rather than caching the answer.
        return TuyaHomeSdk.getUserInstance().isLogin();
    }

    //Getters and Setters
    public String getAccount() {
        return account;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public ADUserDelegate getDelegate() {
        return delegate;
    }

    public void setDelegate(ADUserDelegate delegate) {
        this.delegate = delegate;
    }

    public String getNewPassword() {
        return newPassword;
    }
}
