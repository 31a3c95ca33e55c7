/*
 * Starts the install of a downloaded apk and falls back, step by step, to opening its download
 * link in a browser and then to an error toast. Each step runs only when the one before it throws,
 * and every failure is logged.
 */
package app.util2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import app.core.BaseApplication;
import app.utils.toast.ToastUtils;

import com.torvato.jackstraw.R;

import java.io.File;

/**
 * 功能作用：安装下载好的 apk
 */
public final class ApkInstaller {

    private ApkInstaller() {
    }

    /**
     * Hands the apk at path to the system installer; when that cannot start, url opens in a
     * browser instead. Callable from any thread.
     */
    public static void install(String path, String url) {
        // The application context has no task of its own, which is why both intents carry
        // FLAG_ACTIVITY_NEW_TASK.
        Context context = BaseApplication.getInstance();
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(FileUtils.toUri(new File(path)), "application/vnd.android.package-archive");
            // The read grant lets the installer open the content Uri that FileUtils.toUri builds
            // through the app's FileProvider.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtilsKt.logWarn("install " + path, e);
            openInBrowser(context, url);
        }
    }

    private static void openInBrowser(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtilsKt.logWarn("openInBrowser " + url, e);
            // The toast is posted to the main looper because install may be running on a
            // background thread.
            new Handler(Looper.getMainLooper()).post(() -> ToastUtils.showToast(R.string.app_download_error));
        }
    }
}
