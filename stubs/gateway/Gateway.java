/*
 * A stand-in for the home gateway, a device on the LAN; not part of the app. Written from the
 * app's callers (UdpDiscovery, LunchClient, the DogGrass messages, RawPack's documented frame
 * format) without using any of their classes, so a mismatch between the two sides shows.
 * It answers REQUEST_TCP on 127.0.0.255:6666 (loopback only), then speaks the v1 or v2 frame
 * format over TCP on 127.0.0.1, holding the floors, rooms, devices and scenes of a home file.
 * Run: java -cp ... gateway.Gateway stubs/gateway/home.json [v1|v2] [new|old]
 * A typed line is pushed to the app as voice text (14); the line "refresh" pushes a refresh (15).
 */
package gateway;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The constructor parses the home file, binds the UDP port and an ephemeral TCP port, and starts
 * daemon threads, so the process ends with main. Discovery answers each loopback REQUEST_TCP with
 * that port and the protocol version. Each accepted peer gets its own session thread, which checks
 * the header and XOR byte, closes the peer on a mismatch, and answers each odd request command
 * with the next even one. Control edits the shared home objects in place, so later device lists
 * show the changes. Send is synchronized so that console pushes and session replies never
 * interleave their frames.
 */
public class Gateway {
    /** Control attribute -> key of the device state it sets. */
    private static final Map<String, String> STATE_KEY = Map.of("ATTRIBUTE_MODE", "mode",
            "ATTRIBUTE_WIND_SPEED", "fanSpeed", "ATTRIBUTE_WIND_DIRECTION", "fanDirection",
            "ATTRIBUTE_TEMPERATURE", "temperature", "ATTRIBUTE_BRIGHTNESS", "brightness",
            "ATTRIBUTE_COLORTEMP", "colorTemp");

    public final JSONObject home;
    private final boolean v2;
    private final boolean oldForm;
    private final DatagramSocket udp;
    private final ServerSocket tcp;
    private final List<Socket> peers = new CopyOnWriteArrayList<>();
    private final Thread discovery;

    /** version "v1" or "v2"; oldForm: device lists as "data" and control answers in the old form. */
    public Gateway(String homeFile, String version, boolean oldForm) throws IOException {
        home = JSON.parseObject(new String(Files.readAllBytes(Paths.get(homeFile)), StandardCharsets.UTF_8));
        this.v2 = "v2".equals(version);
        this.oldForm = oldForm;
        udp = new DatagramSocket(new InetSocketAddress("127.0.0.255", 6666));
        tcp = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        discovery = start(this::discovery);
        start(this::accept);
    }

    public static void main(String[] args) throws Exception {
        Gateway gateway = new Gateway(args[0], args.length > 1 ? args[1] : "v1", args.length > 2 && "old".equals(args[2]));
        System.out.println("gateway stand-in: UDP 127.0.0.255:6666, TCP 127.0.0.1:" + gateway.tcp.getLocalPort()
                + ", " + (gateway.v2 ? "v2" : "v1") + (gateway.oldForm ? ", old form" : ", new form")
                + "; type a line to push it as voice text, \"refresh\" to push a refresh");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            gateway.push(line);
        }
        Thread.currentThread().join();
    }

    /** Pushes voice text (14) to every connected app, or a refresh (15) for the text "refresh". */
    public void push(String line) {
        for (Socket peer : peers) {
            if ("refresh".equals(line)) {
                send(peer, 15, JSON.parseObject("{\"type\":\"RESPONSE_REFRESH\"}"));
            } else {
                send(peer, 14, new JSONObject().fluentPut("type", "RESPONSE_VOICE").fluentPut("msgVoice", line));
            }
        }
    }

    public void close() throws IOException, InterruptedException {
        udp.close();
        discovery.join(); // the port is free once its receive has ended
        tcp.close();
        for (Socket peer : peers) {
            peer.close();
        }
    }

    private void discovery() throws IOException {
        byte[] buf = new byte[1024];
        while (true) {
            DatagramPacket packet = new DatagramPacket(buf, buf.length);
            udp.receive(packet);
            String text = new String(buf, 0, packet.getLength(), StandardCharsets.UTF_8);
            System.out.println("udp <- " + text);
            if (packet.getAddress().isLoopbackAddress() && "REQUEST_TCP".equals(JSON.parseObject(text).getString("type"))) {
                JSONObject data = new JSONObject().fluentPut("ip", "127.0.0.1")
                        .fluentPut("port", "" + tcp.getLocalPort()).fluentPut("protocolVersion", v2 ? "v2" : "v1");
                byte[] reply = new JSONObject().fluentPut("type", "RESPONSE_TCP").fluentPut("data", data).toJSONString()
                        .getBytes(StandardCharsets.UTF_8);
                udp.send(new DatagramPacket(reply, reply.length, packet.getSocketAddress()));
            }
        }
    }

    private void accept() throws IOException {
        while (true) {
            Socket peer = tcp.accept();
            peers.add(peer);
            start(() -> {
                try {
                    session(peer);
                } finally {
                    peers.remove(peer);
                }
            });
        }
    }

    /** Frame: header 0xaa (v1) / 0xab (v2), length 2 (v1) / 3 (v2) bytes, command 2 bytes, data, XOR of all but the header. */
    private void session(Socket peer) throws IOException {
        DataInputStream in = new DataInputStream(peer.getInputStream());
        while (true) {
            int header = in.readUnsignedByte();
            int lenHigh = v2 ? in.readUnsignedByte() : 0;
            int len = lenHigh << 16 | in.readUnsignedShort();
            int cmd = in.readUnsignedShort();
            byte[] data = new byte[len];
            in.readFully(data);
            int check = lenHigh ^ len >> 8 & 0xff ^ len & 0xff ^ cmd >> 8 ^ cmd & 0xff;
            for (byte b : data) {
                check ^= b & 0xff;
            }
            if (header != (v2 ? 0xab : 0xaa) || check != in.readUnsignedByte()) {
                System.out.println("bad frame: header " + header + ", command " + cmd + "; closing");
                peer.close();
                return;
            }
            JSONObject request = JSON.parseObject(new String(data, StandardCharsets.UTF_8));
            System.out.println("tcp <- " + cmd + " " + request);
            answer(peer, cmd, request);
        }
    }

    private void answer(Socket peer, int cmd, JSONObject request) {
        switch (cmd) {
            case 1:
                send(peer, 2, new JSONObject().fluentPut("type", "RESPONSE_HEART_BEAT"));
                break;
            case 3:
                send(peer, 4, control(request.getJSONArray("data").getJSONObject(0)));
                break;
            case 5:
                send(peer, 6, devices());
                break;
            case 7:
                send(peer, 8, new JSONObject().fluentPut("data", home.get("scenes")));
                break;
            case 9:
                send(peer, 10, new JSONObject().fluentPut("data", home.get("rooms")));
                break;
            case 11:
                send(peer, 12, new JSONObject().fluentPut("data", home.get("floors")));
                break;
            default:
                System.out.println("unknown command " + cmd);
        }
    }

    private JSONObject devices() {
        if (!oldForm) {
            return new JSONObject().fluentPut("deviceData", home.get("devices"));
        }
        JSONArray list = new JSONArray();
        for (Object dev : home.getJSONArray("devices")) {
            list.add(oldDevice((JSONObject) dev));
        }
        return new JSONObject().fluentPut("data", list);
    }

    private static JSONObject oldDevice(JSONObject dev) {
        return new JSONObject().fluentPut("id", dev.get("deviceId")).fluentPut("name", dev.get("deviceName"))
                .fluentPut("type", dev.get("deviceType")).fluentPut("state", dev.getJSONObject("state").get("order"))
                .fluentPut("roomId", dev.get("roomId")).fluentPut("floorId", dev.get("floorId"));
    }

    /** Runs a scene or changes a device's state; answers with the new state, or code 1 if unknown. */
    private JSONObject control(JSONObject c) {
        String id = c.getString("id");
        boolean scene = !isEmpty(c.getString("scene"));
        JSONObject target = find(scene ? "scenes" : "devices", scene ? "id" : "deviceId", id);
        JSONObject reply = new JSONObject().fluentPut("code", target == null ? 1 : 0);
        if (target == null) {
            reply.put("msgVoice", "There is no " + (scene ? "scene " : "device ") + id);
        } else if (scene) {
            reply.put("msgVoice", "Scene " + target.getString("name") + " is running");
        } else {
            String type = target.getString("deviceType");
            JSONObject state = target.getJSONObject("state");
            if (!isEmpty(c.getString("state"))) {
                state.put("order", c.getString("state"));
            }
            String attribute = c.getString("attribute");
            if (!isEmpty(c.getString("mode"))) {
                state.put(STATE_KEY.getOrDefault(attribute, "mode"), c.getString("mode"));
            }
            if (!isEmpty(c.getString("attributeValue"))) {
                String key = "DIMMING_LAMP".equals(type) ? "brightness" : "ADJUST_CURTAIN".equals(type) ? "position" : "temperature";
                state.put(STATE_KEY.getOrDefault(attribute, key), c.getString("attributeValue"));
            }
            reply.put("msgVoice", target.getString("deviceName") + " is now " + state.getString("order"));
        }
        if (oldForm) {
            JSONArray data = new JSONArray();
            if (target != null && !scene) {
                data.add(oldDevice(target));
            }
            return new JSONObject().fluentPut("code", reply.get("code")).fluentPut("data", data);
        }
        return reply.fluentPut("deviceId", id).fluentPut("deviceState", target == null || scene ? new JSONObject() : target.get("state"));
    }

    private JSONObject find(String list, String key, String id) {
        for (Object item : home.getJSONArray(list)) {
            if (id != null && id.equals(((JSONObject) item).getString(key))) {
                return (JSONObject) item;
            }
        }
        return null;
    }

    private synchronized void send(Socket peer, int cmd, JSONObject body) {
        byte[] data = body.toJSONString().getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        frame.write(v2 ? 0xab : 0xaa);
        if (v2) {
            frame.write(data.length >> 16);
        }
        frame.write(data.length >> 8);
        frame.write(data.length);
        frame.write(cmd >> 8);
        frame.write(cmd);
        frame.write(data, 0, data.length);
        int check = 0;
        byte[] bytes = frame.toByteArray();
        for (int i = 1; i < bytes.length; i++) {
            check ^= bytes[i] & 0xff;
        }
        frame.write(check);
        try {
            peer.getOutputStream().write(frame.toByteArray());
            System.out.println("tcp -> " + cmd + " " + body);
        } catch (IOException e) {
            System.out.println("send failed: " + e);
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private interface Task {
        void run() throws IOException;
    }

    private static Thread start(Task task) {
        Thread thread = new Thread(() -> {
            try {
                task.run();
            } catch (IOException e) {
                // closed
            }
        }, "gateway stand-in");
        thread.setDaemon(true);
        thread.start();
        return thread;
    }
}
