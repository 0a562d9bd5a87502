/*
 * Shared constants for a device-control protocol: UDP broadcast ports and the discovery strings
 * sent and expected on them, numeric command codes, result codes, the default TCP port and the
 * frame header byte for each protocol version. Two static maps, filled by static initializers when
 * the class loads, turn command codes and result codes into readable names for logging and
 * replies.
 */
package brivirex.garrafen.com.brivirex.DogGrass;

import java.util.HashMap;

public class DogGrassProtocol {

    /**
     * Port the discovery request is broadcast to; replies are expected on broadcastRecvPort.
     */
    public static final int broadcastPort    =   6666;
    public static final int broadcastRecvPort =  7777;
    public static final String CmdBrocast       =   "REQUEST_TCP";
    public static final String CmdBrocastRecv   =   "RESPONSE_TCP";
    /**
     * For codes 1 to 12 each request is odd and its response is the next even value, e.g.
     * CmdGetRooms 9 pairs with CmdRespGetRooms 10.
     */
    public static final int CmdControl      =   3;
    public static final int CmdRespDevState =   4;

    public static final int CmdReserv1     =   13;

    public static final int CmdEnableSpeaker = 14;
    public static final int CmdRefreshData   = 15;

    public static final int CmdGetAllDevs = 5;

    public static final int CmdGetAllScenes = 7;

    public static final int CmdHeartBeat        =   1;
    public static final int CmdGetRooms         =   9;
    public static final int CmdRespHeartBeat    =   2;
    public static final int CmdRespAllDevs      =   6;
    public static final int CmdRespAllScenes    =   8;
    public static final int CmdRespGetRooms     =   10;
    public static final int CmdGetFloors         = 11;
    public static final int CmdRespGetFloors     = 12;

    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_NO_DEV = 1;
    public static final int RESULT_NOT_SUPPORT = 2;

    public static final int RESULT_ERR_PARAMETER = 3;
    public static final int RESULT_DEV_OFFLINE = 4;

    public static final int RESULT_CONTORL_TIMEOUT = 5;
    public static final int RESULT_OTHER = 6;

    /**
     * Holds only the codes put below, so get on any other code returns null; 14 and 15 map to
     * names that begin with RESPONSE.
     */
    public static HashMap<Integer, String> mapCmdString = new HashMap<>();
    /**
     * Has no initializer here; it is created in the second static block, so it is non-null once
     * the class is loaded.
     */
    public static HashMap<Integer, String> mapErrorString;

    static {
        mapCmdString.put(CmdHeartBeat, "REQUEST_HEART_BEAT");
        mapCmdString.put(CmdRespHeartBeat, "RESPONSE_HEART_BEAT");
        mapCmdString.put(CmdControl, "REQUEST_CONTROL");
        mapCmdString.put(CmdRespDevState, "RESPONSE_CONTROL");
        mapCmdString.put(CmdGetAllDevs, "REQUEST_DEVICE");
        mapCmdString.put(CmdRespAllDevs, "RESPONSE_DEVICE");
        mapCmdString.put(CmdGetAllScenes, "REQUEST_SCENE");
        mapCmdString.put(CmdRespAllScenes, "RESPONSE_SCENE");
        mapCmdString.put(CmdGetRooms, "REQUEST_ROOM");
        mapCmdString.put(CmdRespGetRooms, "RESPONSE_ROOM");

        mapCmdString.put(CmdGetFloors, "REQUEST_FLOOR");
        mapCmdString.put(CmdRespGetFloors, "RESPONSE_FLOOR");
        mapCmdString.put(CmdReserv1, "RESERV1");

        mapCmdString.put(CmdEnableSpeaker, "RESPONSE_VOICE");
        mapCmdString.put(CmdRefreshData, "RESPONSE_REFRESH");
    }

    static {
        mapErrorString = new HashMap<>();
        mapErrorString.put(RESULT_SUCCESS, "Ok");
        mapErrorString.put(RESULT_NO_DEV, "No the device");
        mapErrorString.put(RESULT_NOT_SUPPORT, "No the cmd");
        mapErrorString.put(RESULT_ERR_PARAMETER, "Error parameter");
        mapErrorString.put(RESULT_DEV_OFFLINE, "Dev is offline");
        mapErrorString.put(RESULT_CONTORL_TIMEOUT, "Timeout");
        mapErrorString.put(RESULT_OTHER, "other infomation");
    }

    public static final int tcpDefaultPort = 8888;

    /**
     * First byte of every frame: RawPack writes and expects 0xaa under protocol version 1 and 0xab
     * when the client reports "v2".
     */
    public static final int ProtocolHeader = 0xaa;
    public static final int ProtocolHeaderV2 = 0xab;
}
