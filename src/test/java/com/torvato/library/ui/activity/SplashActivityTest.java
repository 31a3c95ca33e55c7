package com.torvato.library.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static final String LINK = "jackstraw://open?redirect=http://x/page";

    @Test
    public void firstStartAgreeOpensMainWithRedirect() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(LINK));
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, link).setup();
        SplashActivity splash = controller.get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Button agree = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals("同意", agree.getText().toString());
        agree.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://x/page", next.getStringExtra("EXTRA_ACTIVITY"));
        assertTrue(splash.isFinishing());

        SplashActivity later = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(dialog, ShadowDialog.getLatestDialog());
        assertNull(shadowOf(later).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MainActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
        assertTrue(later.isFinishing());
    }

    @Test
    public void firstStartLinksOpenProtocolAndDeclineCloses() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        TextView message = dialog.findViewById(android.R.id.message);
        ClickableSpan[] links = ((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        for (ClickableSpan span : links) {
            span.onClick(message);
            Intent web = shadowOf(splash).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            assertEquals("https://portal.example/packageC/pages/user/set/protocol", web.getStringExtra("EXTRA_ACTIVITY"));
        }
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void broughtToFrontWhenNotTaskRootOpensMainOnLinkAtOnce() {
        SplashActivity withLink = broughtToFront(new Intent(Intent.ACTION_VIEW, Uri.parse(LINK)));
        assertEquals("http://x/page", shadowOf(withLink).getNextStartedActivity().getStringExtra("EXTRA_ACTIVITY"));
        assertTrue(withLink.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
        SplashActivity noLink = broughtToFront(new Intent());
        assertTrue(noLink.isFinishing());
        assertNull(shadowOf(noLink).getNextStartedActivity());
    }

    private static SplashActivity broughtToFront(Intent intent) {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class,
                intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT));
        shadowOf(controller.get()).setIsTaskRoot(false);
        return controller.setup().get();
    }
}
