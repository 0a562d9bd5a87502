/*
 * Runs the real start-up twice: first with the host package absent, then with it installed under a
 * signature of its own. Both runs are expected to stop at the licence check. Each run builds an
 * unattached application by hand, so the check always runs on a fresh instance.
 */
package brivirex.garrafen.com.brivirex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import java.lang.reflect.Method;
import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The real MyApplication.onCreate, with a security manager that turns its System.exit into an exception. */
@RunWith(RobolectricTestRunner.class)
public class LicenceCheckTest {

    @Test
    public void startEndsTheProcessWithoutTheGenuineHostApp() throws Exception {
        refused(); // host app not installed
        PackageInfo host = new PackageInfo();
        host.packageName = "com.garrafen.jdmediarender";
        host.signatures = new Signature[] {new Signature("0102030405")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(host);
        refused(); // installed, other signature
    }

    private static void refused() throws Exception {
        MyApplication app = new MyApplication();
        // attachBaseContext is protected on ContextWrapper, so reflection attaches the Robolectric
        // application as the base context, which gives onCreate a package manager.
        Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        attach.invoke(app, RuntimeEnvironment.getApplication());
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Allowing every permission keeps the rest of the test, including putting the old
            // manager back, from being refused.
            @Override public void checkPermission(Permission perm) {}
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
        });
        try {
            app.onCreate();
            fail("onCreate went on past the licence check");
        } catch (SecurityException e) {
            // Only an exit with status 0 passes; any other status fails this equality check.
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        // A null handler shows that onCreate stopped before setting it up.
        assertNull(app.getBackgroundHandler());
    }
}
