/*
 * Binder interface of a control service with four calls: read a version, register a keyed callback
 * with or without a version string, and run an action that returns a string immediately and may
 * report more through an IAidlCallback. Callers obtain it with Stub.asInterface, which returns the
 * service object itself in the same process and a Proxy otherwise. Each Proxy method writes the
 * descriptor token and its arguments into a Parcel, sends a numbered synchronous transaction and
 * reads the exception marker and any return value; Stub.onTransact decodes the same layout and
 * invokes the implementation. Callbacks travel as Binder objects and are rewrapped on the
 * receiving side.
 */
package com.garrafen.support.jdbase.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IAidlCtrl extends IInterface {
    int getVersion() throws RemoteException;

    void setCallback(String key, IAidlCallback callback) throws RemoteException;

    String doAction(int action, String format, String data, IAidlCallback callback) throws RemoteException;

    void setCallbackWithVersion(String key, String version, IAidlCallback callback) throws RemoteException;

    public abstract static class Stub extends Binder implements IAidlCtrl {
        private static final String DESCRIPTOR = "com.garrafen.support.jdbase.aidl.IAidlCtrl";
        /**
         * Transaction numbers 1 to 4 select the method in onTransact and must match on both sides
         * of the Binder.
         */
        static final int TRANSACTION_getVersion = 1;
        static final int TRANSACTION_setCallback = 2;
        static final int TRANSACTION_doAction = 3;
        static final int TRANSACTION_setCallbackWithVersion = 4;

        public Stub() {
            this.attachInterface(this, "com.garrafen.support.jdbase.aidl.IAidlCtrl");
        }

        /**
         * Returns null for a null Binder; otherwise the local implementation when
         * queryLocalInterface finds one, else a Proxy that forwards over Binder.
         */
        public static IAidlCtrl asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("com.garrafen.support.jdbase.aidl.IAidlCtrl");
                return iin != null && iin instanceof IAidlCtrl ? (IAidlCtrl)iin : new Proxy(obj);
            }
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.garrafen.support.jdbase.aidl.IAidlCtrl");
                    return true;
                case TRANSACTION_getVersion:
                    // Every method first checks the interface token written by Proxy and rejects a
                    // mismatched caller.
                    data.enforceInterface("com.garrafen.support.jdbase.aidl.IAidlCtrl");
                    int _result = this.getVersion();
                    // The no-exception marker precedes the return value, matching the order Proxy
                    // reads them.
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                case TRANSACTION_setCallback:
                    data.enforceInterface("com.garrafen.support.jdbase.aidl.IAidlCtrl");
                    // Switch cases share one scope in Java, hence the distinct names _arg0, _arg0_
                    // and _arg0__ for same-position arguments.
                    String _arg0 = data.readString();
                    // The callback arrives as a Binder and is rewrapped, so a null Binder becomes
                    // a null callback and a remote one becomes an IAidlCallback Proxy.
                    IAidlCallback _arg1 = com.garrafen.support.jdbase.aidl.IAidlCallback.Stub.asInterface(data.readStrongBinder());
                    this.setCallback(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_doAction:
                    data.enforceInterface("com.garrafen.support.jdbase.aidl.IAidlCtrl");
                    int _arg0_ = data.readInt();
                    String _arg1_ = data.readString();
                    String _arg2 = data.readString();
                    IAidlCallback _arg3 = com.garrafen.support.jdbase.aidl.IAidlCallback.Stub.asInterface(data.readStrongBinder());
                    // Its string result goes straight into the reply, where Proxy.doAction reads
                    // it as the return value; null is written and read back as null.
                    String _result_ = this.doAction(_arg0_, _arg1_, _arg2, _arg3);
                    reply.writeNoException();
                    reply.writeString(_result_);
                    return true;
                case TRANSACTION_setCallbackWithVersion:
                    data.enforceInterface("com.garrafen.support.jdbase.aidl.IAidlCtrl");
                    // Reads key, then version, then callback, the order setCallbackWithVersion
                    // writes them.
                    String _arg0__ = data.readString();
                    String _arg1__ = data.readString();
                    IAidlCallback _arg2_ = com.garrafen.support.jdbase.aidl.IAidlCallback.Stub.asInterface(data.readStrongBinder());
                    this.setCallbackWithVersion(_arg0__, _arg1__, _arg2_);
                    reply.writeNoException();
                    return true;
                default:
                    // Unknown codes go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * One-time fallback shared by all Proxy instances; a second registration throws and null
         * is refused.
         */
        public static boolean setDefaultImpl(IAidlCtrl impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            } else {
                return false;
            }
        }

        public static IAidlCtrl getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IAidlCtrl {
            private IBinder mRemote;
            /**
             * Used only when transact returns false, meaning the remote side did not handle the
             * code.
             */
            public static IAidlCtrl sDefaultImpl;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.garrafen.support.jdbase.aidl.IAidlCtrl";
            }

            /**
             * Returns the int written by the service's getVersion, or the default implementation's
             * value when the transaction is not handled.
             */
            public int getVersion() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken("com.garrafen.support.jdbase.aidl.IAidlCtrl");
                    // Flags 0 means a blocking two-way call; an exception recorded by the other
                    // side is rethrown by readException before the int is read.
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getVersion, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        _result = Stub.getDefaultImpl().getVersion();
                        return _result;
                    }

                    _reply.readException();
                    _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Registers the callback under key; the call returns no value, only the exception
             * status.
             */
            public void setCallback(String key, IAidlCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.garrafen.support.jdbase.aidl.IAidlCtrl");
                    _data.writeString(key);
                    // A null callback is sent as a null Binder; otherwise its Binder is passed so
                    // the service can call back into this process.
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_setCallback, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setCallback(key, callback);
                    } else {
                        _reply.readException();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public String doAction(int action, String format, String data, IAidlCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                String _result;
                try {
                    _data.writeInterfaceToken("com.garrafen.support.jdbase.aidl.IAidlCtrl");
                    _data.writeInt(action);
                    _data.writeString(format);
                    _data.writeString(data);
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // The callback Binder is written last, after action, format and data, matching
                    // the reads in onTransact.
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_doAction, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        _result = Stub.getDefaultImpl().doAction(action, format, data, callback);
                        return _result;
                    }

                    _reply.readException();
                    _result = _reply.readString();
                    return _result;
                } finally {
                    // Both pooled parcels are recycled even when transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Like setCallback, with a version string sent between key and callback.
             */
            public void setCallbackWithVersion(String key, String version, IAidlCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.garrafen.support.jdbase.aidl.IAidlCtrl");
                    _data.writeString(key);
                    _data.writeString(version);
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_setCallbackWithVersion, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setCallbackWithVersion(key, version, callback);
                    } else {
                        _reply.readException();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }
        }
    }

    /**
     * Inert implementation: version 0, null action result, callbacks ignored, no Binder.
     */
    class Default implements IAidlCtrl {

        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public int getVersion() throws RemoteException {
            return 0;
        }

        @Override
        public void setCallback(String key, IAidlCallback callback)
                throws RemoteException {

        }

        @Override
        public String doAction(int action, String format, String data,
                               IAidlCallback callback) throws RemoteException {
            return null;
        }

        @Override
        public void setCallbackWithVersion(String key, String version,
                                           IAidlCallback callback) throws RemoteException {

        }

    }
}
