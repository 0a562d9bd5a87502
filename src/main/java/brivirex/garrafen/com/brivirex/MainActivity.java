/*
 * Shows the device IP and an account-derived device ID together with the installed version name,
 * and lets the user start an upgrade check. onCreate reads both values once, picks one of three
 * label formats depending on which are non-empty, and then fills in the version text. The update
 * button repeats the check and logs the ID again.
 */
package brivirex.garrafen.com.brivirex;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.tencent.bugly.beta.Beta;

import brivirex.garrafen.com.brivirex.DogGrass.Utils;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    final String TAG = "DogMain";
    /**
     * Static, so it is shared by every instance of the activity. It stays null until an account of
     * the expected type is found, so the lookup is repeated on each call until then.
     */
    private static String accountName;
    private TextView versionView;
    private TextView deviceInfoView;
    String broadCastIP;
    String deviceID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btn_update).setOnClickListener(this);
        deviceInfoView = findViewById(R.id.device_info);
        Beta.checkUpgrade(true, false);

        broadCastIP = Utils.getIpAddress(this);
        deviceID = getAccountId(MainActivity.this);

        if (!TextUtils.isEmpty(broadCastIP) && !TextUtils.isEmpty(deviceID)) {
            deviceInfoView.setText("设备ip:" + broadCastIP + "    设备id:" + deviceID);
        } else if (TextUtils.isEmpty(broadCastIP) && !TextUtils.isEmpty(deviceID)) {
            deviceInfoView.setText("设备id:" + deviceID);
        } else if (!TextUtils.isEmpty(broadCastIP) && TextUtils.isEmpty(deviceID)) {
            deviceInfoView.setText("设备ip:" + broadCastIP);
        }
        Log.d(TAG, "broadCastIP =" + broadCastIP);
        Log.d(TAG, "flavorName="+ Utils.getMetaDataFromApp(MainActivity.this,"JD_FLAVOR_NAME")+"  buglyId="+Utils.getMetaDataFromApp(MainActivity.this,"BUGLY_UPGRADE_ID"));

        showVersionName();
    }


    private void showVersionName() {
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Log.d(TAG,"PackageVersionName="+version);
        versionView = findViewById(R.id.text_version);
        // version_hint is a format string. If the package lookup failed, the empty string is
        // inserted as the version.
        String text = String.format(getResources().getString(R.string.version_hint), version);
        versionView.setText(text);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_update) {
            Beta.checkUpgrade(true, false);
            Beta.getUpgradeInfo();
            Log.d(TAG, "device accountId=" + getAccountId(MainActivity.this));
        }
    }

    /**
     * Returns the name of the first account of the fixed type, or null when there is none. Only a
     * found name is cached, so a call made after an account is added can still succeed.
     */
    public String getAccountId(Context context) {
        if (null == accountName) {
            AccountManager am = AccountManager.get(context);
            Account[] accounts = am.getAccountsByType("com.garrafen.jdmediarender.account");
            if (accounts.length > 0) {
                accountName = accounts[0].name;
            } else {
                return null;
            }
            return accountName;
        } else {
            return accountName;
        }
    }
}
