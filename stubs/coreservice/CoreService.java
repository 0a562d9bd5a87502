/*
 * A stand-in for the host program's core service, the service SmartServiceProxy binds to. It
 * answers action 311 with code 0 and the request it received, and pushes result codes to its
 * clients with notifyCallbackToAllClient. This class speaks interface version 3 (compressed);
 * {@link V1} speaks version 1 (plain).
 */
package coreservice;

import android.app.Application;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.os.RemoteException;

import com.garrafen.support.jdbase.JdbaseAidlServer;
import com.garrafen.support.jdbase.aidl.IAidlCallback;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPackageManager;

import static org.robolectric.Shadows.shadowOf;

public class CoreService extends JdbaseAidlServer {
    public static final String ACTION = "coreservice.CORE_SERVICE";
    public String received;

    public CoreService() {
        super(3);
    }

    CoreService(int version) {
        super(version);
    }

    /**
     * Installs the stand-in on the Robolectric device: ACTION resolves to it alone, and
     * bindService hands out its binder.
     */
    public static <T extends CoreService> T install(Application app, Class<T> cls) {
        ComponentName name = new ComponentName(app, cls);
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.addServiceIfNotPresent(name);
        pm.addIntentFilterForService(name, new IntentFilter(ACTION));
        T service = Robolectric.buildService(cls).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(name, service.onBind(null));
        return service;
    }

    @Override
    public String doAidlAction(int identifier, String data, String result, IAidlCallback callback) {
        if (identifier != 311) {
            return null;
        }
        received = result;
        try {
            callback.onResult(0, result, "");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static class V1 extends CoreService {
        public V1() {
            super(1);
        }
    }
}
