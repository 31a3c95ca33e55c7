/*
 * Shares text, or an image with text, through the system chooser. shareImage builds the text and,
 * when there is an image link, downloads it on a new thread via fetchImage. It then posts back to
 * the main thread to share the cached file by its FileProvider Uri, or only the text if the
 * download failed. startChooser is the common exit: it adds the new-task flag outside an Activity
 * and logs, rather than throws, when nothing can take the share.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.core.BaseApplication;
import app.core.http.HttpClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 功能作用：系统分享
 */
public final class ShareUtils {

    private ShareUtils() {
    }

    /**
     * Shares content as plain text through the system share sheet.
     */
    public static void shareText(Context context, String content) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, content);
        startChooser(context, intent);
    }

    /**
     * Shares the image at headUrl with name and downloadUrl as its text. The image is fetched off
     * the main thread; when it cannot be fetched, only the text is shared.
     */
    public static void shareImage(Context context, String headUrl, String name, String downloadUrl) {
        // Joins the non-empty parts: "Notes" and "u" give "Notes\nu", while an empty name leaves
        // just the link and an empty link just the name.
        final String text = TextUtils.isEmpty(name) ? downloadUrl
                : TextUtils.isEmpty(downloadUrl) ? name : name + "\n" + downloadUrl;
        // Without an image link, the text goes out at once on the caller's thread.
        if (TextUtils.isEmpty(headUrl)) {
            shareText(context, text);
            return;
        }
        // The download must stay off the main thread; the chooser is then started back on the main
        // looper.
        new Thread(() -> {
            File image = fetchImage(headUrl);
            new Handler(Looper.getMainLooper()).post(() -> {
                if (image == null) {
                    shareText(context, text);
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_STREAM, FileUtils.toUri(image));
                intent.putExtra(Intent.EXTRA_TEXT, text);
                // Lets the receiving app read the content Uri of the cached image.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startChooser(context, intent);
            });
        }).start();
    }

    /**
     * @return the image at url saved in the cache dir, null when it cannot be fetched
     */
    private static File fetchImage(String url) {
        Response response = new HttpClient().execute(url);
        // A null response means the request itself did not complete.
        if (response == null) {
            return null;
        }
        try {
            ResponseBody body = response.body();
            // okhttp counts only 2xx statuses as successful; any other status, or a missing body,
            // is treated as a failure.
            if (!response.isSuccessful() || body == null) {
                return null;
            }
            File file = File.createTempFile("share_", ".jpg", BaseApplication.getInstance().getCacheDir());
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[2048];
                int len;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
            }
            return file;
        } catch (Exception e) {
            LogUtilsKt.logWarn("fetchImage " + url, e);
            return null;
        } finally {
            // Runs for every non-null response, including the failure returns above, so the
            // response is always closed.
            response.close();
        }
    }

    private static void startChooser(Context context, Intent intent) {
        // A null title leaves the chooser with its default heading.
        Intent chooser = Intent.createChooser(intent, null);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(chooser);
        } catch (Exception e) {
            LogUtilsKt.logWarn("share", e);
        }
    }
}
