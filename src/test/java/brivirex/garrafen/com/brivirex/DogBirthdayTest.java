/*
 * Checks that DogBirthday runs its init steps only for the boot broadcast. The boot intent is sent
 * through the application and delivered by idling the main looper. A screen-on intent is then
 * handed straight to a new receiver. The log tag must hold exactly the four expected lines, in
 * order.
 */
package brivirex.garrafen.com.brivirex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DogBirthdayTest {

    @Test
    public void initLinesOnBootCompletedOnly() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        new DogBirthday().onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_SCREEN_ON));
        List<String> lines = ShadowLog.getLogsForTag("DogBirthday").stream().map(l -> l.msg).collect(Collectors.toList());
        assertEquals(List.of("onReceive=" + Intent.ACTION_BOOT_COMPLETED, "debug init 2", "debug init 3",
                "onReceive=" + Intent.ACTION_SCREEN_ON), lines);
    }
}
