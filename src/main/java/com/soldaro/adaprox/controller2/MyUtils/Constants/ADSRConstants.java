/*
 * Translates between named SwitchRobot operations and one-letter BLE codes, with its own letter
 * set, including J, K and L for SOS. commandToBLECode and queryToBLECode turn outgoing names into
 * letters, and BLECodeToDpOrResult turns a received letter into a data point or command result
 * name. Letters are reused across directions: the SOS query L decodes as SWITCHROBOT_SOS_DP, and
 * the enter-SOS command J decodes as SWITCHROBOT_ENTER_SOS_RESULT. All fields and methods are
 * static, and nothing here holds changing state.
 */
package com.soldaro.adaprox.controller2.MyUtils.Constants;

public class ADSRConstants {
    // String Resources
    public static final String SWITCHROBOT_NAME = "SWITCHROBOT_NAME";
    public static final int SWITCHROBOT_VERSION = 1;

    // prefix to recognize this kind of device
    public static final String SWITCHROBOT_PREFIX = "ASB";

    // commands to the device (unpack to instruction)
    public static final String SWITCHROBOT_SWITCH_TO_A_COMMAND = "SWITCHROBOT_SWITCH_TO_A_COMMAND";  // A
    public static final String SWITCHROBOT_SWITCH_TO_B_COMMAND = "SWITCHROBOT_SWITCH_TO_B_COMMAND"; // B
    public static final String SWITCHROBOT_SET_TIMER_COMMAND = "SWITCHROBOT_SET_TIMER_COMMAND"; // D
    public static final String SWITCHROBOT_CANCEL_TIMER_COMMAND = "SWITCHROBOT_CANCEL_TIMER_COMMAND"; // F
    public static final String SWITCHROBOT_ENTER_SOS_COMMAND = "SWITCHROBOT_ENTER_SOS_COMMAND"; // J
    public static final String SWITCHROBOT_QUIT_SOS_COMMAND = "SWITCHROBOT_QUIT_SOS_COMMAND"; // K
    public static final String SWITCHROBOT_ENTER_DFU_COMMAND = "SWITCHROBOT_ENTER_DFU_COMMAND";  // I

    // dp to update ui (unpack to instruction)
    public static final String SWITCHROBOT_STATUS_DP = "SWITCHROBOT_STATUS_DP";  // C
    public static final String SWITCHROBOT_TIMER_DP = "SWITCHROBOT_TIMER_DP";  // E
    public static final String SWITCHROBOT_BATTERY_DP = "SWITCHROBOT_BATTERY_DP";  // G
    public static final String SWITCHROBOT_VERSION_DP = "SWITCHROBOT_VERSION_DP"; // H
    public static final String SWITCHROBOT_SOS_DP = "SWITCHROBOT_SOS_DP"; // L

    // result to the device's command (unpack to instruction)
    public static final String SWITCHROBOT_SWITCH_TO_A_RESULT = "SWITCHROBOT_SWITCH_TO_A_RESULT";  // A
    public static final String SWITCHROBOT_SWITCH_TO_B_RESULT = "SWITCHROBOT_SWITCH_TO_B_RESULT";  // B
    public static final String SWITCHROBOT_SET_TIMER_RESULT = "SWITCHROBOT_SET_TIMER_RESULT";  // D
    public static final String SWITCHROBOT_CANCEL_TIMER_RESULT = "SWITCHROBOT_CANCEL_TIMER_RESULT";  // F
    public static final String SWITCHROBOT_ENTER_SOS_RESULT = "SWITCHROBOT_ENTER_SOS_RESULT"; // J
    public static final String SWITCHROBOT_QUIT_SOS_RESULT = "SWITCHROBOT_QUIT_SOS_RESULT"; // K

    // queries
    public static final String SWITCHROBOT_STATUS_ENQUIERY = "SWITCHROBOT_STATUS_ENQUIERY";  // C
    public static final String SWITCHROBOT_TIMER_ENQUIERY = "SWITCHROBOT_TIMER_ENQUIERY";  // E
    public static final String SWITCHROBOT_VERSION_ENQUIERY = "SWITCHROBOT_VERSION_ENQUIERY";  // H
    public static final String SWITCHROBOT_SOS_ENQUIERY = "SWITCHROBOT_SOS_ENQUIERY";  // L
    public static final String SWITCHROBOT_BATTERY_ENQUIERY = "SWITCHROBOT_BATTERY_ENQUIERY";  // G

    /**
     * BLECodeToDpOrResult returns this value for any letter it has no case for.
     */
    public static final String SWITCHROBOT_UNKNOWN = "SWITCHROBOT_UNKNOWN"; // UNKNOWN


    public static String commandToBLECode(String _command) {
        String ret = "C";
        switch(_command) {
            case SWITCHROBOT_SWITCH_TO_A_COMMAND: ret = "A";
                break;
            case SWITCHROBOT_SWITCH_TO_B_COMMAND: ret = "B";
                break;
            case SWITCHROBOT_SET_TIMER_COMMAND: ret = "D";
                break;
            case SWITCHROBOT_CANCEL_TIMER_COMMAND: ret = "F";
                break;
            case SWITCHROBOT_ENTER_SOS_COMMAND: ret = "J";
                break;
            case SWITCHROBOT_QUIT_SOS_COMMAND: ret = "K";
                break;
            case SWITCHROBOT_ENTER_DFU_COMMAND: ret = "I";
                break;
        }
        return ret;
    }

    /**
     * Five queries map to C, E, H, L and G. The status case and the fallback both yield C, so a
     * query string that matches no constant becomes a status request rather than an error.
     */
    public static String queryToBLECode(String _query) {
        String ret = "C";
        switch(_query) {
            case SWITCHROBOT_STATUS_ENQUIERY: ret = "C";
                break;
            case SWITCHROBOT_TIMER_ENQUIERY: ret = "E";
                break;
            case SWITCHROBOT_VERSION_ENQUIERY: ret = "H";
                break;
            case SWITCHROBOT_SOS_ENQUIERY: ret = "L";
                break;
            case SWITCHROBOT_BATTERY_ENQUIERY: ret = "G";
                break;
        }
        return ret;
    }

    public static String BLECodeToDpOrResult(String _code) {
        String ret = SWITCHROBOT_UNKNOWN;
        switch(_code) {
            case "A": ret = SWITCHROBOT_SWITCH_TO_A_RESULT;
                break;
            case "B": ret = SWITCHROBOT_SWITCH_TO_B_RESULT;
                break;
            case "C": ret = SWITCHROBOT_STATUS_DP;
                break;
            case "D": ret = SWITCHROBOT_SET_TIMER_RESULT;
                break;
            case "E": ret = SWITCHROBOT_TIMER_DP;
                break;
            case "F": ret = SWITCHROBOT_CANCEL_TIMER_RESULT;
                break;
            case "J": ret = SWITCHROBOT_ENTER_SOS_RESULT;
                break;
            case "K": ret = SWITCHROBOT_QUIT_SOS_RESULT;
                break;
            case "L": ret = SWITCHROBOT_SOS_DP;
                break;
            case "G": ret = SWITCHROBOT_BATTERY_DP;
                break;
            case "H": ret = SWITCHROBOT_VERSION_DP;
                break;
        }
        return ret;
    }
}
