/*
 * Models one floor as a name plus a list of rooms kept unique by room name. addRoom enforces that
 * uniqueness, and addRooms feeds each array element through it. delRoom and getRoom look rooms up
 * by name, and toString prints each room on its own line.
 */
package com.garrafen.jdsmart.common.entity;

import java.util.ArrayList;
import java.util.List;

public class JdSmartFloorBase {
    private String floorName;
    private List<JdSmartRoomBase> roomList = new ArrayList<JdSmartRoomBase>();

    public JdSmartFloorBase() {

    }

    public JdSmartFloorBase(String name) {
        this.floorName = name;
    }


    public String getFloorName() {
        return floorName;
    }

    public List<JdSmartRoomBase> getRoomList() {
        return roomList;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public void setRoomList(List<JdSmartRoomBase> roomList) {
        this.roomList = roomList;
    }

    /**
     * Compares names by calling equals on each stored room's name, so a stored room with a null
     * name throws NullPointerException; a duplicate name returns false and leaves the list
     * unchanged.
     */
    public boolean addRoom(JdSmartRoomBase room) {
        for (JdSmartRoomBase storedRoom : roomList) {
            if (storedRoom.getName().equals(room.getName())) {
                return false;
            }
        }
        roomList.add(room);
        return true;
    }

    /**
     * The result of addRoom is ignored, so for rooms named A, B, A only the first A is added.
     */
    public void addRooms(JdSmartRoomBase[] rooms) {
        for (JdSmartRoomBase room : rooms) {
            addRoom(room);
        }
    }

    public void delRoom(JdSmartRoomBase room) {
        boolean contains = false;
        for (JdSmartRoomBase storedRoom : roomList) {
            if (storedRoom.getName().equals(room.getName())) {
                contains = true;
                break;

            }
        }
        // The stored room with that name is removed, whichever instance the caller passes.
        if (contains) {
            roomList.remove(getRoom(room.getName()));
        }
    }

    /**
     * Returns the first room whose name matches, or null when none does.
     */
    public JdSmartRoomBase getRoom(String name) {
        for (JdSmartRoomBase storedRoom : roomList) {
            if (storedRoom.getName().equals(name)) {
                return storedRoom;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("JdSmartFloor{");
        sb.append("floorName='").append(getFloorName()).append('\'');
        sb.append(", roomList : ");
        for (JdSmartRoomBase room : roomList) {
            sb.append(room.toString() + "\n");
        }
        sb.append('}');

        return sb.toString();
    }
}
