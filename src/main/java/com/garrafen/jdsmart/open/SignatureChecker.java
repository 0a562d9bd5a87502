/*
 * Compares the first signing certificate of a package with a fixed hash code and ends the process
 * on mismatch. Any lookup error, including an uninstalled package, counts as a mismatch.
 */
package com.garrafen.jdsmart.open;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class SignatureChecker {

    public static void checkAppSignature(Context context, String packageName) {
        if (!matchesSignature(context, packageName)) {
            System.exit(0);//退出程序
        }
    }

    private static boolean matchesSignature(Context context, String packageName) {

        String pkgName = packageName;
        String signature = 1842169186 + "";
        //签名的 hashcode 值
        try {
            PackageInfo pack = context.getPackageManager().getPackageInfo(pkgName, PackageManager.GET_SIGNATURES);
            // Only signatures[0] is checked, its hashCode compared as a decimal string.
            String sig = pack.signatures[0].hashCode() + "";
            return sig.equals(signature);
        } catch (Exception e) {
            if (!e.getMessage().contains("android.content.pm.PackageManager$NameNotFoundException"))
                e.printStackTrace();
            return false;
        }
    }
}
