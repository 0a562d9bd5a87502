/*
 * Logs the action of every broadcast it receives; for the boot-completed action it only writes two
 * more debug lines.
 */
package brivirex.garrafen.com.brivirex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class DogBirthday extends BroadcastReceiver {
    final String TAG = "DogBirthday";

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG,"onReceive="+intent.getAction());
        // The constant comes first, so a null action compares false instead of throwing.
        if(Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())){
            Log.d(TAG,"debug init 2");
            Log.d(TAG,"debug init 3");
        }
    }
}
