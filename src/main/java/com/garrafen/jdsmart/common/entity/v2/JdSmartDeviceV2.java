/*
 * Describes one device in the new format: identity and placement as text, three flags, the
 * supported action names, the current attribute, name/value state entries and extension data.
 * Fields are filled only through setters, and nothing is checked or derived here.
 */
package com.garrafen.jdsmart.common.entity.v2;

import java.util.List;

/**
 * New-format device. deviceType is a type name such as "light" (see JdSmartDeviceTypeV2).
 */
public class JdSmartDeviceV2 {
    private String deviceId;
    private String deviceName;
    private String deviceType;
    /**
     * Floor and room are plain names as text, not references to room objects.
     */
    private String floor;
    private String room;
    private String brand;
    private String model;
    /**
     * Icon and online have setters but no getters in this class, so code that reads a device
     * cannot get them back through it.
     */
    private String icon;
    private boolean online;
    /**
     * Booleans default to false, so a device whose flags were never set reads as not a group and
     * not disabled.
     */
    private boolean group;
    private boolean disabled;
    /**
     * Lists stay null until set, and the setters keep the caller's list itself, so later changes
     * to that list show here.
     */
    private List<String> actions;
    private JdSmartAttribute attribute;
    private List<JdSmartProperty> properties;
    /**
     * Null until set; see JdSmartExtension for what its numbered slots hold.
     */
    private JdSmartExtension extensions;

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

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public boolean isGroup() {
        return group;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public List<String> getActions() {
        return actions;
    }

    public void setActions(List<String> actions) {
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

    public void setProperties(List<JdSmartProperty> properties) {
        this.properties = properties;
    }

    public JdSmartExtension getExtensions() {
        return extensions;
    }

    public void setExtensions(JdSmartExtension extensions) {
        this.extensions = extensions;
    }
}
