package com.torvato.library.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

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

    @Test
    public void firstStartAgreeOpensMainWithRedirect() {
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("jackstraw://open?redirect=http://x/page"));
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
    }
}
