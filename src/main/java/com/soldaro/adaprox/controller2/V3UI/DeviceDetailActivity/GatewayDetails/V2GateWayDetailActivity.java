/*
 * Declares an activity that adds nothing to AppCompatActivity.
 */
package com.soldaro.adaprox.controller2.V3UI.DeviceDetailActivity.GatewayDetails;

import androidx.appcompat.app.AppCompatActivity;

public class V2GateWayDetailActivity extends AppCompatActivity {
}
