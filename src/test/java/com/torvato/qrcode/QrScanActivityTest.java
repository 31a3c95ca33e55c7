package com.torvato.qrcode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.torvato.jackstraw.R;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class QrScanActivityTest {

    @Test
    public void galleryImageIsDecodedAndReturnedMissingImageToasts() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "code.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            QRCodeEncoder.syncEncodeQRCode("SN-20261215", 300).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        QrScanActivity scanner = Robolectric.buildActivity(QrScanActivity.class).setup().get();
        scanner.findViewById(R.id.qr_gallery).performClick();
        IntentForResult gallery = shadowOf(scanner).getNextStartedActivityForResult();
        assertEquals(90, gallery.requestCode);
        shadowOf(scanner).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("http://x/y.png")));
        assertEquals("图片不存在", ShadowToast.getTextOfLatestToast());
        shadowOf(scanner).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals("SN-20261215", shadowOf(scanner).getResultIntent().getStringExtra(QrScanActivity.EXTRA_RESULT));
    }

    @Test
    public void missingCameraIsAskedOnStartGalleryGrantOpensGallery() {
        QrScanActivity scanner = Robolectric.buildActivity(QrScanActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(scanner);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, shadow.getLastRequestedPermission().requestedPermissions);
        scanner.findViewById(R.id.qr_gallery).performClick();
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, request.requestedPermissions);
        scanner.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(90, shadow.getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void leavingWithinTheStartDelayKeepsScannerStoppedUntilResumed() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<QrScanActivity> controller = Robolectric.buildActivity(QrScanActivity.class).setup();
        View scanBox = ((ZXingView) controller.get().findViewById(R.id.qr_scan_view)).getScanBoxView();
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertNotEquals(View.VISIBLE, scanBox.getVisibility());
        controller.start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.VISIBLE, scanBox.getVisibility());
    }
}
