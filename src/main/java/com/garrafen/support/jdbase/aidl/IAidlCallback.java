/*
 * Binder interface for delivering one result, a code with message and data strings, back across
 * processes. Stub is the receiving side: asInterface hands back the local object when caller and
 * Binder share a process and otherwise wraps the Binder in a Proxy that writes the arguments into
 * a Parcel and sends a synchronous transaction, which Stub.onTransact reads back in the same
 * order. A process-wide default implementation can stand in when the transaction is not handled.
 */
package com.garrafen.support.jdbase.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IAidlCallback extends IInterface {
    void onResult(int code, String msg, String data) throws RemoteException;

    public abstract static class Stub extends Binder implements IAidlCallback {
        private static final String DESCRIPTOR = "com.garrafen.support.jdbase.aidl.IAidlCallback";
        /**
         * Transaction code shared by Proxy and Stub; changing it on one side only breaks the call.
         */
        static final int TRANSACTION_onResult = 1;

        public Stub() {
            this.attachInterface(this, "com.garrafen.support.jdbase.aidl.IAidlCallback");
        }

        /**
         * A null Binder yields null rather than a Proxy.
         */
        public static IAidlCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("com.garrafen.support.jdbase.aidl.IAidlCallback");
                return iin != null && iin instanceof IAidlCallback ? (IAidlCallback)iin : new Proxy(obj);
            }
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    // Answers the descriptor query so the remote side can verify which interface
                    // this Binder implements.
                    reply.writeString("com.garrafen.support.jdbase.aidl.IAidlCallback");
                    return true;
                case TRANSACTION_onResult:
                    // Rejects parcels whose interface token does not match the descriptor written
                    // by Proxy.
                    data.enforceInterface("com.garrafen.support.jdbase.aidl.IAidlCallback");
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    this.onResult(_arg0, _arg1, _arg2);
                    // Writes the no-exception marker that Proxy reads with readException.
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Can be set once; a second non-null registration throws, and null is refused with false.
         */
        public static boolean setDefaultImpl(IAidlCallback impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            } else {
                return false;
            }
        }

        public static IAidlCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IAidlCallback {
            private IBinder mRemote;
            public static IAidlCallback sDefaultImpl;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.garrafen.support.jdbase.aidl.IAidlCallback";
            }

            public void onResult(int code, String msg, String data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.garrafen.support.jdbase.aidl.IAidlCallback");
                    _data.writeInt(code);
                    _data.writeString(msg);
                    _data.writeString(data);
                    // Flags 0 makes this a two-way call that waits for the reply; a false status
                    // falls back to the default implementation if one is set.
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_onResult, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onResult(code, msg, data);
                    } else {
                        _reply.readException();
                    }
                } finally {
                    // Parcels come from a pool and are returned here whether or not the call
                    // threw.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    /**
     * No-op implementation with no Binder.
     */
    class Default implements IAidlCallback {
        @Override
        public void onResult(int code, String msg, String data)
                throws RemoteException {

        }

        @Override
        public IBinder asBinder() {
            return null;
        }

    }
}
