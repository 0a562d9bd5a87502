/*
 * Holds a gateway's host communication settings. protocol selects UDP (1), RS485 (2) or TCP (3),
 * and each protocol has its own group of fields, named by the udp, rs485 and tcp prefixes.
 * fastjson maps every field to a JSON key of the same name. The data type fields take
 * DATA_TYPE_ASCII (0) or DATA_TYPE_HEX (1). As unset ints they read 0, which is ASCII, while
 * protocol reads 0 and so matches none of the protocol constants.
 */
package com.garrafen.jdsmart.common.entity.v2;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * description :  网关配置的通讯模式
 */

public class JdStaticHostConfig {
    @JSONField(name = "protocol")
    private int protocol;



    /**
     * Stored as a string with no format check in the setter.
     */
    @JSONField(name = "udpIP")
    private String udpIP;
    @JSONField(name = "udpPort")
    private int udpPort;
    @JSONField(name = "udpDataType")
    private int udpDataType;


    /**
     * Starts at 0, not DEFAULT_BAUD_RATE, until set or deserialized.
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



    public static final int PROTOCOL_UDP = 1;
    public static final int PROTOCOL_RS485 = 2;
    public static final int PROTOCOL_TCP= 3;
    public static final int DATA_TYPE_ASCII = 0;
    public static final int DATA_TYPE_HEX = 1;

    /**
     * Twelve RS485 baud rates in ascending order, from 600 to 460800.
     */
    public static  final  int[] BAUD_RATES = new int[] {600, 1200, 1800, 2400,4800,9600, 19200,38400 ,57600,115200, 230400, 460800};

    /**
     * 9600 is one of the BAUD_RATES entries.
     */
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
