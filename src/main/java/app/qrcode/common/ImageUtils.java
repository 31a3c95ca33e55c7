/*
 * Lets an activity pick one gallery image and turns a returned Uri into a readable file path. A
 * file Uri gives its path directly. A content Uri first tries the MediaStore DATA column and falls
 * back to copying the stream into a new cache file. Failures end in an empty string rather than an
 * exception, so callers check for an empty path.
 */
package app.qrcode.common;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.util2.LogUtilsKt;

/**
 * Static helpers only; no state is kept between calls.
 */
public class ImageUtils {

    /**
     * The request code under which the picked image comes back to the activity.
     */
    public static final int REQUEST_GALLERY = 90;

    /**
     * Opens the system gallery to pick one image; the result returns under REQUEST_GALLERY with
     * the image's Uri as data.
     */
    public static void openGallery(Activity activity) {
        // ACTION_PICK on the external images collection limits the choice to MediaStore images.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, REQUEST_GALLERY);
    }

    /**
     * A readable file path for uri: the path of a file Uri; for a content Uri the MediaStore DATA
     * column when that file can be read, else a copy of the content in the cache directory.
     * Returns "" when there is none.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return "";
        }
        String scheme = uri.getScheme();
        // A Uri without a scheme is treated like a file Uri; for example, "/sdcard/a.jpg" comes
        // back unchanged.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            String path = uri.getPath();
            return path == null ? "" : path;
        }
        // Any other scheme, such as http, is not resolved.
        if (!ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            return "";
        }
        String dataPath = queryDataColumn(context, uri);
        // The DATA path is used only when that file can be read; otherwise the copy still yields a
        // readable path.
        if (!TextUtils.isEmpty(dataPath) && new File(dataPath).canRead()) {
            return dataPath;
        }
        return copyToCache(context, uri);
    }

    private static String queryDataColumn(Context context, Uri uri) {
        // Requests just that one column.
        String[] projection = {MediaStore.MediaColumns.DATA};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                // getColumnIndex gives -1 when the provider lacks the column. That case and a
                // failed query return null, and the caller then copies the content.
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            LogUtilsKt.logWarn("query image path failed", e);
        } finally {
            // The cursor is closed on every path, including the early return inside try.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Copies the content to a new file in the cache directory; "" when it cannot be read.
     */
    private static String copyToCache(Context context, Uri uri) {
        InputStream in = null;
        OutputStream out = null;
        File file = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            // No stream means nothing to copy; no file exists yet at this point.
            if (in == null) {
                return "";
            }
            // createTempFile picks a new unique name on each call, so repeated picks never
            // overwrite each other.
            file = File.createTempFile("qr_", ".jpg", context.getCacheDir());
            out = new FileOutputStream(file);
            // Copies in 8 KB chunks; read returns -1 at the end of the stream, which ends the
            // loop.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
            return file.getAbsolutePath();
        } catch (Exception e) {
            LogUtilsKt.logWarn("copy image failed", e);
            // A partly written file is deleted, so a failed copy leaves no file behind.
            if (file != null) {
                file.delete();
            }
            return "";
        } finally {
            // Both streams are closed in finally, even after a return, and errors on close are
            // ignored.
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }
}
