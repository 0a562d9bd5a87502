/*
 * Tests JdbaseAidlServer's fan-out of notifications, using CoreService as the server. Clients
 * registered without a version, or with an empty one, get plain text, while version "3" gets
 * compressed msg and data. It also checks that the client tolerates unbinding a service it never
 * bound.
 */
package com.garrafen.support.jdbase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.garrafen.support.jdbase.aidl.IAidlCallback;
import com.garrafen.support.jdbase.aidl.IAidlCtrl;
import com.garrafen.support.jdbase.utils.ZipUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import coreservice.CoreService;

@RunWith(RobolectricTestRunner.class)
public class JdbaseAidlServerTest {
    /**
     * Each entry has the form tag + code + ":" + msg + ":" + data, so one list records which
     * client got what.
     */
    private final List<String> got = new ArrayList<>();

    private IAidlCallback record(String tag) {
        return new IAidlCallback.Stub() {
            @Override
            public void onResult(int code, String msg, String data) {
                got.add(tag + code + ":" + msg + ":" + data);
            }
        };
    }

    @Test
    public void notifyReachesAllClientsCompressedForThoseWithVersion() throws Exception {
        CoreService server = Robolectric.buildService(CoreService.class).create().get();
        // With a binder in the same process, asInterface returns the server's stub, so these calls
        // run directly without IPC.
        IAidlCtrl ctrl = IAidlCtrl.Stub.asInterface(server.onBind(null));
        ctrl.setCallback("plain", record("plain"));
        ctrl.setCallbackWithVersion("noVersion", "", record("noVersion"));
        ctrl.setCallbackWithVersion("zipped", "3", record("zipped"));

        server.notifyCallbackToAllClient(7, "{\"p\":1}", "info");

        String zipped = "zipped7:" + ZipUtil.compress("{\"p\":1}") + ":" + ZipUtil.compress("info");
        // Sorting removes any dependence on client order; the tags sort as noVersion, plain,
        // zipped.
        got.sort(null);
        assertEquals(List.of("noVersion7:{\"p\":1}:info", "plain7:{\"p\":1}:info", zipped), got);
    }

    @Test
    public void unbindWhenNoServiceMatchedWasNeverBound() {
        JdbaseAidlClient client = new JdbaseAidlClient(RuntimeEnvironment.getApplication(), "no.such.ACTION");
        client.bindService();
        // as the platform does for a connection it never bound
        shadowOf(RuntimeEnvironment.getApplication()).setUnbindServiceShouldThrowIllegalArgument(true);
        // The test passes as long as unbindService throws nothing, even though the shadow would
        // throw IllegalArgumentException.
        client.unbindService();
    }
}
