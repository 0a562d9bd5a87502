/*
 * Adapts a smart-home host to the JdbaseCallback interface by keeping in-memory device and scene
 * caches, answering queries from them and forwarding control and refresh requests to LunchClient.
 * Requests that need fresh data park their callbacks in pending lists. LunchClient later reports
 * results through deviceListener, which refills the caches and answers every parked callback. init
 * must run first: it builds hostInfo and starts a background HandlerThread whose handler waits for
 * network connectivity, then registers the listener and starts the UdpDiscovery loader. Device
 * status updates reach the callback given to registerDeviceChange through that handler thread.
 */
package com.garrafen.jdsmart.open;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.garrafen.jdsmart.common.entity.JdSmartAccount;
import com.garrafen.jdsmart.common.entity.JdSmartCtrlCmd;
import com.garrafen.jdsmart.common.entity.JdSmartDevice;
import com.garrafen.jdsmart.common.entity.JdSmartDevices;
import com.garrafen.jdsmart.common.entity.JdSmartHostInfo;
import com.garrafen.jdsmart.common.entity.JdSmartScene;
import com.garrafen.jdsmart.common.entity.JdSmartSceneBind;
import com.garrafen.jdsmart.common.entity.JdSmartScenes;
import com.garrafen.jdsmart.common.entity.JdSmartSensorRecordGroup;
import com.garrafen.support.jdbase.JdbaseCallback;
import com.garrafen.support.jdbase.JdbaseContant;
import com.garrafen.support.jdbase.aidl.IAidlCallback;

import brivirex.garrafen.com.brivirex.DogGrass.Utils;
import brivirex.garrafen.com.brivirex.LunchClient;
import brivirex.garrafen.com.brivirex.UdpDiscovery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DogSmartHost {

    private static final String TAG = "DogCustomSmartHost";

    private Context context;
    private JdSmartHostInfo hostInfo;

    /**
     * Single push target for device changes, refresh start and finish, and status text;
     * registering again replaces it, and the notify methods call it directly, so
     * registerDeviceChange must have run before any update arrives.
     */
    private JdbaseCallback deviceChangeCallback=null;
    /**
     * Must be called once before anything else: it sets the context used for preferences and
     * connectivity checks and creates updateHandler, which scheduleDeviceUpdate and the listener
     * rely on.
     */
    public void init(Context context) {
        this.context = context;
        hostInfo = new JdSmartHostInfo();
        hostInfo.setSupportLogin(false);
        hostInfo.setLoginPrompt("客户品牌名");
        hostInfo.setEnableSceneEdit(false);
        hostInfo.setShowSensorDetail(false);
        hostInfo.setVersion(3);
        hostInfo.setEnableSelectFamily(false);
        hostInfo.setEnableDisplayInRealTime(true);
        Log.d(TAG, "debug init 0");
        Log.d(TAG, "debug init 2");

        // Created here but only started from the handler once the network is reachable.
        dataLoader = new UdpDiscovery(0);

        Log.d(TAG, "debug init 3");
        // Gets its own looper so connectivity polling and device-change notifications run off the
        // caller's thread.
        HandlerThread updateThread = new HandlerThread("Update device");
        updateThread.start();
        updateHandler = new UpdateHandler(updateThread.getLooper());

        Log.d(TAG, "debug init 4");

        // wait for network connectivity before starting
        updateHandler.sendEmptyMessageDelayed(9, 6000);

        Log.d(TAG, "debug init 8");
    }

    public JdSmartHostInfo getHostInfo() {
        return hostInfo;
    }

    private String userName = "";

    /**
     * Always reports success without checking the password; the username is written to preferences
     * even when login is unsupported, but is kept in userName only when hostInfo allows login, and
     * any stored Password entry is removed.
     */
    public void login(String username, String password, JdbaseCallback jdbaseCallback) {
        Log.d(TAG, "debug login");
        if (hostInfo.isSupportLogin()) {
            userName = username;
        }
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("UserName",username).commit();
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove("Password").commit();
        jdbaseCallback.onResult(JdbaseContant.RESULT_SUCCESS, "success", "");
    }

    /**
     * With login disabled in init, the returned account has no name; otherwise the name comes from
     * the UserName preference written by login.
     */
    public JdSmartAccount getAccount() {
        Log.d(TAG, "debug getAccount");
        JdSmartAccount account = new JdSmartAccount();
        if (hostInfo.isSupportLogin()){
            String name=PreferenceManager.getDefaultSharedPreferences(context).getString("UserName","");
            account.setName(name);
        }

        return account;
    }

    /**
     * The callback is answered before the caches are cleared; emptying both maps and lists makes
     * the next getAllDevices or getScenes call refetch, because their size checks then see zero.
     */
    public void logout(JdbaseCallback jdbaseCallback) {
        Log.d(TAG, "debug logout");
        if (hostInfo.isSupportLogin()) {
            userName = "";
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString("UserName","").commit();
        }
        jdbaseCallback.onResult(JdbaseContant.RESULT_SUCCESS, "success", "");

        deviceMap.clear();
        sceneMap.clear();
        devices.getDevices().clear();
        scenes.getScenes().clear();
    }

    /**
     * Host binding is not offered: this and unbindHost always report RESULT_FAIL.
     */
    public void searchAndBindHost(boolean isSearch, JdbaseCallback jdbaseCallback) {
        Log.d(TAG, "debug searchAndBindHost");
        jdbaseCallback.onResult(JdbaseContant.RESULT_FAIL, "fail", "");

    }

    public void unbindHost(JdbaseCallback jdbaseCallback) {
        Log.d(TAG, "debug unbindHost");
        jdbaseCallback.onResult(JdbaseContant.RESULT_FAIL, "fail", "");

    }

    /**
     * Success is reported immediately, whether or not a scene number was present, without waiting
     * for LunchClient to confirm.
     */
    public void controlScene(JdSmartScene jdSmartScene, JdbaseCallback jdbaseCallback) {
        Log.d(TAG, "debug controlScene jdsmartScene=" + jdSmartScene);
        if (!TextUtils.isEmpty(jdSmartScene.getSceneNo())){
            LunchClient.getInstance().controlScene(jdSmartScene.getSceneNo(),jdSmartScene.getSceneName());
        }
        jdbaseCallback.onResult(JdbaseContant.RESULT_SUCCESS, "success", "");

    }

    /**
     * Serves cached scenes unless a refresh was flagged or the cache is empty; then the callback
     * is parked, a fetch starts, and onScenesLoaded answers it. Example: after refreshDevices, the
     * first call clears the flag and fetches, while a second call before the reply, with a
     * non-empty cache, gets the old scenes at once.
     */
    public void getScenes(JdbaseCallback jdbaseCallback) {
        Log.d(TAG, "debug getScenes 0,callbacl = " + jdbaseCallback);
        if (sceneRefreshPending || scenes.getScenes().size() <= 0) {
            Log.d(TAG, "debug getScenes 2");
            sceneRefreshPending = false;
            // The pending scene list has its own lock because onScenesLoaded snapshots and trims
            // it from the listener side.
            synchronized (pendingSceneCallbacks) {
                pendingSceneCallbacks.add(jdbaseCallback);
            }
            LunchClient.getInstance().getAllScenes();
        } else {
            Log.d(TAG, "debug getScenes 1,size=" + scenes.getScenes().size());
            jdbaseCallback.onResult(JdbaseContant.RESULT_SUCCESS, JSON.toJSONString(scenes), "");
        }

    }

    public void createScene(JdSmartScene jdSmartScene, JdbaseCallback jdbaseCallback) {
        Log.d(TAG, "debug createScene");
    }

    public void deleteScene(JdSmartScene jdSmartScene, JdbaseCallback jdbaseCallback) {
        Log.d(TAG, "debug deleteScene");
    }

    public void updateScene(JdSmartScene jdSmartScene, JdbaseCallback jdbaseCallback) {
        Log.d(TAG, "debug updateScene");
    }

    public void createSceneBind(List<JdSmartCtrlCmd> list, JdbaseCallback jdbaseCallback) {
        for (JdSmartCtrlCmd cmd : list) {
            Log.d(TAG, "debug createSceneBind cmd=" + cmd);
        }
    }

    public void deleteSceneBind(List<JdSmartCtrlCmd> list, JdbaseCallback jdbaseCallback) {
        for (JdSmartCtrlCmd cmd : list) {
            Log.d(TAG, "debug deleteSceneBind cmd=" + cmd);
        }
    }

    public void updateSceneBind(List<JdSmartCtrlCmd> list, JdbaseCallback jdbaseCallback) {
        for (JdSmartCtrlCmd cmd : list) {
            Log.d(TAG, "debug updateSceneBind cmd=" + cmd);
        }
    }

    public void getSceneBind(JdSmartScene jdSmartScene, JdbaseCallback jdbaseCallback) {
        Log.d(TAG, "debug getSceneBind jdsmartScene=" + jdSmartScene);
    }


    /**
     * Scene cache: scenes is what callers receive as JSON and sceneMap indexes the same objects by
     * scene number; onScenesLoaded rebuilds both together.
     */
    JdSmartScenes scenes = new JdSmartScenes();
    private HashMap<String, JdSmartScene> sceneMap = new HashMap<>();
    private List<JdbaseCallback> pendingDeviceCallbacks = new ArrayList<JdbaseCallback>();
    private List<JdbaseCallback> pendingSceneCallbacks = new ArrayList<JdbaseCallback>();
    /**
     * Only one control request waits at a time; a newer controlDevice call overwrites it, and the
     * next status update answers it.
     */
    private volatile JdbaseCallback pendingControlCallback = null;

    private List<JdSmartSceneBind> sceneBinds = new ArrayList<>();
    private HashMap<String, JdSmartSceneBind> sceneBindMap = new HashMap<>();
    /**
     * Set by refreshDevices so the next getAllDevices or getScenes call refetches even when its
     * cache is not empty.
     */
    private boolean refreshPending = false;
    private boolean sceneRefreshPending = false;

    /**
     * Marks both caches stale and starts a scene fetch at once; the device fetch waits for the
     * next getAllDevices call.
     */
    public void refreshDevices() {
        Log.d(TAG, "refeshDevice");
        refreshPending = true;
        sceneRefreshPending = true;
        LunchClient.getInstance().getAllScenes();
    }

    /**
     * Same stale-or-empty rule as getScenes, but the fetch goes through getFloors and the parked
     * callback is answered by onDevicesLoaded.
     */
    public synchronized void getAllDevices(JdbaseCallback jdbaseCallback) {
        Log.d(TAG, "debug getAllDevices callback = " + jdbaseCallback);
        if (refreshPending || devices.getDevices().size() <= 0) {
            refreshPending = false;
            pendingDeviceCallbacks.add(jdbaseCallback);
            LunchClient.getInstance().getFloors();
        } else {
            jdbaseCallback.onResult(JdbaseContant.RESULT_SUCCESS, JSON.toJSONString(devices), "");
        }

    }

    /**
     * Collects distinct types in first-seen order from the cache only, so before the first device
     * load the answer is an empty list.
     */
    public void getAllDeviceTypes(JdbaseCallback jdbaseCallback) {
        Log.d(TAG, "debug getAllDeviceType");
        List<Object> deviceTypes = new ArrayList<>();
        for (JdSmartDevice dev : devices.getDevices()) {
            if (!deviceTypes.contains(dev.getDeviceType()))
                deviceTypes.add(dev.getDeviceType());
        }
        jdbaseCallback.onResult(JdbaseContant.RESULT_SUCCESS, JSON.toJSONString(deviceTypes), "");
    }

    /**
     * Types are compared as strings, so type 5 matches only a device whose type is exactly "5",
     * not "05".
     */
    public JdSmartDevices getDevicesByType(int type) {
        Log.d(TAG, "debug getDevicesByType");

        JdSmartDevices result = new JdSmartDevices();
        String typeStr = "" + type;
        for (JdSmartDevice dev : devices.getDevices()) {
            if (typeStr.equals(dev.getDeviceType())) {
                result.addDevice(dev);
            }
        }

        return result;
    }

    /**
     * Reads the cache only and never fetches, so an unknown id or an unloaded cache gives
     * RESULT_FAIL.
     */
    public void getDeviceDetail(String deviceId, JdbaseCallback jdbaseCallback) {
        Log.d(TAG, "debug getDeviceDetail");
        JdSmartDevice device = deviceMap.get(deviceId);
        if (device != null) {
            jdbaseCallback.onResult(JdbaseContant.RESULT_SUCCESS, JSON.toJSONString(device), "");
        } else {
            jdbaseCallback.onResult(JdbaseContant.RESULT_FAIL, "failed", "");
        }
    }

    public void controlDevice(JdSmartCtrlCmd jdSmartCtrlCmd, JdbaseCallback jdbaseCallback) {
        Log.d(TAG, "debug controlDevice cmd=" + jdSmartCtrlCmd);

        // Unknown ids fail at once; otherwise the callback is stored and completed later by
        // onDevicesUpdated, not by this method.
        JdSmartDevice device = deviceMap.get(jdSmartCtrlCmd.getDeviceId());
        if (device != null) {
            device.getDeviceName();
            device.getDeviceType();

            // answered once the device reports its new status
            pendingControlCallback = jdbaseCallback;
            LunchClient.getInstance().controlDevice(device,jdSmartCtrlCmd);
        } else {
            jdbaseCallback.onResult(JdbaseContant.RESULT_FAIL, "控制失败", "");
        }
        Log.d(TAG, "debug controlDevice 2");

    }

    List<JdSmartSensorRecordGroup> sensorRecordsA = new ArrayList<>();
    List<JdSmartSensorRecordGroup> sensorRecordsB = new ArrayList<>();
    List<JdSmartSensorRecordGroup> sensorRecordsC = new ArrayList<>();
    List<JdSmartSensorRecordGroup> sensorRecordsD = new ArrayList<>();

    /**
     * The reply is synchronous, built from sensorRecordsA, and a null callback is tolerated.
     */
    public void getSensorRecord(String deviceId, int pageIndex, int pageSize, JdbaseCallback jdbaseCallback) {
        Log.d(TAG, "debug getSensorRecord deviceid=" + deviceId + ",pageIndex=" + pageIndex + ",pageSize=" + pageSize);
        if (jdbaseCallback != null) {
            jdbaseCallback.onResult(JdbaseContant.RESULT_SUCCESS, JSON.toJSONString(sensorRecordsA), "");
        }
    }

    private HashMap<String, JdbaseCallback> callbackMap = new HashMap<>();

    /**
     * Stores the target used by notifyDeviceChanged, notifyRefreshStarted, notifyRefreshFinished
     * and notifyStatusChange.
     */
    public void registerDeviceChange(JdbaseCallback jdbaseCallback) {

        Log.d(TAG, "debug registerDeviceChange");
        deviceChangeCallback= jdbaseCallback;
    }

    private String getDevAction = "get_dev";
    private String controlDevAction = "control_dev";
    private String getSceneAction = "get_scene";
    private String controlSceneAction = "control_scene";
    private String statusChangeAction = "status_change";

    /**
     * Accepts only two exact phrases (plain equality, no trimming), echoing the text back with
     * RESULT_SUCCESS; anything else gets RESULT_FAIL, and a RemoteException from the binder
     * callback is only printed.
     */
    public void onVoiceText(String voiceText, IAidlCallback iAidlCallback) {
        Log.d(TAG, "ACTION_SET_VOICE_TEXT data=" + voiceText);

        if (voiceText.equals("播放刘德华的歌曲") || voiceText.equals("打开客厅灯")) {
            try {
                iAidlCallback.onResult(JdbaseContant.RESULT_SUCCESS, "我能够处理" + voiceText, null);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            try {
                iAidlCallback.onResult(JdbaseContant.RESULT_FAIL, "我不能处理", null);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Device cache: devices is what callers receive as JSON and deviceMap indexes the same objects
     * by device id; every update changes both together.
     */
    private HashMap<String, JdSmartDevice> deviceMap = new HashMap<>();
    private JdSmartDevices devices = new JdSmartDevices();

    private UpdateHandler updateHandler;

    /**
     * Receives the results LunchClient pushes once setCallback has run on the handler thread.
     */
    DeviceListener deviceListener = new DeviceListener() {
        @Override
        public void onDevicesLoaded(List<JdSmartDevice> list) {
            // A non-empty list replaces the whole cache and duplicate ids keep the first device
            // seen; for ids A, B, A, two devices are stored and the first A wins.
            if (list != null && list.size() > 0) {
                Log.d(TAG, "debug callGetDevices dev size=" + list.size());
                deviceMap.clear();
                devices.getDevices().clear();
                for (JdSmartDevice dev : list) {
                    if (deviceMap.get(dev.getDeviceId()) == null) {
                        deviceMap.put(dev.getDeviceId(), dev);
                        devices.addDevice(dev);
                    }
                }
                if (pendingDeviceCallbacks.size() > 0) {
                    Log.d(TAG, "callGetDevices0: ");
                    for (JdbaseCallback callback : pendingDeviceCallbacks) {
                        callback.onResult(JdbaseContant.RESULT_SUCCESS, JSON.toJSONString(devices), "");
                    }
                    pendingDeviceCallbacks.clear();
                }
            } else {
                // Only the list is emptied here; deviceMap keeps the previous load, so
                // getDeviceDetail and controlDevice can still find those devices.
                devices.getDevices().clear();
                if (pendingDeviceCallbacks.size() > 0) {
                    Log.d(TAG, "callGetDevices1: ");
                    for (JdbaseCallback callback : pendingDeviceCallbacks) {
                        callback.onResult(JdbaseContant.RESULT_FAIL, "", "");
                    }
                    pendingDeviceCallbacks.clear();
                }
            }
            Log.d(TAG, "callGetDevices2: ");
        }

        @Override
        public void onDevicesUpdated(List<JdSmartDevice> list) {
            Log.d(TAG, "debug updateDeviceStatus dev size=" + list.size());
            if (list != null && list.size() > 0) {
                // Only devices already cached are replaced: the old object is removed from both
                // structures, the new one is added, and a change notification is queued on the
                // handler thread.
                for (JdSmartDevice updateDevice : list) {
                    JdSmartDevice dev = deviceMap.get(updateDevice.getDeviceId());
                    if (dev != null) {
                        deviceMap.remove(updateDevice.getDeviceId());
                        devices.getDevices().remove(dev);
                        devices.addDevice(updateDevice);
                        deviceMap.put(updateDevice.getDeviceId(), updateDevice);

                        scheduleDeviceUpdate(updateDevice.getDeviceId());
                        // Any matching status update answers the waiting control request, even one
                        // for another device; copying the volatile field first means it cannot
                        // turn null between the check and the call.
                        JdbaseCallback answered = pendingControlCallback;
                        if (answered != null) {
                            pendingControlCallback = null;
                            answered.onResult(JdbaseContant.RESULT_SUCCESS, "", "");
                        }
                    }
                }
            } else if (pendingControlCallback != null) {
                JdbaseCallback answered = pendingControlCallback;
                pendingControlCallback = null;
                answered.onResult(JdbaseContant.RESULT_FAIL, "", "");
            }
        }

        @Override
        public void onScenesLoaded(List<JdSmartScene> list) {

            // Callbacks are snapshotted under the lock and answered outside it; removing only the
            // snapshot afterwards leaves a callback parked meanwhile queued for the next load.
            List<JdbaseCallback> copyList;
            synchronized (pendingSceneCallbacks) {
                copyList = new ArrayList<>(pendingSceneCallbacks);
            }


            if (list != null && list.size() > 0) {
                Log.d(TAG, "debug callGetScenes scene size=" + list.size());
                scenes.getScenes().clear();
                sceneMap.clear();
                for (JdSmartScene scene : list) {
                    // A repeated scene number overwrites its sceneMap entry, but the list still
                    // receives both scenes.
                    sceneMap.put(scene.getSceneNo(), scene);
                    scenes.addScene(scene);
                }
                if (copyList.size() > 0) {
                    for (JdbaseCallback callback : copyList) {
                        callback.onResult(JdbaseContant.RESULT_SUCCESS, JSON.toJSONString(scenes), "");
                    }
                }
            } else {

                scenes.getScenes().clear();
                if (copyList.size() > 0) {
                    for (JdbaseCallback callback : copyList) {
                        // Failure still sends the now empty scene list as JSON.
                        callback.onResult(JdbaseContant.RESULT_FAIL, JSON.toJSONString(scenes), "");
                    }
                }
            }
            synchronized (pendingSceneCallbacks) {
                pendingSceneCallbacks.removeAll(copyList);
            }

        }

        @Override
        public void onStatusChanged(String voiceText) {
            if (!TextUtils.isEmpty(voiceText))
                notifyStatusChange(voiceText);
        }

        // Sends the refresh-started and refresh-finished codes back to back; no data is reloaded
        // here.
        @Override
        public void onDataRefreshed() {
                Log.d(TAG, "refreshData notify");
                notifyRefreshStarted();
                notifyRefreshFinished();
        }
    };

    /**
     * Callback contract through which LunchClient reports refreshes, status text and loaded or
     * updated devices and scenes.
     */
    public interface DeviceListener {

        void onDataRefreshed();
        void onStatusChanged(String voiceText);
        void onDevicesLoaded(List<JdSmartDevice> devices);
        void onDevicesUpdated(List<JdSmartDevice> devices);
        void onScenesLoaded(List<JdSmartScene> scenes);
    }

    /**
     * Runs on the Update device thread: message 9 polls connectivity, 3 starts loading and 1
     * delivers one device change.
     */
    private class UpdateHandler extends Handler {

        UpdateHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            Log.d(TAG, "msg.what=" + msg.what);
            switch (msg.what) {

                // The listener is registered before the loader starts, so results the loader
                // triggers reach deviceListener.
                case 3:

                    LunchClient.getInstance().
                            setCallback(deviceListener);
                    LunchClient.getInstance().setRebooting(true);
                    dataLoader.start();
                    break;
                // After the first 6-second delay from init, polls every 3 seconds until connected;
                // queued polls are cleared before loading starts, so it starts once.
                case 9:
                    if (Utils.isConnectingToInternet(context)) {
                        updateHandler.removeMessages(9);
                        updateHandler.sendEmptyMessage(3);
                    } else {
                        updateHandler.sendEmptyMessageDelayed(9, 3000);
                    }
                    break;
                case 1:

                    // The device is read from deviceMap on this thread, so if a later update
                    // replaced it first, the newer object is sent.
                    String deviceID = msg.getData().getString("deviceID");
                    Log.d(TAG, "device id=" + deviceID);

                    JdSmartDevice dev = deviceMap.get(deviceID);
                    notifyDeviceChanged(dev);

                    Log.d(TAG, "device =" + deviceMap.get(deviceID));
                    break;

                default:
                    Log.e(TAG, "unknown msg=" + msg.what);
                    break;
            }

        }
    }

    /**
     * Only the id is passed, so the handler sends whatever deviceMap holds when the message runs.
     */
    private void scheduleDeviceUpdate(String deviceID) {
        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putString("deviceID", deviceID);
        msg.setData(bundle);
        msg.what = 1;
        updateHandler.sendMessage(msg);
    }

    /**
     * A device missing from the cache when the message runs is skipped without notifying.
     */
    private void notifyDeviceChanged(JdSmartDevice dev) {
        if (dev != null) {
            deviceChangeCallback.onResult(7, JSON.toJSONString(dev), "");
        }
    }

    private void notifyRefreshFinished() {

        deviceChangeCallback.onResult(62, "", "");
    }

    private void notifyRefreshStarted() {

        deviceChangeCallback.onResult(63, "", "");
    }

    private void notifyStatusChange(String voiceText) {

        deviceChangeCallback.onResult(67, voiceText, "");
    }


    /**
     * Created in init and started by message 3 on the handler thread.
     */
    private UdpDiscovery dataLoader;


    public String getHost() {
        return "home.example";
    }

    private String[] workModes = new String[]{"cooling", "heating", "winding", "dehumidify", "auto"};
    private String[] windSpeeds = new String[]{"auto_wind", "high_wind", "middle_wind", "low_wind", "mute_wind"};
    private String[] swingDirections = new String[]{"left_right", "up_dowm", "no_direction"};

    private int defaultMode = 0;
    private int defaultFanSpeed = 3;
    private int defaultSwing = 0;
    private String defaultTemperature = "26";


}
