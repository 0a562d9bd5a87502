/*
 * Checks SmartServiceProxy against CoreService in-process. A TurnOn must reach the service as the
 * expected request JSON, compressed or plain depending on the service class, and each pushed
 * result code must reach the callback registered for it. Each test clears the singleton and
 * installs the service. It then wraps the service's binder so the raw doAction arguments are
 * captured before the proxy starts. Every callback is recorded into got as one string.
 */
package com.garrafen.jdsmart.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Binder;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garrafen.jdsmart.common.entity.v2.JdSmartDeviceCtrl;
import com.garrafen.jdsmart.common.entity.v2.JdSmartDeviceV2;
import com.garrafen.jdsmart.common.entity.v2.JdSmartExtension;
import com.garrafen.support.jdbase.JdbaseCallback;
import com.garrafen.support.jdbase.aidl.IAidlCtrl;
import com.garrafen.support.jdbase.utils.ZipUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import coreservice.CoreService;

@RunWith(RobolectricTestRunner.class)
public class SmartServiceProxyTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Entries are tag, code, msg and data joined with colons: record("answer") called with 0, "m"
     * and "" adds "answer0:m:".
     */
    private final List<String> got = new ArrayList<>();
    /**
     * The last doAction argument array exactly as the proxy sent it: index 0 is the request code
     * and index 2 the body string.
     */
    private Object[] wire;

    @Before
    public void freshProxy() throws Exception {
        // the proxy is a singleton: each test starts its own
        Field instance = SmartServiceProxy.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Setting the static field to null makes the next getInstance build a new proxy; otherwise
        // callbacks from an earlier test would still fire and appear in got.
        instance.set(null, null);
    }

    private JdbaseCallback record(String tag) {
        return (code, msg, data) -> got.add(tag + code + ":" + msg + ":" + data);
    }

    /** Installs the stand-in, keeps the raw arguments of doAction as the client sent them, starts the proxy. */
    private CoreService start(Class<? extends CoreService> cls) {
        CoreService core = CoreService.install(app, cls);
        // The service's own IAidlCtrl, which every intercepted call is forwarded to.
        IAidlCtrl real = IAidlCtrl.Stub.asInterface(core.onBind(null));
        Binder binder = new Binder();
        binder.attachInterface((IAidlCtrl) Proxy.newProxyInstance(IAidlCtrl.class.getClassLoader(),
                new Class<?>[]{IAidlCtrl.class}, (p, method, args) -> {
                    if (method.getName().equals("doAction")) {
                        // Copied before forwarding, so the test sees the body as sent and not
                        // anything the service does to the array.
                        wire = args.clone();
                    }
                    return method.invoke(real, args);
                }), IAidlCtrl.class.getName());
        // Robolectric hands this binder to any bindService for the cls component, so all of the
        // proxy's calls pass through the interceptor above.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, cls), binder);
        SmartServiceProxy.getInstance().start(app, CoreService.ACTION);
        // Delivers the service connection so the proxy is bound before the test sends anything.
        shadowOf(Looper.getMainLooper()).idle();
        return core;
    }

    private void turnOnReachesCoreService(Class<? extends CoreService> cls, boolean compressed) {
        CoreService core = start(cls);
        JdSmartDeviceV2 dev = new JdSmartDeviceV2();
        dev.setDeviceId("dev-1");
        dev.setDeviceType("light");
        dev.setGroup(true);
        JdSmartExtension ext = new JdSmartExtension();
        ext.setAlertMsg("alert");
        dev.setExtensions(ext);

        // zone-2 and mode-3 become the payload's attribute and value, as asserted below.
        JdSmartDeviceCtrl.turnOn(dev, "zone-2", "mode-3", record("answer"));

        JSONObject request = JSON.parseObject(core.received);
        assertEquals("Ais.Iot.Device.Control", request.getJSONObject("header").getString("namespace"));
        assertEquals("TurnOn", request.getJSONObject("header").getString("name"));
        JSONObject payload = request.getJSONObject("payload");
        assertEquals("dev-1", payload.getString("deviceId"));
        assertEquals("light", payload.getString("deviceType"));
        assertEquals("zone-2", payload.getString("attribute"));
        assertEquals("mode-3", payload.getString("value"));
        assertEquals(true, payload.getBoolean("group"));
        assertEquals("alert", payload.getJSONObject("extensions").getString("alertMsg"));
        // The answer comes back with code 0, the request JSON as msg and empty data, and it has
        // already arrived when turnOn returns.
        assertEquals(List.of("answer0:" + core.received + ":"), got);

        // CoreService is expected to get 1000000311 with a compressed body, and CoreService.V1 the
        // plain 311.
        assertEquals(compressed ? 1000000311 : 311, wire[0]);
        assertEquals(compressed, ZipUtil.isComprssed((String) wire[2]));
        // Holds in both cases: the plain body must come back from uncompress unchanged.
        assertEquals(core.received, ZipUtil.uncompress((String) wire[2]));
    }

    @Test
    public void turnOnToVersion3ServiceGoesCompressed() {
        turnOnReachesCoreService(CoreService.class, true);
    }

    @Test
    public void turnOnToVersion1ServiceGoesPlain() {
        turnOnReachesCoreService(CoreService.V1.class, false);
    }

    @Test
    public void pushedResultCodesReachTheirCallbacks() {
        CoreService core = start(CoreService.class);
        SmartServiceProxy proxy = SmartServiceProxy.getInstance();
        proxy.addPropertyCallback(record("property"));
        proxy.addRequestCallback(record("otherRequest"));
        // The returned id is what the service sends back as data to address this callback, so code
        // 45 below reaches "request" and never "otherRequest".
        int id = proxy.addRequestCallback(record("request"));
        proxy.addEventCallback(record("event"));
        proxy.addStateCallback(record("state"));
        proxy.addBroadcastCallback(1, record("broadcast"));
        proxy.addMessageCallback(record("message"));
        proxy.addReconnectCallback(record("reconnect"));
        JdbaseCallback removed = record("removed");
        proxy.addReconnectCallback(removed);
        // A removed reconnect callback and a removed broadcast key must receive nothing from the
        // pushes that follow.
        proxy.removeReconnectCallback(removed);
        proxy.addBroadcastCallback(2, removed);
        proxy.removeBroadcastCallback(2);
        proxy.setFallbackCallback(record("fallback"));

        core.notifyCallbackToAllClient(7, "{\"p\":7}", "x");
        core.notifyCallbackToAllClient(307, "{\"p\":307}", "x");
        core.notifyCallbackToAllClient(45, "done", "" + id);
        core.notifyCallbackToAllClient(50, "x", "x");
        core.notifyCallbackToAllClient(1065, "x", "x");
        core.notifyCallbackToAllClient(100, "online", "x");
        core.notifyCallbackToAllClient(64, "cast", "x");
        core.notifyCallbackToAllClient(402, "text", "x");
        core.notifyCallbackToAllClient(506, "lost", "x");
        core.notifyCallbackToAllClient(999, "other", "x");

        // Codes 7 and 307 reach the property callback as code 0 with data dropped, and 45 reaches
        // only the request callback with the id kept. 50 and 1065 reach the event callback with
        // empty msg and data, 100 the state callback and 64 the broadcast callback with data kept,
        // while 402 is a message with code 0. 506 goes to both the reconnect callback and the
        // fallback, and 999 goes only to the fallback.
        assertEquals(List.of("property0:{\"p\":7}:", "property0:{\"p\":307}:", "request45:done:" + id,
                "event50::", "event1065::", "state100:online:", "broadcast64:cast:x", "message0:text:",
                "reconnect506::", "fallback506:lost:x", "fallback999:other:x"), got);
    }
}
