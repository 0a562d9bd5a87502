/*
 * Sets up process-wide state at application start. It publishes itself as a static instance,
 * checks the app signature, and starts a background HandlerThread whose handler other code can
 * fetch. It then assigns the Beta upgrade options and calls Bugly.init last, with an ID read from
 * manifest meta-data.
 */
package brivirex.garrafen.com.brivirex;

import android.app.Application;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.garrafen.jdsmart.open.SignatureChecker;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;

import brivirex.garrafen.com.brivirex.DogGrass.Utils;

public class MyApplication extends Application {
    private static MyApplication instance;
    private Handler backgroundHandler;

    public static MyApplication getInstance() {
        return instance;
    }

    public Handler getBackgroundHandler() {
        return backgroundHandler;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be assigned before the meta-data lookup below, because that lookup goes through
        // getInstance().
        instance = (MyApplication)getApplicationContext();
        SignatureChecker.checkAppSignature(this, "com.garrafen.jdmediarender");
        String buglyId = Utils.getMetaDataFromApp(MyApplication.getInstance(),"BUGLY_UPGRADE_ID");
        HandlerThread backgroundThread = new HandlerThread("background handler xiaobai");
        backgroundThread.start();
        // The thread is started first so that it has a looper to hand to the handler.
        backgroundHandler = new Handler(backgroundThread.getLooper());

        Beta.autoInit = true;

        /**
         * true表示初始化时自动检查升级
         */
        Beta.autoCheckUpgrade = true;

        // These are millisecond counts: checks run 10 s apart, and the first one starts after 1 s.
        Beta.upgradeCheckPeriod = 10 * 1000;
        Beta.initDelay = 1 * 1000;

        Beta.largeIconId = R.mipmap.ic_launcher;

        Beta.smallIconId = R.mipmap.ic_launcher;
        Beta.defaultBannerId = R.mipmap.ic_launcher;
        Beta.storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        Beta.showInterruptedStrategy = false;
        // Upgrade screens are allowed to appear only over MainActivity.
        Beta.canShowUpgradeActs.add(MainActivity.class);

        Log.d("MyApplication","buglyId="+buglyId);
        Bugly.init(getApplicationContext(), buglyId, false);
    }
}
