/*
 * Publish packets that pair a sequence number with a command in i0. The overloads add a payload in
 * s0 and either a tag in s1 or a duration in i1.
 */
package com.garrafen.support.jdbase.datas;

import com.garrafen.support.jdbase.IpcConstant;

public class IpcPublish extends IpcPacket {
    public IpcPublish(int seq, int cmd) {
        super(IpcConstant.PUBLISH);
        this.seq = seq;
        this.i0 = cmd;
    }
    public IpcPublish(int seq, int cmd, String payload) {
        super(IpcConstant.PUBLISH);
        this.seq = seq;
        this.i0 = cmd;
        this.s0  = payload;
    }
    public IpcPublish(int seq, int cmd, String payload, String tag) {
        super(IpcConstant.PUBLISH);
        this.seq = seq;
        this.i0 = cmd;
        this.s0 = payload;
        this.s1 = tag;
    }
    /**
     * Stores duration in i1, the same slot IpcPubAck uses for it, and leaves s1 unassigned.
     */
    public IpcPublish(int seq, int cmd, String payload, int duration) {
        super(IpcConstant.PUBLISH);
        this.seq = seq;
        this.i0 = cmd;
        this.i1 = duration;
        this.s0  = payload;
    }
}
