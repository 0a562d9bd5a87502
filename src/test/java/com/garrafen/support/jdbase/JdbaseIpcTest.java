package com.garrafen.support.jdbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.LocalServerSocket;
import android.net.LocalSocket;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import coreservice.IpcCoreService;

/** Local-socket IPC through JdbaseIpcServer, IpcClient and JdbaseIpcClient, over the socket stand-in. */
@RunWith(RobolectricTestRunner.class)
public class JdbaseIpcTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final BlockingQueue<String> events = new LinkedBlockingQueue<>();

    private JdbaseIpcClient client(String serverUrl) {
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
        JdbaseIpcClient client = client(server.getPackageName());
        BlockingQueue<String> results = new LinkedBlockingQueue<>();
        client.setCallback((code, msg, data) -> results.add("push " + code + " " + msg));

        client.bindService();
        String connected = null;
        // until the server listens, the client tries again every 2 s on the main looper
        for (int i = 0; i < 10 && (connected = events.poll(500, TimeUnit.MILLISECONDS)) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        assertEquals("connect 1", connected);

        client.doAction(311, "", "{\"cmd\":\"TurnOn\"}", (code, msg, data) -> results.add("answer " + code + " " + msg));
        assertEquals("answer 0 {\"cmd\":\"TurnOn\"}", results.poll(10, TimeUnit.SECONDS));
        server.notifyCallbackToAllClient(7, "changed", "");
        assertEquals("push 7 changed", results.poll(10, TimeUnit.SECONDS));
    }

    @Test
    public void unboundCallAndConnectionClosedByTheServer() throws Exception {
        IpcCoreService.install(app);
        JdbaseIpcClient client = client("closing.server");
        BlockingQueue<Integer> codes = new LinkedBlockingQueue<>();
        assertFalse(client.doAction(311, "", "{}", (code, msg, data) -> codes.add(code)));
        assertEquals(JdbaseContant.RESULT_SERVICE_UNBIND, (int) codes.poll());

        LocalServerSocket server = new LocalServerSocket("closing.server");
        client.bindService();
        LocalSocket accepted = server.accept();
        accepted.close();
        assertEquals("disconnect", events.poll(10, TimeUnit.SECONDS));
        server.close();
    }
}
