package com.torvato.library.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.TestSupport;
import app.network.ApiProvider;
import app.server.StandInServer;

import com.torvato.jackstraw.R;
import com.torvato.library.databinding.ActivityRecognitionSuccessBinding;
import com.p.library.en.Result;
import com.torvato.library.model.Recognition;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RecognitionSuccessActivityTest {

    private final StandInServer server = TestSupport.startServer();

    @After
    public void stop() {
        server.stop();
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void showsRecordTabsScrollAndDoubt() throws Exception {
        String distId = server.addRecognition("1", server.url() + "files/leaf.jpg");
        Recognition record = BuildersKt.<Result<Recognition>>runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> ApiProvider.getApiService().getDistDetail(distId, c)).getData();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecognitionSuccessActivity.class)
                .putExtra("EXTRA_ACTIVITY", record);
        RecognitionSuccessActivity activity = Robolectric.buildActivity(RecognitionSuccessActivity.class, intent).setup().get();
        ActivityRecognitionSuccessBinding b = activity.binding;
        assertEquals("稻瘟病", text(b.patientTv));
        assertEquals("93% ", text(b.patientPercent));
        assertEquals(record.getDate(), text(b.createTime));
        assertEquals("未知位置", text(b.address));
        assertEquals("游客", text(b.addPerson));
        assertEquals(record.getSymptom() + record.getPrevention(), text(b.content1) + text(b.content2));
        assertEquals(3, b.content3Ll.getChildCount());
        assertEquals("3", text(b.content3Ll.getChildAt(2).findViewById(R.id.number)));
        assertEquals("春雷霉素", text(b.content3Ll.getChildAt(2).findViewById(R.id.content)));

        b.tabLayout.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(b.title2Ll.getTop(), b.scrollView.getScrollY());
        assertEquals(2, b.tabLayout.getSelectedTabPosition());
        b.scrollView.scrollTo(0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, b.tabLayout.getSelectedTabPosition());

        b.title.findViewById(R.id.title_end_tv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_cancel).performClick();
        assertFalse(dialog.isShowing() || server.isDoubted(distId));
        b.title.findViewById(R.id.title_end_tv).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_ok).performClick();
        TestSupport.idleUntil(() -> !confirm.isShowing());
        assertTrue(server.isDoubted(distId));
        assertEquals("操作成功", text(ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)));

        b.title.findViewById(R.id.title_start_img).performClick();
        assertTrue(activity.isFinishing());
    }
}
