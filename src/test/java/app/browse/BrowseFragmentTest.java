/*
 * Checks BrowseFragment's WebViewClient by calling its callbacks directly on the platform WebView
 * inside the app's WebView: the loading indicator shows until a page finishes, a load error shows
 * a fail panel whose retry reloads the failing URL, and tapped links are taken over and loaded by
 * the fragment itself.
 */
package app.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;

import com.tencent.smtt.sdk.WebView;
import com.torvato.jackstraw.R;
import com.torvato.library.ui.activity.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BrowseFragmentTest {

    @Test
    public void indicatorUntilPageFinishedAndFailPanelRetriesFailingUrl() {
        // The activity is built from the intent WebActivity.start sends, so the test also covers
        // what start puts in it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WebActivity.start(host, "http://x/page", "");
        Activity activity = Robolectric.buildActivity(WebActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        android.webkit.WebView engine = (android.webkit.WebView) ((WebView) activity.findViewById(R.id.web_view)).getView();
        WebViewClient client = shadowOf(engine).getWebViewClient();
        View loading = activity.findViewById(R.id.av_loading);
        View panel = activity.findViewById(R.id.load_fail);
        View retry = activity.findViewById(R.id.load_fail_retry);
        assertEquals(View.VISIBLE, loading.getVisibility());
        // Finishing the page hides the loading indicator.
        client.onPageFinished(engine, "http://x/page");
        assertEquals(View.GONE, loading.getVisibility());

        client.onReceivedError(engine, -2, "net::ERR_NAME_NOT_RESOLVED", "http://x/failed");
        assertEquals(View.VISIBLE, panel.getVisibility());
        retry.performClick();
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals("http://x/failed", shadowOf(engine).getLastLoadedUrl());
        // After a second failure on the same URL, a retry leaves the panel visible.
        client.onReceivedError(engine, -2, "net::ERR_NAME_NOT_RESOLVED", "http://x/failed");
        retry.performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
    }

    @Test
    public void tappedLinkIsLoadedOnceByTheFragment() {
        // Built without a URL extra; only the link handling is exercised here.
        Activity activity = Robolectric.buildActivity(WebActivity.class).setup().get();
        android.webkit.WebView engine = (android.webkit.WebView) ((WebView) activity.findViewById(R.id.web_view)).getView();
        WebViewClient client = shadowOf(engine).getWebViewClient();
        // Both overloads return true, so the WebView doesn't navigate on its own, and the fragment
        // loads the URL itself.
        assertTrue(client.shouldOverrideUrlLoading(engine, "http://x/link"));
        assertEquals("http://x/link", shadowOf(engine).getLastLoadedUrl());
        assertTrue(client.shouldOverrideUrlLoading(engine, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("http://x/next"); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        }));
        assertEquals("http://x/next", shadowOf(engine).getLastLoadedUrl());
    }
}
