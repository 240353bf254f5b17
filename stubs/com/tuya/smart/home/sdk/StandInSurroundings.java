// Stand-in for the phone's surroundings under Robolectric (not served by any registry): the Wi-Fi network the phone is on
// and the own-brand (Adaprox) BLE devices near it, behind Robolectric's Bluetooth shadows, doing the real work in memory.
package com.tuya.smart.home.sdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.util.Log;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Set going by the SDK's init: the phone has Bluetooth on and is on the first Wi-Fi network of
 * standin-nearby.json; each nearby device of kind "adaprox_ble" (uuid = its Bluetooth address)
 * advertises its name, accepts GATT connections with the UART-style service (write RX, notify TX)
 * and answers the switch robot's text protocol "*code...$": A/B switch to A/B ("*AS$"), C status
 * ("*CA$"), G battery ("*G87$"), D set timer ("*DA125|103000$" → "*DS$", runs after the given
 * seconds), E timer ("*EA103000$", "*EX$" when none), F cancel timer ("*FS$").
 */
final class StandInSurroundings {
    private static final UUID SERVICE = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    private static final UUID RX = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    private static final UUID TX = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final long REPLY_MS = 50;

    private StandInSurroundings() {
    }

    static void start(Context context) {
        try {
            BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
            adapter.enable();
            for (StandInNearby.Device d : StandInNearby.all()) {
                if (d.kind.equals("access_point")) {
                    joinWifi(context, d.name);
                    break;
                }
            }
            for (StandInNearby.Device d : StandInNearby.all()) {
                if (d.kind.equals("adaprox_ble")) new Peripheral(adapter, d);
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            Log.w(StandInCloud.TAG, "not under Robolectric: no surroundings", e);
        }
    }

    private static void joinWifi(Context context, String ssid) throws ReflectiveOperationException {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        Object info = call(Class.forName("org.robolectric.shadows.ShadowWifiInfo"), "newInstance");
        call(shadow(info), "setSSID", ssid);
        call(shadow(wifi), "setConnectionInfo", info);
        Object network = call(Class.forName("org.robolectric.shadows.ShadowNetworkInfo"), "newInstance",
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true);
        Object connectivity = shadow(context.getSystemService(Context.CONNECTIVITY_SERVICE));
        call(connectivity, "setNetworkInfo", ConnectivityManager.TYPE_WIFI, network);
        call(connectivity, "setActiveNetworkInfo", network);
    }

    /** One own-brand switch robot: its state, its advertisement and its GATT links. */
    private static final class Peripheral {
        private char position = 'B';
        private String timer;
        private int timerRun;

        Peripheral(BluetoothAdapter adapter, StandInNearby.Device d) throws ReflectiveOperationException {
            BluetoothDevice device = adapter.getRemoteDevice(d.uuid);
            Object shadow = shadow(device);
            call(shadow, "setName", d.name);
            Class<?> interceptor = Class.forName("org.robolectric.shadows.ShadowBluetoothDevice$BluetoothGattConnectionInterceptor");
            call(shadow, "setGattConnectionInterceptor", Proxy.newProxyInstance(interceptor.getClassLoader(),
                    new Class<?>[] {interceptor}, (proxy, method, args) -> {
                        if (method.getName().equals("onNewGattConnection")) link((BluetoothGatt) args[0]);
                        if (method.getName().equals("equals")) return proxy == args[0];
                        if (method.getName().equals("hashCode")) return System.identityHashCode(proxy);
                        return method.getName().equals("toString") ? d.name : null;
                    }));
            // The scan result carries no scan record and a fixed RSSI of -60. Code that reads
            // advertised data or signal strength gets none of what a real advertisement would
            // give, and the name can only come from the device object.
            call(shadow(adapter.getBluetoothLeScanner()), "addScanResult",
                    new ScanResult(device, null, -60, SystemClock.elapsedRealtimeNanos()));
        }

        /** A phone connects: the link comes up a moment later with the service to discover. */
        private void link(BluetoothGatt gatt) throws ReflectiveOperationException {
            BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
            BluetoothGattCharacteristic tx = new BluetoothGattCharacteristic(TX,
                    BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
            tx.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE));
            BluetoothGattCharacteristic rx = new BluetoothGattCharacteristic(RX,
                    BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE) {
                @Override
                public boolean setValue(byte[] value) {
                    String message = new String(value, StandardCharsets.UTF_8);
                    StandInCloud.postDelayed(() -> received(gatt, tx, message), REPLY_MS);
                    return super.setValue(value);
                }
            };
            service.addCharacteristic(rx);
            service.addCharacteristic(tx);
            Object shadow = shadow(gatt);
            call(shadow, "addDiscoverableService", service);
            call(shadow, "allowCharacteristicNotification", tx);
            StandInCloud.postDelayed(() -> {
                try {
                    call(shadow, "notifyConnection", gatt.getDevice().getAddress());
                } catch (ReflectiveOperationException e) {
                    Log.w(StandInCloud.TAG, "GATT link failed", e);
                }
            }, 300);
        }

        private void received(BluetoothGatt gatt, BluetoothGattCharacteristic tx, String message) {
            if (!message.startsWith("*") || !message.endsWith("$") || message.length() < 3) return;
            char code = message.charAt(1);
            String reply;
            switch (code) {
                case 'A':
                case 'B':
                    position = code;
                    reply = code + "S";
                    break;
                case 'C':
                    reply = "C" + position;
                    break;
                case 'G':
                    // The battery level is always 87 here, however long the robot runs, whereas a
                    // real robot's reading falls as its battery drains.
                    reply = "G87";
                    break;
                case 'D':
                    String body = message.substring(2, message.length() - 1);
                    int bar = body.indexOf('|');
                    if (bar < 2) return;
                    timer = body.charAt(0) + body.substring(bar + 1);
                    int run = ++timerRun;
                    StandInCloud.postDelayed(() -> {
                        if (run != timerRun || timer == null) return;
                        position = timer.charAt(0);
                        timer = null;
                        notify(gatt, tx, "C" + position);
                    }, Long.parseLong(body.substring(1, bar)) * 1000);
                    reply = "DS";
                    break;
                case 'E':
                    reply = "E" + (timer == null ? "X" : timer);
                    break;
                case 'F':
                    timer = null;
                    timerRun++;
                    reply = "FS";
                    break;
                default:
                    return;
            }
            notify(gatt, tx, reply);
        }

        private void notify(BluetoothGatt gatt, BluetoothGattCharacteristic tx, String reply) {
            try {
                Object shadow = shadow(gatt);
                if (!(Boolean) call(shadow, "isConnected")) return;
                tx.setValue(("*" + reply + "$").getBytes(StandardCharsets.UTF_8));
                ((BluetoothGattCallback) call(shadow, "getGattCallback")).onCharacteristicChanged(gatt, tx);
            } catch (ReflectiveOperationException e) {
                Log.w(StandInCloud.TAG, "notification failed", e);
            }
        }
    }

    private static Object shadow(Object real) throws ReflectiveOperationException {
        return call(Class.forName("org.robolectric.shadow.api.Shadow"), "extract", real);
    }

    /** Calls the public method of that name that takes these arguments (static when target is a Class). */
    private static Object call(Object target, String name, Object... args) throws ReflectiveOperationException {
        Class<?> type = target instanceof Class ? (Class<?>) target : target.getClass();
        for (Method m : type.getMethods()) {
            if (!m.getName().equals(name) || m.getParameterCount() != args.length) continue;
            try {
                return m.invoke(target instanceof Class ? null : target, args);
            } catch (IllegalArgumentException e) {
                // another overload
            }
        }
        throw new NoSuchMethodException(type.getName() + "." + name);
    }
}
