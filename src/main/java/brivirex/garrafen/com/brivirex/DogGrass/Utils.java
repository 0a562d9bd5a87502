/*
 * Network and app helpers. getBroadcastAddress calls getIpAddress, which first checks for an
 * active connection, then tries the Wi-Fi address and, if that is empty, scans the network
 * interfaces for an IPv4 address. The other helpers report connection state, split long log
 * messages into parts and read manifest meta-data.
 */
package brivirex.garrafen.com.brivirex.DogGrass;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Enumeration;

public class Utils {

    /**
     * Characters per log line in logdLarge.
     */
    private static final int LOG_MAXLENGTH = 2000;

    public static String getBroadcastAddress(Context context) throws UnknownHostException {
        String ip = getIpAddress(context);
        Log.d("IP", "ip=" + ip);
        if(ip==null||!ip.contains(".")){
            return "";
        }else{
            return ip.substring(0, ip.lastIndexOf('.'))+".255";
        }
    }

    /**
     * Returns false on any exception, on a missing connectivity service or when there is no active
     * connected network.
     */
    public static boolean isConnectingToInternet(Context context) {

        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo networkInfo = connectivityManager
                        .getActiveNetworkInfo();

                if (networkInfo != null && networkInfo.isConnected()) {
                    if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    //判断Wifi是否连接
    public static boolean isWifiConected(Context context) {
        if (isConnectingToInternet(context)) {
            // 获取默认的连接服务
            WifiManager wifiManager = (WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE);
            String ipAddress = getWifiIp(context, wifiManager);
            if (!TextUtils.isEmpty(ipAddress)) {   //wifi已连接
                return true;
            }
        }
        return false;
    }

    /**
     * Logs at verbose level in 2000-character parts, adding the part index to the tag; e.g. 4500
     * characters go out as TAG0, TAG1 and TAG2, the last holding 500. At most 100 parts are
     * written.
     */
    public static void logdLarge(String TAG, String msg){
        int strLength = msg.length();
        int start = 0;
        int end = LOG_MAXLENGTH;
        int i = 0;

        for (i = 0; i < 100; i++) {
            if (strLength > end) {
                Log.v(TAG+i, msg.substring(start, end));
                start = end;
                end = end + LOG_MAXLENGTH;
            } else {
                Log.v(TAG+i, msg.substring(start, strLength));
                break;
            }
        }
    }


    //获取IP地址
    public static String getIpAddress(Context context) {
        // Returns null when not connected, otherwise the Wi-Fi address or the interface scan
        // result, which may itself be null.
        if (isConnectingToInternet(context)) {
            // 获取默认的连接服务
            WifiManager wifiManager = (WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE);
            String ipAddress = getWifiIp(context, wifiManager);
            Log.d("IP", "ipAddress="+ipAddress);
            if(TextUtils.isEmpty(ipAddress)){
                ipAddress = getLocalIpAddress();
                Log.d("IP", "getLocalIpAddress="+ipAddress);
            }
            return ipAddress;
        }
        return null;
    }

    //获取wifi下ip地址
    public static String getWifiIp(Context context, WifiManager wifiManager) {
        int ipAddress = wifiManager.getConnectionInfo().getIpAddress();
        if (ipAddress != 0) {
            //Int 转成ip地址
            return (ipAddress & 0xFF) + "." + (0xFF & ipAddress >> 8) + "."
                    + (0xFF & ipAddress >> 16) + "." + (0xFF & ipAddress >> 24);
        }
        return "";
    }

    //获取本地Ip地址
    public static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {

                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements();) {

                    InetAddress inetAddress = enumIpAddr.nextElement();
                    // Returns the first non-loopback IPv4 address in enumeration order; null if
                    // none is found or the enumeration throws.
                    if (!inetAddress.isLoopbackAddress() && !inetAddress.getHostAddress().contains("::") && inetAddress instanceof Inet4Address) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
            System.out.println("ex:" + ex.toString());
        }
        return null;
    }

    /*获取meta-data*/
    public static String getMetaDataFromApp(Context context, String metakey) {
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Returns "" only when the app's own package is not found.
            return appInfo.metaData.getString(metakey);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
