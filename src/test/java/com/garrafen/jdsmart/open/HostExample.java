/*
 * Acts as the host app against DogSmartService, calling each action in turn and printing every
 * answer, while a daemon thread prints each notification as it arrives. The device list is polled
 * first, because the other calls only make sense once the gateway session has loaded devices. The
 * device's detail supplies the type for getDevicesByType. After a control or scene call, a short
 * sleep gives the gateway time to act before the detail is read again. At the end the test sleeps
 * so that pushes can still arrive, then closes the session to stop discovery.
 */
package com.garrafen.jdsmart.open;

import static com.garrafen.jdsmart.open.DogSmartService.*;
import static org.junit.Assert.assertNotNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garrafen.jdsmart.common.entity.JdSmartCtrlCmd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Plays the host app: binds to DogSmartService with JdbaseAidlClient (through HostSession, which
 * sets the Wi-Fi address 127.0.0.1 and the account first) and prints every answer and every
 * notification. The gateway stand-in must already run in another terminal (see README).
 * -Ddevice, -Dorder, -Dvalue choose the control, -Dscene the scene (index); -Dwait the seconds left
 * at the end for pushes.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    @Test
    public void playTheHost() throws Exception {
        HostSession host = new HostSession(System.getProperty("sn", "box-1"));
        // take() blocks until a notification is queued, so this loop only ends when the thread is
        // interrupted.
        Thread printer = new Thread(() -> {
            try {
                while (true) {
                    System.out.println("notification: " + host.notifications.take());
                }
            } catch (InterruptedException e) {
                // done
            }
        });
        // As a daemon thread, the printer does not keep the JVM alive after the test returns.
        printer.setDaemon(true);
        printer.start();

        print("getHostInfo", host.client.doAction(GET_HOST_INFO, null, null, null));
        // devices() retries until it gets code 0, so it returns null only if no successful answer
        // came in any of its 60 attempts.
        HostSession.Answer devices = host.devices();
        assertNotNull("no devices: is the gateway stand-in running?", devices);
        print("getAllDevices", devices);
        print("getAllDeviceTypes", host.call(GET_ALL_DEVICE_TYPES, null, null));
        String device = System.getProperty("device", "5");
        HostSession.Answer detail = host.call(GET_DEVICE_DETAIL, device, null);
        print("getDeviceDetail " + device, detail);
        // With code 0, msg holds the device JSON, which supplies deviceType; on any other code the
        // type falls back to "1".
        String type = detail.code() == 0 ? JSON.parseObject(detail.msg()).getString("deviceType") : "1";
        print("getDevicesByType " + type, host.client.doAction(GET_DEVICES_BY_TYPE, type, null, null));

        JdSmartCtrlCmd cmd = new JdSmartCtrlCmd(device, System.getProperty("order", "on"), System.getProperty("value", ""), "", "", "");
        print("controlDevice " + JSON.toJSONString(cmd), host.call(CONTROL_DEVICE, JSON.toJSONString(cmd), null));
        Thread.sleep(500);
        print("getDeviceDetail " + device, host.call(GET_DEVICE_DETAIL, device, null));

        HostSession.Answer scenes = host.call(GET_SCENES, null, null);
        print("getScenes", scenes);
        JSONArray list = JSON.parseObject(scenes.msg()).getJSONArray("scenes");
        // The scene index is clamped to the last entry: with 3 scenes and -Dscene=5, min(5, 2)
        // picks index 2.
        JSONObject scene = list.getJSONObject(Math.min(Integer.getInteger("scene", 1), list.size() - 1));
        print("controlScene " + scene.getString("sceneNo"), host.call(CONTROL_SCENE, scene.toJSONString(), null));
        Thread.sleep(500);

        print("login", host.call(LOGIN, "user", "secret"));
        print("getAccount", host.client.doAction(GET_ACCOUNT, null, null, null));
        print("logout", host.call(LOGOUT, null, null));
        print("onVoiceText", host.call(ON_VOICE_TEXT, System.getProperty("voice", "打开客厅灯"), null));

        int wait = Integer.getInteger("wait", 30);
        System.out.println("waiting " + wait + " s for pushes: type a line (or \"refresh\") in the stand-in's terminal");
        // The 1000L literal makes the multiplication long, so a large -Dwait cannot overflow int.
        Thread.sleep(wait * 1000L);
        host.close();
    }

    private static void print(String call, Object answer) {
        System.out.println(call + " -> " + answer);
    }
}
