/*
 * Represents one room of a home: its name, its place in the home's room order and the ordered list
 * of devices it holds, mirrored against the SDK's room object and saved to Realm. User changes
 * (the ui methods) go to the SDK first and update local state in its callbacks, while sync applies
 * server RoomBean data directly. A device's position in the list is kept in the device's own data
 * as its room order, which saveDevicesOrders rewrites from list indices and sortDevices reads
 * back.
 */
package com.soldaro.adaprox.controller2.Home;

import com.soldaro.adaprox.controller2.Callbacks.ADCallbackErrorMsg;
import com.soldaro.adaprox.controller2.MyUtils.Constants.ErrorMessages;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.Realm.RealmManager;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaRoom;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class ADRoom implements Comparable<ADRoom>{
    private String TAG = "ADRoom|";

    private long roomId;
    private String name;
    private List<ADDevice> devices;
    private int orderInHome;
    private ADHome home;
    private ITuyaRoom tuyaRoom;

    public ADRoom(ADRoomModel model, ADHome home) {
        this.roomId = model.getRoomId();
        this.name = model.getName();
        this.orderInHome = model.getOrder();
        this.devices = new ArrayList<>();
        this.home = home;
        // One SDK room handle per instance, bound to the id read at construction.
        this.tuyaRoom = TuyaHomeSdk.newRoomInstance(this.roomId);
        // Appends the id to the log tag, e.g. room 42 logs as ADRoom|42.
        this.TAG += this.roomId;
    }

    public ADRoomModel getModel() {
        return new ADRoomModel(this.roomId, this.name,
                this.home.getHomeId(), this.orderInHome);
    }

    //================================= Getters and Setters =================================

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller change this room's devices.
     */
    public List<ADDevice> getDevices() {
        return devices;
    }

    public ADHome getHome() {
        return home;
    }

    public int getOrderInHome() {
        return orderInHome;
    }

    public ITuyaRoom getTuyaRoom() {
        return tuyaRoom;
    }

    //===================================== Flow Control Methods =============================

    public void ftAddDevice(ADDevice device) {
        // Null is ignored. After adding, the list is re-sorted by each device's stored room order,
        // so a device loaded out of order lands in its saved place.
        if (device == null) return;
        this.devices.add(device);
        this.sortDevices();
    }

    //=============================== API Methods =================================================

    public void uiRemove(ADCallbackErrorMsg callbackErrorMsg) {
        this.home.uiRemoveRoom(this, callbackErrorMsg);
    }

    public void uiSetOrder(int order) {
        this.orderInHome = order;
        this.save();
    }

    /**
     * Both indices must be in range. Moving forward: [A,B,C,D] from 0 to 2 inserts A at 3, giving
     * [A,B,C,A,D], and removing index 0 gives [B,C,A,D]. Moving back: from 2 to 0 gives
     * [C,A,B,C,D], and removing index 3 gives [C,A,B,D]. save() writes only the room model, not
     * the device orders.
     */
    public void uiSetDeviceOrder(int fromIndex, int toIndex) {
        if (fromIndex < toIndex) {
            this.devices.add(toIndex + 1, this.devices.get(fromIndex));
            this.devices.remove(fromIndex);
        } else {
            this.devices.add(toIndex, this.devices.get(fromIndex));
            this.devices.remove(fromIndex + 1);
        }
        this.save();
    }

    /**
     * Call callbackErrorMsg.onResult(null) if the call succeeds and callbackErrorMsg.onResult(error) if err
     */
    public void uiUpdateDevices(List<ADDevice> devices, final ADCallbackErrorMsg callbackErrorMsg) {
        if (this.tuyaRoom == null) {
            callbackErrorMsg.onResult(ErrorMessages.CONNECTION_ERROR);
            return;
        }

        // One SDK call is made per device in the new list, plus one per current device missing
        // from it. E.g. current [A,B,C] and new [B,D]: A and C are removed and B and D are added,
        // giving four events, since devices already in the room are added again.
        int totalEvent = devices.size();
        for (ADDevice device : this.devices) {if (!devices.contains(device)) totalEvent ++;}
        Log.i(TAG, "uiUpdateDevices, number of event: " + totalEvent);
        // Only when both lists are empty is there nothing to do; the caller gets success at once.
        if (totalEvent == 0) {if (callbackErrorMsg != null) callbackErrorMsg.onResult(null); return;} // no need to update
        // Single-element arrays let the anonymous callbacks share and change the failure flag and
        // the success count.
        boolean[] failed = new boolean[1];
        int[] finishedEvent = new int[1];

        for (ADDevice device : this.devices) {
            if (!devices.contains(device)) {
                // A final copy of the total is needed for capture by the anonymous callback.
                final int finalTotalEvent = totalEvent;
                this.tuyaRoom.removeDevice(device.getData().getDeviceId(), new IResultCallback() {
                    @Override
                    public void onError(String code, String error) {
                        Log.i(TAG, "failed to remove " + device.getData().getDeviceId());
                        // The flag ensures the caller hears of at most one failure, even if
                        // several calls fail.
                        if (!failed[0]) {
                            failed[0] = true;
                            if (callbackErrorMsg == null) return;
                            callbackErrorMsg.onResult(ErrorMessages.CONNECTION_ERROR);
                        }
                    }

                    @Override
                    public void onSuccess() {
                        finishedEvent[0] = finishedEvent[0] + 1;
                        Log.i(TAG, "successfully removed " + device.getData().getDeviceId());
                        Log.i(TAG, "finished number of events: " + finishedEvent[0]);

                        // On removal the device is taken out of its current room's list, that room
                        // renumbers its remaining devices, and the device is left with no room and
                        // order -1, then saved.
                        if (device.getData().getRoom() != null) {
                            device.getData().getRoom().devices.remove(device);
                            device.getData().getRoom().saveDevicesOrders();
                            device.getData().setRoom(null, -1);
                            device.getData().save();
                        }
                        // Success is reported only once every call has succeeded. A failed call
                        // never increments the count, so after any failure the total is never
                        // reached and no success follows the error.
                        if (finishedEvent[0] == finalTotalEvent) {
                            // The caller's list is adopted by reference as the new device list.
                            ADRoom.this.devices = devices;
                            if (callbackErrorMsg == null) return;
                            callbackErrorMsg.onResult(null);
                        }
                    }
                });
            }
        }

        for (ADDevice device : devices) {
            final int finalTotalEvent = totalEvent;
            this.tuyaRoom.addDevice(device.getData().getDeviceId(), new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    Log.i(TAG, "failed to add " + device.getData().getDeviceId());
                    if (!failed[0]) {
                        failed[0] = true;
                        if (callbackErrorMsg == null) return;
                        callbackErrorMsg.onResult(ErrorMessages.CONNECTION_ERROR);
                    }
                }

                @Override
                public void onSuccess() {
                    Log.i(TAG, "successfully added " + device.getData().getDeviceId());
                    Log.i(TAG, "finished number of events: " + finishedEvent[0]);

                    finishedEvent[0] = finishedEvent[0] + 1;

                    // A device already in a room (this one or another) is first detached from that
                    // room's list, which is renumbered. Only then is it given this room, with its
                    // index in the new list as its order.
                    if (device.getData().getRoom() != null) {
                        device.getData().getRoom().devices.remove(device);
                        device.getData().getRoom().saveDevicesOrders();
                    }
                    device.getData().setRoom(ADRoom.this, devices.indexOf(device));
                    if (finishedEvent[0] == finalTotalEvent) {
                        ADRoom.this.devices = devices;
                        if (callbackErrorMsg == null) return;
                        callbackErrorMsg.onResult(null);
                    }
                }
            });
        }
    }

    public void uiSetName(String name, ADCallbackErrorMsg callbackErrorMsg) {
        if (this.tuyaRoom == null) { callbackErrorMsg.onResult(ErrorMessages.CONNECTION_ERROR); return; }
        this.tuyaRoom.updateRoom(name, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                callbackErrorMsg.onResult(ErrorMessages.CONNECTION_ERROR);
            }

            @Override
            public void onSuccess() {
                // The local name and stored model change only after the server accepts the new
                // name.
                ADRoom.this.name = name;
                ADRoom.this.save();
                callbackErrorMsg.onResult(null);
            }
        });
    }

    //======================================= Sync Methods ====================================

    public void homeRemovedDevice(ADDevice device) {
        // Changes only the in-memory list; nothing is saved here.
        this.devices.remove(device);
    }

    public void sync(RoomBean bean, int roomOrderInHome) {

        // Name and order are saved before the devices are reconciled.
        this.name = bean.getName();
        this.orderInHome = roomOrderInHome;
        this.save();

        List<String> tuyaDevIds = Utils.getDevIdFromDevices(this.devices);
        List<String> roomTuyaDevIds = new ArrayList<>();

        for (DeviceBean deviceBean : bean.getDeviceList()) {
            // Devices the server lists but this room lacks are appended in server order, and only
            // if the home already knows the device; the server id is recorded either way.
            if (!tuyaDevIds.contains(deviceBean.getDevId())) { // this deviceBean is new in this room
                ADDevice dev = this.home.getDeviceById(deviceBean.getDevId());
                if (dev != null) { // this device is in the home
                    this.devices.add(dev);
                }
            }
            roomTuyaDevIds.add(deviceBean.getDevId());
        }

        List<ADDevice> removeList = new ArrayList<>();
        for (ADDevice device : this.devices) {
            // Only devices from the tuya provider are checked against the server list; others stay
            // in the room whatever the server says.
            if (!device.getData().getCategoryModel().getProvider().equals("tuya")) continue;
            if (!roomTuyaDevIds.contains(device.getData().getDeviceId())) {
                device.getData().setRoom(null, -1);
                // Devices to drop are gathered first and removed after the loop, since removing
                // from the list while iterating it with for-each would throw
                // ConcurrentModificationException.
                removeList.add(device);
            }
        }
        for (ADDevice device : removeList) {
            this.devices.remove(device);
        }
        // Renumbers the result by index. E.g. local [A,B] and server [B,C]: C is appended, giving
        // [A,B,C], then A is dropped, giving [B,C], so B gets order 0 and C gets order 1.
        saveDevicesOrders();
    }

    //======================================== Misc Methods ===================================

    private void sortDevices() {
        this.devices.sort(new Comparator<ADDevice>() {
            @Override
            public int compare(final ADDevice object1, final ADDevice object2) {
                // Ascending by each device's stored room order.
                return object1.getData().getRoomOrder() - object2.getData().getRoomOrder();
            }
        });
    }

    public void delete() {
        // Each device is detached first, then the stored room record is removed; the in-memory
        // list itself is left as is.
        for (ADDevice device : this.devices) {
            device.getData().setRoom(null, -1);
        }
        RealmManager.getInstance().removeRoomByRoomId(this.roomId);
    }

    public void saveDevicesOrders() {
        for (int i = 0; i < this.devices.size(); i++) {
            ADDevice device = this.devices.get(i);
            // The list index becomes the device's room order, and the device is bound to this
            // room.
            device.getData().setRoom(this, i);
        }
    }

    public void save() {
        // Writes the room model only (id, name, home id and order); device orders are kept by the
        // devices themselves.
        RealmManager.getInstance().addOrUpdateRoomByModel(this.getModel());
    }

    public void log() {
        Log.i(TAG, String.format("name: %s, homeOrder: %d, deviceCount: %d",
                this.name, this.orderInHome, this.devices.size()));
    }

    @Override
    public int compareTo(ADRoom other) {
        // Ascending by orderInHome, e.g. 1 against 3 gives -2.
        return this.orderInHome - other.orderInHome;
    }

}
