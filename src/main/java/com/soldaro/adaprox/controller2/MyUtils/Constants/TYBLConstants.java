package com.soldaro.adaprox.controller2.MyUtils.Constants;

public class TYBLConstants {
    // String Resources
    public static final String TYBL_NAME = "TYBL_NAME";

    // definitions for switch led's data point
    public static final String SWITCH_LED_DP = "switch_led";
}
