/*
 * Scans a QR code with a ZXingView camera preview, decodes one from a gallery image, or accepts a
 * typed IMEI, and returns the text to the caller that used start or startFromFragment. Camera
 * permission is requested in onCreate; scanning starts 200 ms after onResume when the camera is
 * allowed, or after a permission result, and onStop cancels that pending start and stops the
 * camera. The start2Gallery flag tells onRequestPermissionsResult which request was answered.
 * Every success path ends in returnResult.
 */
package com.torvato.qrcode;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentActivity;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;
import cn.bingoogolapple.qrcode.core.QRCodeView;

import app.qrcode.common.ImageUtils;
import com.torvato.jackstraw.R;
import app.qrcode.common.PermissionUtils;

/**
 * Finishes with RESULT_OK and a string under EXTRA_RESULT, either from onScanQRCodeSuccess or from a typed IMEI of
 * at least 15 characters.
 */
public class QrScanActivity extends FragmentActivity implements View.OnClickListener, QRCodeView.Delegate {
    public final static String EXTRA_RESULT = "QR_EXTRA";
    /**
     * Both start methods use this code, so callers match it in their onActivityResult.
     */
    public final static int QR_REQUEST_CODE = 131;

    private ZXingView scanView;
    /**
     * Set when the gallery button must ask for storage permission; onRequestPermissionsResult
     * reads it to open the gallery instead of starting the camera, and clears it after doing so.
     */
    private boolean start2Gallery = false;
    /**
     * Main-looper handler for the delayed scanner start; its pending callbacks are removed in
     * onStop.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Acts only when some view has focus, since the window token comes from that view; any
     * exception is printed and ignored.
     */
    private void hideKeyboard(Activity activity){
        try {
            if(activity != null && activity.getCurrentFocus() != null){
                InputMethodManager im = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if(im != null){
                    im.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void returnResult(String result){
        hideKeyboard(this);
        Intent intent = new Intent();
        intent.putExtra(EXTRA_RESULT, result);
        setResult(RESULT_OK, intent);
        finish();
    }
    private void showToast(String message) {
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    //用于内部类访问
    public static void showToastStatic(QrScanActivity act, String message){
        act.showToast(message);
    }

    //用于内部类访问
    public static void returnResultStatic(QrScanActivity act, String result){
        act.returnResult(result);
    }
    //用于内部类访问
    public static void resumeScanningStatic(QrScanActivity act){
        act.startScanner();
    }

    /**
     * Does nothing for a null or finishing activity; otherwise the result arrives in that
     * activity's onActivityResult with QR_REQUEST_CODE.
     */
    public static void start(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Intent starter = new Intent(activity, QrScanActivity.class);
        activity.startActivityForResult(starter, QR_REQUEST_CODE);
    }
    public static void startFromFragment(Fragment fragment) {
        if (fragment == null)
            return;
        // fragment.getActivity() is the Intent context, so the fragment must be attached; the
        // result goes to the fragment.
        Intent starter = new Intent(fragment.getActivity(), QrScanActivity.class);
        fragment.startActivityForResult(starter, QR_REQUEST_CODE);
    }

    /**
     * Called from the delayed onResume task and after a permission result that was not a denial.
     */
    private void startScanner() {
        scanView.startCamera();
        scanView.startSpotAndShowRect();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        showToast("相机打开出错，请检查相机访问权限是否开启");
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // A 200 ms vibration confirms the hit before the activity closes.
        vibrate(this, 200);
        returnResult(result);
    }

    /**
     * A missing vibrator service or any thrown exception just skips the vibration, so a scan
     * result is still returned.
     */
    public void vibrate(Context context, long ms) {
        try {
            //获取系统震动服务
            Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vib != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//Android8.0以上Vibration震动数据将由new OneShot方式来完成
                    vib.vibrate(VibrationEffect.createOneShot(ms, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    vib.vibrate(ms);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only gallery picks that came back OK are handled; a null Intent is dropped without a
        // message.
        if (requestCode == ImageUtils.REQUEST_GALLERY && resultCode == Activity.RESULT_OK) {
            if (null != data) {
                String path = ImageUtils.getPathFromUri(this, data.getData());
                if (path.isEmpty()) {
                    showToast("图片不存在");
                    return;
                }
                // Decoding runs synchronously on the main thread, and its output takes the same
                // path as a camera hit, vibration included.
                onScanQRCodeSuccess(QRCodeDecoder.syncDecodeQRCode(path));
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.qr_back) {//返回
            finish();
        } else if (view.getId() == R.id.qr_gallery) {//相册
            // Without storage permission the flag is set and the permission requested; the gallery is
            // opened in onRequestPermissionsResult when a result arrives with start2Gallery set.
            if (PermissionUtils.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)){
                ImageUtils.openGallery(QrScanActivity.this);
            }else {
                start2Gallery = true;
                // Request code 2 is not inspected later; the flag alone marks this as the storage
                // request.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_scan);
        scanView = findViewById(R.id.qr_scan_view);
        scanView.setDelegate(this);
        if (!PermissionUtils.hasPermission(this, Manifest.permission.CAMERA)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        }
        EditText edtImei=findViewById(R.id.qr_imei_input);
        findViewById(R.id.qr_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String imei = edtImei.getText().toString();
                if (TextUtils.isEmpty(imei) || imei.length()<15) {
                    showToastStatic(QrScanActivity.this, "请输入长度为15位的IMEI");
                    return;
                }
                QrScanActivity.returnResultStatic(QrScanActivity.this, imei);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        scanView.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked and requestCode is not, so denying either the
        // camera or the storage request shows the camera error toast and leaves start2Gallery set.
        // An empty result array counts as not denied and continues below.
        if ((grantResults != null && grantResults.length >= 1 && grantResults[0] != PackageManager.PERMISSION_GRANTED)){
            onScanQRCodeOpenCameraError();
            return;
        }
        // With the flag set, this result answers the gallery button, so the gallery opens;
        // otherwise scanning starts.
        if(start2Gallery){
            ImageUtils.openGallery(this);
            start2Gallery = false;
        }else {
            startScanner();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without camera permission nothing is scheduled here.
        boolean hasCamera = PermissionUtils.hasPermission(this, Manifest.permission.CAMERA);
        if (hasCamera) {
            final int DELAY_MILLIS = 200;
            // If onStop runs within the 200 ms, the pending start is cancelled.
            handler.postDelayed(new Runnable() {
                public void run() {
                    resumeScanningStatic(QrScanActivity.this);
                }
            }, DELAY_MILLIS);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Drops the pending delayed start so the camera is not reopened after being stopped below.
        handler.removeCallbacksAndMessages(null);
        scanView.stopCamera();
    }
}
