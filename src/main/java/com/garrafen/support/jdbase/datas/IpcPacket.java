/*
 * Holds a message as six plain fields and turns itself into JSON for sending; a received line
 * becomes a packet again through JSON parsing, which fills the fields through the setters.
 */
package com.garrafen.support.jdbase.datas;

import com.alibaba.fastjson.JSON;

/**
 * One local-socket message. The type is one of IpcConstant CONNECT, CONNACK, PUBLISH or PUBACK;
 * seq pairs a publish with its ack, and the two ints and two strings carry what each type needs.
 * toString is the wire format: one line of JSON that JSON.parseObject reads back.
 */
public class IpcPacket {
    /**
     * Package-private fields default to zero and null, so a packet made with only a type has seq 0
     * and null strings.
     */
    int type;
    int seq;
    int i0;
    int i1;
    String s0;
    String s1;

    public IpcPacket() {
    }

    public IpcPacket(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public int getI0() {
        return i0;
    }

    public void setI0(int i0) {
        this.i0 = i0;
    }

    public int getI1() {
        return i1;
    }

    public void setI1(int i1) {
        this.i1 = i1;
    }

    public String getS0() {
        return s0;
    }

    public void setS0(String s0) {
        this.s0 = s0;
    }

    public String getS1() {
        return s1;
    }

    public void setS1(String s1) {
        this.s1 = s1;
    }

    @Override
    public String toString() {
        // Serialises through the getters; under fastjson's default settings null strings are left
        // out of the JSON, and parsing reads them back as null.
        return JSON.toJSONString(this);
    }
}
