// Stand-in for the Tuya cloud/IoT SDK (not served by any registry): only the members this app calls, doing the real work in memory.
package com.tuya.smart.home.sdk;

import com.tuya.smart.home.sdk.StandInCloud.Home;
import com.tuya.smart.home.sdk.StandInCloud.Room;
import com.tuya.smart.home.sdk.api.ITuyaRoom;
import com.tuya.smart.sdk.api.IResultCallback;

/**
 * One room. A device is in at most one room of its home: adding it here takes it out of the
 * others and puts it last. A group id given as a device id (its decimal form) moves the group.
 */
final class StandInRoom implements ITuyaRoom {
    private static final String DENIED = "PERMISSION_DENIED";
    private final long roomId;

    StandInRoom(long roomId) {
        this.roomId = roomId;
    }

    @Override
    public void updateRoom(String name, IResultCallback callback) {
        StandInCloud.post(() -> {
            Room room = editableRoom();
            if (room == null) {
                callback.onError(DENIED, "No such room, or not allowed to change it");
            } else if (name == null || name.trim().isEmpty()) {
                callback.onError("ROOM_NAME_EMPTY", "The room name is empty");
            } else {
                room.name = name;
                callback.onSuccess();
            }
        });
    }

    @Override
    public void addDevice(String devId, IResultCallback callback) {
        StandInCloud.post(() -> {
            Room room = editableRoom();
            Home home = StandInCloud.homeOfRoom(roomId);
            Long groupId = groupId(home, devId);
            if (room == null || (!home.devIds.contains(devId) && groupId == null)) {
                callback.onError(DENIED, "No such device in the room's home, or not allowed");
                return;
            }
            for (Room r : home.rooms) {
                if (groupId == null) r.devIds.remove(devId); else r.groupIds.remove(groupId);
            }
            if (groupId == null) room.devIds.add(devId); else room.groupIds.add(groupId);
            callback.onSuccess();
        });
    }

    @Override
    public void removeDevice(String devId, IResultCallback callback) {
        StandInCloud.post(() -> {
            Room room = editableRoom();
            Long groupId = groupId(StandInCloud.homeOfRoom(roomId), devId);
            if (room == null || !(room.devIds.remove(devId) || (groupId != null && room.groupIds.remove(groupId)))) {
                callback.onError(DENIED, "The device is not in this room, or not allowed");
                return;
            }
            callback.onSuccess();
        });
    }

    private Room editableRoom() {
        Home home = StandInCloud.homeOfRoom(roomId);
        return home != null && StandInCloud.homeWithRole(home.id, StandInCloud.ROLE_ADMIN) != null
                ? StandInCloud.room(roomId) : null;
    }

    private static Long groupId(Home home, String devId) {
        if (home == null) return null;
        for (long id : home.groupIds) {
            if (String.valueOf(id).equals(devId)) return id;
        }
        return null;
    }
}
