/*
 * A stand-in for the native part of android.net.LocalServerSocket, which Robolectric lacks
 * ("socket not created"); part of the Android host, not of the app. A Robolectric shadow: the
 * socket listens on a loopback TCP port of this machine, found by the socket's name, and hands
 * each accepted connection on as a LocalSocket (see ShadowLocalSocket). Named in
 * src/test/resources/robolectric.properties.
 */
package localsocket;

import android.net.LocalServerSocket;
import android.net.LocalSocket;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Binds a loopback TCP port instead of a Unix-domain socket; a name already in use throws
 * IOException, and close frees the name.
 */
@Implements(LocalServerSocket.class)
public class ShadowLocalServerSocket {
    /** Socket name -> the loopback port that stands for it. */
    static final Map<String, Integer> PORTS = new ConcurrentHashMap<>();

    private String name;
    private ServerSocket server;

    @Implementation
    protected void __constructor__(String name) throws IOException {
        this.name = name;
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        if (PORTS.putIfAbsent(name, server.getLocalPort()) != null) {
            server.close();
            throw new IOException("Address already in use");
        }
    }

    @Implementation
    protected LocalSocket accept() throws IOException {
        LocalSocket socket = new LocalSocket();
        ((ShadowLocalSocket) Shadow.extract(socket)).socket = server.accept();
        return socket;
    }

    @Implementation
    protected void close() throws IOException {
        PORTS.remove(name, server.getLocalPort());
        server.close();
    }
}
