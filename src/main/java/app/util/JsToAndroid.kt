/*
 * Exposes methods that page JavaScript in a WebView can call, turning each script request into
 * native work on the hosting activity. This work includes opening camera, detail, web and share
 * screens, dialing, asking for camera permission, recoloring the status bar, finishing the screen,
 * and logging in or out. Bridge calls do not arrive on the main thread, so almost every method
 * posts its work through runOnUiThread. Results go back to the page by loading a javascript: URL
 * into the same webView. Scan and upload requests are forwarded to the optional ScanCallback and
 * do nothing when it is null.
 */
package app.util

import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.webkit.JavascriptInterface
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.core.BaseApplication
import app.core.http.ErrorMessagesKt
import app.network.ApiProvider
import app.network.RetrofitConfig
import app.share.PlatformShare
import app.ui.base.BaseActivity
import app.util2.CommonUtils
import app.util2.DeviceUtils
import app.util2.PermissionHelper
import app.util2.ShareUtils
import app.util2.TrackingUtils
import app.util2.ViewUtils
import app.util2.LogUtilsKt.logInfo
import app.utils.toast.ToastUtils
import com.torvato.jackstraw.R
import com.torvato.library.AppC
import com.torvato.library.model.param.PRecognition
import com.torvato.library.ui.activity.CameraActivity
import com.torvato.library.ui.activity.MainActivity
import com.torvato.library.ui.activity.RecognitionSuccessActivity
import com.torvato.library.ui.activity.WebActivity
import com.tencent.smtt.sdk.WebView

/**
 * The activity supplies the UI thread, the context and finishing, and webView receives callbacks
 * to the page. When uploadImgListener is null, the three listener-driven methods do nothing.
 */
class JsToAndroid(var activity: AppCompatActivity, var webView: WebView, var uploadImgListener: ScanCallback? = null) {

    @JavascriptInterface
    fun startRecognitionActivity(type: String, cropId: String) {
        activity.runOnUiThread {
            logInfo("startRecognitionActivity $type  cropId:$cropId")
            CameraActivity.launch(activity, PRecognition(cropId, type));//交给原生处理
        }
    }

    @JavascriptInterface
    fun startRecognitionDetail(distId: String) {
        activity.runOnUiThread {
            logInfo("startRecognitionDetail $distId")
            // Detail loading needs BaseActivity's launchRequest, so any other host activity
            // ignores the call silently.
            if (activity is BaseActivity<*>) {
                (activity as BaseActivity<*>).launchRequest({
                    val result = ApiProvider.getApiService().getDistDetail(distId)
                    // A response with null data opens nothing. Request failures go to the second
                    // block, which shows a toast with the mapped error message.
                    result.data?.let { RecognitionSuccessActivity.start(activity, it) }
                }, { ToastUtils.showToast(ErrorMessagesKt.toErrorMessage(it)) })
            }
        }
    }

    @JavascriptInterface
    fun requestCameraPermission() {
        activity.runOnUiThread {
            // The callback reports back to the page by running cameraPermissionResults with the
            // result interpolated into the script text, for example cameraPermissionResults(true).
            PermissionHelper.requestPermissionsWithCallbackActivity(activity, arrayOf("android.permission.CAMERA")) { result, task, faultTask ->
                logInfo("CAMERA success $result")
                webView.loadUrl("javascript:cameraPermissionResults($result)")
            }
        }
    }

    @JavascriptInterface
    fun callPhoneNumber(phoneNumber: String) {
        activity.runOnUiThread {
            DeviceUtils.dial(activity, phoneNumber)
        }
    }

    @JavascriptInterface
    fun startNewActivity(url: String) {
        activity.runOnUiThread {
            WebActivity.start(activity, url, null)
        }
    }

    @JavascriptInterface
    fun getCurrentLocation() {
        logInfo("getCurrentLocation")
        activity.runOnUiThread {
            // The request is forwarded as onCancel on the listener, and nothing is returned to the
            // page.
            uploadImgListener?.onCancel()
        }
    }

    @JavascriptInterface
    fun startQrCodeScan(type: String) {
        logInfo("doQRCodeScan  ")
        activity.runOnUiThread {
            // The scan type string is passed on as the listener's onFailure argument.
            uploadImgListener?.onFailure(type)
        }
    }

    @JavascriptInterface
    fun doIDCardScan(type: Int) {
        logInfo("doIDCardScan $type")
    }

    @JavascriptInterface
    fun startShare(content: String) {
        activity.runOnUiThread {
            logInfo("startShare $content")
            ShareUtils.shareText(activity, content)
        }
    }

    @JavascriptInterface
    fun startShareUrl(title: String, url: String, description: String, imageUrl: String, platform: String) {
        activity.runOnUiThread {
            logInfo("startShareUrl $title $description $url $imageUrl $platform")
            PlatformShare.shareUrl(activity, title, url, description, imageUrl, platform)
        }
    }

    @JavascriptInterface
    fun uploadHeadImg(type: String) {
        activity.runOnUiThread {
            // The type string is passed on as the listener's onSuccess argument.
            uploadImgListener?.onSuccess(type)
        }
    }

    companion object {

        const val JS_NAME = "android"
    }

    @JavascriptInterface
    fun startShareImage(headUrl: String?, name: String?, downloadUrl: String?) {
        activity.runOnUiThread {
            logInfo("startShare $headUrl $name $downloadUrl")
            // Each of the three nullable values is run through normalizePath before sharing.
            ShareUtils.shareImage(activity, CommonUtils.normalizePath(headUrl), CommonUtils.normalizePath(name), CommonUtils.normalizePath(downloadUrl))
        }
    }

    // type is "transparent", "1", "2" or a color string understood by Color.parseColor
    @JavascriptInterface
    fun setStatusBarColor(type: String) {
        logInfo("setStatusBarColor $type")
        activity.runOnUiThread {
            // The bar view is made visible first, so every branch except "transparent" leaves it
            // shown, even when parsing fails below.
            val viewById = activity.findViewById<View>(R.id.status_bar)
            if (viewById != null) {
                viewById.visibility = View.VISIBLE
            }
            when (type) {
                "transparent" -> {
                    ViewUtils.setStatusBarColor(activity, Color.TRANSPARENT)
                    viewById?.visibility = View.GONE
                }
                "1" -> {
                    ViewUtils.setStatusBarColor(activity, ContextCompat.getColor(activity, R.color.colorAccent))
                }
                "2" -> {
                    // On API 23 and later colorPrimaryDark is used, and below that
                    // colorPrimaryDark_21.
                    ViewUtils.setStatusBarColor(activity,
                            ContextCompat.getColor(activity, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) R.color.colorPrimaryDark else R.color.colorPrimaryDark_21))
                }
                else -> {
                    try {
                        var parseColor = Color.parseColor(type)
                        // White is matched case-insensitively and replaced only below API 23. For
                        // example, "#ffffff" on API 22 becomes colorPrimaryDark_21, while on API
                        // 23 it stays white.
                        if ("#FFFFFF".equals(type, true) && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                            parseColor = ContextCompat.getColor(activity, R.color.colorPrimaryDark_21)
                        }
                        ViewUtils.setStatusBarColor(activity, parseColor)
                    } catch (e: Exception) {
                        logInfo("setStatusBarColor ignore: Exception")
                    }
                }
            }
        }
    }

    @JavascriptInterface
    fun finish() {
        logInfo("finish ")
        // The check runs on the calling thread before anything is posted, so from MainActivity the
        // request is dropped and the activity stays open.
        if (activity is MainActivity) return
        activity.runOnUiThread {
            activity.finish()
        }
    }

    @JavascriptInterface
    fun logOut() {
        logInfo("logOut  ")
        activity.runOnUiThread {
            // The current token is read and saved before logout is called, so the stored value is
            // the one in effect at that moment.
            DeviceUtils.saveConfig(activity, RetrofitConfig.currentToken())
            BaseApplication.getInstance().logout(false, null)
        }
    }

    @JavascriptInterface
    fun loginSuccess(token: String?) {
        activity.runOnUiThread {
            // The saved value carries a "token=" prefix, so the incoming token is wrapped the same
            // way. A null token becomes "token=null" in the template.
            if (TextUtils.equals("token=$token", (BaseApplication.getInstance() as AppC).savedToken())) {
                logInfo("loginSuccess token 和以前相同")
            } else {
                // Null or empty tokens skip the tracking record but still log success.
                if (!token.isNullOrEmpty()) {
                    TrackingUtils.record("A_A_A_A_1", "token=$token")
                }
                logInfo("loginSuccess")
            }
        }
    }

}
