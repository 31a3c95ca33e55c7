package com.torvato.library.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import app.TestSupport;
import app.browse.BrowseFragment;
import app.lib.common.widget.dialog.UpdateDialog;
import app.network.RetrofitConfig;
import app.server.StandInServer;

import com.tencent.smtt.sdk.WebView;
import com.torvato.jackstraw.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final StandInServer server = TestSupport.startServer();

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void opensPassedUrlAndOffersNewerVersion() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MainActivity.launch(host, "http://x/page");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof BrowseFragment);
        assertEquals("http://x/page", ((WebView) main.findViewById(R.id.web_view)).getUrl());
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("V1.0.4", ((TextView) dialog.findViewById(R.id.tv_version)).getText().toString());
    }

    @Test
    public void noDialogWithoutNewerVersionOrOnError() {
        server.setVersion(103, "1.0.3", "", server.url() + "download/app.apk");
        Robolectric.buildActivity(MainActivity.class).setup();
        settle(1);
        server.replyNext("40001", "bad");
        Robolectric.buildActivity(MainActivity.class).setup();
        settle(2);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void newIntentLoadsUrlAndBackWalksHistoryExceptFromHome() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        WebView web = main.findViewById(R.id.web_view);
        ShadowWebView engine = shadowOf((android.webkit.WebView) web.getView());
        String home = RetrofitConfig.getHomeUrl();
        assertEquals(home, web.getUrl());
        engine.pushEntryToHistory(home);
        visit(controller, engine, "http://x/a");
        controller.newIntent(new Intent());
        assertEquals("http://x/a", engine.getLastLoadedUrl());
        main.onBackPressed();
        assertEquals(home, web.getUrl());
        assertFalse(main.isFinishing());
        visit(controller, engine, "http://x/a");
        visit(controller, engine, home);
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    private static void visit(ActivityController<MainActivity> controller, ShadowWebView engine, String url) {
        controller.newIntent(new Intent().putExtra("EXTRA_ACTIVITY", url));
        assertEquals(url, engine.getLastLoadedUrl());
        engine.pushEntryToHistory(url);
    }

    private void settle(int requests) {
        TestSupport.idleUntil(() -> server.getRequests().size() == requests);
        long end = System.currentTimeMillis() + 500;
        TestSupport.idleUntil(() -> System.currentTimeMillis() > end);
    }
}
