/*
 * A stand-in for the native part of android.net.LocalSocket, which Robolectric lacks
 * ("socket not created"); part of the Android host, not of the app. A Robolectric shadow over a
 * loopback TCP socket of this machine: connect finds the port of the LocalServerSocket of that
 * name (see ShadowLocalServerSocket), and the streams are the TCP socket's. Named in
 * src/test/resources/robolectric.properties.
 */
package localsocket;

import android.net.Credentials;
import android.net.LocalSocket;
import android.net.LocalSocketAddress;
import android.os.Process;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;

/**
 * Unlike LocalSocket, connect reads only the address name and ignores its namespace, and the peer
 * credentials are always this process's own.
 */
@Implements(LocalSocket.class)
public class ShadowLocalSocket {
    Socket socket;

    @Implementation
    protected void connect(LocalSocketAddress endpoint) throws IOException {
        Integer port = ShadowLocalServerSocket.PORTS.get(endpoint.getName());
        if (port == null) {
            throw new IOException("Connection refused");
        }
        socket = new Socket(InetAddress.getLoopbackAddress(), port);
    }

    @Implementation
    protected InputStream getInputStream() throws IOException {
        return socket.getInputStream();
    }

    @Implementation
    protected OutputStream getOutputStream() throws IOException {
        return socket.getOutputStream();
    }

    /** Both ends are in this process: its pid and uid (an app's group id is its uid). */
    @Implementation
    protected Credentials getPeerCredentials() {
        return new Credentials(Process.myPid(), Process.myUid(), Process.myUid());
    }

    @Implementation
    protected void close() throws IOException {
        if (socket != null) {
            socket.close();
        }
    }
}
