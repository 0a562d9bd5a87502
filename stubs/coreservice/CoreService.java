/*
 * A stand-in for the host program's core service, the service SmartServiceProxy binds to. It
 * answers action 311 with code 0 and the request it received, and pushes result codes to its
 * clients with notifyCallbackToAllClient. This class speaks interface version 3 (compressed);
 * {@link V1} speaks version 1 (plain). {@link IpcCoreService} is its local-socket side.
 */
package coreservice;

import android.app.Application;
import android.app.Service;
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
        T service = register(app, cls, ACTION);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, cls), service.onBind(null));
        return service;
    }

    /** Registers the service class on the Robolectric device, the only one for action, and creates it. */
    static <T extends Service> T register(Application app, Class<T> cls, String action) {
        ComponentName name = new ComponentName(app, cls);
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.addServiceIfNotPresent(name);
        pm.addIntentFilterForService(name, new IntentFilter(action));
        return Robolectric.buildService(cls).create().get();
    }

    @Override
    public String doAidlAction(int identifier, String format, String data, IAidlCallback callback) {
        if (identifier != 311) {
            return null;
        }
        received = data;
        try {
            callback.onResult(0, data, "");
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
