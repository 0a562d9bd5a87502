/*
 * Exposes one DogSmartHost to bound clients through a dispatch keyed by an integer. Each
 * doAidlAction call picks a host method by identifier and turns the text arguments into the types
 * that method wants. It then either returns a result string at once, or returns null and lets the
 * host answer later through a wrapped callback. The host is created and initialised in onCreate
 * before any call can arrive, and its change notifications are forwarded unchanged to every
 * client.
 */
package com.garrafen.jdsmart.open;

import android.os.RemoteException;

import com.alibaba.fastjson.JSON;
import com.garrafen.jdsmart.common.entity.JdSmartCtrlCmd;
import com.garrafen.jdsmart.common.entity.JdSmartScene;
import com.garrafen.support.jdbase.JdbaseAidlServer;
import com.garrafen.support.jdbase.JdbaseCallback;
import com.garrafen.support.jdbase.aidl.IAidlCallback;

/**
 * The service the host app binds to (action {@link #ACTION}). It creates and starts one
 * DogSmartHost and passes the host's calls and callbacks through. Each call is
 * doAction(identifier, data, result, callback): data carries the main argument, result a second
 * one, both as text; a call that returns a value returns it (JSON where it is an object).
 * Every notification of the host (7 device changed, 62/63 refresh, 67 voice text) goes to all
 * bound clients.
 */
public class DogSmartService extends JdbaseAidlServer {

    public static final String ACTION = "brivirex.garrafen.com.brivirex.DOG_SMART_HOST";

    public static final int GET_HOST_INFO = 1;        // returns JdSmartHostInfo JSON
    public static final int LOGIN = 2;                // data user name, result password; callback
    public static final int GET_ACCOUNT = 3;          // returns JdSmartAccount JSON
    public static final int LOGOUT = 4;               // callback
    public static final int SEARCH_AND_BIND_HOST = 5; // data "true"/"false" (search); callback
    public static final int UNBIND_HOST = 6;          // callback
    public static final int GET_ALL_DEVICES = 7;      // callback
    public static final int GET_ALL_DEVICE_TYPES = 8; // callback
    public static final int GET_DEVICES_BY_TYPE = 9;  // data type number; returns JdSmartDevices JSON
    public static final int GET_DEVICE_DETAIL = 10;   // data device id; callback
    public static final int CONTROL_DEVICE = 11;      // data JdSmartCtrlCmd JSON; callback
    public static final int GET_SCENES = 12;          // callback
    public static final int CONTROL_SCENE = 13;       // data JdSmartScene JSON; callback
    public static final int REFRESH_DEVICES = 14;     // no argument, no answer
    public static final int GET_SENSOR_RECORD = 15;   // data device id, result "pageIndex,pageSize"; callback
    public static final int ON_VOICE_TEXT = 16;       // data voice text; callback
    public static final int GET_HOST = 17;            // returns the host name

    /**
     * Created in onCreate and kept for the service's lifetime; doAidlAction relies on it being
     * non-null.
     */
    private DogSmartHost host;

    @Override
    public void onCreate() {
        super.onCreate();
        host = new DogSmartHost();
        // init runs before registerDeviceChange, so the host is set up before any listener is
        // attached.
        host.init(this);
        host.registerDeviceChange(new JdbaseCallback() {
            @Override
            public void onResult(int code, String msg, String data) {
                notifyCallbackToAllClient(code, msg, data);
            }
        });
    }

    @Override
    public String doAidlAction(int identifier, String data, String result, IAidlCallback callback) {
        // Every call gets a wrapper, including the cases that return directly and never use it.
        JdbaseCallback cb = toJdbaseCallback(callback);
        switch (identifier) {
            case GET_HOST_INFO:
                return JSON.toJSONString(host.getHostInfo());
            case LOGIN:
                host.login(data, result, cb);
                // Callback-style cases break and fall through to the final return null; their
                // answer arrives later through cb.
                break;
            case GET_ACCOUNT:
                return JSON.toJSONString(host.getAccount());
            case LOGOUT:
                host.logout(cb);
                break;
            case SEARCH_AND_BIND_HOST:
                // Boolean.parseBoolean gives true only for "true" in any letter case; null, "1" or
                // "yes" all give false.
                host.searchAndBindHost(Boolean.parseBoolean(data), cb);
                break;
            case UNBIND_HOST:
                host.unbindHost(cb);
                break;
            case GET_ALL_DEVICES:
                host.getAllDevices(cb);
                break;
            case GET_ALL_DEVICE_TYPES:
                host.getAllDeviceTypes(cb);
                break;
            case GET_DEVICES_BY_TYPE:
                // data must be a decimal integer; otherwise Integer.parseInt throws
                // NumberFormatException out of this method.
                return JSON.toJSONString(host.getDevicesByType(Integer.parseInt(data)));
            case GET_DEVICE_DETAIL:
                host.getDeviceDetail(data, cb);
                break;
            case CONTROL_DEVICE:
                // The host receives a parsed JdSmartCtrlCmd, not the JSON text.
                host.controlDevice(JSON.parseObject(data, JdSmartCtrlCmd.class), cb);
                break;
            case GET_SCENES:
                host.getScenes(cb);
                break;
            case CONTROL_SCENE:
                host.controlScene(JSON.parseObject(data, JdSmartScene.class), cb);
                break;
            case REFRESH_DEVICES:
                host.refreshDevices();
                break;
            case GET_SENSOR_RECORD:
                // result must hold two integers separated by a comma. For example, "0,20" splits
                // into page[0]=0 and page[1]=20, which are passed in that order. With no comma,
                // page[1] does not exist and the call throws.
                String[] page = result.split(",");
                host.getSensorRecord(data, Integer.parseInt(page[0]), Integer.parseInt(page[1]), cb);
                break;
            case ON_VOICE_TEXT:
                // Unlike the other cases, this passes the raw IAidlCallback, so the host handles
                // RemoteException itself.
                host.onVoiceText(data, callback);
                break;
            case GET_HOST:
                return host.getHost();
            // Unknown identifiers do nothing and return null, the same as a callback-style call.
            default:
                break;
        }
        return null;
    }

    /**
     * Adapts the binder callback to JdbaseCallback. A RemoteException, as when the client's
     * process has gone, is printed and dropped, so the host never sees it.
     */
    private static JdbaseCallback toJdbaseCallback(final IAidlCallback callback) {
        return new JdbaseCallback() {
            @Override
            public void onResult(int code, String msg, String data) {
                try {
                    callback.onResult(code, msg, data);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        };
    }
}
