/*
 * Holds one host connection setting as a fastjson bean: a protocol code plus separate field groups
 * for UDP (address, port, data type), RS485 (baud rate, data type, room id) and TCP (address,
 * port, data type). Each @JSONField name equals its field name, so JSON keys map one to one onto
 * fields. Setters store values unchecked, and nothing in the class links the protocol code to a
 * field group.
 */
package com.garrafen.jdsmart.common.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class JdStaticHostConfig {
    /**
     * An absent key leaves 0, which matches none of the three protocol constants below.
     */
    @JSONField(name = "protocol")
    private int protocol;
    @JSONField(name = "udpIP")
    private String udpIP;
    @JSONField(name = "udpPort")
    private int udpPort;
    /**
     * All three data type fields default to 0, which equals DATA_TYPE_ASCII, so a missing key
     * reads as ASCII.
     */
    @JSONField(name = "udpDataType")
    private int udpDataType;
    /**
     * Defaults to 0 when the key is absent, a value that is not in BAUD_RATES.
     */
    @JSONField(name = "rs485BaudRate")
    private int rs485BaudRate;
    @JSONField(name = "rs485DataType")
    private int rs485DataType;
    @JSONField(name = "rs485RoomId")
    private int rs485RoomId;
    @JSONField(name = "tcpIP")
    private String tcpIP;
    @JSONField(name = "tcpPort")
    private int tcpPort;
    @JSONField(name = "tcpDataType")
    private int tcpDataType;
    /**
     * Plain int codes for comparing with protocol and the data type fields; being static, they are
     * not serialized by fastjson.
     */
    public static final int PROTOCOL_UDP = 1;
    public static final int PROTOCOL_RS485 = 2;
    public static final int PROTOCOL_TCP = 3;
    public static final int DATA_TYPE_ASCII = 0;
    public static final int DATA_TYPE_HEX = 1;
    /**
     * Twelve rates in ascending order from 600 to 460800; DEFAULT_BAUD_RATE of 9600 sits at index
     * 5.
     */
    public static final int[] BAUD_RATES = {600, 1200, 1800, 2400, 4800,
            9600, 19200, 38400, 57600, 115200, 230400, 460800};
    public static final int DEFAULT_BAUD_RATE = 9600;

    public int getProtocol() {
        return protocol;
    }

    public void setProtocol(int protocol) {
        this.protocol = protocol;
    }

    public String getUdpIP() {
        return udpIP;
    }

    public void setUdpIP(String udpIP) {
        this.udpIP = udpIP;
    }

    public int getUdpPort() {
        return udpPort;
    }

    public void setUdpPort(int udpPort) {
        this.udpPort = udpPort;
    }

    public int getUdpDataType() {
        return udpDataType;
    }

    public void setUdpDataType(int udpDataType) {
        this.udpDataType = udpDataType;
    }

    public int getRs485BaudRate() {
        return rs485BaudRate;
    }

    public void setRs485BaudRate(int rs485BaudRate) {
        this.rs485BaudRate = rs485BaudRate;
    }

    public int getRs485DataType() {
        return rs485DataType;
    }

    public void setRs485DataType(int rs485DataType) {
        this.rs485DataType = rs485DataType;
    }

    public int getRs485RoomId() {
        return rs485RoomId;
    }

    public void setRs485RoomId(int rs485RoomId) {
        this.rs485RoomId = rs485RoomId;
    }

    public String getTcpIP() {
        return tcpIP;
    }

    public void setTcpIP(String tcpIP) {
        this.tcpIP = tcpIP;
    }

    public int getTcpPort() {
        return tcpPort;
    }

    public void setTcpPort(int tcpPort) {
        this.tcpPort = tcpPort;
    }

    public int getTcpDataType() {
        return tcpDataType;
    }

    public void setTcpDataType(int tcpDataType) {
        this.tcpDataType = tcpDataType;
    }

}
