/*
 * Drives the JsToAndroid object that BrowseFragment registers as "android" on its WebView, calling
 * it as a page script would, and checks the app's answers: started intents, toasts, status-bar
 * colour, stored token, file-chooser callbacks, and location and scan results sent back as
 * JavaScript. setUp opens a WebActivity against a StandInServer with every needed permission
 * granted, then takes the bridge from the platform WebView's shadow. Answers that come from
 * background threads are awaited with TestSupport.idleUntil; the rest need only the main looper
 * idled.
 */
package app.browse;

import static android.location.LocationManager.GPS_PROVIDER;
import static android.location.LocationManager.NETWORK_PROVIDER;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import app.TestSupport;
import app.network.RetrofitConfig;
import app.server.StandInServer;
import app.util.JsToAndroid;

import com.permissionx.guolindev.request.PermissionBuilder;
import com.tencent.smtt.sdk.WebChromeClient.FileChooserParams;
import com.tencent.smtt.sdk.WebView;
import com.torvato.jackstraw.R;
import com.torvato.library.AppC;
import com.torvato.library.model.Recognition;
import com.torvato.library.model.param.PRecognition;
import com.torvato.library.ui.activity.MainActivity;
import com.torvato.library.ui.activity.RecognitionSuccessActivity;
import com.torvato.library.ui.activity.WebActivity;
import com.torvato.qrcode.QrScanActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import javax.imageio.ImageIO;

/** The page's bridge as BrowseFragment registers it, and the fragment's answers to the page. */
@RunWith(RobolectricTestRunner.class)
public class BrowseFragmentBridgeTest {

    private StandInServer server;
    private WebActivity activity;
    private WebView webView;
    private JsToAndroid bridge;
    private ShadowLocationManager locations;
    /**
     * Single-slot holder the file-chooser callback writes into, an array so the lambda can assign
     * it; null means the page was answered with nothing, an array holds the chosen URIs.
     */
    private Uri[][] chosen;

    @Before
    public void setUp() {
        // Static state that outlives a test: FileProvider's roots (each test has new app dirs)
        // and PermissionX's flag of a request left unanswered.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        ReflectionHelpers.setStaticField(PermissionBuilder.class, "inRequestFlow", false);
        // Started before the activity, so the page's API calls already go to this server's URL.
        server = TestSupport.startServer();
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front so camera, gallery and location requests go straight through without a
        // permission dialog.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        activity = open(WebActivity.class);
        webView = webViewOf(activity);
        bridge = bridgeOf(activity);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Passes the page URL in the extra "EXTRA_ACTIVITY" and runs create, start and resume, so the
     * host's fragment and WebView exist on return.
     */
    private static <A extends FragmentActivity> A open(Class<A> type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("EXTRA_ACTIVITY", "http://x/page");
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static WebView webViewOf(FragmentActivity host) {
        // Relies on the BrowseFragment being the first fragment the host holds.
        return ((BrowseFragment) host.getSupportFragmentManager().getFragments().get(0)).getBinding().webView;
    }

    private static JsToAndroid bridgeOf(FragmentActivity host) {
        // The app's WebView wraps a platform android.webkit.WebView returned by getView(); the
        // bridge is looked up on that one's shadow under the name the page uses.
        return (JsToAndroid) shadowOf((android.webkit.WebView) webViewOf(host).getView()).getJavascriptInterface("android");
    }

    private String lastUrl() {
        // Answers the fragment pushes to the page through loadUrl with javascript: URLs show up
        // here.
        return shadowOf((android.webkit.WebView) webView.getView()).getLastLoadedUrl();
    }

    private Intent next() {
        // Removes and returns the oldest unread started intent, so successive calls walk through
        // them and null means nothing more was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bridgeStartsNativeScreens() {
        // The first argument becomes the type and the second the crop id: "2" and "3" arrive as
        // getType() "2" and getCropId() "3".
        bridge.startRecognitionActivity("2", "3");
        PRecognition param = (PRecognition) next().getSerializableExtra("EXTRA_ACTIVITY");
        assertEquals("3", param.getCropId());
        assertEquals("2", param.getType());
        bridge.startNewActivity("http://x/next");
        Intent web = next();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://x/next", web.getStringExtra("EXTRA_ACTIVITY"));
        bridge.callPhoneNumber("12345");
        assertEquals("tel:12345", next().getDataString());
        // With the camera permission already granted, the page is answered at once with
        // cameraPermissionResults(true).
        bridge.requestCameraPermission();
        assertEquals("javascript:cameraPermissionResults(true)", lastUrl());
    }

    @Test
    public void recognitionDetailOpensRecordOrToastsServerError() {
        // addRecognition stores a record and returns its id; the detail screen opens only after
        // the HTTP lookup returns, hence the wait.
        String distId = server.addRecognition("1", server.url() + "files/leaf.jpg");
        bridge.startRecognitionDetail(distId);
        TestSupport.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent detail = next();
        assertEquals(RecognitionSuccessActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("稻瘟病", ((Recognition) detail.getSerializableExtra("EXTRA_ACTIVITY")).getZhName());
        // An id the server doesn't know produces its error message as a toast, and no screen is
        // started.
        bridge.startRecognitionDetail("404");
        TestSupport.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("识别记录不存在", toast());
        assertNull(next());
    }

    @Test
    public void sharesGoToTheShareSheet() {
        // Each share is wrapped in a chooser intent; shared() unwraps EXTRA_INTENT to check
        // ACTION_SEND and read the text.
        bridge.startShare("hello");
        assertEquals("hello", shared());
        bridge.startShareImage(null, " name ", "http://x/d");
        assertEquals("name\nhttp://x/d", shared());
        // Platform "1" shares a text containing the URL; "9" is refused with a toast and starts
        // nothing.
        bridge.startShareUrl("T", "http://x/a", "D", "", "1");
        assertTrue(shared().contains("http://x/a"));
        bridge.startShareUrl("T", "http://x/a", "D", "", "9");
        assertEquals("不支持的分享平台", toast());
        assertNull(next());
    }

    private String shared() {
        Intent send = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void statusBarColourFollowsPageAndIgnoresBadColour() {
        Window window = activity.getWindow();
        // An unparsable colour leaves the earlier red in place; "1" and "2" select the app's
        // accent and primary-dark colours, and "transparent" also hides the status_bar view.
        bridge.setStatusBarColor("#FF0000");
        assertEquals(Color.RED, window.getStatusBarColor());
        bridge.setStatusBarColor("not-a-colour");
        assertEquals(Color.RED, window.getStatusBarColor());
        bridge.setStatusBarColor("1");
        assertEquals(ContextCompat.getColor(activity, R.color.colorAccent), window.getStatusBarColor());
        bridge.setStatusBarColor("2");
        assertEquals(ContextCompat.getColor(activity, R.color.colorPrimaryDark), window.getStatusBarColor());
        bridge.setStatusBarColor("transparent");
        assertEquals(Color.TRANSPARENT, window.getStatusBarColor());
        assertEquals(View.GONE, activity.findViewById(R.id.status_bar).getVisibility());
    }

    @Test
    public void finishClosesEveryScreenButMain() {
        // The bridge on a MainActivity ignores finish, while the one on a WebActivity finishes its
        // host.
        MainActivity main = open(MainActivity.class);
        bridgeOf(main).finish();
        assertFalse(main.isFinishing());
        bridge.finish();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void logOutKeepsTokenAndLoginRecordsOnlyNewToken() {
        // Tokens are kept with a "token=" prefix. logOut empties the current token while the
        // application's saved one stays "token=abc"; after logging in again with "abc" and then
        // with "", the current token is still empty, and only the new value "xyz" is taken up.
        bridge.loginSuccess("abc");
        assertEquals("token=abc", RetrofitConfig.currentToken());
        bridge.logOut();
        assertEquals("", RetrofitConfig.currentToken());
        assertEquals("token=abc", ((AppC) RuntimeEnvironment.getApplication()).savedToken());
        bridge.loginSuccess("abc");
        bridge.loginSuccess("");
        assertEquals("", RetrofitConfig.currentToken());
        bridge.loginSuccess("xyz");
        assertEquals("token=xyz", RetrofitConfig.currentToken());
    }

    /**
     * Plays the page's file input: opens the chooser in the given mode, taps row item of the
     * dialog the fragment shows (in these tests 0 starts the camera, 1 the gallery and 2 starts
     * nothing), and returns the activity started for a result, or null.
     */
    private IntentForResult choose(int mode, int item) {
        // Reset to an empty array, so an answer of null can be told apart from no answer at all.
        chosen = new Uri[][]{new Uri[0]};
        webView.getWebChromeClient().onShowFileChooser(webView, value -> chosen[0] = value, new FileChooserParams() {
            public int getMode() { return mode; }
            public String[] getAcceptTypes() { return new String[0]; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        });
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
        idle();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    private static String png(File file) throws Exception {
        // A real 8x6 PNG, so the app's image processing has something it can decode.
        ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", file);
        return file.getPath();
    }

    // The camera app writes the photo to the file it was handed and returns.
    private void photoTaken(IntentForResult camera) throws Exception {
        // The camera's file is written in the external Pictures dir under the last path segment of
        // the URI handed over in EXTRA_OUTPUT.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        png(new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment()));
        // A null result intent, since the photo travels through the file, not the result.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
    }

    // Once the page's upload has its files, a later photo through the bridge does not reach it again.
    private void laterBridgePhotoSkipsAnsweredChooser() throws Exception {
        // Cleared so any late delivery to the page's callback would show as non-null.
        chosen[0] = null;
        // Bridge argument "1" starts the camera, as the next started activity is treated as one.
        bridge.uploadHeadImg("1");
        idle();
        photoTaken(shadowOf(activity).getNextStartedActivityForResult());
        assertNull(chosen[0]);
    }

    @Test
    public void fileChooserCameraGivesPreparedImage() throws Exception {
        photoTaken(choose(FileChooserParams.MODE_OPEN, 0));
        assertEquals(1, chosen[0].length);
        // The page gets a single URI to an IMG_ file in the cache dir, not to the camera's own
        // file.
        assertTrue(chosen[0][0].getPath().startsWith("/cache/IMG_"));
        laterBridgePhotoSkipsAnsweredChooser();
    }

    @Test
    public void fileChooserGalleryPicksUpToNineAndCancelGivesNull() throws Exception {
        IntentForResult picker = choose(FileChooserParams.MODE_OPEN_MULTIPLE, 1);
        // Multiple mode allows up to 9 picks; the single mode below allows 1.
        assertEquals(9, picker.intent.getIntExtra("EXTRA_MAX_CHOOSE_COUNT", 0));
        File dir = activity.getCacheDir();
        ArrayList<String> paths = new ArrayList<>(Arrays.asList(png(new File(dir, "a.png")), png(new File(dir, "b.png"))));
        Intent picked = new Intent().putStringArrayListExtra("EXTRA_SELECTED_PHOTOS", paths);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, picked);
        assertEquals(2, chosen[0].length);
        // Every picked file comes back as its own IMG_ file in the cache dir, here the second of
        // two.
        assertTrue(chosen[0][1].getPath().startsWith("/cache/IMG_"));
        laterBridgePhotoSkipsAnsweredChooser();
        picker = choose(FileChooserParams.MODE_OPEN, 1);
        assertEquals(1, picker.intent.getIntExtra("EXTRA_MAX_CHOOSE_COUNT", 0));
        // A cancelled picker answers the page with null.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        assertNull(chosen[0]);
        // Row 2 starts no activity and still answers the page with null, so the page isn't left
        // waiting.
        assertNull(choose(FileChooserParams.MODE_OPEN, 2));
        assertNull(chosen[0]);

        // The bridge's gallery pick goes to the page's open file chooser.
        webView.getWebChromeClient().onShowFileChooser(webView, value -> chosen[0] = value, null);
        // With a chooser opened without params and left open, the bridge's gallery pick "2"
        // answers that chooser.
        bridge.uploadHeadImg("2");
        idle();
        picker = shadowOf(activity).getNextStartedActivityForResult();
        // The same result intent is reused with only the first path, so exactly one URI is
        // expected.
        picked.putStringArrayListExtra("EXTRA_SELECTED_PHOTOS", new ArrayList<>(paths.subList(0, 1)));
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, picked);
        assertEquals(1, chosen[0].length);
    }

    private static Location at(double latitude, double longitude) {
        Location location = new Location(GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    // Robolectric's geocoder knows no addresses, so the address is empty.
    private void assertLocated(double latitude, double longitude) {
        // String.valueOf keeps the wait from failing on a null URL; the JSON is passed as one
        // quoted string, with 30.5 and 114.25 giving
        // {"address":"","latitude":30.5,"longitude":114.25} inside locationResult(...).
        TestSupport.idleUntil(() -> String.valueOf(lastUrl()).startsWith("javascript:"));
        String json = "{\"address\":\"\",\"latitude\":" + latitude + ",\"longitude\":" + longitude + "}";
        assertEquals("javascript:locationResult(" + JSONObject.quote(json) + ")", lastUrl());
    }

    @Test
    public void lastKnownLocationGoesToPage() {
        // A last-known fix is sent to the page without waiting for a new one.
        locations.setProviderEnabled(GPS_PROVIDER, true);
        locations.setLastKnownLocation(GPS_PROVIDER, at(30.5, 114.25));
        bridge.getCurrentLocation();
        assertLocated(30.5, 114.25);
    }

    @Test
    public void locationOffAsksForSettings() {
        // With both providers off, a dialog appears whose positive button opens the
        // location-source settings for a result.
        locations.setProviderEnabled(GPS_PROVIDER, false);
        locations.setProviderEnabled(NETWORK_PROVIDER, false);
        bridge.getCurrentLocation();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
    }

    @Test
    public void noLocationFixInThirtySecondsToasts() {
        locations.setProviderEnabled(GPS_PROVIDER, true);
        bridge.getCurrentLocation();
        // The failure toast comes only after 30 seconds without a fix: none at 29 s, and it
        // appears after one more second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertNull(ShadowToast.getLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("获取定位失败", toast());
    }

    @Test
    public void typedImeiGoesToPageShorterToasts() {
        bridge.startQrCodeScan("imei");
        IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        QrScanActivity scanner = Robolectric.buildActivity(QrScanActivity.class, scan.intent).setup().get();
        EditText imei = scanner.findViewById(R.id.qr_imei_input);
        // Fourteen digits are refused with a toast and the scanner stays open; the fifteen-digit
        // value below is accepted.
        imei.setText("86123456789012");
        scanner.findViewById(R.id.qr_confirm).performClick();
        assertEquals("请输入长度为15位的IMEI", ShadowToast.getTextOfLatestToast());
        assertFalse(scanner.isFinishing());
        imei.setText("861234567890123");
        scanner.findViewById(R.id.qr_confirm).performClick();
        // The scanner's result is handed back to the web activity by hand; the page then gets
        // scanResult(value, mode) through evaluateJavascript, not loadUrl.
        shadowOf(activity).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertEquals("javascript:scanResult(\"861234567890123\",\"imei\")",
                shadowOf((android.webkit.WebView) webView.getView()).getLastEvaluatedJavascript());
    }
}
