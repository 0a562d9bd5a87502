/*
 * Holds one device as private fields covering identity, naming, placement, type codes, online
 * state, infrared keys, flags and allowed actions, plus two state sources: a JdSmartAttribute with
 * a list of JdSmartProperty, and an old-format JdSmartCtrlCmd. Every value passes in and out by
 * reference through the accessors, with no copying or validation. A few fields have only a reader,
 * so a fresh object reports their defaults. toString prints all twenty-two fields, the array
 * through Arrays.toString.
 */
package com.garrafen.jdsmart.common.entity;

import com.garrafen.jdsmart.common.entity.v2.JdSmartAttribute;
import com.garrafen.jdsmart.common.entity.v2.JdSmartProperty;

import java.util.Arrays;
import java.util.List;

/**
 * Old-format device. deviceType and deviceSubType hold decimal codes as text; online is 1 when
 * the device is online and 0 otherwise.
 */
public class JdSmartDevice {
    private String deviceId;
    private String deviceName;
    /**
     * Kept separate from deviceName, so the two names can differ; neither is derived from the
     * other here.
     */
    private String jdDeviceName;
    private String roomId;
    private String jdRoomName;
    private String zoneId;
    private String jdFloorName;
    private String deviceType;
    private String deviceSubType;
    /**
     * A primitive int, so a fresh object reads 0 before setOnline runs, which is the offline
     * value.
     */
    private int online;
    private String vendor;
    private String model;
    /**
     * pic and jdAlert have getters but no setters, so on an object built and filled only through
     * these accessors both return null.
     */
    private String pic;
    private String jdAlert;
    /**
     * Comma-separated infrared key codes.
     */
    private String jdIRkeyList;
    /**
     * All three flags default to false. disabled has a setter, while group and noReply have only
     * isGroup and isNoReply, which return false on a fresh object.
     */
    private boolean disabled;
    private boolean group;
    private boolean noReply;
    /**
     * The array reference is stored and returned as is, so a caller that changes an element of
     * getActions() changes this device's actions too.
     */
    private String[] actions;
    private JdSmartAttribute attribute;
    /**
     * Null means the state is to be derived from jdSmartCtrlCmd.
     */
    private List<JdSmartProperty> properties;
    /**
     * Null until setJdSmartCtrlCmd runs; toString then prints jdSmartCtrlCmd=null.
     */
    private JdSmartCtrlCmd jdSmartCtrlCmd;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getJdDeviceName() {
        return jdDeviceName;
    }

    public void setJdDeviceName(String jdDeviceName) {
        this.jdDeviceName = jdDeviceName;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getJdRoomName() {
        return jdRoomName;
    }

    public void setJdRoomName(String jdRoomName) {
        this.jdRoomName = jdRoomName;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getJdFloorName() {
        return jdFloorName;
    }

    public void setJdFloorName(String jdFloorName) {
        this.jdFloorName = jdFloorName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceSubType() {
        return deviceSubType;
    }

    public void setDeviceSubType(String deviceSubType) {
        this.deviceSubType = deviceSubType;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getPic() {
        return pic;
    }

    public String getJdAlert() {
        return jdAlert;
    }

    public String getJdIRkeyList() {
        return jdIRkeyList;
    }

    public void setJdIRkeyList(String jdIRkeyList) {
        this.jdIRkeyList = jdIRkeyList;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public boolean isGroup() {
        return group;
    }

    public boolean isNoReply() {
        return noReply;
    }

    public String[] getActions() {
        return actions;
    }

    public void setActions(String[] actions) {
        this.actions = actions;
    }

    public JdSmartAttribute getAttribute() {
        return attribute;
    }

    public void setAttribute(JdSmartAttribute attribute) {
        this.attribute = attribute;
    }

    public List<JdSmartProperty> getProperties() {
        return properties;
    }

    /**
     * Stores the list reference itself, so later changes to the caller's list show through
     * getProperties.
     */
    public void setProperties(List<JdSmartProperty> properties) {
        this.properties = properties;
    }

    public JdSmartCtrlCmd getJdSmartCtrlCmd() {
        return jdSmartCtrlCmd;
    }

    public void setJdSmartCtrlCmd(JdSmartCtrlCmd jdSmartCtrlCmd) {
        this.jdSmartCtrlCmd = jdSmartCtrlCmd;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the elements, so actions {"on", "off"} becomes actions=[on, off]
        // and a null array becomes actions=null. attribute, properties and jdSmartCtrlCmd print
        // through their own toString.
        return "JdSmartDevice{" +
                "deviceId='" + deviceId + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", jdDeviceName='" + jdDeviceName + '\'' +
                ", roomId='" + roomId + '\'' +
                ", jdRoomName='" + jdRoomName + '\'' +
                ", zoneId='" + zoneId + '\'' +
                ", jdFloorName='" + jdFloorName + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", deviceSubType='" + deviceSubType + '\'' +
                ", online=" + online +
                ", vendor='" + vendor + '\'' +
                ", model='" + model + '\'' +
                ", pic='" + pic + '\'' +
                ", jdAlert='" + jdAlert + '\'' +
                ", jdIRkeyList='" + jdIRkeyList + '\'' +
                ", disabled=" + disabled +
                ", group=" + group +
                ", noReply=" + noReply +
                ", actions=" + Arrays.toString(actions) +
                ", attribute=" + attribute +
                ", properties=" + properties +
                ", jdSmartCtrlCmd=" + jdSmartCtrlCmd +
                '}';
    }
}
