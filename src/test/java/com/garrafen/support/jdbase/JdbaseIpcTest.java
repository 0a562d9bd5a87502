/*
 * Exercises the local-socket path, where each packet is one JSON line. Call answers are matched to
 * their callback by sequence number, while server pushes go to the global callback. The first two
 * tests use IpcCoreService as the server. The third plays the server by hand with a raw
 * LocalServerSocket, so it can read the client's packets and end the connection itself. Listener
 * events from every client share one queue, so tests read them in arrival order.
 */
package com.garrafen.support.jdbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.LocalServerSocket;
import android.net.LocalSocket;
import android.net.LocalSocketAddress;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.garrafen.support.jdbase.datas.IpcPacket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import coreservice.IpcCoreService;

/** Local-socket IPC through JdbaseIpcServer, IpcClient and JdbaseIpcClient, over the socket stand-in. */
@RunWith(RobolectricTestRunner.class)
public class JdbaseIpcTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Collects "connect N", "connect fail ...", and "disconnect" from the listeners of every
     * client the test creates.
     */
    private final BlockingQueue<String> events = new LinkedBlockingQueue<>();

    private JdbaseIpcClient client(String serverUrl) {
        // The server URL is used as the local socket name; the tests pass the server's package
        // name.
        JdbaseIpcClient client = new JdbaseIpcClient(app, IpcCoreService.ACTION, serverUrl);
        client.setListener(new JdbaseIpcClient.IJdbaseIpcClient() {
            @Override
            public void onConnect(int serverVersion) {
                events.add("connect " + serverVersion);
            }

            @Override
            public void onConnectFail(String msg) {
                events.add("connect fail " + msg);
            }

            @Override
            public void onDisconnect() {
                events.add("disconnect");
            }
        });
        return client;
    }

    @Test
    public void callAnsweredBySequenceAndPushToTheGlobalCallback() throws Exception {
        IpcCoreService server = IpcCoreService.install(app);
        server.startServer();
        // The client is named after the server's package, the address the server listens on.
        JdbaseIpcClient client = client(server.getPackageName());
        BlockingQueue<String> results = new LinkedBlockingQueue<>();
        client.setCallback((code, msg, data) -> results.add("push " + code + " " + msg));

        client.bindService();
        String connected = null;
        // until the server listens, the client tries again every 2 s on the main looper
        for (int i = 0; i < 10 && (connected = events.poll(500, TimeUnit.MILLISECONDS)) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        // The number after "connect" is the server version the listener reports.
        assertEquals("connect 1", connected);

        // The answer's msg carries back the JSON passed as the third argument.
        client.doAction(311, "", "{\"cmd\":\"TurnOn\"}", (code, msg, data) -> results.add("answer " + code + " " + msg));
        assertEquals("answer 0 {\"cmd\":\"TurnOn\"}", results.poll(10, TimeUnit.SECONDS));
        // A push reaches the callback set with setCallback, not the per-call one.
        server.notifyCallbackToAllClient(7, "changed", "");
        assertEquals("push 7 changed", results.poll(10, TimeUnit.SECONDS));
        server.stopServer();
    }

    @Test
    public void twoClientsOfOneAppThenTheServerStops() throws Exception {
        IpcCoreService server = IpcCoreService.install(app);
        server.startServer();
        JdbaseIpcClient first = client(server.getPackageName()), second = client(server.getPackageName());
        BlockingQueue<String> results = new LinkedBlockingQueue<>();
        first.setCallback((code, msg, data) -> results.add("first " + code));
        second.setCallback((code, msg, data) -> results.add("second " + code));
        first.bindService();
        // Waits only for the first client's connect; the second is bound and used without waiting.
        for (int i = 0; i < 10 && events.poll(500, TimeUnit.MILLISECONDS) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        second.bindService();
        second.doAction(311, "", "{}", (code, msg, data) -> results.add("answer " + code));
        assertEquals("answer 0", results.poll(10, TimeUnit.SECONDS));

        server.notifyCallbackToAllClient(7, "", "");
        // A set is used because the two clients may receive the push in either order.
        Set<String> pushes = new HashSet<>(Arrays.asList(results.poll(10, TimeUnit.SECONDS), results.poll(10, TimeUnit.SECONDS)));
        assertEquals(Set.of("first 7", "second 7"), pushes);
        server.stopServer();
        // The pause gives the server time to close its listening socket, after which a fresh
        // connect must fail with IOException.
        Thread.sleep(1500);
        assertThrows(IOException.class, () -> new LocalSocket().connect(new LocalSocketAddress(server.getPackageName())));
    }

    @Test
    public void unboundCallAndConnectionClosedByTheServer() throws Exception {
        IpcCoreService.install(app);
        JdbaseIpcClient client = client("closing.server");
        BlockingQueue<Integer> codes = new LinkedBlockingQueue<>();
        // Before bindService, doAction returns false and calls the callback at once with
        // RESULT_SERVICE_UNBIND, which is why the untimed poll below finds it.
        assertFalse(client.doAction(311, "", "{}", (code, msg, data) -> codes.add(code)));
        assertEquals(JdbaseContant.RESULT_SERVICE_UNBIND, (int) codes.poll());

        LocalServerSocket server = new LocalServerSocket("closing.server");
        client.bindService();
        LocalSocket accepted = server.accept();
        // Closing the accepted end from the server side must make the client's listener report a
        // disconnect.
        accepted.close();
        assertEquals("disconnect", events.poll(10, TimeUnit.SECONDS));
        // a call right after bindService goes out before the server answers the connect
        client.bindService();
        client.doAction(311, "", "{}", null);
        accepted = server.accept();
        BufferedReader in = new BufferedReader(new InputStreamReader(accepted.getInputStream()));
        // The first line on a new connection is the CONNECT packet.
        assertEquals(IpcConstant.CONNECT, JSON.parseObject(in.readLine(), IpcPacket.class).getType());
        // The PUBLISH line is read on another thread with a 10 s timeout, so the test fails rather
        // than hangs if it never comes.
        String publish = Executors.newSingleThreadExecutor().submit(in::readLine).get(10, TimeUnit.SECONDS);
        assertEquals(IpcConstant.PUBLISH, JSON.parseObject(publish, IpcPacket.class).getType());
        // a line that is no packet ends the connection too
        accepted.getOutputStream().write("not json\n".getBytes());
        assertEquals("disconnect", events.poll(10, TimeUnit.SECONDS));
        server.close();
    }
}
