package com.soldaro.adaprox.controller2.MyUtils.Constants;

import java.util.UUID;

/**
 * App-wide constants: timeouts, the own-brand BLE devices' GATT layout (a UART-style service
 * with a write characteristic and a notify characteristic) and connection error texts.
 */
public class GloblalConstants {

    /** Version of the serialised V1 device classes; stored data of another version is dropped. */
    public static final int deviceClassVersion = 1;

    /** Service of the own-brand BLE devices. */
    public static final UUID RX_SERVICE_UUID = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    /** Characteristic the app writes commands to. */
    public static final UUID RX_CHAR_UUID = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    /** Characteristic the device notifies its replies on. */
    public static final UUID TX_CHAR_UUID = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
    /** Client characteristic configuration descriptor, written to enable notifications. */
    public static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /** Milliseconds to wait for the first reply after a BLE link is made. */
    public static final long CONNECTION_TIMEOUT = 10000;
    /** Seconds a card waits in CONNECTING before it falls back to DISCONNECTED. */
    public static final int BLE_CONNECTING_TIMEOUT_SECONDS = 10;
    /** Milliseconds between two consecutive BLE commands. */
    public static final long MESSAGE_GAP_TIME = 200;

    /** Seconds a BLE search or pairing runs. */
    public static final int BLE_PAIRING_TIMEOUT_SECONDS = 60;
    /** Seconds a Wi-Fi (EZ or camera) pairing runs. */
    public static final int WIFI_PAIRING_TIMEOUT_SECONDS = 100;

    public static final String DISCONNECTED_AFTER_CONNECTION = "Disconnected after connection";
    public static final String ERROR_CONNECTION_TIMEOUT = "Connection timed out";
    public static final String ERROR_SERVICE_NOT_FOUND = "Service not found";
}
