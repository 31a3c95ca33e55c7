/*
 * Helpers the Robolectric tests share. startServer brings up a StandInServer and points
 * RetrofitConfig at its URL, so every later API call in that test reaches it; callers stop the
 * returned server themselves. idleUntil pumps the main looper until background work has delivered
 * a result.
 */
package app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.network.RetrofitConfig;
import app.server.StandInServer;

import java.util.function.BooleanSupplier;

/** Shared by the tests: the stand-in server the app is pointed at, and waiting on the main looper. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Starts a stand-in server and points the app's one host setting at it. */
    public static StandInServer startServer() {
        StandInServer server = StandInServer.start();
        RetrofitConfig.setServer(server.url());
        return server;
    }

    /** Runs the main looper until the condition holds (background work such as HTTP calls may take a while). */
    public static void idleUntil(BooleanSupplier condition) {
        // Ten-second deadline; each pass drains main-looper tasks, then sleeps 20 ms so background
        // threads can post their results.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // A last idle and check after the loop, so a condition that turns true on the final pass
        // is still seen and a timeout fails the test instead of returning quietly.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not reached in time", condition.getAsBoolean());
    }
}
