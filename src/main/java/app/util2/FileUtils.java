/*
 * Names files for photos and downloads in the app's external dirs, maps files to Uris that other
 * apps can read, and shrinks images. processImage settles its size limit and hands off to
 * compressImage. compressImage reads the image bounds, decodes a downsampled bitmap and turns it
 * upright through readDegree and rotate. It then lowers the JPEG quality until the bytes fit and
 * writes them to a new cache file. Any step that cannot read or write the image returns the input
 * file unchanged.
 */
package app.util2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import app.core.BaseApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 功能作用：文件工具（拍照文件、下载文件、图片压缩、FileProvider Uri）
 */
public final class FileUtils {

    public static final FileUtils INSTANCE = new FileUtils();

    /**
     * 图片长边的最大像素
     */
    private static final int MAX_SIDE = 1280;

    /**
     * 压缩后图片大小的默认上限（KB）
     */
    private static final int DEFAULT_MAX_KB = 1024;

    private FileUtils() {
    }

    /**
     * @return a new file for a photo, in the app's external Pictures dir, else in the cache dir
     */
    public static File createImageFile() {
        Context context = BaseApplication.getInstance();
        // getExternalFilesDir returns null when shared storage is not available, hence the
        // fallback to the cache dir.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getCacheDir();
        }
        dir.mkdirs();
        // Only a name is made here, taken from the current millisecond; the file does not exist
        // until something writes to it.
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    /**
     * Uri of file through the app's FileProvider; a file outside its paths gets a file:// Uri.
     */
    public static Uri toUri(File file) {
        Context context = BaseApplication.getInstance();
        try {
            // The authority must match the FileProvider declared for the app, or getUriForFile
            // throws IllegalArgumentException.
            return FileProvider.getUriForFile(context, context.getPackageName() + ".FileProvider", file);
        } catch (IllegalArgumentException e) {
            LogUtilsKt.logWarn("toUri " + file, e);
            return Uri.fromFile(file);
        }
    }

    /**
     * @return fileName in the app's external Download dir, else in the cache dir
     */
    public static File getDownloadFile(String fileName) {
        Context context = BaseApplication.getInstance();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = context.getCacheDir();
        }
        dir.mkdirs();
        return new File(dir, fileName);
    }

    /**
     * Default-argument entry point: bit 2 of mask means maxKb was omitted (1024 KB).
     *
     * @return a JPEG copy of the image in the cache dir, its long side at most about 1280px and
     * its size at most maxKb; file itself when it cannot be read as an image
     */
    public static File processImage(File file, int maxKb, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: processImage");
        }
        if ((mask & 2) != 0) {
            maxKb = DEFAULT_MAX_KB;
        }
        // With the default, a 1024 KB limit means the JPEG may take up to 1048576 bytes.
        return compressImage(file, maxKb);
    }

    private static File compressImage(File file, int maxKb) {
        // A null, a directory or a missing file is handed back as it is.
        if (file == null || !file.isFile()) {
            return file;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
        // decoded; for data that is not a decodable image they are not positive.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return file;
        }
        int inSampleSize = 1;
        // Doubles the sample size until the long side fits. For 4000x3000 the long side goes 4000,
        // 2000, then 1000 at size 4, so the bitmap decodes at about 1000x750. Integer division
        // means a 2561-pixel side stops at size 2 with 1280.
        while (Math.max(options.outWidth, options.outHeight) / inSampleSize > MAX_SIDE) {
            inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            return file;
        }
        // Bitmap.compress writes no EXIF, so the orientation has to be baked into the pixels here
        // or the copy would show turned.
        bitmap = rotate(bitmap, readDegree(file));

        // Step the quality down until the JPEG fits in maxKb
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Quality starts at 90 and drops by 10 down to 10. If even quality 10 is over the limit,
        // those bytes are kept anyway.
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (bytes.size() > maxKb * 1024 && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        // The encoded bytes are already in the stream, so the bitmap can be freed before the file
        // write.
        bitmap.recycle();

        OutputStream out = null;
        try {
            // createTempFile picks a new unique name, so the source file is never overwritten.
            File result = File.createTempFile("IMG_", ".jpg", BaseApplication.getInstance().getCacheDir());
            out = new FileOutputStream(result);
            bytes.writeTo(out);
            LogUtilsKt.logInfo("processImage " + file.length() / 1024 + "KB -> " + result.length() / 1024 + "KB");
            return result;
        } catch (IOException e) {
            LogUtilsKt.logWarn("processImage", e);
            // On a write failure the uncompressed original is returned.
            return file;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * @return how far the photo's EXIF says it is turned, 0 when unknown
     */
    private static int readDegree(File file) {
        try {
            ExifInterface exif = new ExifInterface(file.getAbsolutePath());
            // Mirrored orientations fall into default and count as 0.
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            // A file without readable EXIF counts as upright.
            return 0;
        }
    }

    private static Bitmap rotate(Bitmap bitmap, int degree) {
        if (degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // createBitmap may return the source itself; since that is what gets returned, only a
        // distinct source is recycled.
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }
}
