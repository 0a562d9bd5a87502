/*
 * Routes results from a bound core service to registered listeners. start creates the AIDL client,
 * installs resultDispatcher as its callback and binds, and from then on each result reaches
 * resultDispatcher, which picks a listener group by its integer code. Listeners live in separate
 * lists and maps per kind, most guarded by synchronizing on the collection itself. Request
 * callbacks are keyed by IDs from addRequestCallback and matched against code 45, and codes with
 * no branch go to the single fallback callback. sendRequest does nothing until start has run.
 */
package com.garrafen.jdsmart.common;

import android.content.Context;
import android.util.Log;

import com.garrafen.support.jdbase.JdbaseAidlClient;
import com.garrafen.support.jdbase.JdbaseCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * @description 与核心服务进行交互
 */

public class SmartServiceProxy implements JdbaseAidlClient.ServiceConnectListener {
    private static SmartServiceProxy instance;
    private final String logTag = "JdSmartServiceProxy";
    /**
     * Starts at 1 and is atomic, so each addRequestCallback call gets a distinct ID without
     * holding the map lock: the first three calls return 1, 2 and 3.
     */
    private AtomicInteger requestIdCounter = new AtomicInteger(1);

    private JdbaseAidlClient aidlClient;

    //收到506时通知的回调
    private final List<JdbaseCallback> reconnectCallbacks = new CopyOnWriteArrayList<>();

    //按请求ID保存的回调
    private HashMap<Integer, JdbaseCallback> requestCallbacks = new HashMap<Integer, JdbaseCallback>();
    //未单独处理的结果码交给该回调
    private JdbaseCallback fallbackCallback;
    //广播类结果的回调
    private HashMap<Integer, JdbaseCallback> broadcastCallbacks = new HashMap<Integer, JdbaseCallback>();

    /**
     * Created lazily on the first call and returned on every later call.
     */
    public static SmartServiceProxy getInstance() {
        if(instance == null) {
            instance = new SmartServiceProxy();
        }
        return instance;
    }

    /**
     * Passes value1 and value2 on as received, except where a branch below substitutes its own
     * code or empty strings.
     */
    private JdbaseCallback resultDispatcher = new JdbaseCallback() {
        @Override
        public void onResult(int whatType, String value1, String value2) {
            Log.d(logTag, "onResult code="+whatType+",data1="+value1+",data2="+value2);
            //按结果码分发到对应的回调
            switch(whatType) {
                // Codes 7 and 307 are handled alike, and property callbacks receive code 0, so
                // they cannot tell the two apart.
                case 7:
                case 307:
                    notifyPropertyChange(value1);
                    break;
                case 45:
                    synchronized (requestCallbacks) {
                        // value2 carries the ID returned by addRequestCallback, and a non-numeric
                        // value2 makes parseInt throw out of onResult. This branch leaves the
                        // entry in the map, so another 45 with the same ID reaches the same
                        // callback again.
                        int reqId = Integer.parseInt(value2);
                        JdbaseCallback cb = requestCallbacks.get(reqId);
                        if(cb != null) {
                            cb.onResult(whatType, value1, value2);
                        }
                    }
                    break;
                case 50:
                case 62:
                case 63:
                case 101:
                case 1064:
                case 1065:
                    // Event callbacks get only the code, with both strings empty.
                    notifyEventCallbacks(whatType);
                    break;
                case 100:
                    notifyStateCallbacks(whatType, value1);
                    break;
                case 64:
                    synchronized (broadcastCallbacks) {
                        // Every broadcast callback receives the same result, in the HashMap's
                        // unspecified order, and the key matters only to add and remove.
                        for(Map.Entry<Integer, JdbaseCallback> entry : broadcastCallbacks.entrySet()) {
                            entry.getValue().onResult(whatType, value1, value2);
                        }
                    }
                    break;
                case 402:
                    notifyMessageCallbacks(value1);
                    break;
                // No break, so after the reconnect listeners run, 506 also reaches the fallback
                // callback like any unhandled code.
                case 506:
                    //通知后继续交给备用回调处理
                    notifyReconnectCallbacks();
                default:
                    if(fallbackCallback != null) {
                        fallbackCallback.onResult(whatType, value1, value2);
                    }
                    break;
            }
        }
    };


    /**
     * 绑定核心服务，action 为核心服务的 action 名，由调用方给出
     */
    public void start(Context context, String action) {
        // A second call replaces the client reference and registers the dispatcher on the new
        // client.
        aidlClient = new JdbaseAidlClient(context, action);
        aidlClient.setCallback(resultDispatcher);
        aidlClient.setOnServiceConnecedListener(this);
        aidlClient.bindService();
    }

    public void addPropertyCallback(JdbaseCallback callback) {
        synchronized (propertyCallbacks) {
            propertyCallbacks.add(callback);
        }
    }

    public void addEventCallback(JdbaseCallback callback) {
        synchronized (eventCallbacks) {
            eventCallbacks.add(callback);
        }
    }

    public void addStateCallback(JdbaseCallback callback) {
        synchronized (stateCallbacks) {
            stateCallbacks.add(callback);
        }
    }

    public void addMessageCallback(JdbaseCallback callback) {
        messageCallbacks.add(callback);
    }

    public void addReconnectCallback(JdbaseCallback callback) {
        reconnectCallbacks.add(callback);
    }

    public void removeReconnectCallback(JdbaseCallback callback) {
        reconnectCallbacks.remove(callback);
    }

    public void addBroadcastCallback(int key, JdbaseCallback callback) {
        synchronized (broadcastCallbacks) {
            // put replaces any callback already stored under the same key.
            broadcastCallbacks.put(key, callback);
        }
    }

    public void removeBroadcastCallback(int key) {
        synchronized (broadcastCallbacks) {
            broadcastCallbacks.remove(key);
        }
    }

    /**
     * 按请求ID保存回调，返回该ID；结果码45的第二个字符串带回此ID
     */
    public int addRequestCallback(JdbaseCallback callback) {
        // The returned ID is what the code-45 branch looks up in value2 to find this callback.
        int reqId = requestIdCounter.getAndIncrement();
        synchronized (requestCallbacks) {
            requestCallbacks.put(reqId, callback);
        }
        return reqId;
    }

    public void setFallbackCallback(JdbaseCallback callback) {
        // Only one fallback exists: a later call replaces the earlier one, and null turns it off.
        fallbackCallback = callback;
    }

    @Override
    public void onServiceConnected() {

    }

    @Override
    public void onServiceDisconnected() {

    }


    /**
     * The add and notify methods for the first three lists lock on the list, so iteration and
     * adding do not overlap.
     */
    private List<JdbaseCallback> propertyCallbacks = new ArrayList<>();
    private List<JdbaseCallback> eventCallbacks = new ArrayList<>();
    private List<JdbaseCallback> stateCallbacks = new ArrayList<>();
    private List<JdbaseCallback> messageCallbacks = new ArrayList<>();

    public void sendRequest(String msg, JdbaseCallback callback) {
        if(aidlClient == null) {
            return;
        }
        // The callback goes straight to the client and is not stored in any registry here.
        aidlClient.doAction(311, "string", msg, callback);
    }

    private void notifyEventCallbacks(int whatType) {
        synchronized (eventCallbacks) {
            for(JdbaseCallback cb : eventCallbacks) {
                if(cb != null) {
                    cb.onResult(whatType, "", "");
                }
            }
        }
    }

    private void notifyStateCallbacks(int whatType, String data) {
        synchronized (stateCallbacks) {
            for(JdbaseCallback cb : stateCallbacks) {
                if(cb != null) {
                    cb.onResult(whatType, data, "");
                }
            }
        }
    }

    private void notifyMessageCallbacks(String data) {
        for(JdbaseCallback cb : messageCallbacks) {
            if(cb != null) {
                cb.onResult(0, data, "");
            }
        }
    }

    private void notifyPropertyChange(String msg) {
        Log.d("JdSmartServiceProxy","notifyDevicePropertyChange  data" + msg);
        synchronized (propertyCallbacks) {
            Log.d("JdSmartServiceProxy","notifyDevicePropertyChange: size = " + propertyCallbacks.size());
            for(JdbaseCallback cb : propertyCallbacks) {
                if(cb != null) {
                    cb.onResult(0, msg, "");
                    Log.d("JdSmartServiceProxy","notifyDevicePropertyChange: cb success");
                }
            }
        }
    }

    private void notifyReconnectCallbacks() {
        synchronized (reconnectCallbacks) {
            for(JdbaseCallback cb : reconnectCallbacks) {
                if(cb != null) {
                    // Reconnect callbacks always see 506 with empty strings, and the copy-on-write
                    // list lets add and remove run during this loop without disturbing it.
                    cb.onResult(506, "", "");
                }
            }
        }
    }
}
