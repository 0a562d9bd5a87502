/*
 * Overrides onCreate without calling super. It starts a background looper thread, writes the
 * instance and handler into MyApplication's fields by reflection, then gives the shadow Wi-Fi
 * manager a connection whose address is 127.0.0.1.
 */
package brivirex.garrafen.com.brivirex;

import static org.robolectric.Shadows.shadowOf;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.HandlerThread;

import org.robolectric.shadows.ShadowWifiInfo;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * The application every test and example runs in (robolectric.properties names it). It leaves
 * the state that MyApplication.onCreate leaves after its licence check, the instance and its
 * background handler, without running the check: no test or run passes the check. It also sets
 * the device's Wi-Fi address to 127.0.0.1 before anything reads it, so discovery's broadcast goes
 * to 127.0.0.255 on loopback.
 */
public class BehindLicenceCheckApp extends MyApplication {

    @Override
    public void onCreate() {
        // getLooper returns null on a thread that was never started, so start must come first.
        HandlerThread backgroundThread = new HandlerThread("background handler");
        backgroundThread.start();
        set("instance", this);
        set("backgroundHandler", new Handler(backgroundThread.getLooper()));

        WifiInfo wifi = ShadowWifiInfo.newInstance();
        try {
            shadowOf(wifi).setInetAddress(InetAddress.getByAddress(new byte[] {127, 0, 0, 1}));
        } catch (UnknownHostException e) {
            throw new IllegalStateException(e);
        }
        // Set during application onCreate, which runs ahead of any activity that reads the
        // connection info.
        shadowOf((WifiManager) getSystemService(WIFI_SERVICE)).setConnectionInfo(wifi);
    }

    private void set(String name, Object value) {
        try {
            // Looks the field up on MyApplication itself, not on this subclass; a renamed field
            // fails at once with IllegalStateException.
            Field field = MyApplication.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(this, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
