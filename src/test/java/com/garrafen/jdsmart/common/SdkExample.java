/*
 * Drives the library through its public entry points as a caller would, and prints results instead
 * of asserting them. In run, the asset defaults load first, then CoreService is installed and
 * SmartServiceProxy is started and bound before any request. A V1 device is converted to V2 and
 * switched on, and CoreService then pushes a property change back to the callback registered
 * before start. In localSocket, IpcCoreService's server is started before the client binds, and
 * every answer, push or connect event lands on one queue that the test drains in order.
 */
package com.garrafen.jdsmart.common;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.garrafen.support.jdbase.JdbaseIpcClient;
import com.garrafen.jdsmart.common.entity.JdSmartCtrlCmd;
import com.garrafen.jdsmart.common.entity.JdSmartDevice;
import com.garrafen.jdsmart.common.entity.v2.JdSmartConvert;
import com.garrafen.jdsmart.common.entity.v2.JdSmartDefaultInfoManager;
import com.garrafen.jdsmart.common.entity.v2.JdSmartDeviceCtrl;
import com.garrafen.jdsmart.common.entity.v2.JdSmartDeviceV2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import coreservice.CoreService;
import coreservice.IpcCoreService;

/**
 * The library as its caller uses it, behind the licence check: the defaults, a V1 device made
 * V2, TurnOn through SmartServiceProxy to the core service stand-in, and a pushed property change;
 * then a request over the local socket to the stand-in's local-socket side, and a pushed code.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkExample {

    @Test
    public void run() {
        Application app = RuntimeEnvironment.getApplication();
        JdSmartDefaultInfoManager defaults = JdSmartDefaultInfoManager.getInstance(app);
        // Loading the defaults here also makes the static lookups that JdSmartConvert uses for
        // actions and attributes available to the conversion below.
        System.out.println("default device infos: " + defaults.getDevInfos().size());

        CoreService core = CoreService.install(app, CoreService.class);
        SmartServiceProxy proxy = SmartServiceProxy.getInstance();
        // Registered before start, so the code 7 push at the end of the test is printed by this
        // callback.
        proxy.addPropertyCallback((code, msg, data) -> System.out.println("property callback: code=" + code + " " + msg));
        proxy.start(app, CoreService.ACTION);
        // Robolectric delivers bindService connections through the main looper, so it is idled
        // here; otherwise the proxy would still be unbound when turnOn is sent.
        shadowOf(Looper.getMainLooper()).idle();

        JdSmartDevice v1 = new JdSmartDevice();
        v1.setDeviceId("light-1");
        v1.setDeviceName("Hall light");
        v1.setDeviceType("1");
        v1.setOnline(1);
        // The V1 state lives in the control command, and the V2 properties are read from it during
        // conversion.
        v1.setJdSmartCtrlCmd(new JdSmartCtrlCmd("light-1", "off", "", "", "", ""));
        JdSmartDeviceV2 dev = JdSmartConvert.toJdSmartDeviceV2(v1);
        System.out.println("V2 device: " + JSON.toJSONString(dev));

        // The answer callback gets whatever code and message CoreService replies with.
        JdSmartDeviceCtrl.turnOn(dev, "", "", (code, msg, data) -> System.out.println("answer: code=" + code + " " + msg));
        // Read straight after turnOn, because the request has already reached the service by the
        // time turnOn returns.
        System.out.println("core service received: " + core.received);

        // Code 7 with a device's property JSON is routed by the proxy to the property callback
        // added above.
        core.notifyCallbackToAllClient(7, "{\"deviceId\":\"light-1\",\"properties\":[{\"name\":\"powerstate\",\"value\":\"1\"}]}", "");
    }

    @Test
    public void localSocket() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        IpcCoreService server = IpcCoreService.install(app);
        // startServer must run before the client binds, or the client only connects on a later
        // retry.
        server.startServer();
        System.out.println("server url: " + server.getPackageName());

        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        // The client targets the server by the action and the package name printed above.
        JdbaseIpcClient client = new JdbaseIpcClient(app, IpcCoreService.ACTION, server.getPackageName());
        // Pushes with no request sequence come here; answers to doAction go to their own callback
        // instead.
        client.setCallback((code, msg, data) -> lines.add("callback (sequence 0): code=" + code + " " + msg));
        CountDownLatch connected = new CountDownLatch(1);
        client.setListener(new JdbaseIpcClient.IJdbaseIpcClient() {
            @Override
            public void onConnect(int serverVersion) {
                lines.add("connected, server version " + serverVersion);
                connected.countDown();
            }

            @Override
            public void onConnectFail(String msg) {
            }

            @Override
            public void onDisconnect() {
            }
        });
        client.bindService();
        // until the server listens, the client tries again every 2 s on the main looper
        for (int i = 0; i < 10 && !connected.await(500, TimeUnit.MILLISECONDS); i++) {
            // Each round waits up to 500 ms for the latch and then runs 2 s of looper time for the
            // retry, so the loop gives up after ten rounds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        // The first line should be the connect event; poll returns null if nothing arrives within
        // 10 s.
        System.out.println(lines.poll(10, TimeUnit.SECONDS));
        // Request code 311 carries the TurnOn body, and its answer is matched by sequence to this
        // lambda, not to the setCallback one.
        client.doAction(311, "", "{\"deviceId\":\"light-1\",\"cmd\":\"TurnOn\"}",
                (code, msg, data) -> lines.add("answer by its sequence: code=" + code + " " + msg));
        System.out.println(lines.poll(10, TimeUnit.SECONDS));

        // A server push with no sequence, so it should come out through the client's setCallback
        // lambda.
        server.notifyCallbackToAllClient(7, "{\"deviceId\":\"light-1\",\"properties\":[{\"name\":\"powerstate\",\"value\":\"1\"}]}", "");
        System.out.println(lines.poll(10, TimeUnit.SECONDS));
    }
}
