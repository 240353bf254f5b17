/*
 * Translates between the app's named Fingerbot operations and the one-letter codes exchanged with
 * the device over BLE. Outgoing commands and queries go through commandToBLECode or queryToBLECode
 * to get a letter, and an incoming letter goes through BLECodeToDpOrResult to get the name of a
 * data point or a command result. Several letters serve both directions, so a status query sent as
 * C decodes on return as FINGERBOT_STATUS_DP, and a click sent as M decodes as
 * FINGERBOT_CLICK_RESULT. All fields and methods are static, and nothing here holds changing
 * state.
 */
package com.soldaro.adaprox.controller2.MyUtils.Constants;

public class ADFBConstants {
    // String Resources
    public static final String FINGERBOT_NAME = "FINGERBOT_NAME";
    public static final int FINGERBOT_VERSION = 1;

    // prefix to recognize this kind of device
    public static final String FINGERBOT_PREFIX = "ABB";

    // commands to the device (unpack to instruction)
    public static final String FINGERBOT_CLICK_COMMAND = "FINGERBOT_CLICK_COMMAND";  // M
    public static final String FINGERBOT_PULL_UP_A_COMMAND = "FINGERBOT_PULL_UP_A_COMMAND";  // A
    public static final String FINGERBOT_PUSH_DOWN_B_COMMAND = "FINGERBOT_PUSH_DOWN_B_COMMAND"; // B
    public static final String FINGERBOT_SET_TIMER_COMMAND = "FINGERBOT_SET_TIMER_COMMAND"; // D
    public static final String FINGERBOT_UPDATE_STROKE = "FINGERBOT_UPDATE_STROKE";  // O
    public static final String FINGERBOT_UPDATE_SUSTAIN = "FINGERBOT_UPDATE_SUSTAIN";  // Q
    public static final String FINGERBOT_CANCEL_TIMER_COMMAND = "FINGERBOT_CANCEL_TIMER_COMMAND"; // F
    public static final String FINGERBOT_ENTER_DFU_COMMAND = "FINGERBOT_ENTER_DFU_COMMAND";  // I

    // dp to update ui (unpack to instruction)
    public static final String FINGERBOT_STATUS_DP = "FINGERBOT_STATUS_DP";  // C
    public static final String FINGERBOT_TIMER_DP = "FINGERBOT_TIMER_DP";  // E
    public static final String FINGERBOT_STROKE_DP = "FINGERBOT_STROKE_DP";  // N
    public static final String FINGERBOT_BATTERY_DP = "FINGERBOT_BATTERY_DP";  // G
    public static final String FINGERBOT_VERSION_DP = "FINGERBOT_VERSION_DP"; // H
    public static final String FINGERBOT_SUSTAIN_DP = "FINGERBOT_SUSTAIN_DP"; // P

    // result to the device's command (unpack to instruction)
    public static final String FINGERBOT_CLICK_RESULT = "FINGERBOT_CLICK_RESULT";  // M
    public static final String FINGERBOT_PULL_UP_A_RESULT = "FINGERBOT_PULL_UP_A_RESULT";  // A
    public static final String FINGERBOT_PUSH_DOWN_B_RESULT = "FINGERBOT_PUSH_DOWN_B_RESULT";  // B
    public static final String FINGERBOT_SET_TIMER_RESULT = "FINGERBOT_SET_TIMER_RESULT";  // D
    public static final String FINGERBOT_SET_SUSTAIN_RESULT = "FINGERBOT_SET_SUSTAIN_RESULT";  // Q
    public static final String FINGERBOT_CANCEL_TIMER_RESULT = "FINGERBOT_CANCEL_TIMER_RESULT";  // F

    // queries
    public static final String FINGERBOT_STATUS_ENQUIERY = "FINGERBOT_STATUS_ENQUIERY";  // C
    public static final String FINGERBOT_TIMER_ENQUIERY = "FINGERBOT_TIMER_ENQUIERY";  // E
    public static final String FINGERBOT_VERSION_ENQUIERY = "FINGEBRBOT_VERSION_ENQUIERY";  // H
    public static final String FINGERBOT_SUSTAIN_ENQUIERY = "FINGEBRBOT_SUSTAIN_ENQUIERY";  // P
    public static final String FINGERBOT_BATTERY_ENQUIERY = "FINGERBOT_BATTERY_ENQUIERY";  // G
    public static final String FINGERBOT_STROKE_ENQUIERY = "FINGEBRBOT_STROKE_ENQUIERY";  // N

    /**
     * Its value is the same text that BLECodeToDpOrResult returns for letters it cannot decode, so
     * comparing a decoded reply against this constant detects an unknown code.
     */
    public static final String FINGERBOT_UNKNOWN = "FINGERBOT_UNKNOWN"; // UNKNOWN


    /**
     * Matches the argument against the command constants by string content and returns the letter
     * to send. Any other string, including a query constant, falls through to C, which is the
     * status query letter, so an unrecognized command becomes a status request with no error. A
     * null argument throws NullPointerException, because a Java switch on a String calls hashCode
     * on it.
     */
    public static String commandToBLECode(String _command) {
        String ret = "C";
        switch(_command) {
            case FINGERBOT_CLICK_COMMAND: ret = "M";
                break;
            case FINGERBOT_PULL_UP_A_COMMAND: ret = "A";
                break;
            case FINGERBOT_PUSH_DOWN_B_COMMAND: ret = "B";
                break;
            case FINGERBOT_SET_TIMER_COMMAND: ret = "D";
                break;
            case FINGERBOT_UPDATE_STROKE: ret = "O";
                break;
            case FINGERBOT_UPDATE_SUSTAIN: ret = "Q";
                break;
            case FINGERBOT_CANCEL_TIMER_COMMAND: ret = "F";
                break;
            case FINGERBOT_ENTER_DFU_COMMAND: ret = "I";
                break;
        }
        return ret;
    }

    /**
     * The status case and the fallback both give C, so only the other five cases change the
     * result. A string that matches none of the query constants, such as a retyped name with
     * different spelling, becomes a status request. Pass the constants themselves, since matching
     * compares their values.
     */
    public static String queryToBLECode(String _query) {
        String ret = "C";
        switch(_query) {
            case FINGERBOT_STATUS_ENQUIERY: ret = "C";
                break;
            case FINGERBOT_TIMER_ENQUIERY: ret = "E";
                break;
            case FINGERBOT_VERSION_ENQUIERY: ret = "H";
                break;
            case FINGERBOT_SUSTAIN_ENQUIERY: ret = "P";
                break;
            case FINGERBOT_BATTERY_ENQUIERY: ret = "G";
                break;
            case FINGERBOT_STROKE_ENQUIERY: ret = "N";
                break;
        }
        return ret;
    }

    /**
     * Decodes a reply letter into a data point name (C, E, G, H, N, P) or a command result name
     * (A, B, D, F, M, Q). Letters with no case, including O and I, which commandToBLECode can
     * send, return the unknown text. Matching is case-sensitive, so a lowercase m is also unknown.
     * Example: a reply code of G yields FINGERBOT_BATTERY_DP.
     */
    public static String BLECodeToDpOrResult(String _code) {
        // This is written as a literal equal to FINGERBOT_UNKNOWN, so changing that constant's
        // value would not change this default.
        String ret = "FINGERBOT_UNKNOWN";
        switch(_code) {
            case "A": ret = FINGERBOT_PULL_UP_A_RESULT;
                break;
            case "B": ret = FINGERBOT_PUSH_DOWN_B_RESULT;
                break;
            case "C": ret = FINGERBOT_STATUS_DP;
                break;
            case "D": ret = FINGERBOT_SET_TIMER_RESULT;
                break;
            case "E": ret = FINGERBOT_TIMER_DP;
                break;
            case "F": ret = FINGERBOT_CANCEL_TIMER_RESULT;
                break;
            case "G": ret = FINGERBOT_BATTERY_DP;
                break;
            case "H": ret = FINGERBOT_VERSION_DP;
                break;
            case "M": ret = FINGERBOT_CLICK_RESULT;
                break;
            case "N": ret = FINGERBOT_STROKE_DP;
                break;
            case "P": ret = FINGERBOT_SUSTAIN_DP;
                break;
            case "Q": ret = FINGERBOT_SET_SUSTAIN_RESULT;
                break;
        }
        return ret;
    }
}
