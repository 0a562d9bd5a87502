/*
 * Abstract bound service that subclasses complete by implementing doAidlAction. The binder's
 * doAction checks whether a request is compressed. If it is, it removes the flag from the
 * identifier, decompresses the strings and wraps the callback so replies are compressed again.
 * Registered client callbacks sit in a concurrent map keyed by client id, with a "--version"
 * suffix for versioned registrations. notifyCallBackDataChange pushes to every live entry and
 * compresses for suffixed keys. One shared death recipient prunes dead callbacks.
 */
package com.garrafen.support.jdbase;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.garrafen.support.jdbase.aidl.IAidlCallback;
import com.garrafen.support.jdbase.aidl.IAidlCtrl;
import com.garrafen.support.jdbase.utils.ZipUtil;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class JdbaseAidlServer extends Service {
    private static final String TAG = "JdbaseAidlServer";
    /**
     * Returned by getVersion; clients at version 2 or higher switch to compressed requests.
     */
    private int mVersion = JdbaseContant.VERSION;
    /**
     * Keys are the client id, or the id plus "--" and the version, and that suffix decides whether
     * pushes are compressed.
     */
    private ConcurrentHashMap<String, IAidlCallback> callBacks = new ConcurrentHashMap<>();

    public JdbaseAidlServer() {
        super();
    }

    public JdbaseAidlServer(int version) {
        super();
        mVersion = version;
    }

    /**
     * The same recipient is linked to every callback, and binderDied does not say which one died,
     * so it scans the whole map and removes every entry whose binder is no longer alive.
     */
    IBinder.DeathRecipient mDeathRecipient = new IBinder.DeathRecipient() {
        public void binderDied() {
            Log.e(TAG, "callback is died, v6");
            Iterator<Map.Entry<String, IAidlCallback>> iter = callBacks.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, IAidlCallback> entry = iter.next();
                IAidlCallback callback = entry.getValue();

                if (callback == null) {
                    continue;
                }

                try {
                    if (!callback.asBinder().isBinderAlive()) {
                        Log.d(TAG, "remove die callback:" + callback + ", cliendId=" + entry.getKey());
                        callback.asBinder().unlinkToDeath(mDeathRecipient, 0);
                        iter.remove();
                    }
                } catch (Exception e) {
                    Log.d(TAG, "client mDeathRecipient: Exception");
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Every client gets the same binder, whatever the intent says.
     */
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.d(TAG, "onUnbind intent=" + intent.getAction());
        return super.onUnbind(intent);
    }

    public abstract String doAidlAction(int identifier, String format, String data, IAidlCallback callback);

    private IAidlCtrl.Stub mBinder = new IAidlCtrl.Stub() {
        public String doAction(int identifier, String format, String data, final IAidlCallback callback) throws RemoteException {
            Log.d(TAG, ">>>>>>doAction action:" + identifier);
            // needUnCompress is true when the format or data is non-empty and marked compressed,
            // and otherwise only when realId is positive. For example, with an empty format and
            // data and an identifier of the flag plus 5, realId is 5, so the request is treated as
            // compressed.
            int realId = identifier - JdbaseContant.FLAG_ACTION_COMPRESS;
            boolean needUnCompress;
            if (TextUtils.isEmpty(format) || !ZipUtil.isComprssed(format)) {
                if (TextUtils.isEmpty(data) || !ZipUtil.isComprssed(data)) {
                    needUnCompress = realId > 0;
                } else {
                    needUnCompress = true;
                }
            } else {
                needUnCompress = true;
            }

            if (needUnCompress) {
                format = ZipUtil.uncompress(format);
                data = ZipUtil.uncompress(data);
                // Compresses the data and result before passing them to the client's callback,
                // which undoes this on the client side.
                IAidlCallback iAidlCallback = new IAidlCallback() {
                    @Override
                    public void onResult(int code, String data, String result) throws RemoteException {
                        data = ZipUtil.compress(data);
                        result = ZipUtil.compress(result);
                        callback.onResult(code, data, result);
                    }

                    @Override
                    public IBinder asBinder() {
                        return null;
                    }
                };
                // The subclass sees the identifier without the flag and plain strings.
                return doAidlAction(realId, format, data, iAidlCallback);
            } else {
                // An uncompressed request reaches the subclass with its identifier and callback
                // unchanged.
                return doAidlAction(identifier, format, data, callback);
            }
        }

        public int getVersion() throws RemoteException {
            return mVersion;
        }

        public synchronized void setCallbackWithVersion(String cliendId, String version, IAidlCallback callback) throws RemoteException {
            Log.d(TAG, ">>>>>>setCallbackWithVersion callback:" + callback + " cliendId:" + cliendId + " clientVersion:" + version);
            if (callback != null) {
                // linkToDeath throws RemoteException for a binder that is already dead, before the
                // put, so such a callback is never stored.
                callback.asBinder().linkToDeath(mDeathRecipient, 0);
                if (!TextUtils.isEmpty(version)) {
                    // A client that sends "3" is stored under its id plus "--3", which marks it
                    // for compressed pushes.
                    callBacks.put(cliendId + "--" + version, callback);
                } else {
                    callBacks.put(cliendId, callback);
                }
                Log.d(TAG, ">>>>>>mBaseCallback callbacks size is :" + callBacks.size());
            } else {
                Log.d(TAG, ">>>>>>callback is null");
            }
        }

        public synchronized void setCallback(String cliendId, IAidlCallback callback) throws RemoteException {
            Log.d(TAG, ">>>>>>mBaseCallback callback:" + callback + "   cliendId:" + cliendId);
            if (callback != null) {
                callback.asBinder().linkToDeath(mDeathRecipient, 0);
                // Registering the same id again replaces the earlier callback.
                callBacks.put(cliendId, callback);
                Log.d(TAG, ">>>>>>mBaseCallback callbacks size is :" + callBacks.size());
            } else {
                Log.d(TAG, ">>>>>>callback is null");
            }
        }
    };

    //通知回调
    protected synchronized void notifyCallBackDataChange(int action, String data, String result) {

        // The map's iterator allows remove() and does not fail when the map changes during the
        // loop.
        Iterator<Map.Entry<String, IAidlCallback>> entries = callBacks.entrySet().iterator();
        Log.d(TAG, "sync, notifyCallBackDataChange,callBacks size:" + callBacks.size());
        while (entries.hasNext()) {
            Map.Entry<String, IAidlCallback> entry = entries.next();
            IAidlCallback callback = entry.getValue();
            String clientId = entry.getKey();

            if (callback == null) {
                continue;
            }
            try {
                // Dead callbacks are dropped here as well as in mDeathRecipient.
                if (!callback.asBinder().isBinderAlive()) {//判断是否是活着的，不是活着的移除listener
                    entries.remove();
                    continue;
                }

                Log.d(TAG, "notifyCallBackDataChange,callback:" + callback + ", key=" + clientId);
                // For example, "pkg123--3" gets compressed strings, while "pkg" gets them plain.
                if (clientId.contains("--")) {
                    callback.onResult(action, ZipUtil.compress(data), ZipUtil.compress(result));
                } else {
                    callback.onResult(action, data, result);
                }
            } catch (Exception e) {
                Log.d(TAG, "notifyCallBackDataChange: Exception ");
                e.printStackTrace();
            }
        }
    }

    /**
     * Public entry point that broadcasts the given action and strings to every registered client.
     */
    public void notifyCallbackToAllClient(int action, String data, String result) {
        notifyCallBackDataChange(action, data, result);
    }
}
