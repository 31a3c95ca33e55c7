/*
 * Downloads an APK over HTTP on an IO coroutine into the file that FileUtils.getDownloadFile
 * returns for the name, then hands a parseable archive to ApkInstaller. Percentage progress is
 * reported to the listener on the main thread. A file already on disk that the PackageManager can
 * parse skips the network entirely. The shared isDownload flag makes a second call return while a
 * download runs, and every exit path of the coroutine clears it. If the saved file does not parse
 * as an APK, or the transfer throws while the network is up, the URL is opened in a browser
 * instead.
 */
package app.util2

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import app.core.BaseApplication
import com.torvato.jackstraw.R
import app.core.http.HttpClient
import app.utils.toast.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

/**
 * 功能描述：文件下载
 */
object DownloadUtil {

    /**
     * Set before the coroutine starts and cleared on each of its exits, so calls made during a
     * running download return at once.
     */
    private var isDownload = false

    fun download(
        downloadUrl: String,
        fileName: String,
        progressListener: ProgressListener? = null
    ) {
        if (isDownload) {
            return
        }

        val apkFile = FileUtils.getDownloadFile(fileName)
        if (apkFile.exists()) {
            // A cached file is reused only if it is a regular file that parses as an APK;
            // otherwise it is downloaded again and overwritten.
            if (apkFile.isFile && isValidApk(apkFile)) {
                progressListener?.onProgress(100)
                ApkInstaller.install(apkFile.path, downloadUrl)
                return
            }
        }

        isDownload = true
        // Holds the last percentage sent, so the listener fires once per whole-percent change
        // rather than once per 2048-byte read.
        var preProgress = -1
        GlobalScope.launch(Dispatchers.IO) {
            val respBody = HttpClient().execute(downloadUrl)
            if (respBody == null) {
                isDownload = false
                showToast(BaseApplication.instance.getString(R.string.error_http))
                return@launch
            }
            if (!respBody.isSuccessful) {
                isDownload = false
                respBody.close()
                showToast(BaseApplication.instance.getString(R.string.app_download_error) + respBody.code)
                return@launch
            }
            var `is`: InputStream? = null
            val buf = ByteArray(2048)
            var len: Int
            var fos: FileOutputStream? = null
            try {
                `is` = respBody.body?.byteStream()
                val total = respBody.body?.contentLength() ?: 1
                var sum: Long = 0
                if (apkFile.exists()) {
                    apkFile.delete()
                }
                fos = FileOutputStream(apkFile)
                while (`is`!!.read(buf).also { len = it } != -1) {
                    sum += len.toLong()
                    fos.write(buf, 0, len)
                    // This is an integer percentage of the bytes so far; for example, 1024 of 4096
                    // bytes gives 25. When the server sends no length, total is not positive and
                    // no progress is reported.
                    val progress = (sum * 100 / total).toInt()
                    if (total > 0 && preProgress != progress) {
                        preProgress = progress
                        progressListener?.let {
                            // The posted block reads preProgress when it runs, so it may deliver a
                            // later value than the one that triggered it.
                            GlobalScope.launch(Dispatchers.Main) {
                                progressListener.onProgress(preProgress)
                            }
                        }
                    }
                }
                fos.flush()
                isDownload = false
                // A finished transfer that PackageManager cannot parse, such as an HTML page,
                // falls back to the browser.
                if (!isValidApk(apkFile)) {
                    openInBrowser(downloadUrl)
                } else {
                    ApkInstaller.install(apkFile.path, downloadUrl)
                }
            } catch (e: Exception) {
                if (NetworkUtils.isNetworkAvailable()) {
                    openInBrowser(downloadUrl)
                } else {
                    showToast(BaseApplication.instance.getString(R.string.error_http))
                }
            } finally {
                // failures while closing the streams are ignored
                try {
                    LogUtilsKt.logInfo("finally do ")
                    // Also cleared here, so an exception does not leave later calls blocked.
                    isDownload = false
                    `is`?.close()
                    fos?.close()
                } catch (e: IOException) {
                }
            }
        }

    }

    /**
     * Passes the URL to whichever app handles ACTION_VIEW. NEW_TASK is required because the
     * activity is started from the application context.
     */
    private fun openInBrowser(downloadUrl: String?) {
        try {
            showToast("使用浏览器下载")
            val uri: Uri = Uri.parse(downloadUrl)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            BaseApplication.instance.startActivity(intent)
        } catch (e: java.lang.Exception) {
            showToast("下载失败，请到应用市场下载最新版")
        }
    }

    private fun isValidApk(file: File): Boolean {
        return try {
            val pm: PackageManager = BaseApplication.instance.packageManager
            // getPackageArchiveInfo returns null for a file it cannot parse as a package, and that
            // is the validity test. Any exception also counts as invalid.
            pm.getPackageArchiveInfo(file.absolutePath, PackageManager.GET_ACTIVITIES) != null
        } catch (e: java.lang.Exception) {
            false
        }
    }

    private fun showToast(msg: String) {
        LogUtilsKt.logInfo("download " + msg)
        // Toasts are posted to the main thread because callers run on IO.
        GlobalScope.launch(Dispatchers.Main) {
            ToastUtils.showToast(msg)
        }
    }

    interface ProgressListener {
        fun onProgress(progress: Int)
    }

}
