/*
 * Opens the phone dialer for a number. It also stores, under the key A_A_A_A_2, the token config
 * that AppC.savedToken reads back later.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.shared.core.util.SpUtils;

/**
 * 功能作用：拨号与本机保存的登录配置
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * Opens the dialer with phoneNumber filled in; the user places the call.
     */
    public static void dial(Context context, String phoneNumber) {
        // ACTION_DIAL only fills the number into the dialer, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // When no app can take the intent, the failure is logged and the method returns
            // normally.
            LogUtilsKt.logWarn("dial", e);
        }
    }

    /**
     * Keeps the token config of the session being ended ("token=xxx"), read back by
     * AppC.savedToken().
     */
    public static void saveConfig(Context context, String token) {
        SpUtils.put("A_A_A_A_2", token);
        LogUtilsKt.logInfo("saveConfig " + token);
    }
}
