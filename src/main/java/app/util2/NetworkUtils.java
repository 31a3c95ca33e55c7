/*
 * Answers connectivity questions from the platform ConnectivityManager's active network and opens
 * the system wireless settings screen. The no-argument methods reach the service through
 * BaseApplication.getInstance(), so they need that application object to exist. The other methods
 * use the Context passed in. Every check returns false when there is no manager or no active
 * network.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import app.core.BaseApplication;

public class NetworkUtils {

    /**
     * The class holds only static helpers, and the constructor throws even when it is reached
     * through reflection.
     */
    private NetworkUtils(){
        throw new UnsupportedOperationException("cannot be instantiated");
    }


    /**
     * @return 检测是否有网络连接
     */
    public static boolean isNetworkAvailable(){
        ConnectivityManager connMgr = (ConnectivityManager)BaseApplication.getInstance().
                getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo noti = null;
        if (connMgr != null) {
            noti = connMgr.getActiveNetworkInfo();
        }

        // Returns true only when an active network exists and reports itself available; no manager
        // or no active network gives false.
        return noti != null && noti.isAvailable();
    }

    /**
     * 检测是否有网络连接
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo info = null;
        if (connectivity != null) {
            info = connectivity.getActiveNetworkInfo();
        }
        // Same test as the no-argument overload, but it reaches the system service through the
        // given context.
        return info != null && info.isAvailable();
    }

    /**
     * @return 是否为wifi
     */
    public static boolean isWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if(cm != null){
            // Only the type of the active network is tested here, not isAvailable as in
            // isNetworkAvailable.
            if(cm.getActiveNetworkInfo() != null
                    && cm.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_WIFI) {
                return true;
            }
        }

        return false;
    }

    /**
     * @return 是否为wifi或者4g网
     */
    public static boolean isWifiOr4g(){
        ConnectivityManager connMgr = (ConnectivityManager)BaseApplication.getInstance().
                getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo noti = null;
        if (connMgr != null) {
            noti = connMgr.getActiveNetworkInfo();
        }

        // Wi-Fi counts whatever its speed, but a mobile network counts only with the LTE subtype,
        // so a 3G connection returns false.
        if(noti != null && noti.isAvailable()){
            if (noti.getType() == ConnectivityManager.TYPE_WIFI) {
                LogUtilsKt.logDebug("isWifiConnected");

                return true;

            } else if (noti.getType() == ConnectivityManager.TYPE_MOBILE) { // 当前使用移动网络
                if (noti.getSubtype() == TelephonyManager.NETWORK_TYPE_LTE) {//4G

                    LogUtilsKt.logDebug("4g");

                    return true;
                }

            }
        }

        return false;
    }

    /**
     * 打开网络设置界面
     */
    public static void openWirelessSettings(Activity activity) {

        // The platform's wireless settings screen. The result comes back to onActivityResult with
        // request code 0.
        Intent settings = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        activity.startActivityForResult(settings, 0);
    }

}
