/*
 * Runs the host-facing calls of DogSmartService end to end against a Gateway built from
 * stubs/gateway/home.json, through a HostSession and the LunchClient singleton. Each test starts a
 * gateway speaking v1 or v2 in the new or old device form, then opens a HostSession. Between
 * calls, tests edit gateway.home, the gateway's device JSON, to steer what the host sees, and read
 * pushes back by result code. The After method closes both and waits until LunchClient reports the
 * loss, so the next test connects afresh.
 */
package com.garrafen.jdsmart.open;

import static com.garrafen.jdsmart.open.DogSmartService.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.preference.PreferenceManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garrafen.jdsmart.common.entity.JdSmartDevice;
import com.garrafen.jdsmart.common.entity.JdSmartScene;
import com.garrafen.jdsmart.open.HostSession.Answer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import brivirex.garrafen.com.brivirex.DogGrass.RawPack;
import brivirex.garrafen.com.brivirex.LunchClient;
import gateway.Gateway;

/** The gateway jobs end to end: the host's calls through DogSmartService, the gateway stand-in behind. */
@RunWith(RobolectricTestRunner.class)
public class GatewayJobsTest {
    private Gateway gateway;
    private HostSession host;

    private void start(String version, boolean oldForm) throws Exception {
        // version is v1 or v2, and oldForm switches the gateway to the older device and status
        // forms.
        gateway = new Gateway("stubs/gateway/home.json", version, oldForm);
    }

    @After
    public void stop() throws Exception {
        if (host != null) {
            // The host closes first, then the gateway, and the wait for the lost connection comes
            // last.
            host.close();
        }
        if (gateway != null) {
            gateway.close();
        }
        // LunchClient is a singleton shared by all tests, so without this wait the next test could
        // start while it still reports a connection.
        awaitLoss();
    }

    private static void awaitLoss() throws InterruptedException {
        // Polls for up to 50 × 100 ms, five seconds, and returns quietly if the connection is
        // still up.
        for (int i = 0; i < 50 && LunchClient.getInstance().isConnected(); i++) {
            Thread.sleep(100);
        }
    }

    @Test
    public void discoveryAndSessionLoadInV1ThenV2AfterLoss() throws Exception {
        start("v1", false);
        host = new HostSession("box-1");
        assertLoaded(host.devices());

        // The same host survives the gateway's loss and reloads from a new gateway that speaks v2.
        gateway.close();
        awaitLoss();
        start("v2", false);
        assertLoaded(host.devices());
        // The protocol version is picked up again from the new gateway after reconnecting.
        assertEquals("v2", LunchClient.getInstance().getProtocolVersion());
    }

    private void assertLoaded(Answer devices) {
        JSONArray list = JSON.parseObject(devices.msg()).getJSONArray("devices");
        // Eight devices, with the floor heating at index 6 carrying its room and floor names
        // through.
        assertEquals(8, list.size());
        JSONObject heating = list.getJSONObject(6);
        assertEquals("Bathroom floor heating", heating.getString("deviceName"));
        assertEquals("Bathroom", heating.getString("roomId"));
        assertEquals("First floor", heating.getString("jdFloorName"));
    }

    @Test
    public void devicesToTheHost() throws Exception {
        start("v1", false);
        // States are set before the host loads, so the details read below reflect them.
        device("2").put("state", JSON.parseObject("{'order':'STATE_ON','temperature':'32'}"));
        device("7").put("state", JSON.parseObject("{'order':'STATE_ON','temperature':'32'}"));
        host = new HostSession("box-1");
        host.devices();

        // Types are listed once each, in the order the devices first bring them.
        assertEquals("[\"1\",\"5\",\"3\",\"25\",\"7\",\"2\",\"29\",\"28\"]", host.call(GET_ALL_DEVICE_TYPES, null, null).msg());
        // doAction returns the answer string directly, while call wraps it as an Answer.
        JSONArray acs = JSON.parseObject(host.client.doAction(GET_DEVICES_BY_TYPE, "5", null, null)).getJSONArray("devices");
        assertEquals(1, acs.size());
        assertEquals(JSON.parseObject("{'air_condition_mode_level':'auto','air_condition_wind_rate_level':'auto_wind',"
                + "'air_condition_wind_direction_level':'no_direction','temperature':'31'}"), groupData(detail("2")));
        assertEquals(JSON.parseObject("{'FLOOR_HEATING_STATUS_MODE':'FLOOR_HEATING_ORDER_MODE_AUTO','FLOOR_HEATING_STATUS_TEMP':'31'}"),
                groupData(detail("7")));
        assertEquals("0", detail("4").getString("value1")); // the fan is on
        // An unknown device id is refused with -1.
        assertEquals(-1, host.call(GET_DEVICE_DETAIL, "99", null).code());

        device("3").getJSONObject("state").put("order", "STATE_ON");
        // The refresh is asked after device 3's state was changed on the gateway.
        host.client.doAction(REFRESH_DEVICES, null, null, null);
        assertEquals(0, host.call(GET_SCENES, null, null).code()); // does not take the devices' refresh
        Answer refreshed = host.devices();
        // The next load shows device 3, at index 2, as on with value1 0.
        assertEquals("0", JSON.parseObject(refreshed.msg()).getJSONArray("devices").getJSONObject(2)
                .getJSONObject("jdSmartCtrlCmd").getString("value1"));
    }

    @Test
    public void controlAnsweredWithTheNewState() throws Exception {
        start("v2", false);
        // a device without id ahead of the one controlled does not stop its status update
        gateway.home.getJSONArray("devices").add(0, JSON.parseObject("{'deviceType':'SOCKET','state':{}}"));
        // A thermostat with an empty state, used by the control further down.
        gateway.home.getJSONArray("devices").add(JSON.parseObject("{'deviceId':'9','deviceType':'THERMOSTAT','state':{}}"));
        host = new HostSession("box-1");
        host.devices();

        // Answered with code 0, then followed by a text push with code 67 and a device change push
        // with code 7.
        assertEquals(0, host.call(CONTROL_DEVICE, "{'deviceId':'5','order':'on'}", null).code());
        assertEquals("Bedroom lamp is now STATE_ON", host.notification(67).msg());
        JSONObject changed = JSON.parseObject(host.notification(7).msg());
        assertEquals("5", changed.getString("deviceId"));
        assertEquals("0", changed.getJSONObject("jdSmartCtrlCmd").getString("value1"));
        // Both the host's held command and the gateway's own state show the new state.
        assertEquals("0", detail("5").getString("value1"));
        assertEquals("STATE_ON", device("5").getJSONObject("state").getString("order"));
        // a thermostat's status without an order
        assertEquals(0, host.call(CONTROL_DEVICE, "{'deviceId':'9','order':'move to level','value1':'24'}", null).code());

        gateway.home.getJSONArray("devices").remove(device("3"));
        // Once the device is gone from the gateway, control fails with -1, just as for an id that
        // never existed.
        assertEquals(-1, host.call(CONTROL_DEVICE, "{'deviceId':'3','order':'on'}", null).code());
        assertEquals(-1, host.call(CONTROL_DEVICE, "{'deviceId':'99','order':'on'}", null).code());
    }

    @Test
    public void oldDeviceAndStatusForms() throws Exception {
        start("v1", true);
        host = new HostSession("box-1");
        host.devices();
        // An off device in the old form has value1 -1.
        assertEquals("-1", detail("3").getString("value1"));

        BlockingQueue<Integer> answers = new LinkedBlockingQueue<>();
        // A callback is used instead of call so that a second answer can be caught by the test.
        host.client.doAction(CONTROL_DEVICE, "{'deviceId':'3','order':'on'}", null, (code, msg, data) -> answers.add(code));
        assertEquals(Integer.valueOf(0), answers.poll(10, TimeUnit.SECONDS));
        JSONObject changed = JSON.parseObject(host.notification(7).msg());
        // The change push keeps the device's room in the old form too.
        assertEquals("Kitchen", changed.getString("roomId"));
        assertEquals("0", changed.getJSONObject("jdSmartCtrlCmd").getString("value1"));
        assertEquals("STATE_ON", device("3").getJSONObject("state").getString("order"));
        // the scene's status reply that follows does not answer the control again
        assertEquals(0, host.call(CONTROL_SCENE, "{'sceneNo':'11-Home'}", null).code());
        // Nothing else arrives within three seconds, so the control was answered exactly once.
        assertNull(answers.poll(3, TimeUnit.SECONDS));

        gateway.home.getJSONArray("devices").remove(device("3"));
        assertEquals(-1, host.call(CONTROL_DEVICE, "{'deviceId':'3','order':'on'}", null).code());
    }

    @Test
    public void scenesListedAndRun() throws Exception {
        start("v1", false);
        host = new HostSession("box-1");
        Answer scenes = host.call(GET_SCENES, null, null);
        // Scenes may not be loaded right after the session opens, so the call is retried up to 20
        // times at 500 ms intervals until it answers 0.
        for (int i = 0; i < 20 && scenes.code() != 0; i++) {
            Thread.sleep(500);
            scenes = host.call(GET_SCENES, null, null);
        }
        JSONObject goodNight = JSON.parseObject(scenes.msg()).getJSONArray("scenes").getJSONObject(1);
        assertEquals("12-Good-night", goodNight.getString("sceneNo"));

        // The scene JSON from the list is passed back unchanged to run it.
        assertEquals(0, host.call(CONTROL_SCENE, goodNight.toJSONString(), null).code());
        assertEquals("Scene Good-night is running", host.notification(67).msg());
    }

    @Test
    public void voiceTextAndRefreshPushedToTheHost() throws Exception {
        start("v1", false);
        host = new HostSession("box-1");
        host.devices();
        gateway.push("Dinner is ready");
        // A pushed text reaches the host as code 67.
        assertEquals("Dinner is ready", host.notification(67).msg());
        gateway.push("refresh");
        // The refresh push produces code 63 and then 62, in that order.
        assertEquals(63, host.notifications.poll(10, TimeUnit.SECONDS).code());
        assertEquals(62, host.notifications.poll(10, TimeUnit.SECONDS).code());
    }

    @Test
    public void framesArrivingTogetherOrInPiecesAreEachRead() throws Exception {
        BlockingQueue<String> texts = new LinkedBlockingQueue<>();
        // This test talks to LunchClient directly, with no gateway or host, through a plain server
        // socket on a free loopback port.
        LunchClient client = LunchClient.getInstance();
        client.setCallback(new DogSmartHost.DeviceListener() {
            @Override public void onDataRefreshed() { texts.add("refresh"); }
            @Override public void onStatusChanged(String text) { texts.add(text); }
            @Override public void onDevicesLoaded(List<JdSmartDevice> devices) { }
            @Override public void onDevicesUpdated(List<JdSmartDevice> devices) { }
            @Override public void onScenesLoaded(List<JdSmartScene> scenes) { }
        });
        // The protocol version is set before connecting.
        client.setProtocolVersion("v1");
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            client.setAddress("127.0.0.1", "" + server.getLocalPort());
            client.connect();
            try (Socket peer = server.accept()) {
                // A pack of type 14 carrying msgVoice reaches onStatusChanged, and a pack of type
                // 15 reaches onDataRefreshed.
                byte[] voice = RawPack.makePack(14, "{\"msgVoice\":\"Dinner is ready\"}").toByte();
                OutputStream out = new BufferedOutputStream(peer.getOutputStream());
                out.write(voice);
                out.write(RawPack.makePack(15, "{}").toByte());
                // Two frames in one flush must each be read and delivered in order.
                out.flush();
                assertEquals("Dinner is ready", texts.poll(5, TimeUnit.SECONDS));
                assertEquals("refresh", texts.poll(5, TimeUnit.SECONDS));
                // The frame is split after three bytes with a 300 ms pause, and the client must
                // still join the pieces into one message.
                out.write(voice, 0, 3);
                out.flush();
                Thread.sleep(300);
                out.write(voice, 3, voice.length - 3);
                out.flush();
                assertEquals("Dinner is ready", texts.poll(5, TimeUnit.SECONDS));
            }
        }
    }

    @Test
    public void accountAndHostCalls() throws Exception {
        // No gateway is started, so only calls that need no device list are checked.
        host = new HostSession("box-1");
        JSONObject info = JSON.parseObject(host.client.doAction(GET_HOST_INFO, null, null, null));
        assertFalse(info.getBoolean("supportLogin"));
        assertFalse(info.getBoolean("enableSceneEdit"));
        // Login is accepted with 0, yet no Password entry is written to the default preferences.
        assertEquals(0, host.call(LOGIN, "user", "secret").code());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).contains("Password"));
        assertEquals("{}", host.client.doAction(GET_ACCOUNT, null, null, null));
        assertEquals(0, host.call(LOGOUT, null, null).code());
        // Searching for and binding a host, and unbinding one, are refused with -1.
        assertEquals(-1, host.call(SEARCH_AND_BIND_HOST, "true", null).code());
        assertEquals(-1, host.call(UNBIND_HOST, null, null).code());
        assertEquals("home.example", host.client.doAction(GET_HOST, null, null, null));
        // no gateway: the devices have not loaded, and the sensor records are answered all the same
        assertEquals(new Answer(0, "[]", ""), host.call(GET_SENSOR_RECORD, "4", "1,20"));
        // One voice text is accepted with code 0, a reply message and null data, while another is
        // refused with -1.
        assertEquals(new Answer(0, "我能够处理打开客厅灯", null), host.call(ON_VOICE_TEXT, "打开客厅灯", null));
        assertEquals(-1, host.call(ON_VOICE_TEXT, "make tea", null).code());
    }

    private JSONObject device(String id) {
        // Returns the JSONObject held in gateway.home itself, so put calls on it change the
        // gateway's data, and it returns null when no device has the id.
        for (Object dev : gateway.home.getJSONArray("devices")) {
            if (id.equals(((JSONObject) dev).getString("deviceId"))) {
                return (JSONObject) dev;
            }
        }
        return null;
    }

    /** The control command the host holds for a device, from getDeviceDetail. */
    private JSONObject detail(String id) throws Exception {
        Answer answer = host.call(GET_DEVICE_DETAIL, id, null);
        // Asserting code 0 here makes a missing device fail at this point.
        assertEquals(0, answer.code());
        return JSON.parseObject(answer.msg()).getJSONObject("jdSmartCtrlCmd");
    }

    private static JSONObject groupData(JSONObject cmd) {
        // groupData is held as a JSON string inside the command, so it is parsed before comparing.
        return JSON.parseObject(cmd.getString("groupData"));
    }
}
