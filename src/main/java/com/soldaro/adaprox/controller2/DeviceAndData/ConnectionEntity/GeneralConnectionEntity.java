/*
 * Minimal contract for opening and closing a device connection.
 */
package com.soldaro.adaprox.controller2.DeviceAndData.ConnectionEntity;

public interface GeneralConnectionEntity {

    void connect();

    void disconnect();


}
