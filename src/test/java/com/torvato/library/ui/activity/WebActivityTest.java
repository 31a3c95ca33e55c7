package com.torvato.library.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;


import com.tencent.smtt.sdk.WebView;
import com.torvato.jackstraw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void showsTitleOrHidesTitleBarWithoutOne() {
        WebActivity titled = start("标题");
        View bar = titled.findViewById(R.id.web_base_title);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("标题", ((TextView) bar.findViewById(R.id.title_title)).getText().toString());
        assertEquals("http://x/p", ((WebView) titled.findViewById(R.id.web_view)).getUrl());
        assertEquals(View.GONE, start("").findViewById(R.id.web_base_title).getVisibility());
    }

    private static WebActivity start(String title) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WebActivity.start(host, "http://x/p", title);
        return Robolectric.buildActivity(WebActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }
}
