/*
 * Groups the devices reported under one vendor name; addDevice appends to the same list that
 * getDevices returns, and after setDevices the list passed in is the one that gets changed.
 */
package com.garrafen.jdsmart.common.entity;

import java.util.ArrayList;
import java.util.List;

public class JdSmartDevices {
    private String vendor;

    private List<JdSmartDevice> devices = new ArrayList<JdSmartDevice>();

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public List<JdSmartDevice> getDevices() {
        return devices;
    }

    public void setDevices(List<JdSmartDevice> devices) {
        this.devices = devices;
    }

    /**
     * Throws NullPointerException if setDevices was given null.
     */
    public void addDevice(JdSmartDevice device) {
        this.devices.add(device);
    }

    @Override
    public String toString() {
        return "JdsmartDevices{" +
                "vendor='" + vendor + '\'' +
                ", devices=" + devices +
                '}';
    }
}
