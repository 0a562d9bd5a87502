/*
 * Models one floor as a name, a visibility flag and a list of rooms kept unique by room name.
 * addRoom and addRooms skip any room whose name is already present. getRoom finds the first room
 * with a given name, and deleteRoom removes the room with a matching name. The disabled flag maps
 * to the JSON key "disabled" through fastjson.
 */
package com.garrafen.jdsmart.common.entity.v2;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * description : 楼层结构 v2
 */
public class JdSmartFloorV2 {
    /**
     * disabled = true，该楼层不显示
     */
    @JSONField(name = "disabled")
    private boolean disabled;
    private String name;
    /**
     * Starts empty; the setter replaces it with the caller's list as given.
     */
    private List<JdSmartRoomV2> roomList = new ArrayList<>();

    public JdSmartFloorV2(){}
    public JdSmartFloorV2(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<JdSmartRoomV2> getRoomList() {
        return roomList;
    }

    public void setRoomList(List<JdSmartRoomV2> roomList) {
        this.roomList = roomList;
    }

    /**
     * Returns false and adds nothing when a room of the same name exists, e.g. adding a second
     * "Kitchen" leaves the list unchanged; every stored room needs a non-null name, since equals
     * is called on it.
     */
    public boolean addRoom(JdSmartRoomV2 room) {
        for (JdSmartRoomV2 jdSmartRoomV2 : roomList) {
            if (jdSmartRoomV2.getName().equals(room.getName())) {
                return false;
            }
        }
        roomList.add(room);
        return true;
    }
    /**
     * addRoom's result is dropped, so duplicate names are skipped without notice; a null array
     * throws.
     */
    public void addRooms(JdSmartRoomV2[] room) {
        for (JdSmartRoomV2 jdSmartRoomV2 : room) {
            addRoom(jdSmartRoomV2);
        }
    }

    /**
     * First scans for a name match, then removes the instance getRoom returns for that name, so a
     * different object with the same name still deletes the stored room.
     */
    public void deleteRoom(JdSmartRoomV2 room) {
        boolean contains = false;
        Iterator<JdSmartRoomV2> iterator = roomList.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getName().equals(room.getName())) {
                contains = true;
                break;
            }
        }
        if (contains) {
            roomList.remove(getRoom(room.getName()));
        }
    }

    /**
     * Returns the first room whose name matches, or null when none does.
     */
    public JdSmartRoomV2 getRoom(String name) {
        for (JdSmartRoomV2 jdSmartRoomV2 : roomList) {
            if (jdSmartRoomV2.getName().equals(name)) {
                return jdSmartRoomV2;
            }
        }
        return null;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    @Override
    public String toString() {
        return "JdSmartFloorV2{" +
                "name='" + name + '\'' +
                ", roomList=" + roomList +
                ", disabled=" + disabled +
                '}';
    }
}
