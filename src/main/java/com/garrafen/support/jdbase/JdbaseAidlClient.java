/*
 * Binds to a remote service found by an action string and sends it requests through IAidlCtrl.
 * bindService() turns the action into an explicit intent and binds. onServiceConnected then reads
 * the interface version and registers mGlobalCallback for pushed results. doAction() checks the
 * binding and sends each request with its own MyCallback. The interface version picks the wire
 * format: from version 2 up, strings are compressed and flagged, except that the voice-service
 * action at exactly version 2 stays plain. Failed lookups, binder death and calls made while
 * unbound all schedule a retry on a main-looper handler 2000 ms later.
 */
package com.garrafen.support.jdbase;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;

import com.garrafen.support.jdbase.aidl.IAidlCallback;
import com.garrafen.support.jdbase.aidl.IAidlCtrl;
import com.garrafen.support.jdbase.utils.ZipUtil;

import java.util.List;

public class JdbaseAidlClient {
    private static final String TAG = "JdbaseAidlClient";
    private Context mContext;
    private IAidlCtrl mService;
    /**
     * Stays 0, which means the plain path, until onServiceConnected reads getVersion.
     */
    private int mInterfaceVersion = 0;
    private String mAction;
    /**
     * Set only by the constructor; together with version 2, it forces the uncompressed path in
     * every branch below.
     */
    private boolean mIsJdVoiceClient = false;
    private JdbaseCallback mBaseCallback;
    /**
     * Tells whether mGlobalCallback is registered on the current binding; cleared on disconnect so
     * checkServiceAlive registers it again.
     */
    private boolean isSetCallback = false;
    /**
     * Set as soon as a bind is requested; binderDied and unbindService act only while it is true.
     */
    private boolean mBound = false;

    private static final int TRY_CONNECT = 1;
    /**
     * A TRY_CONNECT retry binds only while mService is still null, so a retry that fires after a
     * connection does nothing.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == TRY_CONNECT) {
                Log.d(TAG, "handleMessage");
                if (mService == null) {
                    Log.d(TAG, "service bind fail ,try again");
                    bindService();
                }
            }
        }
    };

    private ServiceConnection mConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder service) {
            Log.d(TAG, "onServiceConnected");
            // The connection is up, so any pending retry is cancelled.
            handler.removeCallbacksAndMessages(null);
            mService = IAidlCtrl.Stub.asInterface(service);
            try {
                // Lets deathRecipient clear mService and schedule a rebind if the remote process
                // dies.
                service.linkToDeath(deathRecipient, 0);
            } catch (RemoteException e) {
                e.printStackTrace();
            }

            try {
                mInterfaceVersion = mService.getVersion();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // The client id is the package name plus elapsed time, for example "pkg" and
                // 123456 give "pkg123456", so each connection registers under a fresh key.
                long now = SystemClock.elapsedRealtime();
                // Uses the same version rule as doAction; "3" sent through setCallbackWithVersion
                // makes the server in this document key the callback with "--" and compress its
                // pushes.
                if (mIsJdVoiceClient && mInterfaceVersion == 2) {
                    mService.setCallback(mContext.getPackageName() + now, mGlobalCallback);
                } else if (mInterfaceVersion >= 2) {//如果版本是2及以上，使用新的setCallback
                    mService.setCallbackWithVersion(mContext.getPackageName() + now, "3", mGlobalCallback);
                } else {
                    mService.setCallback(mContext.getPackageName() + now, mGlobalCallback);
                }
                isSetCallback = true;
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Called even when reading the version or registering the callback failed.
            if (listener != null) {
                listener.onServiceConnected();
            }
        }

        // mService is not cleared here; only deathRecipient clears it.
        public void onServiceDisconnected(ComponentName className) {
            Log.e(TAG, "onServiceDisconnected");
            isSetCallback = false;
            if (listener != null) {
                listener.onServiceDisconnected();
            }
        }
    };

    IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
        public void binderDied() {
            Log.e(TAG, "binder is died, v6");
            // Deaths after unbindService, or after mService has already been cleared, are ignored.
            if (mService == null || !mBound) {
                return;
            }
            mService.asBinder().unlinkToDeath(deathRecipient, 0);
            mService = null;
            reBindService();//binder death
        }
    };
    IBinder.DeathRecipient globalCallDeathRecipient = new IBinder.DeathRecipient() {
        public void binderDied() {
            Log.e(TAG, "globalCallDeathRecipient binder is died");
            reBindService();//binder death
        }
    };

    /**
     * Receives results the service pushes without a request, and applies the same version-based
     * decompression as MyCallback; any exception, including one from mBaseCallback, is only
     * printed.
     */
    private IAidlCallback mGlobalCallback = new IAidlCallback.Stub() {
        @Override
        public void onResult(int code, String result, String resultInfo) throws RemoteException {
            Log.e(TAG, "onResult code:" + code + ",mBaseCallback:" + mBaseCallback);

            try {
                if (mBaseCallback != null) {
                    if (mIsJdVoiceClient && mInterfaceVersion == 2) {
                        mBaseCallback.onResult(code, result, resultInfo);
                    } else if (mInterfaceVersion >= 2) {
                        //V2及以上版本需要压缩解压缩
                        result = ZipUtil.uncompress(result);
                        resultInfo = ZipUtil.uncompress(resultInfo);
                        mBaseCallback.onResult(code, result, resultInfo);
                    } else {
                        mBaseCallback.onResult(code, result, resultInfo);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public interface ServiceConnectListener {
        void onServiceConnected();

        void onServiceDisconnected();
    }

    private JdbaseAidlClient.ServiceConnectListener listener;

    /**
     * A new instance is created for each doAction call, so each result reaches the JdbaseCallback
     * given with that call.
     */
    private class MyCallback extends IAidlCallback.Stub {
        private JdbaseCallback callback;

        MyCallback(JdbaseCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onResult(int code, String data, String result) {
            Log.d(TAG, "MyCallback ,callback:" + callback + ", code=" + code + ", mInterfaceVersion=" + mInterfaceVersion);
            try {
                if (callback != null) {
                    if (mIsJdVoiceClient && mInterfaceVersion == 2) {
                        callback.onResult(code, data, result);
                    } else if (mInterfaceVersion >= 2) {
                        //V2及以上版本需要压缩解压缩
                        data = ZipUtil.uncompress(data);
                        result = ZipUtil.uncompress(result);
                        callback.onResult(code, data, result);
                    } else {
                        callback.onResult(code, data, result);
                    }
                }
            } catch (Exception e) {
                Log.d(TAG, "onResult exception with action=" + mAction);
                e.printStackTrace();
            }
        }
    }

    public JdbaseAidlClient(Context context, String action) {
        Log.d(TAG, "JdbaseAidlClient action:" + action);
        mContext = context;
        mAction = action;
        // Only an exact match of the action string selects the voice-client wire format.
        if ("com.garrafen.jdmediarender.JdVoiceService".equals(mAction)) {
            mIsJdVoiceClient = true;
        }
    }

    /**
     * When unbound, it reports RESULT_SERVICE_UNBIND to the callback at once, schedules a rebind
     * and returns false. When bound but unregistered, it retries registration under the bare
     * package name and returns true even if that fails.
     */
    private boolean checkServiceAlive(JdbaseCallback callback) {
        Log.d(TAG, "checkServiceAlive");
        if (mService == null) {
            if (callback != null) {
                Log.d(TAG, "服务未启动");
                callback.onResult(JdbaseContant.RESULT_SERVICE_UNBIND, "服务未启动", "");
            }
            reBindService();
            return false;
        }
        if (!isSetCallback) {
            try {
                if (mIsJdVoiceClient && mInterfaceVersion == 2) {
                    mService.setCallback(mContext.getPackageName(), mGlobalCallback);
                } else if (mInterfaceVersion >= 2) {//如果版本是2及以上，使用新的setCallback
                    mService.setCallbackWithVersion(mContext.getPackageName(), "3", mGlobalCallback);
                } else {
                    mService.setCallback(mContext.getPackageName(), mGlobalCallback);
                }
                isSetCallback = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    public void bindService() {
        Log.d(TAG, "bindService");
        Intent intent = new Intent(mAction);
        // Binding to a service needs an explicit intent on current Android, so the action must
        // resolve to exactly one service.
        Intent aidlIntent = createExplicitFromImplicitIntent(mContext, intent);

        if (aidlIntent != null) {
            Log.d(TAG, "bindService packageName：" + mContext.getPackageName() + ", mAction:" + mAction);
            // 绑定远程服务
            Bundle bundle = new Bundle();
            // Carries the caller's package name to the service as the "packageName" extra.
            bundle.putString("packageName", mContext.getPackageName());
            aidlIntent.putExtras(bundle);
            mContext.bindService(aidlIntent, mConnection, Context.BIND_AUTO_CREATE);
            mBound = true;
        } else {
            Log.e(TAG, "not find action intent, try bind again  mAction:" + mAction);
            // With no single match, it retries every 2 s for as long as mService stays null.
            reBindService();
        }
    }

    //重新绑定serivce
    private void reBindService() {
        Log.d(TAG, "reBindService");
        // Clearing the queue first keeps at most one retry pending; each call moves that retry to
        // 2000 ms after the latest call.
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessageDelayed(TRY_CONNECT, 2000);
    }

    /**
     * Turns an implicit service intent into an explicit one when exactly one service matches.
     */
    public static Intent createExplicitFromImplicitIntent(Context context, Intent implicitIntent) {
        Log.d(TAG, "createExplicitFromImplicitIntent");
        Intent intent;
        // Retrieve all services that can match the given intent
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resInfo = pm.queryIntentServices(implicitIntent, 0);
        // Make sure only one match was found
        if (resInfo == null || resInfo.size() != 1) {
            return null;
        }

        // Get component info and create ComponentName
        ResolveInfo serviceInfo = resInfo.get(0);
        String packageName = serviceInfo.serviceInfo.packageName;
        String className = serviceInfo.serviceInfo.name;
        ComponentName component = new ComponentName(packageName, className);
        // Create a new intent. Use the old one for extras and such reuse
        intent = new Intent(implicitIntent);
        // Set the component to be explicit
        intent.setComponent(component);
        return intent;
    }

    public void unbindService() {
        Log.d(TAG, "unbindService");
        if (mBound) {
            mContext.unbindService(mConnection);
        }
        // Clearing the flag and the queue stops both binderDied and the handler from binding
        // again.
        mBound = false;
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Returns the service's direct reply, or null when unbound or when the call throws. On the
     * compressed path, the format and data are compressed and FLAG_ACTION_COMPRESS is added to the
     * identifier so the server can detect it; for example, 5 is sent as 5 plus the flag.
     */
    public String doAction(int identifier, String format, String data, JdbaseCallback callback) {
        Log.d(TAG, "doAction action:" + identifier + ", callback:" + callback + ", mInterfaceVersion:" + mInterfaceVersion);
        if (!checkServiceAlive(callback)) {
            return null;
        }
        try {
            if (mIsJdVoiceClient && mInterfaceVersion == 2) {
                return mService.doAction(identifier, format, data, new MyCallback(callback));
            } else if (mInterfaceVersion >= 2) {
                format = ZipUtil.compress(format);
                data = ZipUtil.compress(data);
                identifier += JdbaseContant.FLAG_ACTION_COMPRESS;
                return mService.doAction(identifier, format, data, new MyCallback(callback));
            } else {
                return mService.doAction(identifier, format, data, new MyCallback(callback));
            }
        } catch (Exception e) {
            Log.d(TAG, "Exception with action=" + mAction);
            e.printStackTrace();
            if (callback != null) {
                // A failed remote call is reported to the callback at once as RESULT_FAIL.
                callback.onResult(JdbaseContant.RESULT_FAIL, "调用失败", "");
            }
        }
        return null;
    }

    /**
     * Read on every push, so it can be set or replaced before or after binding.
     */
    public void setCallback(JdbaseCallback baseCallback) {
        Log.d(TAG, "setCallback baseCallback:" + baseCallback);
        this.mBaseCallback = baseCallback;
    }

    public void setOnServiceConnecedListener(ServiceConnectListener listener) {
        this.listener = listener;
    }

    public int getInterfaceVersion() {
        return mInterfaceVersion;
    }
}
