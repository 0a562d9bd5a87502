/*
 * Keeps one TCP session with a home-automation gateway and turns its framed JSON packets into
 * device, scene, room and floor updates for a DogSmartHost.DeviceListener. connect() starts a
 * reader thread that opens the socket, starts a heartbeat thread and a one-shot reboot thread,
 * then reads frames and sends each to processCmd, which calls the parse method for that command.
 * Requests are built as JSON, wrapped by RawPack.makePack and written on the application's
 * background handler. The floors, rooms and devices requests chain in that order, so the room and
 * floor maps are filled before devices are converted. disconnect() is reached from the reader
 * thread, the heartbeat thread or a caller; it clears the streams and hands null lists to the
 * listener.
 */
package brivirex.garrafen.com.brivirex;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garrafen.jdsmart.common.entity.JdSmartCtrlCmd;
import com.garrafen.jdsmart.common.entity.JdSmartDevice;
import com.garrafen.jdsmart.common.entity.JdSmartDeviceType;
import com.garrafen.jdsmart.common.entity.JdSmartScene;
import com.garrafen.jdsmart.open.DeviceConverter;
import com.garrafen.jdsmart.open.DogSmartHost;

import brivirex.garrafen.com.brivirex.DogGrass.DogGrassProtocol;
import brivirex.garrafen.com.brivirex.DogGrass.RawPack;
import brivirex.garrafen.com.brivirex.DogGrass.RequestControl;
import brivirex.garrafen.com.brivirex.DogGrass.RequestDevice;
import brivirex.garrafen.com.brivirex.DogGrass.RequestFloor;
import brivirex.garrafen.com.brivirex.DogGrass.RequestHeartBeat;
import brivirex.garrafen.com.brivirex.DogGrass.RequestPlayTTS;
import brivirex.garrafen.com.brivirex.DogGrass.RequestRoom;
import brivirex.garrafen.com.brivirex.DogGrass.RequestScene;
import brivirex.garrafen.com.brivirex.DogGrass.ResponseControl;
import brivirex.garrafen.com.brivirex.DogGrass.ResponseControlStatus;
import brivirex.garrafen.com.brivirex.DogGrass.ResponseDevice;
import brivirex.garrafen.com.brivirex.DogGrass.ResponseDeviceStatus;
import brivirex.garrafen.com.brivirex.DogGrass.ResponseFloor;
import brivirex.garrafen.com.brivirex.DogGrass.ResponseRoom;
import brivirex.garrafen.com.brivirex.DogGrass.ResponseScene;
import brivirex.garrafen.com.brivirex.DogGrass.Utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * One client is shared through getInstance(), which UdpDiscovery also uses to check the link and
 * to connect. Its fields are touched from the reader, heartbeat, reboot and background-handler
 * threads.
 */
public class LunchClient {

    /**
     * Created lazily by getInstance(). The public constructor can still make other, separate
     * clients.
     */
    private static LunchClient instance;
    /**
     * Account name that goes into the sn field of every request.
     */
    private String sn;
    /**
     * Written by the reader thread and by disconnect(). Read by the heartbeat loop and by
     * UdpDiscovery, so it is volatile.
     */
    private volatile boolean connected;

    final String logTag = "DogLunch";
    private Socket socket;
    private OutputStream rawOutput;
    private InputStream rawInput;
    /**
     * The frame loop reads only from this stream. The readers and writer beside it are created but
     * never read from or written to here.
     */
    private BufferedInputStream bufferedInput;
    BufferedReader reader;
    /**
     * sendPack writes every outgoing packet through this stream and flushes it.
     */
    private BufferedOutputStream bufferedOutput;
    private OutputStreamWriter writer;
    private InputStreamReader socketInReader;
    private BufferedReader socketReader;
    private DogSmartHost.DeviceListener callback;
    /**
     * Filled by parseAllDevices and searched by parseDeviceState. The same list object goes to
     * onDevicesLoaded and is cleared on the next full load.
     */
    private List<JdSmartDevice> devices = new ArrayList<>();

    /**
     * Keyed by room id and rebuilt by parseRooms. It is passed to DeviceConverter so devices can
     * be placed in rooms. floors works the same way for floors.
     */
    private HashMap<String,RoomInfo> rooms = new HashMap<>();
    private HashMap<String, FloorInfo> floors = new HashMap<>();

    /**
     * When it is set before connect(), the reboot thread starts one floors-and-scenes load and
     * then clears it.
     */
    private boolean rebooting = false;
    /**
     * "v2" makes the frame header 7 bytes; any other value gives 6. UdpDiscovery.handleResponse
     * sets it before connecting.
     */
    private String protocolVersion = "v1";
    private String host;
    private String port;

    /**
     * processCmd sets it for every frame received. The heartbeat thread clears it and checks it 30
     * seconds later.
     */
    private volatile boolean heartbeatReceived = false;

    /**
     * The null check is not synchronized, so two threads calling first at the same moment could
     * each build a client.
     */
    public static LunchClient getInstance() {
        if (instance == null) {
            instance = new LunchClient();
        }
        return instance;
    }

    /**
     * Reads the account name once. The client starts disconnected, and host and port stay null
     * until setAddress.
     */
    public LunchClient() {
        sn = DeviceConverter.getAccountName();
        connected = false;
    }

    public void setRebooting(boolean rebooting) {
        this.rebooting = rebooting;
    }

    public boolean isRebooting() {
        return rebooting;
    }

    public void setAddress(String ip, String port) {
        Log.d(logTag, "IP=" + ip + ",port=" + port);
        this.host = ip;
        this.port = port;
    }

    public String getProtocolVersion() {
        return protocolVersion;
    }

    public void setProtocolVersion(String version) {
        this.protocolVersion = version;
    }

    public void setCallback(DogSmartHost.DeviceListener callback) {
        this.callback = callback;
    }

    /**
     * Returns at once. All network work runs on a new "Dog lunch" thread, and that thread always
     * ends in disconnect(), whether through end of stream, an IOException or any other Exception.
     */
    public void connect() {
        new Thread(new Runnable() {
            public void run() {
                try {
                    Log.d(logTag, "run 0");
                    socket = new Socket();
                    // The send and receive buffers match the 307200-byte frame buffer below.
                    socket.setSendBufferSize(307200);
                    socket.setReceiveBufferSize(307200);
                    // A port that is not a number throws NumberFormatException. The generic catch
                    // takes it, so the client just disconnects.
                    SocketAddress remoteAddr = new InetSocketAddress(host, Integer.parseInt(port));
                    socket.connect(remoteAddr);
                    if (socket != null) {
                        Log.d(logTag, "run 1 xx9");
                        connected = true;
                        socket.setReuseAddress(true);
                        socketInReader = new InputStreamReader(socket.getInputStream());
                        rawOutput = socket.getOutputStream();
                        rawInput = socket.getInputStream();
                        bufferedInput = new BufferedInputStream( rawInput);
                        reader = new BufferedReader(new InputStreamReader(bufferedInput));
                        bufferedOutput = new BufferedOutputStream( rawOutput);
                        writer = new OutputStreamWriter(rawOutput);
                        socketReader = new BufferedReader(socketInReader);
                        // Started only after the streams exist, because sendHeartBeat needs
                        // rawOutput and bufferedOutput.
                        new Thread(heartbeatTask, "heartbeat").start();

                        // Runs once per connection and only acts if rebooting was set.
                        new Thread(rebootTask, "reboot thread").start();

                    }

                    Log.d(logTag, "run 2");
                    // One frame must fit in this buffer together with its header. Larger length
                    // values are treated as bad packets below.
                    byte[] buffer = new byte[307200];
                    while (connected) {
                        // Clears bytes left by the previous, possibly longer, frame before the
                        // next header is read.
                        Arrays.fill(buffer, (byte) 0);
                        // one frame at a time: its first 8 bytes, then the rest that its length gives
                        int recvLen = bufferedInput.read(buffer, 0, 8);
                        // Keeps reading until all 8 leading bytes are here. read() may return
                        // fewer, and -1 marks end of stream.
                        while (recvLen > 0 && recvLen < 8) {
                            int nread = bufferedInput.read(buffer, recvLen, 8 - recvLen);
                            recvLen = nread < 0 ? -1 : recvLen + nread;
                        }
                        int unReadLen = 0;
                        // The frame's payload length is taken from the leading bytes. A value of
                        // -1 is handled as a bad packet from here on.
                        int cmdlen = RawPack.getRawPackLen(buffer, recvLen);
                        // the packet header is 7 bytes long in protocol v2 and 6 bytes otherwise
                        int headerLen;
                        if ("v2".equals(getProtocolVersion())) {
                            headerLen = 7;
                        }else{
                            headerLen = 6;
                        }
                        // Negative values other than -1, and lengths that would overflow the
                        // buffer, become -1. This keeps the read loop below inside the buffer.
                        if (cmdlen < -1 || (cmdlen != -1 && cmdlen > buffer.length - headerLen)) {
                            cmdlen = -1;
                        }
                        // Bytes still to read for this frame. Example in v1: cmdlen 100 and 8
                        // bytes already read give 6 + 100 - 8 = 98 more, for a 106-byte frame.
                        // With cmdlen -1 the result is negative and nothing more is read.
                        unReadLen = headerLen + cmdlen - recvLen;
                        Log.d(logTag, "recv recvLen=" + recvLen+", unReadLen="+unReadLen);
                        // Loops because one read() may return only part of the rest of the frame.
                        while (recvLen > 0 && -1 != cmdlen && unReadLen > 0) {
                            int nread = bufferedInput.read(buffer, recvLen, unReadLen);
                            if (nread < 0) {
                                recvLen = -1;
                                break;
                            }
                            unReadLen -= nread;
                            recvLen += nread;
                            Log.d(logTag, "recv again recvLen=" + recvLen+", unread="+unReadLen);
                        }
                        // End of stream, either in the header or in the body, ends the session.
                        if (-1 == recvLen) {
                            break;
                        }
                        // The bad header's 8 bytes are dropped, and the next 8 bytes read are
                        // taken as a new frame header.
                        if(-1==cmdlen){
                            Log.d(logTag, "Bad packet");
                        }else {
                            Utils.logdLarge(logTag, "recv len=" + recvLen + ",msg=" + new String(buffer, 0, recvLen));
                            // makePackFromNet may return null, and such a frame is skipped without
                            // reaching processCmd.
                            RawPack pack = RawPack.makePackFromNet(buffer, recvLen);
                            if (pack != null) {
                                processCmd(pack, writer);
                            }
                        }
                    }
                } catch (IOException e) {
                    Log.d(logTag, "DogLunch IOException:" + e.getMessage());
                } catch (Exception e) {
                    Log.d(logTag, "DogLunch Exception");
                }
                // Also runs after the heartbeat thread's own disconnect() closes the socket and
                // makes the blocked read fail, so the listener can get the null lists twice.
                disconnect();
            }
        }, "Dog lunch").start();
    }

    /**
     * Synchronized because the reader thread, the heartbeat thread and outside callers can all
     * call it. Clearing connected first stops the heartbeat loop and the frame loop.
     */
    public synchronized void disconnect() {
        connected = false;
        try {
            Log.d(logTag, "stopLauncher");
            // Null device and scene lists tell the listener that nothing is loaded any more.
            if (callback != null) {
                Log.d(logTag, "stopLauncher");
                callback.onDevicesLoaded(null);
                callback.onScenesLoaded(null);
            }
            if (null != rawOutput) {
                rawOutput.close();
            }
            if (null != rawInput) {
                rawInput.close();
            }
            if (null != socket) {
                socket.close();
            }
            // Nulling rawOutput makes later sendPack calls take the not-connected path.
            socket = null;
            rawInput = null;
            rawOutput = null;

        } catch (IOException e) {
            Log.d(logTag, "DogLunch stopLauncher IOException:" + e.getMessage());
        }

    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * Sends each frame to its parser by command number. Unknown commands are only logged.
     */
    private void processCmd(RawPack pack, OutputStreamWriter writer) {
        Utils.logdLarge(logTag, "processCmd pack=" + pack.toString());
        // Any received frame, not only a heartbeat reply, counts as proof that the link is alive.
        heartbeatReceived = true;
        switch (pack.getCmdSeq()) {
            case DogGrassProtocol.CmdRespHeartBeat: {
                Log.d(logTag, "get heart beat response");
                break;
            }
            case DogGrassProtocol.CmdRespAllDevs: {
                Log.d(logTag, "CmdRespAllDevs");
                parseAllDevices(pack);
                break;
            }
            case DogGrassProtocol.CmdRespDevState: {
                parseDeviceState(pack);
                break;
            }
            case DogGrassProtocol.CmdRespAllScenes: {
                parseScenes(pack);
                break;
            }
            case DogGrassProtocol.CmdRespGetRooms: {
                parseRooms(pack);
                break;
            }
            case DogGrassProtocol.CmdRespGetFloors: {
                parseFloors(pack);
                break;
            }
            // The gateway sends this to ask for speech. playTTS passes its voice message to
            // onStatusChanged.
            case DogGrassProtocol.CmdEnableSpeaker:{
                playTTS(pack);
                break;
            }
            case DogGrassProtocol.CmdRefreshData:{
                notifyRefreshData();
                break;
            }
            default: {
                Log.e(logTag, "unknown cmd seq");
                break;
            }
        }
        Log.e(logTag, "cmd seq");
    }

    private void notifyRefreshData(){
        Log.d(logTag, "notifyRefreshData");
        if (callback != null) {
            callback.onDataRefreshed();
        }
    }

    /**
     * Write is asynchronous: the bytes are written later on MyApplication's background handler, so
     * callers never block on the socket. IOExceptions there are only printed, and nothing is sent
     * back to the caller.
     */
    private void sendPack(OutputStreamWriter mSocketOutput, final RawPack pack, final int cmdSeq) {
        if (null == rawOutput) {
            Log.d(logTag, "mSocketOutput == null");
            // Only device and floor requests report a failure to the listener, as an empty load.
            // Other requests are dropped silently.
            if (null != callback && (DogGrassProtocol.CmdGetAllDevs == cmdSeq || DogGrassProtocol.CmdGetFloors == cmdSeq)) {
                Log.d(logTag, "Callback ");
                callback.onDevicesLoaded(null);
            }
            return;
        }

        // bufferedOutput is checked again inside the task because disconnect() may have run by the
        // time it executes.
        MyApplication.getInstance().getBackgroundHandler().post(new Runnable() {
            public void run() {
                try {
                    if (null != bufferedOutput) {
                        bufferedOutput.write(pack.toByte());
                        bufferedOutput.flush();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Called every 30 seconds by heartbeatTask. Whatever frame comes back next sets
     * heartbeatReceived.
     */
    public void sendHeartBeat() {
        RequestHeartBeat send = new RequestHeartBeat();
        send.setSn(sn);
        send.setType(DogGrassProtocol.mapCmdString.get(DogGrassProtocol.CmdHeartBeat));
        RawPack pack = RawPack.makePack(DogGrassProtocol.CmdHeartBeat, JSON.toJSONString(send));
        Log.d(logTag, "send HeatBeat pack=" + pack.toString());
        sendPack(writer, pack, DogGrassProtocol.CmdHeartBeat);
    }

    /**
     * The answer comes back as CmdRespAllDevs and is handled by parseAllDevices. parseRooms also
     * calls this to end the floors-rooms-devices chain.
     */
    public void getAllDevices() {
        RequestDevice req = new RequestDevice();
        req.setSn(sn);
        req.setType(DogGrassProtocol.mapCmdString.get(DogGrassProtocol.CmdGetAllDevs));
        RawPack pack = RawPack.makePack(DogGrassProtocol.CmdGetAllDevs, JSON.toJSONString(req));
        Log.d(logTag, "send GetAllDevices pack=" + pack.toString());
        sendPack(writer, pack, DogGrassProtocol.CmdGetAllDevs);
    }

    public void getAllScenes() {
        RequestScene request = new RequestScene();
        request.setSn(sn);
        request.setType(DogGrassProtocol.mapCmdString.get(DogGrassProtocol.CmdGetAllScenes));
        RawPack pack = RawPack.makePack(DogGrassProtocol.CmdGetAllScenes, JSON.toJSONString(request));
        Log.d(logTag, "send GetAllScenes pack=" + pack.toString());
        sendPack(writer, pack, DogGrassProtocol.CmdGetAllScenes);
    }

    /**
     * Sends one control entry that DeviceConverter.fillControlResponse fills from the device and
     * command. The result comes back as CmdRespDevState.
     */
    public void controlDevice(JdSmartDevice device, JdSmartCtrlCmd cmd) {
        Log.d(logTag, "sendRequestControlDevice, dev=" + device + ", Jd cmd=" + cmd);
        RequestControl control = new RequestControl();
        control.setSn(sn);
        control.setType(DogGrassProtocol.mapCmdString.get(DogGrassProtocol.CmdControl));
        RequestControl.ResponseData data = control.new ResponseData();
        DeviceConverter.fillControlResponse(device, cmd, data);
        control.getData().add(data);
        Log.d(logTag, "control device JSON=" + JSON.toJSONString(control));
        RawPack pack = RawPack.makePack(DogGrassProtocol.CmdControl, JSON.toJSONString(control));
        Log.d(logTag, "control device pack=" + pack.toString());
        sendPack(writer, pack, DogGrassProtocol.CmdControl);
    }

    /**
     * The id must contain "-", since with none indexOf gives -1 and substring(0, -1) throws.
     * Example: "12-abc" becomes id "12" and scene "scene12". When the part before the dash is
     * empty, as in "-5", the whole id "-5" is kept.
     */
    public void controlScene(String id, String name) {
        Log.d(logTag, "sendRequestControlScene  + id+" + id + ",name=" + name);
        int pos = id.indexOf("-");
        String _id = id.substring(0, pos);
        if (!TextUtils.isEmpty(_id)) {
            id = _id;
        }
        RequestControl control = new RequestControl();
        control.setSn(sn);
        control.setType(DogGrassProtocol.mapCmdString.get(DogGrassProtocol.CmdControl));
        RequestControl.ResponseData data = control.new ResponseData();
        data.setId(id);
        data.setScene("scene" + id);
        // Every field except id and scene is sent as an empty string instead of being left unset.
        data.setState("");
        data.setName("");
        data.setAction("");
        data.setAttribute("");
        data.setAttributeValue("");
        data.setFloor("");
        data.setRoom("");
        data.setMode("");
        control.getData().add(data);
        RawPack pack = RawPack.makePack(DogGrassProtocol.CmdControl, JSON.toJSONString(control));
        Log.d(logTag, "control scene JSON=" + JSON.toJSONString(control));
        Log.d(logTag, "control scene pack=" + pack.toString());
        sendPack(writer, pack, DogGrassProtocol.CmdControl);
    }

    /**
     * The answer goes to parseRooms, which then asks for all devices.
     */
    public void getRooms() {
        RequestRoom request = new RequestRoom();
        request.setSn(sn);
        request.setType(DogGrassProtocol.mapCmdString.get(DogGrassProtocol.CmdGetRooms));
        RawPack pack = RawPack.makePack(DogGrassProtocol.CmdGetRooms, JSON.toJSONString(request));
        Log.d(logTag, "send GetRooms pack=" + pack.toString());
        sendPack(writer, pack, DogGrassProtocol.CmdGetRooms);
    }

    /**
     * First step of the chain floors, rooms, devices, started by the reboot thread. Each answer
     * triggers the next request.
     */
    public void getFloors() {
        RequestFloor request = new RequestFloor();
        request.setSn(sn);
        request.setType(DogGrassProtocol.mapCmdString.get(DogGrassProtocol.CmdGetFloors));
        RawPack pack = RawPack.makePack(DogGrassProtocol.CmdGetFloors, JSON.toJSONString(request));
        Log.d(logTag, "send GetFloors pack=" + pack.toString());
        sendPack(writer, pack, DogGrassProtocol.CmdGetFloors);
    }

    /**
     * Rebuilds the device list from either reply format, leaving out types that DeviceConverter
     * maps to DEVICE_TYPE_UNKNOWN. The current rooms and floors maps are used for placement.
     */
    private void parseAllDevices(RawPack pack) {
        devices.clear();
        Log.d(logTag, "CmdRespAllDevs 1");
        JSONObject json = JSONObject.parseObject(pack.getCmdData());
        Log.d(logTag, "CmdRespAllDevs 2");
        // A "deviceData" key marks the newer reply format. Without it, the packet is parsed as the
        // older ResponseDevice with a data array.
        if (json.containsKey("deviceData")) {
            ResponseDeviceStatus newResponseALLDev = JSON.parseObject(pack.getCmdData(), ResponseDeviceStatus.class);
            Log.d(logTag, "newResponseALLDev=" + newResponseALLDev.toString());
            for (ResponseDeviceStatus.DeviceData responseData : newResponseALLDev.getDeviceData()) {
                Log.d(logTag, "newResponse Dev=" + responseData.toString());
                int devType = DeviceConverter.toJdDeviceType(responseData.getDeviceType());
                if (devType != JdSmartDeviceType.DEVICE_TYPE_UNKNOWN) {
                    JdSmartDevice jdSmartDevice = DeviceConverter.convertDeviceStatus(responseData, devType,rooms,floors);
                    devices.add(jdSmartDevice);
                }
            }
        } else {
            ResponseDevice oldResponseALLDev = JSON.parseObject(pack.getCmdData(), ResponseDevice.class);
            Log.d(logTag, "oldResponseALLDev=" + oldResponseALLDev.getData());
            for (ResponseDevice.ResponseData responseData : oldResponseALLDev.getData()) {
                int devType = DeviceConverter.toJdDeviceType(responseData.getType());
                if (devType != JdSmartDeviceType.DEVICE_TYPE_UNKNOWN) {
                    JdSmartDevice jdSmartDevice = DeviceConverter.convertDevice(responseData, rooms,floors);
                    devices.add(jdSmartDevice);
                }
            }
        }
        // The listener gets the shared devices list itself, not a copy.
        if (null != callback) {
            Log.d(logTag, "ALL Devices=" + devices);
            callback.onDevicesLoaded(devices);
        }
    }

    private void parseScenes(RawPack pack) {
        List<JdSmartScene> scenes = new ArrayList<>();
        Log.d(logTag, "ALL SCENE PACK DATA=" + pack.getCmdData() + "-----end");
        ResponseScene resScene = JSON.parseObject(pack.getCmdData(), ResponseScene.class);
        for (ResponseScene.ResponseData responseData : resScene.getData()) {
            scenes.add(DeviceConverter.convertScene(responseData));
        }

        if (callback != null) {
            callback.onScenesLoaded(scenes);
        }

    }

    /**
     * Turns a state reply into a list of updated devices for onDevicesUpdated. A non-success reply
     * still sends the listener an update, which may be an empty list.
     */
    private void parseDeviceState(RawPack pack) {
        Log.d(logTag, "parseResponseDevState=" + pack.getCmdData() + "-----start");
        JSONObject json = JSONObject.parseObject(pack.getCmdData());
        List<JdSmartDevice> devs = new ArrayList<>();
        if(json.containsKey("deviceState")){
            ResponseControlStatus controlStatus = JSON.parseObject(pack.getCmdData(), ResponseControlStatus.class);
            Log.d(logTag, "newResponseDevState==" + controlStatus.toString());
            // Code 0 means success. The device is looked up in the last loaded list, so nothing is
            // reported if it is not there.
            if (controlStatus.getCode() == 0) {
                JdSmartDevice dev = DeviceConverter.findDeviceForStatus(controlStatus,devices);
                if(dev!=null){
                    devs.add(dev);
                    Log.d(logTag, "DevResStatus=" + devs);
                }
            }

            if (null != callback) {
                // The voice message goes to the listener even when the code is not 0.
                callback.onStatusChanged(controlStatus.getMsgVoice());
                callback.onDevicesUpdated(devs);
            }
            Log.d(logTag, "mSmartCallback=" + true);
        }else {
            // The older format has no "deviceState" key. Its entries are rewrapped as device
            // records and converted into new device objects.
            ResponseControl resControl = JSON.parseObject(pack.getCmdData(), ResponseControl.class);
            Log.d(logTag, "oldResponseDevState==" + resControl.toString());
            if (resControl.getCode() == 0) {
                for (ResponseControl.ResponseData responseData : resControl.getData()) {
                    ResponseDevice responseDev = new ResponseDevice();
                    // Copies a control entry into a ResponseDevice entry so the same convertDevice
                    // path as a full load can be used.
                    ResponseDevice.ResponseData deviceData = responseDev.new ResponseData(responseData);
                    devs.add(DeviceConverter.convertDevice(deviceData,rooms,floors));
                }

                if (null != callback) {
                    Log.d(logTag, "DevStatus=" + devs);
                    callback.onDevicesUpdated(devs);
                }
            } else if (null != callback) {
                callback.onDevicesUpdated(devs);
            }
        }

    }

    /**
     * Replaces the room map. If the reply parses to null, the old map is kept. Devices are
     * requested either way.
     */
    private void parseRooms(RawPack pack){
        ResponseRoom resRoom = JSON.parseObject(pack.getCmdData(), ResponseRoom.class);
        if (resRoom != null) {
            rooms.clear();
            for (ResponseRoom.ResponseData responseData : resRoom.getData()) {
                // When an id repeats, the first name wins.
                if (rooms.get(responseData.getId()) == null) {
                    rooms.put(responseData.getId(), new RoomInfo(responseData.getId(), responseData.getName()));
                }
            }
        }
        // Rooms must be known before devices, because device conversion reads this map.
        getAllDevices();
    }

    /**
     * Same pattern as parseRooms for the floor map. It ends by asking for rooms.
     */
    private void parseFloors(RawPack pack){
        ResponseFloor resFloor = JSON.parseObject(pack.getCmdData(), ResponseFloor.class);
        if (resFloor != null) {
            floors.clear();
            for (ResponseFloor.ResponseData responseData : resFloor.getData()) {
                if (floors.get(responseData.getId()) == null) {
                    floors.put(responseData.getId(), new FloorInfo(responseData.getId(), responseData.getName()));
                }
            }
        }
        getRooms();
    }

    /**
     * The packet body is parsed as RequestPlayTTS, and only its voice message is used.
     */
    private void playTTS(RawPack pack){
        RequestPlayTTS res = JSON.parseObject(pack.getCmdData(), RequestPlayTTS.class);
        if (res != null && callback != null) {
            callback.onStatusChanged(res.getMsgVoice());
        }
    }

    /**
     * Runs one cycle every 30 seconds while connected. If no frame at all came in since the last
     * heartbeat, it disconnects, which also ends this loop.
     */
    Runnable heartbeatTask = new Runnable() {
        @Override
        public void run() {
            while (connected) {
                sendHeartBeat();
                // The flag is cleared after the heartbeat is queued, so only frames processed
                // after this line count for this cycle.
                heartbeatReceived = false;
                DeviceConverter.sleepSeconds(30);
                if (!heartbeatReceived) {
                    Log.d(logTag, "No heartbreak reply, exit thread");
                    disconnect();
                }
            }

        }
    };

    Runnable rebootTask = new Runnable() {
        @Override
        public void run() {
            if (isRebooting()) {
                Log.d(logTag, "is reboot or first in  ");
                setRebooting(false);
                // Starts the floors, rooms, devices chain. Scenes are requested separately at the
                // same time.
                getFloors();
                getAllScenes();
            }
        }
    };

    /**
     * Floor id and name kept in floors and passed to DeviceConverter. RoomInfo below has the same
     * shape for rooms.
     */
    public class FloorInfo{
        private String id;
        private String name;

        public FloorInfo(String id, String name) {
            this.id = id;
            this.name = name;
        }

        public String getName() {
            return name;
        }

        @Override
        public String toString() {
            return "floorInfo{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }
    }

    public class RoomInfo{
        private String id;
        private String name;

        public RoomInfo(String id, String name) {
            this.id = id;
            this.name = name;
        }

        public String getName() {
            return name;
        }

        @Override
        public String toString() {
            return "roomInfo{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }
    }
}
