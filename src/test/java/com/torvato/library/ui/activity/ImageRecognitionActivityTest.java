package com.torvato.library.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.TestSupport;
import app.server.StandInServer;

import com.torvato.jackstraw.R;
import com.torvato.library.model.Recognition;
import com.torvato.library.model.param.PRecognition;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ImageRecognitionActivityTest {

    private final StandInServer server = TestSupport.startServer();

    @After
    public void stop() {
        server.stop();
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    private CameraActivity camera;

    private Intent pickPhoto() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "leaf.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        CameraActivity.launch(page, new PRecognition("1", "1"));
        camera = Robolectric.buildActivity(CameraActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        TestSupport.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("相机不可用，可从相册选择图片", toast());
        camera.findViewById(R.id.photo_view_button).performClick();
        Intent picker = shadowOf(camera).getNextStartedActivityForResult().intent;
        shadowOf(camera).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("EXTRA_SELECTED_PHOTOS", new ArrayList<>(Arrays.asList(file.getPath()))));
        return shadowOf(camera).getNextStartedActivityForResult().intent;
    }

    @Test
    public void galleryPhotoIsUploadedRecognizedAndShown() throws Exception {
        Intent intent = pickPhoto();
        ImageRecognitionActivity activity = Robolectric.buildActivity(ImageRecognitionActivity.class, intent).setup().get();
        TestSupport.idleUntil(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecognitionSuccessActivity.class.getName(), next.getComponent().getClassName());
        Recognition recognition = (Recognition) next.getSerializableExtra("EXTRA_ACTIVITY");
        assertEquals("稻瘟病", recognition.getZhName());
        assertNotNull(server.getFile(recognition.getImageUrl().replace(server.url() + "files/", "")));
        assertEquals(Arrays.asList("/core/file/upload", "/core/dist/doDist"), server.getRequests());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        shadowOf(camera).receiveResult(intent, Activity.RESULT_OK, null);
        assertTrue(camera.isFinishing());
    }

    @Test
    public void serverErrorShowsFailPanelAndCancelCloses() throws Exception {
        server.replyNext("40001", "图片过大");
        ImageRecognitionActivity activity = Robolectric.buildActivity(ImageRecognitionActivity.class, pickPhoto()).setup().get();
        TestSupport.idleUntil(() -> activity.binding.failFl.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.binding.loadingFl.getVisibility());
        assertEquals("图片过大", toast());
        activity.binding.cancel.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
