package brivirex.garrafen.com.brivirex;

import android.os.Handler;
import android.os.HandlerThread;

import java.lang.reflect.Field;

/**
 * The application every test and example runs in (robolectric.properties names it). It leaves
 * the state that MyApplication.onCreate leaves after its licence check, the instance and its
 * background handler, without running the check: no test or run passes the check.
 */
public class BehindLicenceCheckApp extends MyApplication {

    @Override
    public void onCreate() {
        HandlerThread backgroundThread = new HandlerThread("background handler");
        backgroundThread.start();
        set("instance", this);
        set("backgroundHandler", new Handler(backgroundThread.getLooper()));
    }

    private void set(String name, Object value) {
        try {
            Field field = MyApplication.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(this, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
