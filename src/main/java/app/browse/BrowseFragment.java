/*
 * Shows a web page whose URL arrives in the fragment arguments, and links that page to the native
 * camera, gallery, QR scanner and location services. initView reads the URL, configures the view
 * through initWebView, registers a JsToAndroid object named "android" that hands page requests to
 * JsCallback, and then loads the page. Native results come back through onActivityResult or the
 * LocationListener, and go either to the pending file-chooser ValueCallback or into the page
 * through WebViewUtilsKt helpers. The fields headFile, mUploadCallback and scanType carry state
 * from the start of each native flow to its result. onDestroyView stops location updates and tears
 * the WebView down.
 */
package app.browse;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Checkable;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import com.google.gson.Gson;
import com.torvato.library.databinding.FragmentBrowseBinding;
import com.torvato.library.databinding.LayoutLoadFailBinding;
import com.torvato.library.model.LocationBean;
import com.torvato.qrcode.QrScanActivity;
import com.p.library.widget.avi.AVLoadingIndicatorView;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import app.core.BaseApplication;
import app.location.LocationHelper;
import app.location.LocationListener;
import app.ui.base.BaseBindingFragment;
import app.util.ImagePicker;
import app.util.JsToAndroid;
import app.util.ScanCallback;
import app.util.WebViewUtilsKt;
import app.util2.DialogUtils;
import app.util2.CommonUtils;
import app.util2.FileUtils;
import app.util2.LogUtilsKt;
import app.util2.PermissionHelper;
import app.utils.toast.ToastUtils;

import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.File;
import java.util.ArrayList;

/**
 * Every view access re-reads getBinding() and checks it for null, so callbacks that arrive after
 * the view is gone do nothing.
 */
public final class BrowseFragment extends BaseBindingFragment<FragmentBrowseBinding> {
    @NotNull
    public static final Companion Companion;
    /**
     * URL of the first page, taken from the arguments in initView; it is an empty string when the
     * argument is missing.
     */
    private String url;
    @Nullable
    private File headFile;
    /**
     * Value passed to JsCallback.onFailure, kept so the QR result can be sent back to the page
     * together with it; orEmpty turns null into "".
     */
    @Nullable

    private String scanType = "";

    /**
     * Pending file-chooser callback from onShowFileChooser. Every result path calls it with URIs
     * or null and then sets it to null, so each chooser request is answered at most once.
     */
    @Nullable
    private ValueCallback<Uri[]> mUploadCallback;

    /**
     * Created on the first granted location request, reused on later requests, and stopped in
     * onDestroyView.
     */
    @Nullable
    private LocationHelper mLocationUtil;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The URL is stored in the arguments Bundle rather than a field, so it survives fragment
         * re-creation and is read back in initView.
         */
        @JvmStatic
        @NotNull
        public final BrowseFragment create(@NotNull String str) {

            BrowseFragment browseFragment = new BrowseFragment();

            //// 将url通过 参数的形式，存储起来
            Bundle bundle = new Bundle();
            // The key must match the one read in initView.
            bundle.putString("EXTRA_FRAGMENT", str);
            browseFragment.setArguments(bundle);
            return browseFragment;
        }
    }

    /**
     * Routes page requests to native flows: onSuccess with "1" opens the camera, with "2" opens
     * the gallery, onFailure starts a QR scan, and onCancel requests location. Each flow finishes
     * in onActivityResult or in the LocationListener.
     */
    private final class JsCallback implements ScanCallback {
        JsCallback() {
        }

        @Override
        public void onSuccess(@Nullable String str) {
            // headFile is created only after the camera permission is granted, so a denial leaves
            // the previous file untouched. Request code 152 shares its onActivityResult branch
            // with the chooser's camera option.
            if (TextUtils.equals(str, "1")) {
                FragmentActivity activity = getActivity();

                PermissionHelper.requestPermissionsWithCallbackActivity(activity, new String[]{"android.permission.CAMERA"}, (granted, grantedList, deniedList) -> {
                    if (granted) {
                        headFile = FileUtils.createImageFile();
                        ImagePicker.openCamera(getFragment(), headFile, 152);
                    }
                });
            } else if (TextUtils.equals(str, "2")) {
                // The gallery result uses code 150, which is handled with 151. Any value other
                // than "1" or "2" is ignored.
                FragmentActivity activity = getActivity();
                String[] strArr = PermissionHelper.STORAGE_PERMISSIONS;

                PermissionHelper.requestPermissionsWithCallbackActivity(activity, strArr, (granted, grantedList, deniedList) -> {
                    if (granted) {
                        ImagePicker.openGallery(getFragment(), 150);
                    }
                });
            }
        }

        @Override
        public void onFailure(@Nullable String str) {
            // Saved before the scanner starts because the QR branch of onActivityResult reads it
            // to build the reply to the page.
            scanType = str;
            QrScanActivity.startFromFragment(getFragment());
        }

        @Override
        public void onCancel() {
            requestLocation();
        }
    }

    // 加载失败时的重试按钮
    public static final class RetryClickListener implements View.OnClickListener {
        public final View view;
        public final long interval;
        public final LayoutLoadFailBinding loadFailBinding;
        public final BrowseFragment fragment;
        public final String failingUrl;

        @Override
        public final void onClick(View v) {
            long currentTimeMillis = System.currentTimeMillis();

            // 防止重复点击
            if (currentTimeMillis - CommonUtils.getLastClickTime(view) > interval || view instanceof Checkable) {
                CommonUtils.setLastClickTime(view, currentTimeMillis);
                // Hides the error layout, shows the loader and makes the page INVISIBLE;
                // onPageFinished makes it VISIBLE again.
                loadFailBinding.loadFailLl.setVisibility(View.GONE);
                FragmentBrowseBinding binding = fragment.getBinding();
                if (binding != null) {
                    AVLoadingIndicatorView aVLoadingIndicatorView = binding.avLoading;
                    if (aVLoadingIndicatorView != null) {
                        aVLoadingIndicatorView.smoothToShow();
                    }
                }
                FragmentBrowseBinding binding1 = fragment.getBinding();
                WebView browser;
                if (binding1 == null) {
                    browser = null;
                } else {
                    browser = binding1.webView;
                }
                if (browser != null) {
                    browser.setVisibility(View.INVISIBLE);
                }
                // A null failingUrl becomes an empty string before loading.
                fragment.loadUrl(CommonUtils.orEmpty(failingUrl));
            }

        }

        public RetryClickListener(View view, long interval, LayoutLoadFailBinding layoutLoadFailBinding, BrowseFragment browseFragment, String str) {
            this.view = view;
            this.interval = interval;
            this.loadFailBinding = layoutLoadFailBinding;
            this.fragment = browseFragment;
            this.failingUrl = str;
        }
    }

    /// 申请定位权限
    private final void requestLocation() {
        // Asks for the location permissions. On grant it builds the LocationHelper once and starts
        // it, and results arrive through the listener. A denial does nothing.
        PermissionHelper.requestPermissionsWithCallbackFragment(this, PermissionHelper.LOCATION_PERMISSIONS, (granted, grantedList, deniedList) -> {
            if (granted) {
                if (mLocationUtil == null) {
                    // Built with the application instance, not the fragment's activity.
                    mLocationUtil = new LocationHelper(BaseApplication.Companion.getInstance(), new LocationListener() {
                        @Override
                        public void onLocationFailed(int errorCode) {
                            // When location services are on, a toast is shown; otherwise a confirm
                            // dialog opens the system settings. Returning from settings arrives in
                            // onActivityResult under REQUEST_CODE_LOCATION_SETTINGS, which calls
                            // requestLocation again.
                            if (PermissionHelper.isLocationEnabled(getActivity())) {
                                ToastUtils.showToast("\u83b7\u53d6\u5b9a\u4f4d\u5931\u8d25");
                            } else {
                                DialogUtils.INSTANCE.createConfirmDialog(getActivity(),
                                        "\u83b7\u53d6\u5b9a\u4f4d\u5931\u8d25\uff0c\u8bf7\u5f00\u542f\u5b9a\u4f4d\u670d\u52a1\u540e\u91cd\u8bd5",
                                        true, (dialogInterface, which) -> PermissionHelper.openLocationSettingsFromFragment(getFragment()));
                            }
                        }

                        @Override
                        public void onLocationReceived(double latitude, double longitude, @NotNull String address) {
                            // The result is serialized with Gson as a LocationBean of address,
                            // latitude and longitude, then pushed into the page. Nothing is pushed
                            // if the view is gone, but it is still logged.
                            String location = new Gson().toJson(new LocationBean(address, latitude, longitude));
                            FragmentBrowseBinding binding = getBinding();
                            if (binding != null) {
                                WebView webView = binding.webView;
                                if (webView != null) {
                                    WebViewUtilsKt.loadLocationResult(webView, location);
                                }
                            }
                            LogUtilsKt.logInfo(location);
                        }
                    });
                }
                LocationHelper locationHelper = mLocationUtil;
                if (locationHelper != null) {
                    locationHelper.start();
                }
            }
        });
    }

    /**
     * Called once from initView, before the JavaScript object is added and the first URL is
     * loaded. It sets up the settings and installs both clients.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private final void initWebView(WebSettings webSettings, WebView webView) {
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);   //是否可以缩放
        webSettings.setBuiltInZoomControls(true);   //缩放设置
        webSettings.setDisplayZoomControls(false);   //是否显示缩放按钮
        webSettings.setUseWideViewPort(true);   //大视图模式
        webSettings.setLoadWithOverviewMode(true);  // 和 setUseWideViewPort一起使用，来“缩小内容以适合屏幕宽度”
        webSettings.setAppCacheEnabled(true);  //启用或禁用 应用程序缓存
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);   //webview 内容的布局格局
        webSettings.setCacheMode(2);    // 当前的缓存的方式
        webSettings.setDomStorageEnabled(true);  //缓存
        webSettings.setDefaultTextEncodingName("utf-8");  // 设置默认的文本编码
        webSettings.setBlockNetworkImage(false);
        webSettings.setLoadsImagesAutomatically(true);  // 是否自动加载图片
        webSettings.setBlockNetworkImage(false);
        // Mixed-content mode and third-party cookies are set only on API levels above 21.
        if (Build.VERSION.SDK_INT > 21) {
            webSettings.setMixedContentMode(0); //  设置是否允许同时加载http 和 https来源的内容
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);  //允许来自第三方来源的Cookies
        }
        webView.setWebChromeClient(new WebChromeClient() {
            @Override   //onProgressChanged   获取页面的加载进度
            public void onProgressChanged(@NotNull WebView webView, int i) {
                // Progress is only logged. The loader is hidden in WebViewClient.onPageFinished
                // instead.
                if (i == 100) {
                    LogUtilsKt.logInfo("onProgressChanged 100");
                }
            }

            @Override
            public void onReceivedTitle(@Nullable WebView webView, @Nullable String str) {
                LogUtilsKt.logInfo("onReceivedTitle " + str);
            }

            @Override
            public boolean onShowFileChooser(@Nullable WebView webView, @Nullable ValueCallback<Uri[]> valueCallback, @Nullable WebChromeClient.FileChooserParams fileChooserParams) {
                LogUtilsKt.logInfo("onShowFileChooser " + (fileChooserParams == null ? null : Integer.valueOf(fileChooserParams.getMode())));

                BrowseFragment.this.headFile = FileUtils.createImageFile();
                BrowseFragment.this.mUploadCallback = valueCallback;
                // 判断是否是多选
                int maxCount = fileChooserParams == null || fileChooserParams.getMode() != 1 ? 1 : 9;
                // When this dialog listener fires, the page receives null and the callback is
                // cleared, so the page's next file request can start fresh.
                ImagePicker.showChooser(BrowseFragment.this.getFragment(), BrowseFragment.this.headFile, 152, 151, maxCount, dialogInterface -> {
                    ValueCallback<Uri[]> callback = BrowseFragment.this.mUploadCallback;
                    if (callback != null) {
                        callback.onReceiveValue(null);
                    }
                    BrowseFragment.this.mUploadCallback = null;
                });

                return true;
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(@Nullable WebView webView, @Nullable String str) {
                super.onPageFinished(webView, str);
                LogUtilsKt.logInfo("onPageFinished ");

                FragmentBrowseBinding binding = getBinding();
                if (binding != null) {
                    AVLoadingIndicatorView aVLoadingIndicatorView = binding.avLoading;
                    if (aVLoadingIndicatorView != null) {
                        aVLoadingIndicatorView.smoothToHide();
                    }
                }
                FragmentBrowseBinding binding1 = getBinding();
                WebView browser;
                if (binding1 == null) {
                    browser = null;
                } else {
                    browser = binding1.webView;
                }
                if (browser != null) {
                    browser.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedError(@Nullable WebView webView, int errorCode, @Nullable String description, @Nullable String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                LogUtilsKt.logInfo("onReceivedError " + failingUrl);

                FragmentBrowseBinding binding = getBinding();
                if (binding != null) {
                    LayoutLoadFailBinding layoutLoadFailBinding = binding.loadFail;
                    if (layoutLoadFailBinding != null) {
                        layoutLoadFailBinding.loadFailLl.setVisibility(View.VISIBLE);
                        View retry = layoutLoadFailBinding.loadFailRetry;
                        retry.setOnClickListener(new RetryClickListener(retry, 500L, layoutLoadFailBinding, BrowseFragment.this, failingUrl));
                    }
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(@Nullable WebView webView, @Nullable String url) {
                BrowseFragment.this.loadUrl(url);
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(@Nullable WebView webView, @Nullable WebResourceRequest webResourceRequest) {
                // On API 21 and above the request URL is turned into a string and loaded the same
                // way. Older levels fall back to the default handling.
                if (Build.VERSION.SDK_INT >= 21) {

                    String valueOf = String.valueOf(webResourceRequest == null ? null : webResourceRequest.getUrl());
                    BrowseFragment.this.loadUrl(valueOf);
                    return true;
                }

                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            }
        });
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        LogUtilsKt.logInfo("onActivityResult  " + requestCode);
        super.onActivityResult(requestCode, resultCode, intent);
        String str = "";
        // Return from the location settings screen, opened by the failure dialog, so location is
        // tried again.
        if (requestCode == PermissionHelper.REQUEST_CODE_LOCATION_SETTINGS) {
            requestLocation();
        } else if (requestCode == 152) {
            if (resultCode == Activity.RESULT_OK) {
                if (this.headFile != null) {
                    LogUtilsKt.logInfo(this.headFile.getAbsolutePath());

                    Uri uri = FileUtils.toUri(FileUtils.processImage(this.headFile, 0, 2, null));

                    Uri[] uriArr = new Uri[1];
                    uriArr[0] = uri;
                    LogUtilsKt.logInfo("arrayOf " + uri);

                    ValueCallback<Uri[]> valueCallback = this.mUploadCallback;
                    // With no chooser pending, for example when the camera was opened through
                    // JsCallback "1", nothing receives the processed image here.
                    if (valueCallback == null) {
                        return;
                    }
                    valueCallback.onReceiveValue(uriArr);
                    this.mUploadCallback = null;
                    return;
                }
            }

            // Cancelled capture, or no headFile: the page receives null and the empty file is
            // removed.
            ValueCallback<Uri[]> valueCallback2 = this.mUploadCallback;
            if (valueCallback2 != null) {
                valueCallback2.onReceiveValue(null);
            }
            File file = this.headFile;
            if (file != null) {
                file.delete();
            }
            this.mUploadCallback = null;
        } else if (requestCode == 151 || requestCode == 150) {
            if (resultCode == Activity.RESULT_OK) {
                ArrayList<String> photos = BGAPhotoPickerActivity.getSelectedPhotos(intent);


                if (!(photos == null || photos.isEmpty())) {
                    Uri[] uriArr2 = new Uri[photos.size()];
                    int i3 = 0;
                    for (String file : photos) {
                        uriArr2[i3] = FileUtils.toUri(FileUtils.processImage(new File(file), 0, 2, null));
                        i3++;
                    }

                    ValueCallback<Uri[]> valueCallback3 = this.mUploadCallback;
                    if (valueCallback3 != null) {
                        valueCallback3.onReceiveValue(uriArr2);
                    }
                    this.mUploadCallback = null;

                    return;
                }
            }

            // A cancel or an empty selection answers null so the page's chooser does not stay
            // pending.
            ValueCallback<Uri[]> valueCallback4 = this.mUploadCallback;
            if (valueCallback4 != null) {
                valueCallback4.onReceiveValue(null);
            }
            this.mUploadCallback = null;
        } else if (requestCode == QrScanActivity.QR_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                str = intent.getStringExtra("QR_EXTRA");
                if (str == null) {
                    str = "";
                }

            }
            LogUtilsKt.logInfo("qr_san:" + str);

            FragmentBrowseBinding binding = getBinding();
            if (binding != null) {
                WebView webView = binding.webView;
                if (webView != null) {
                    WebViewUtilsKt.evaluateScanResult(webView, str, CommonUtils.orEmpty(this.scanType));
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        LocationHelper locationHelper = this.mLocationUtil;
        if (locationHelper != null) {
            locationHelper.stop();
        }
        FragmentBrowseBinding binding = getBinding();
        if (binding != null) {
            WebView webView = binding.webView;
            if (webView != null) {
                webView.removeJavascriptInterface("android");  // 在这里移除js
                webView.stopLoading();
                webView.clearCache(true);   // 包括磁盘上的缓存
                webView.clearHistory();
                webView.removeAllViews();
                webView.destroy();

                ViewParent parent = webView.getParent();  //// webview的回收方法
                if (parent != null && (parent instanceof ViewGroup)) {
                    ((ViewGroup) parent).removeView(webView);
                }
            }
        }

        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();

        FragmentBrowseBinding binding = getBinding();
        if (binding != null) {
            WebView webView = binding.webView;
            if (webView != null) {
                webView.onPause();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentBrowseBinding binding = getBinding();
        if (binding != null) {
            WebView webView = binding.webView;
            if (webView != null) {
                webView.onResume();
            }
        }
    }

    /**
     * Single entry point for loading: used by initView, the retry listener and both
     * shouldOverrideUrlLoading overloads. It does nothing when the binding is gone.
     */
    public final void loadUrl(@NotNull String str) {
        LogUtilsKt.logInfo("loadUrl:" + str);
        FragmentBrowseBinding binding = getBinding();
        if (binding != null) {
            WebView webView = binding.webView;
            if (webView != null) {
                webView.loadUrl(str);
            }
        }
    }

    /**
     * Goes back in the WebView history when possible, except on a URL containing
     * "pages/homePage/index". Example: history exists and the URL ends in that path, so the host
     * activity is finished instead. With no binding or no history, the activity also finishes.
     */
    public final void onBackPressed() {
        FragmentBrowseBinding binding = getBinding();
        if (binding != null) {
            WebView webView = binding.webView;
            if (webView != null) {
                String currentUrl = CommonUtils.orEmpty(webView.getUrl());
                LogUtilsKt.logInfo("onBackPressed " + currentUrl);
                // 首页不再后退
                if (webView.canGoBack() && !currentUrl.contains("pages/homePage/index")) {
                    webView.goBack();
                    return;
                }
            }
        }
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }


    @Override
    public void initView(@NotNull FragmentBrowseBinding fragmentBrowseBinding) {

        String  string = "";
        Bundle arguments = getArguments();
        if (arguments != null) {
            String string2 = arguments.getString("EXTRA_FRAGMENT");
            if ( string2 != null) {
                string = string2;
            }

        }

        this.url = string;

        FragmentBrowseBinding binding = getBinding();
        if (binding != null) {
            AVLoadingIndicatorView aVLoadingIndicatorView = binding.avLoading;
            if (aVLoadingIndicatorView != null) {
                aVLoadingIndicatorView.smoothToShow();
            }
        }

        WebView webView = fragmentBrowseBinding.webView;
        WebSettings settings = webView.getSettings();
        initWebView(settings, webView);
        // requireActivity is cast to AppCompatActivity, so a host of another type throws a
        // ClassCastException here.
        webView.addJavascriptInterface(new JsToAndroid((AppCompatActivity) requireActivity(), webView, new JsCallback()), "android");

        loadUrl(this.url);
    }

    static {
        // The null marker selects the public Companion constructor, which delegates to the private
        // one.
        Companion = new Companion(null);
    }

    @JvmStatic
    @NotNull
    public static final BrowseFragment create(@NotNull String str) {
        return Companion.create(str);
    }
}
