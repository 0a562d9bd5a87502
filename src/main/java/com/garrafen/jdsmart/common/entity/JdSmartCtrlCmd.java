/*
 * Holds one control command as eight private text fields: a target device, an order, four
 * positional values, a vendor and groupData. It can be built empty and filled by setters, or built
 * in one call from the device, order and four values. Nothing here interprets the values or parses
 * groupData.
 */
package com.garrafen.jdsmart.common.entity;

/**
 * Old-format control command; groupData holds JSON text.
 */
public class JdSmartCtrlCmd {
    private String vendor;
    private String deviceId;
    private String order;
    private String value1;
    private String value2;
    private String value3;
    private String value4;
    private String groupData;

    /**
     * Leaves all eight fields null.
     */
    public JdSmartCtrlCmd() {

    }

    /**
     * Sets six of the eight fields; vendor and groupData stay null and need their setters. For
     * example, new JdSmartCtrlCmd("d1", "on", "1", null, null, null) prints vendor='null' and
     * groupData='null'.
     */
    public JdSmartCtrlCmd(String deviceId, String order, String value1, String value2, String value3,
                          String value4) {
        this.deviceId = deviceId;
        this.order = order;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getValue1() {
        return value1;
    }

    public void setValue1(String value1) {
        this.value1 = value1;
    }

    public String getValue2() {
        return value2;
    }

    public void setValue2(String value2) {
        this.value2 = value2;
    }

    public String getValue3() {
        return value3;
    }

    public void setValue3(String value3) {
        this.value3 = value3;
    }

    public String getValue4() {
        return value4;
    }

    public void setValue4(String value4) {
        this.value4 = value4;
    }

    public String getGroupData() {
        return groupData;
    }

    public void setGroupData(String groupData) {
        this.groupData = groupData;
    }

    @Override
    public String toString() {
        // Every field is quoted, including null ones, so a null prints as 'null' and an empty
        // string as ''.
        return "JdSmartCtrlCmd{" +
                "vendor='" + vendor + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", order='" + order + '\'' +
                ", value1='" + value1 + '\'' +
                ", value2='" + value2 + '\'' +
                ", value3='" + value3 + '\'' +
                ", value4='" + value4 + '\'' +
                ", groupData='" + groupData + '\'' +
                '}';
    }
}
