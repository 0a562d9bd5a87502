/*
 * Abstract Android service that listens on a local socket named after its package and answers
 * requests from JdbaseIpcClient peers. startServer runs an accept loop on a background thread that
 * wraps each connection in an IpcClient keyed by peer uid and client id; incoming packets are
 * handed to the subclass's doAidlAction, and replies go back tagged with the request's sequence
 * number. notifyCallbackToAllClient pushes a message with sequence 0 to every connected client.
 * The client map is shared between the accept thread, client threads and callers, so every access
 * locks on this.
 */
package com.garrafen.support.jdbase;

import android.app.Service;
import android.content.Intent;
import android.net.LocalServerSocket;
import android.net.LocalSocket;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.garrafen.support.jdbase.aidl.IAidlCallback;
import com.garrafen.support.jdbase.datas.IpcPacket;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class JdbaseIpcServer extends Service implements IpcClient.IJSSSClientListener {

    private static final String TAG = "JdbaseIpcServer";
    private int mVersion = IpcConstant.VERSION;
    private LocalServerSocket mServerSocket = null;
    private volatile Thread mServerThread = null;
    private HashMap<String, IpcClient> mClientMap = new HashMap<>();

    /**
     * Returns null, so the service cannot be bound; clients reach it only through the local
     * socket.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);

    }

    /**
     * Handles one request; a non-null return is sent at once as a success reply, and the callback
     * can deliver results later for the same sequence.
     */
    public abstract String doAidlAction(int action, String format, String data, IAidlCallback callback);

    /**
     * 在后台线程中监听以包名命名的本地套接字，出错后每秒重试，直到 stopServer
     */
    public void startServer() {
        final String url = getPackageName();
        final JdbaseIpcServer parent = this;
        // Only the thread currently stored in mServerThread keeps looping; stopServer clears the
        // field, so the loop ends the next time the check runs after accept fails.
        mServerThread = new Thread() {
            @Override
            public void run() {
                while (mServerThread == this) {
                    try {
                        Log.d(TAG, "startServer: " + url);
                        mServerSocket = new LocalServerSocket(url);
                        Log.d(TAG, "accept url: " + url);
                        while (true) {
                            LocalSocket localSocket = mServerSocket.accept();
                            String clientId = "" + localSocket.getPeerCredentials().getUid();
                            Log.d(TAG, "new request=" + localSocket.toString() + " id=" + clientId);
                            IpcClient client = new IpcClient(localSocket, clientId);
                            client.setTag("IpcServerClient");
                            client.setListener(parent);
                            // The key combines uid and IpcClient id; onDisconnect rebuilds the
                            // same string to remove the entry. Added before start so the entry
                            // exists once the client runs.
                            addClient(clientId + "#" + client.getId(), client);
                            client.start();
                        }
                    } catch (IOException e) {
                        Log.d(TAG, "ServerThread: Exception=" + e.getMessage());
                        try {
                            // Skipped after stopServer, which already closed the socket and
                            // cleared the field.
                            if (mServerThread == this && mServerSocket != null) {
                                mServerSocket.close();
                            }
                            // Pauses one second before recreating the server socket so a
                            // persistent failure does not spin.
                            Thread.sleep(1000);
                        } catch (IOException | InterruptedException e1) {
                            e1.printStackTrace();
                        }
                    }
                }
            }
        };
        mServerThread.start();
    }

    public void stopServer() {
        Log.d(TAG, "stopServerSocket");
        mServerThread = null;
        try {
            mServerSocket.close();
            synchronized (this) {
                for (IpcClient client : mClientMap.values()) {
                    client.close();
                }
                mClientMap.clear();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void notifyCallbackToAllClient(int code, String msg, String data) {
        synchronized (this) {
            Iterator<Map.Entry<String, IpcClient>> iterator = mClientMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, IpcClient> next = iterator.next();
                IpcClient client = next.getValue();
                // Sequence 0 makes the client route this to its global callback; code, msg and
                // data occupy the slots a request uses for action, format and data.
                client.publish(0, code, msg, data);
            }
        }
    }

    private void addClient(String clientId, IpcClient client) {
        synchronized (this) {
            mClientMap.put(clientId, client);
        }
    }

    private void removeClient(String clientId) {
        synchronized (this) {
            mClientMap.remove(clientId);
        }
    }

    @Override
    public void onConnect(IpcClient client, int serverVersion) {

    }

    @Override
    public void onConnectFail(IpcClient client, String msg) {

    }

    @Override
    public void onDisconnect(IpcClient client) {
        removeClient(client.getClientId() + "#" + client.getId());
    }

    @Override
    public void onMessageArrived(IpcClient client, final IpcPacket packet) {
        // The packet's I0, S0 and S1 carry action, format and data from the client's doAction.
        String result = doAidlAction(packet.getI0(), packet.getS0(), packet.getS1(), new IAidlCallback() {
            @Override
            public void onResult(int code, String msg, String data) throws RemoteException {
                // Asynchronous results reuse the request's seq so the client matches them to the
                // waiting callback.
                client.replyPubAck(packet.getSeq(), code, 0, msg, data);
            }

            @Override
            public IBinder asBinder() {
                // Never crosses Binder, so there is no binder to return.
                return null;
            }
        });

        // A null result means the reply comes only through the callback. When both paths reply,
        // the client keeps only the first, since it drops the callback after one delivery.
        if (result != null) {
            client.replyPubAck(packet.getSeq(), JdbaseContant.RESULT_SUCCESS, result);
        }
    }
}
