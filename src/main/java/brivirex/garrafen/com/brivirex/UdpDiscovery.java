/*
 * Finds the gateway on the local network and starts the TCP session with it. A background loop
 * broadcasts a JSON discovery request built from the account name and waits up to 5 seconds for a
 * reply. It parses the reply as ResponseTCP and, through handleResponse, sets the shared
 * LunchClient's address and protocol version before calling connect(). While that client reports
 * connected, the loop only sleeps, so discovery starts again on its own after any disconnect.
 */
package brivirex.garrafen.com.brivirex;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.garrafen.jdsmart.open.DeviceConverter;

import brivirex.garrafen.com.brivirex.DogGrass.DogGrassProtocol;
import brivirex.garrafen.com.brivirex.DogGrass.RequestTCP;
import brivirex.garrafen.com.brivirex.DogGrass.ResponseTCP;
import brivirex.garrafen.com.brivirex.DogGrass.Utils;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.util.Arrays;

public class UdpDiscovery {

    /**
     * Controls the receive loop. start() sets it to true before launching the thread.
     */
    private boolean running = true;
    /**
     * Built once in the constructor. The same request is broadcast on every pass.
     */
    private String sendData;
    final String logTag = "UdpDogListen";


    private InetAddress localAddress = null;
    private InetAddress broadcastAddress = null;
    /**
     * Created and bound on the first pass of the loop, then reused for every later send and
     * receive.
     */
    private DatagramSocket socket = null;

    private Thread listenThread;
    private int port;

    /**
     * Values of 0 or below fall back to DogGrassProtocol.broadcastRecvPort for the local listening
     * port.
     */
    public UdpDiscovery(int port) {
        this.port = DogGrassProtocol.broadcastRecvPort;
        if (port > 0) {
            this.port = port;
        }

        RequestTCP send = new RequestTCP();
        send.setSn(DeviceConverter.getAccountName());
        send.setType(DogGrassProtocol.CmdBrocast);
        sendData = JSON.toJSONString(send);
        Log.d(logTag, "mSendData=" + sendData);
    }

    /**
     * Each pass waits 1 second at the end. A pass that finds the client connected waits 5 seconds
     * instead.
     */
    class RecvTask implements Runnable{

        @Override
        public void run() {
            Log.d(logTag, "enter udp RecvThread");
            byte[] recvBuf = new byte[1024];
            String broadCastIP = "";
            while (running) {
                LunchClient client = LunchClient.getInstance();
                if (client.isConnected()) {
                    DeviceConverter.sleepSeconds(5);
                    continue;
                }
                try {
                    // The broadcast address is worked out again on each pass, in case the network
                    // changed. If the lookup fails, the previous address stays in use.
                    broadCastIP = Utils.getBroadcastAddress(MyApplication.getInstance());
                    Log.d(logTag, "broadCastIP =" + broadCastIP);
                    broadcastAddress = InetAddress.getByName(broadCastIP);
                }
                catch (IOException e) {
                    Log.e(logTag, "SocketExeption=" + e.toString());
                }

                // Filling the 1024-byte buffer with '&' marks the unused tail. The text then goes
                // through cutAtAmpersand before JSON parsing, so a reply longer than the buffer is
                // cut off.
                Arrays.fill(recvBuf, (byte) ('&'));
                DatagramPacket recvPacket = new DatagramPacket(recvBuf, recvBuf.length);
                DatagramPacket mSendPacket = new DatagramPacket(sendData.getBytes(), sendData.getBytes().length,
                        broadcastAddress, DogGrassProtocol.broadcastPort);
                try {
                    // The first pass only binds the socket and sends nothing. Broadcasting starts
                    // on the next pass, one second later.
                    if (socket == null) {
                        Log.d(logTag, "create socket listen port=" + port);
                        socket = new DatagramSocket(null);
                        socket.setReuseAddress(true);
                        socket.bind(new InetSocketAddress(port));
                    }
                    else {
                        Log.d(logTag, "start send broadcast");
                        socket.send(mSendPacket);
                        Log.d(logTag, "start receive");
                        // After 5 seconds with no reply, receive throws SocketTimeoutException, an
                        // IOException. It is logged and the loop tries again.
                        socket.setSoTimeout(5000);
                        socket.receive(recvPacket);
                        Log.d(logTag, "start receive2");
                        String msg = DeviceConverter.cutAtAmpersand(new String(recvBuf));
                        Log.d(logTag, "recv msg x=" + msg);
                        ResponseTCP responseTCP = JSON.parseObject(msg, ResponseTCP.class);
                        if (responseTCP != null) {
                            Log.d(logTag, "recv responseTCP=" + responseTCP.toString());
                            client = handleResponse(responseTCP);
                            // Checks again before connecting, because the client may have
                            // connected while this pass was waiting.
                            if (client != null && !LunchClient.getInstance().isConnected()) {
                                client.connect();
                            }
                            else {
                                Log.d(logTag, "too many connection request");
                            }
                        }
                        else {
                            Log.d(logTag, "responseTCP is null");
                        }
                    }
                }
                catch (SocketException e) {
                    Log.e(logTag, "recvThread SocketException=" + e.toString());
                }
                catch (IOException e) {
                    Log.e(logTag, "recvThread IOException=" + e.toString());
                }
                catch (Exception e) {
                    Log.e(logTag, "recvThread Exception=" + e.toString());
                }
                catch (Throwable e) {
                    // any other error is ignored so the listener keeps running
                }

                Log.d(logTag, "A loop in RecvThread xx");
                DeviceConverter.sleepSeconds(1);
            }
            Log.d(logTag, "exit udp RecvThread ");

        }
    }

    /**
     * Each call starts a new listener thread. Calling it twice runs two loops that share one
     * socket field.
     */
    public void start(){
        running = true;
        listenThread = new Thread(new RecvTask(), "dog listener");
        listenThread.start();
    }

    /**
     * Configures the shared client from the reply and returns it, or returns null when the reply
     * has no data block.
     */
    public LunchClient handleResponse(ResponseTCP resTcp) {
        Log.d(logTag, "mRun 1");
        ResponseTCP.ResponseData mResponseData = resTcp.getData();
        Log.d(logTag, "mRun 2");
        LunchClient launcher;
        if (mResponseData != null) {
            Log.d(logTag, "mRun 3");
            launcher = LunchClient.getInstance();
            // Reset to "v1" first, so only an exact "v2" in this reply selects the 7-byte header.
            launcher.setProtocolVersion("v1");
            if (!TextUtils.isEmpty(mResponseData.getProtocolVersion())) {
                Log.d(logTag, "ProtocolVersion=" + mResponseData.getProtocolVersion());
                if ("v2".equals(mResponseData.getProtocolVersion())) {
                    Log.d(logTag, "mRun 4");
                    launcher.setProtocolVersion("v2");
                }
            }
            Log.d(logTag, "mRun 5");
            launcher.setAddress(mResponseData.getIp(), mResponseData.getPort());
        }
        else {
            launcher = null;
        }
        Log.d(logTag, "mRun 6");
        return launcher;
    }
}
