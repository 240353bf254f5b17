/*
 * A Wi-Fi variant of ADTYCloudConnection: it keeps the parent's cloud behaviour and only relabels
 * the connection type and overrides subdevice handling.
 */
package com.soldaro.adaprox.controller2.V3ADConnection.ADTYConnections;

import com.soldaro.adaprox.controller2.Callbacks.ADCallbackErrorMsg;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.V3ADConnection.ConnectionSupport.ADConnectionType;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;

import java.util.List;

public class ADTYWifiConnection extends ADTYCloudConnection {
	public ADTYWifiConnection(ADDevice device) {
		super(device);
		// Assigned after super(device), so it replaces any type the parent constructor set.
		connectionType = ADConnectionType.WIFI;
		Log.i(TAG, "initialized");
	}

	@Override
	public void addSubdevices(List<ADDevice> subdevices, ADCallbackErrorMsg callbackErrorMsg) {
	}

	@Override
	public void removeSubdevices(List<ADDevice> subdevices, ADCallbackErrorMsg callbackErrorMsg) {
	}
}
