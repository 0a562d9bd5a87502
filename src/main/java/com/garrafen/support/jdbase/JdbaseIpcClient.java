/*
 * Connects an app to a remote service over an Android local socket and turns asynchronous replies
 * back into per-request callbacks. bindService starts the service resolved from the action,
 * connects the socket named by serverUrl and hands it to an IpcClient, which calls back into this
 * class as its listener. doAction tags each request with a nonzero sequence number and parks its
 * callback in a map until onMessageArrived delivers the matching reply; sequence zero carries
 * pushes for the global callback. Any failure or disconnect fails pending callbacks and schedules
 * a retry every two seconds on the main thread.
 */
package com.garrafen.support.jdbase;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.LocalSocket;
import android.net.LocalSocketAddress;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.garrafen.support.jdbase.datas.IpcPacket;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class JdbaseIpcClient implements IpcClient.IJSSSClientListener {

    private static final String TAG = "JdbaseIpcClient";
    private Context mContext;
    private String mAction;
    private String mServerUrl;
    private LocalSocket mLocalSocket;
    private IpcClient mIpcClient;
    private IJdbaseIpcClient mIJdbaseIpcClient;
    private boolean mService;
    private JdbaseCallback mBaseCallback;   // 设置的全局回调
    /**
     * Version reported by the server during the IpcClient handshake; stays 0 until onConnect runs.
     */
    private int mServerVersion = 0;
    /**
     * Source of request sequence numbers; doAction skips 0, which is reserved for server pushes.
     */
    private AtomicInteger mSeq = new AtomicInteger(0);
    /**
     * Pending callbacks keyed by the decimal string of their sequence number; entries leave on
     * reply, or all at once on disconnect.
     */
    private HashMap<String, JdbaseCallback> mCallbackHashMap = new HashMap<>();


    public JdbaseIpcClient(Context context, String action, String serverUrl) {
        mContext = context;
        mAction = action;
        mServerUrl = serverUrl;
    }

    public void setListener(IJdbaseIpcClient listener) {
        this.mIJdbaseIpcClient = listener;
    }

    /**
     * Resolves the action to exactly one service; zero matches or several matches yield null, so
     * bindService never picks between services.
     */
    private Intent getExplicitIntent(Context context, Intent implicitIntent) {
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resolveInfo = pm.queryIntentServices(implicitIntent, 0);
        if (null == resolveInfo || resolveInfo.size() != 1)
            return null;
        ResolveInfo serviceInfo = resolveInfo.get(0);
        String packageName = serviceInfo.serviceInfo.packageName;
        String className = serviceInfo.serviceInfo.name;
        ComponentName component = new ComponentName(packageName, className);
        Intent explicitIntent = new Intent(implicitIntent);
        explicitIntent.setComponent(component);
        return explicitIntent;
    }


    /**
     * Gate for doAction: when not connected it reports RESULT_SERVICE_UNBIND to the caller's
     * callback, if any, and schedules a rebind instead of throwing.
     */
    private boolean checkServiceAlive(JdbaseCallback callback) {
        if (!mService) {
            if (callback != null) {
                Log.d(TAG, "服务未启动");
                callback.onResult(JdbaseContant.RESULT_SERVICE_UNBIND, "服务未启动", "");
            }
            reBindService();
            Log.d(TAG, "checkServiceAlive fail");
            return false;
        }
        Log.d(TAG, "checkServiceAlive true");
        return true;
    }

    /**
     * Starts the resolved service before connecting to its socket, and connects synchronously on
     * the calling thread; retries triggered by reBindService therefore run on the main thread.
     */
    public void bindService() {
        Log.d(TAG, "bindService");
        Intent intent = new Intent(mAction);
        Intent eintent = getExplicitIntent(mContext, intent);
        if (eintent == null) {
            Log.w(TAG, "bindService action " + mAction + " fail. eintent is null");
            reBindService();
            return;
        }
        mContext.startService(eintent);
        mLocalSocket = new LocalSocket();

        try {
            mLocalSocket.connect(new LocalSocketAddress(mServerUrl));

            Log.i(TAG, "=======连接服务成功:" + mServerUrl + " uid=" + mLocalSocket.getPeerCredentials().getUid());
            // The peer's uid, as a string, serves as the IpcClient id.
            mIpcClient = new IpcClient(mLocalSocket, "" + mLocalSocket.getPeerCredentials().getUid());
            mIpcClient.setListener(this);
            mIpcClient.start();
            mIpcClient.connect();
            // Reached only if every step above finished without IOException, so mService stays
            // false on any failure.
            mService = true;
        } catch (IOException e1) {
            e1.printStackTrace();
            try {
                mLocalSocket.close();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }

        if (!mService) {
            reBindService();
        }
    }

    /**
     * Retry driver on the main looper; it rechecks mService because a connection may have come up
     * before the delayed message fired.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == TRY_CONNECT) {
                Log.v(TAG, "handleMessage");
                if (!mService) {
                    Log.d(TAG, "**** ipc server rebind()");
                    bindService();
                }
            }
        }
    };

    private static final int TRY_CONNECT = 1;
    /**
     * Clearing all pending messages first keeps at most one retry queued, so repeated failures
     * within the 2000 ms window do not stack up.
     */
    private void reBindService() {
        Log.d(TAG, "reBindService");
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessageDelayed(TRY_CONNECT, 2000);
    }

    /**
     * Returns false without sending when not connected. Otherwise the callback is registered
     * before publish so that a fast reply can find it.
     */
    public boolean doAction(int action, String format, String data, JdbaseCallback callback) {
        Log.d(TAG, "doAction action:" + action + "  format:" + format + "   data:" + data + "   callback:" + callback);
        if (!checkServiceAlive(callback)) {
            return false;
        }
        int seq = mSeq.incrementAndGet();
        // Past Integer.MAX_VALUE the counter runs through negatives up to -1; the next value, 0,
        // would be taken for a push, so 1 is used instead.
        if (seq == 0) {
            seq = mSeq.incrementAndGet();
        }
        Log.d(TAG, "publish with seq " + seq);
        mCallbackHashMap.put("" + seq, callback);
        mIpcClient.publish(seq, action, format, data);

        return true;
    }

    public void setCallback(JdbaseCallback callback) {
        this.mBaseCallback = callback;
    }

    public int getServerVersion() {
        return mServerVersion;
    }

    @Override
    public void onConnect(IpcClient client, int version) {
        this.mServerVersion = version;
        if (mIJdbaseIpcClient != null) {
            mIJdbaseIpcClient.onConnect(version);
        }
        Log.d(TAG, "onConnect ServerVersion: " + mServerVersion);
    }

    @Override
    public void onConnectFail(IpcClient client, String msg) {
        if (mIJdbaseIpcClient != null){
            mIJdbaseIpcClient.onConnectFail(msg);
        }
        Log.d(TAG, "onConnectFail: " + msg);
    }

    @Override
    public void onDisconnect(IpcClient client) {
        // Copying then clearing lets each pending callback get RESULT_FAIL exactly once, with the
        // map already empty while callbacks run.
        List<JdbaseCallback> pending = new ArrayList<>(mCallbackHashMap.values());
        mCallbackHashMap.clear();
        for (JdbaseCallback callback : pending) {
            if (callback != null) {
                callback.onResult(JdbaseContant.RESULT_FAIL, "连接断开", "");
            }
        }
        if (mIJdbaseIpcClient != null) {
            mIJdbaseIpcClient.onDisconnect();
        }
        // Marked down before scheduling the rebind so the retry handler actually reconnects.
        mService = false;
        reBindService();
    }

    @Override
    public void onMessageArrived(IpcClient client, IpcPacket packet) {
        Log.d(TAG, "onMessageArrived: " + JSON.toJSONString(packet));
        int seq = packet.getSeq();
        // Sequence 0 marks an unsolicited server push and goes to the global callback set by
        // setCallback.
        if (seq == 0) {
            if (mBaseCallback != null) {
                mBaseCallback.onResult(packet.getI0(), packet.getS0(), packet.getS1()); // 回调上一级
            }
        } else {
            // I0, S0 and S1 become code, msg and data. Removing after delivery means a second
            // reply with the same seq, or one with an unknown seq, is dropped.
            JdbaseCallback callback = mCallbackHashMap.get("" + seq);
            if (callback != null) {
                callback.onResult(packet.getI0(), packet.getS0(), packet.getS1());
                mCallbackHashMap.remove("" + seq);
            }
        }
    }

    /**
     * Connection state events forwarded from IpcClient to whoever called setListener.
     */
    public interface IJdbaseIpcClient {
        void onConnect(int serverVersion);

        void onConnectFail(String msg);

        void onDisconnect();
    }
}
