/*
 * Builds a connection acknowledgement carrying the protocol version, a result code and a message.
 */
package com.garrafen.support.jdbase.datas;

import com.garrafen.support.jdbase.IpcConstant;

public class IpcConnAck extends IpcPacket {

    public IpcConnAck(int result,String msg) {
        super(IpcConstant.CONNACK);
        i0 = IpcConstant.VERSION;
        i1 = result;
        s0 = msg;
    }
}
