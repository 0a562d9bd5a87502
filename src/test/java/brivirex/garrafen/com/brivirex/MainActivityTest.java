/*
 * Starts the main screen under different network and account setups, and checks its text views and
 * its update button. Each start resets the connectivity shadow, the accounts and MainActivity's
 * static account cache, so screens in one test do not leak state into each other.
 */
package brivirex.garrafen.com.brivirex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    /**
     * Captured once from the default shadow, so start can put it back after an offline run has set
     * it to null.
     */
    private final NetworkInfo network = cm.getActiveNetworkInfo();


    @Test
    public void deviceLineShowsWhatIsKnown() throws Exception {
        // Online with an account shows both parts, four spaces apart. Each missing part is
        // dropped, and with neither part the screen falls back to the device_info_none string.
        assertEquals("设备ip:127.0.0.1    设备id:box-7", text(start(true, "box-7"), R.id.device_info));
        assertEquals("设备id:box-7", text(start(false, "box-7"), R.id.device_info));
        assertEquals("设备ip:127.0.0.1", text(start(true, null), R.id.device_info));
        assertEquals(app.getString(R.string.device_info_none), text(start(false, null), R.id.device_info));
    }

    @Test
    public void versionLineIsTheVersionNameOfThePackage() throws Exception {
        // Changed on the shadow's package info before the screen starts, so the screen reads
        // 2.5.1.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "2.5.1";
        assertEquals("版本：2.5.1", text(start(true, "box-7"), R.id.text_version));
    }

    @Test
    public void updateButtonRunsItsHandler() throws Exception {
        MainActivity screen = start(true, "box-7");
        // Clearing first leaves only the log lines written from the click onward.
        ShadowLog.clear();
        screen.findViewById(R.id.btn_update).performClick();
        assertTrue(ShadowLog.getLogsForTag("DogMain").stream().anyMatch(l -> l.msg.equals("device accountId=box-7")));
    }

    /** Starts the screen with or without a network (so with or without the Wi-Fi ip) and an account. */
    private MainActivity start(boolean online, String account) throws Exception {
        shadowOf(cm).setActiveNetworkInfo(online ? network : null);
        shadowOf(AccountManager.get(app)).removeAllAccounts();
        if (account != null) {
            shadowOf(AccountManager.get(app)).addAccount(new Account(account, "com.garrafen.jdmediarender.account"));
        }
        Field cached = MainActivity.class.getDeclaredField("accountName"); // static, kept across screens
        cached.setAccessible(true);
        // Setting the static field to null makes the new screen look the account up again.
        cached.set(null, null);
        return Robolectric.setupActivity(MainActivity.class);
    }

    private static String text(MainActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
