/*
 * Runs the update flow end to end: starting MainActivity makes the app ask the StandInServer for
 * the version, which offers 1.0.4, so an UpdateDialog appears; its update button downloads the APK
 * and then starts an install intent or falls back to the browser. The server is started in a field
 * initialiser, once per test instance, and stopped after each test.
 */
package app.lib.common.widget.dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.TestSupport;
import app.server.StandInServer;
import app.util2.FileUtils;

import com.torvato.jackstraw.R;
import com.torvato.library.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class UpdateDialogTest {

    private final StandInServer server = TestSupport.startServer();

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void updateDownloadsAndInstallsValidApk() throws Exception {
        Properties config = new Properties();
        config.load(getClass().getResourceAsStream("/com/android/tools/test_config.properties"));
        // The resources APK named in the build's test config is a real package, so it passes as a
        // valid install file.
        server.setApk(Files.readAllBytes(Paths.get(config.getProperty("android_resource_apk"))));
        UpdateDialog dialog = openDialog();
        assertEquals("V1.0.4", text(dialog.findViewById(R.id.tv_version)));
        assertEquals("1. 优化识别速度\n2. 修复已知问题", text(dialog.findViewById(R.id.tv_content)));
        Intent install = update(dialog);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("100%", text(dialog.findViewById(R.id.tv_percent)));
        // The saved file is named after the offered version, jackstraw_104.apk, and holds exactly
        // the served bytes.
        assertArrayEquals(server.getApk(), Files.readAllBytes(FileUtils.getDownloadFile("jackstraw_104.apk").toPath()));
        // A second update reuses the saved file: the install URI is the same and the server saw a
        // single download request.
        assertEquals(install.getData(), update(dialog).getData());
        assertEquals(1, server.getRequests().stream().filter("/download/app.apk"::equals).count());
    }

    @Test
    public void invalidApkGoesToBrowserAndErrorsToast() {
        // Bytes that aren't an APK send the user to the browser with the download URL and a toast.
        server.setApk("not an apk".getBytes());
        Intent browser = update(openDialog());
        assertEquals(server.url() + "download/app.apk", browser.getDataString());
        assertEquals("使用浏览器下载", toast());
        // The next version check offers a URL the server doesn't have, so the download fails with
        // a 404 toast; the one after points at an unreachable port, giving a network failure
        // toast.
        server.setVersion(105, "1.0.5", "", server.url() + "missing.apk");
        update(openDialog(), () -> "安装包下载失败404".equals(toast()));
        server.setVersion(106, "1.0.6", "", "http://127.0.0.1:1/app.apk");
        update(openDialog(), () -> "网络请求失败".equals(toast()));
    }

    private UpdateDialog openDialog() {
        // Each call opens a fresh MainActivity; the dialog taken before lets the wait tell a new
        // dialog from an earlier one.
        Object before = ShadowDialog.getLatestDialog();
        Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != before);
        return (UpdateDialog) ShadowDialog.getLatestDialog();
    }

    private Intent update(UpdateDialog dialog) {
        // peek leaves the intent in place, so the following get returns it.
        update(dialog, () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void update(UpdateDialog dialog, BooleanSupplier done) {
        dialog.findViewById(R.id.bt_update).performClick();
        TestSupport.idleUntil(done);
    }

    private static String toast() {
        // Returns null while no toast has been shown, so the wait conditions can be polled before
        // one appears.
        return ShadowToast.getLatestToast() == null ? null : text(ShadowToast.getLatestToast().getView().findViewById(android.R.id.message));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
