/*
 * Builds a connect request carrying the protocol version and the given conn_to value.
 */
package com.garrafen.support.jdbase.datas;

import com.garrafen.support.jdbase.IpcConstant;

public class IpcConnect extends IpcPacket {

    public IpcConnect(int conn_to) {
        super(IpcConstant.CONNECT);
        i0 = IpcConstant.VERSION;
        i1 = conn_to;
    }
}
