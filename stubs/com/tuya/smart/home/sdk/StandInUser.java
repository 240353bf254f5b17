// Stand-in for the Tuya cloud/IoT SDK (not served by any registry): only the members this app calls, doing the real work in memory.
package com.tuya.smart.home.sdk;

import android.net.Uri;

import com.tuya.smart.android.user.api.IBooleanCallback;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.api.ILogoutCallback;
import com.tuya.smart.android.user.api.IReNickNameCallback;
import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.api.IResetPasswordCallback;
import com.tuya.smart.android.user.api.IValidateCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.StandInCloud.Account;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.enums.TempUnitEnum;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.TimeZone;

/** Accounts by email: verification codes (written to the log), login, profile. */
public final class StandInUser {
    private static final String REGISTER = "register";
    private static final String RESET = "reset";
    private static final String NOT_LOGGED_IN = "USER_SESSION_INVALID";

    StandInUser() {
    }

    public boolean isLogin() {
        return StandInCloud.current != null;
    }

    /** A copy of the signed-in user, or null. */
    public User getUser() {
        return StandInCloud.current == null ? null : new User(StandInCloud.current.user);
    }

    public void getRegisterEmailValidateCode(String countryCode, String email, IResultCallback callback) {
        StandInCloud.post(() -> {
            if (!isEmail(email)) {
                callback.onError("EMAIL_INVALID", "The email address is not valid");
            } else if (StandInCloud.accounts.containsKey(StandInCloud.key(countryCode, email))) {
                callback.onError("USER_EXISTS", "This email is already registered");
            } else {
                // No email is sent here, unlike the Tuya SDK, whose cloud emails the verification
                // code to the address given.
                StandInCloud.sendCode(REGISTER, countryCode, email);
                callback.onSuccess();
            }
        });
    }

    /** The code for resetting the password of an existing account. */
    public void getEmailValidateCode(String countryCode, String email, IValidateCallback callback) {
        StandInCloud.post(() -> {
            if (!StandInCloud.accounts.containsKey(StandInCloud.key(countryCode, email))) {
                callback.onError("USER_NOT_EXISTS", "No account is registered with this email");
            } else {
                StandInCloud.sendCode(RESET, countryCode, email);
                callback.onSuccess();
            }
        });
    }

    /** Creates the account and signs it in. */
    public void registerAccountWithEmail(String countryCode, String email, String password, String code,
                                         IRegisterCallback callback) {
        StandInCloud.post(() -> {
            String key = StandInCloud.key(countryCode, email);
            if (StandInCloud.accounts.containsKey(key)) {
                callback.onError("USER_EXISTS", "This email is already registered");
            } else if (weak(password)) {
                callback.onError("WEAK_PASSWORD", "The password must have 6 to 20 characters");
            } else if (!StandInCloud.takeCode(REGISTER, countryCode, email, code)) {
                callback.onError("ILLEGAL_CODE", "The verification code is wrong or expired");
            } else {
                Account a = new Account();
                a.password = password;
                User u = a.user;
                u.setUid("u" + StandInCloud.newId());
                u.setEmail(email.trim());
                u.setUsername(email.trim());
                u.setNickName(email.trim().split("@")[0]);
                u.setHeadPic("");
                u.setPhoneCode(countryCode);
                u.setTimezoneId(TimeZone.getDefault().getID());
                u.setTempUnit(TempUnitEnum.Celsius.getType());
                // The account lives only in StandInCloud's in-process map, while the Tuya SDK
                // registers it on its cloud.
                StandInCloud.accounts.put(key, a);
                StandInCloud.current = a;
                callback.onSuccess(new User(u));
            }
        });
    }

    public void loginWithEmail(String countryCode, String email, String password, ILoginCallback callback) {
        StandInCloud.post(() -> {
            Account a = StandInCloud.accounts.get(StandInCloud.key(countryCode, email));
            if (a == null) {
                callback.onError("USER_NOT_EXISTS", "No account is registered with this email");
            } else if (!a.password.equals(password)) {
                callback.onError("USER_PASSWD_WRONG", "Incorrect account or password");
            } else {
                StandInCloud.current = a;
                callback.onSuccess(new User(a.user));
            }
        });
    }

    /** Sets a new password with a code from getEmailValidateCode; a signed-in session stays signed in. */
    public void resetEmailPassword(String countryCode, String email, String code, String newPassword,
                                   IResetPasswordCallback callback) {
        StandInCloud.post(() -> {
            Account a = StandInCloud.accounts.get(StandInCloud.key(countryCode, email));
            if (a == null) {
                callback.onError("USER_NOT_EXISTS", "No account is registered with this email");
            } else if (weak(newPassword)) {
                callback.onError("WEAK_PASSWORD", "The password must have 6 to 20 characters");
            } else if (a.password.equals(newPassword)) {
                callback.onError("USER_RESET_PWD_SAME_OLD", "The new password is the same as the old one");
            } else if (!StandInCloud.takeCode(RESET, countryCode, email, code)) {
                callback.onError("ILLEGAL_CODE", "The verification code is wrong or expired");
            } else {
                a.password = newPassword;
                callback.onSuccess();
            }
        });
    }

    public void logout(ILogoutCallback callback) {
        StandInCloud.post(() -> {
            StandInCloud.current = null;
            callback.onSuccess();
        });
    }

    /** Keeps a copy of the picture in the app's files (the cloud's storage) and makes it the head picture. */
    public void uploadUserAvatar(File file, IBooleanCallback callback) {
        StandInCloud.post(() -> {
            Account a = StandInCloud.current;
            if (a == null) {
                callback.onError(NOT_LOGGED_IN, "Not logged in");
                return;
            }
            try {
                // The picture is copied into the app's own files directory, and the head picture
                // becomes a local file URI, where the Tuya SDK uploads it to its cloud and the
                // head picture is a web address.
                File dir = new File(StandInCloud.context.getFilesDir(), "standin-cloud");
                dir.mkdirs();
                File stored = new File(dir, "avatar-" + a.user.getUid() + "-" + StandInCloud.newId() + ".png");
                Files.copy(file.toPath(), stored.toPath(), StandardCopyOption.REPLACE_EXISTING);
                a.user.setHeadPic(Uri.fromFile(stored).toString());
                callback.onSuccess();
            } catch (IOException | RuntimeException e) {
                callback.onError("UPLOAD_FAILED", "The picture could not be uploaded: " + e.getMessage());
            }
        });
    }

    public void reRickName(String nickName, IReNickNameCallback callback) {
        StandInCloud.post(() -> {
            if (StandInCloud.current == null) {
                callback.onError(NOT_LOGGED_IN, "Not logged in");
            } else if (nickName == null || nickName.trim().isEmpty()) {
                callback.onError("NICKNAME_EMPTY", "The nickname is empty");
            } else {
                StandInCloud.current.user.setNickName(nickName);
                callback.onSuccess();
            }
        });
    }

    /** Takes a time zone id such as "Europe/Rome" or "GMT+08:00". */
    public void updateTimeZone(String timezoneId, IResultCallback callback) {
        StandInCloud.post(() -> {
            String id = timezoneId == null ? "" : timezoneId.trim();
            if (StandInCloud.current == null) {
                callback.onError(NOT_LOGGED_IN, "Not logged in");
            } else if (id.isEmpty() || (TimeZone.getTimeZone(id).getID().equals("GMT") && !id.equals("GMT"))) {
                callback.onError("TIMEZONE_INVALID", "Unknown time zone: " + timezoneId);
            } else {
                StandInCloud.current.user.setTimezoneId(id);
                callback.onSuccess();
            }
        });
    }

    public void setTempUnit(TempUnitEnum unit, IResultCallback callback) {
        StandInCloud.post(() -> {
            if (StandInCloud.current == null) {
                callback.onError(NOT_LOGGED_IN, "Not logged in");
            } else {
                StandInCloud.current.user.setTempUnit(unit.getType());
                callback.onSuccess();
            }
        });
    }

    private static boolean weak(String password) {
        return password == null || password.length() < 6 || password.length() > 20;
    }

    private static boolean isEmail(String email) {
        return email != null && email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }
}
