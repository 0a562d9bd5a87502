/*
 * The local-socket side of the core-service stand-in (see CoreService), a stand-in for the host
 * program; not part of the app. It listens, once startServer is called, on the local socket named
 * after its package, answers action 311 as CoreService does, and pushes result codes to its
 * clients with notifyCallbackToAllClient.
 */
package coreservice;

import android.app.Application;

import com.garrafen.support.jdbase.JdbaseIpcServer;
import com.garrafen.support.jdbase.aidl.IAidlCallback;

/**
 * Hands every AIDL action, with its format, data and callback, unchanged to one CoreService
 * instance it owns.
 */
public class IpcCoreService extends JdbaseIpcServer {
    public static final String ACTION = "coreservice.CORE_SERVICE_IPC";
    private final CoreService answers = new CoreService();

    /** Registers the stand-in on the Robolectric device: ACTION resolves to it alone. */
    public static IpcCoreService install(Application app) {
        return CoreService.register(app, IpcCoreService.class, ACTION);
    }

    @Override
    public String doAidlAction(int action, String format, String data, IAidlCallback callback) {
        return answers.doAidlAction(action, format, data, callback);
    }
}
