/*
 * Bundles a vendor's device groups with a floor layout and default room and floor names, on top of
 * BaseMd5Entity. Both lists start empty, so addDevices works on a freshly built pack. The getters
 * hand out the live lists, so changes made through them alter the pack.
 */
package com.garrafen.jdsmart.common.entity;

import com.garrafen.jdsmart.common.entity.base.BaseMd5Entity;

import java.util.ArrayList;
import java.util.List;

public class JdSmartDevicesPack extends BaseMd5Entity {

    private String vendor;

    /**
     * Default room and floor are held as plain strings; nothing here checks them against the
     * entries in floors.
     */
    private String defaultRoom;

    private String defaultFloor;

    private List<JdSmartDevices> devicesList = new ArrayList<JdSmartDevices>();

    private List<JdSmartFloorBase> floors = new ArrayList<JdSmartFloorBase>();

    public JdSmartDevicesPack() {

    }

    public String getDefaultRoom() {
        return defaultRoom;
    }

    public String getDefaultFloor() {
        return defaultFloor;
    }

    public void setDefaultFloor(String defaultFloor) {
        this.defaultFloor = defaultFloor;
    }

    public void setDefaultRoom(String defaultRoom) {
        this.defaultRoom = defaultRoom;
    }

    public List<JdSmartDevices> getDevicesList() {
        return devicesList;
    }

    public void setFloors(List<JdSmartFloorBase> floors) {
        this.floors = floors;
    }

    public List<JdSmartFloorBase> getFloors() {
        return floors;
    }

    public void setDevicesList(List<JdSmartDevices> devicesList) {
        this.devicesList = devicesList;
    }

    /**
     * Appends without checking for an existing group with the same vendor.
     */
    public void addDevices(JdSmartDevices devices) {
        this.devicesList.add(devices);
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }
}
