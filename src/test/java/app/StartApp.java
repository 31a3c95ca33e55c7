/*
 * Drives a full launch under Robolectric. It starts StandInServer and points RetrofitConfig at it,
 * builds SplashActivity and accepts its dialog, then follows the started intent into MainActivity
 * and prints each screen's visible text through print. The main looper is idled by hand after each
 * step, because in Robolectric's paused looper mode posted work runs only when the looper is
 * idled. ShadowDialog.getLatestDialog is compared with the splash dialog to tell whether a newer
 * dialog has appeared.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.network.RetrofitConfig;
import app.server.StandInServer;

import com.torvato.library.ui.activity.MainActivity;
import com.torvato.library.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Properties;

/**
 * Starts the app the way the launcher does (SplashActivity, under Robolectric) against the stand-in
 * server and prints what each screen shows. Run: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start();
        // The update download serves the resource APK the build makes.
        Properties config = new Properties();
        // getResourceAsStream returns null when the properties file is not on the classpath, and
        // load then throws NullPointerException.
        config.load(getClass().getResourceAsStream("/com/android/tools/test_config.properties"));
        server.setApk(Files.readAllBytes(Paths.get(config.getProperty("android_resource_apk"))));
        // This is set before any activity is built, so anything the activities read from
        // RetrofitConfig afterwards sees this URL.
        RetrofitConfig.setServer(server.url());
        System.out.println("stand-in server: " + server.url());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // This is null if setup showed no dialog, and the next lines would then throw
        // NullPointerException.
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("== SplashActivity shows a dialog:");
        print(dialog.getWindow().getDecorView(), "  ");
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // idle runs the tasks that are already due. idleFor then advances the clock one second so
        // that posts delayed within that window also run, before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // This is null if SplashActivity started nothing, in which case next.getComponent() on the
        // next line throws.
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("== after 同意: SplashActivity finishing=" + splash.isFinishing() + ", opens " + next.getComponent().getShortClassName());
        // The recorded intent is reused, so MainActivity receives whatever SplashActivity put into
        // it.
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Polls at most 50 times at 100 ms, about five seconds, until a dialog other than the
        // splash one is the latest. Work posted to the main looper from other threads runs only
        // during idle, which is why real sleeps alternate with idle calls.
        for (int i = 0; i < 50 && ShadowDialog.getLatestDialog() == dialog; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("== MainActivity shows:");
        print(main.getWindow().getDecorView(), "  ");
        System.out.println("  server requests: " + server.getRequests());
        // If the latest dialog is still the splash one after the loop, no new dialog appeared
        // within the wait and this section is skipped.
        if (ShadowDialog.getLatestDialog() != dialog) {
            System.out.println("== and the update dialog:");
            print(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "  ");
        }
        server.stop();
    }

    /**
     * Walks the tree depth first, printing every child with the same indent, so the output is flat
     * rather than nested.
     */
    private static void print(View view, String indent) {
        // A GONE or INVISIBLE view returns here before its children are visited, so nothing inside
        // a hidden subtree prints.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews print nothing. A WebView is checked only when the view is not a
        // non-empty TextView, and it prints its current URL.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (view instanceof com.tencent.smtt.sdk.WebView) {
            System.out.println(indent + "WebView: " + ((com.tencent.smtt.sdk.WebView) view).getUrl());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
