/*
 * Holds English message texts for failures such as connection errors, rejected passwords and
 * denied permissions. The fields are public and static but not final, so any code can replace a
 * message at runtime, and every later reader sees the new text. Because they are not compile-time
 * constants, they cannot be used as switch case labels.
 */
package com.soldaro.adaprox.controller2.MyUtils.Constants;

public class ErrorMessages {
    public static String CONNECTION_ERROR = "Connection Error";
    public static String HOME_INVITE_SELF = "You cannot invite yourself";
    public static String REMOVE_LAST_HOME = "Last home cannot be removed";
    public static String PERMISSION_DENIED = "Permission denied";
    public static String PASSWORD_TOO_SIMPLE = "The password is too simple, please re-enter a more complex password";
    public static String LENGTH_LIMIT_EXCEEDED = "Length limit exceeded";
    public static String WRONG_VERIFICATION_CODE = "Wrong verification code";
    public static String CONNECTION_TIMEOUT = "Connection timeout";
    public static String NOT_IMPLEMENTED = "Not implemented yet";
    public static String IDENTICAL_NEW_PASSWORD = "New password should not be identical to the old password";

}
