/*
 * Models one room: its name, the name of its floor, a visibility flag and a device list. The two
 * add paths deduplicate differently. addDev compares device ids, while addDevList uses the list's
 * contains and so the device's equals. The disabled flag maps to the JSON key "disabled".
 */
package com.garrafen.jdsmart.common.entity.v2;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

/**
 * description :房间结构 v2
 */
public class JdSmartRoomV2 {
    /**
     * disabled = true，该房间不显示
     */
    @JSONField(name = "disabled")
    private boolean disabled;
    /**
     * Defaults to an empty string, while name has no initial value and stays null until set.
     */
    private String floorName = "";
    private String name;
    private List<JdSmartDeviceV2> devList = new ArrayList<>();

    public JdSmartRoomV2(){}
    public JdSmartRoomV2(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFloorName() {
        return floorName;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public List<JdSmartDeviceV2> getDevList() {
        return devList;
    }

    public void setDevList(List<JdSmartDeviceV2> devList) {
        this.devList = devList;
    }

    /**
     * 增加设备
     */
    public void addDevList(List<JdSmartDeviceV2> list) {
        // Each input entry is checked against the list as it grows, so repeats inside list itself
        // are added only once, judged by equals rather than by id.
        for (JdSmartDeviceV2 jdSmartDeviceV2 : list) {
            if (!devList.contains(jdSmartDeviceV2)) {
                devList.add(jdSmartDeviceV2);
            }
        }
    }

    /**
     * 增加设备
     */
    public void addDev(JdSmartDeviceV2 dev) {
        // Returns without change if any stored device has the same id; stored devices need
        // non-null ids for this comparison.
        for (JdSmartDeviceV2 jdSmartDeviceV2 : devList) {
            if (jdSmartDeviceV2.getDeviceId().equals(dev.getDeviceId())) {
                return;
            }
        }
        devList.add(dev);
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    @Override
    public String toString() {
        return "JdSmartRoomV2{" +
                "name='" + name + '\'' +
                ", floorName='" + floorName + '\'' +
                ", devList=" + devList +
                ", disabled=" + disabled +
                '}';
    }
}
