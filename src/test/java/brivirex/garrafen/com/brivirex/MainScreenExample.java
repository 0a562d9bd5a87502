/*
 * Prints what the main screen shows, then the logs of one update-button click; it is meant to be
 * run by hand and makes no assertion.
 */
package brivirex.garrafen.com.brivirex;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Starts the main screen behind the licence check, Wi-Fi address 127.0.0.1, account -Daccount=... */
@RunWith(RobolectricTestRunner.class)
public class MainScreenExample {

    @Test
    public void mainScreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The account name comes from the account system property, for example -Daccount=box-9,
        // and defaults to speaker-0001.
        String account = System.getProperty("account", "speaker-0001");
        shadowOf(AccountManager.get(app)).addAccount(new Account(account, "com.garrafen.jdmediarender.account"));

        MainActivity screen = Robolectric.setupActivity(MainActivity.class);
        System.out.println("device info: " + ((TextView) screen.findViewById(R.id.device_info)).getText());
        System.out.println("version:     " + ((TextView) screen.findViewById(R.id.text_version)).getText());
        System.out.println("clicking the update button");
        // ShadowLog writes to standard output only from here on, so the printed logs are those of
        // the click.
        ShadowLog.stream = System.out;
        screen.findViewById(R.id.btn_update).performClick();
    }
}
