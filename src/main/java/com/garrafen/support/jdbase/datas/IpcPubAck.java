/*
 * Acknowledgement packets for a publish, echoing its sequence number. Each overload fills a
 * different set of generic slots.
 */
package com.garrafen.support.jdbase.datas;

import com.garrafen.support.jdbase.IpcConstant;

public class IpcPubAck extends IpcPacket {

    public IpcPubAck(int seq) {
        super(IpcConstant.PUBACK);
        this.seq = seq;
    }
    public IpcPubAck(int seq,String payload) {
        super(IpcConstant.PUBACK);
        this.seq = seq;
        this.s0  = payload;
    }
    public IpcPubAck(int seq, int cmd, int duration, String payload, String tag) {
        super(IpcConstant.PUBACK);
        this.seq = seq;
        this.i0  = cmd;
        this.i1  = duration;
        this.s0  = payload;
        this.s1  = tag;
    }
    /**
     * Puts code in i0, the same slot the five-argument form uses for cmd, so a reader must know
     * which overload built the packet.
     */
    public IpcPubAck(int seq,int code) {
        super(IpcConstant.PUBACK);
        this.seq = seq;
        this.i0  = code;
    }
}
