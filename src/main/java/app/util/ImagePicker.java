/*
 * Lets a fragment get images from the camera or from the photo picker library. showChooser shows a
 * non-cancelable list dialog: row 0 requests camera permissions and then calls openCamera, row 1
 * requests storage permissions and then starts BGAPhotoPickerActivity for up to maxNum photos, and
 * any other row runs the cancel listener and dismisses. Results return to the fragment's
 * onActivityResult under the request codes the caller supplies, and a camera photo is written to
 * the given file. openGallery starts the same picker for a single photo with no permission
 * request.
 */
package app.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import com.torvato.jackstraw.R;

import app.util2.PermissionHelper;

import app.utils.toast.ToastUtils;

import app.widget.StyledDialogBuilder;

import java.io.File;
import java.util.List;

/**
 * 图片选择器
 *
 */
public class ImagePicker {

    /**
     * @param fragment              fragment
     * @param file                  拍照保存的文件
     * @param REQUEST_CAMERA        拍照请求码
     * @param REQUEST_CHOOSE_IMAGE  相册请求码
     * @param maxNum  最大选择数量
     */
    public static void showChooser(final Fragment fragment, final File file, final int REQUEST_CAMERA,
                                   final int REQUEST_CHOOSE_IMAGE, final int maxNum,
                                   final DialogInterface.OnDismissListener cancelListener) {
        // A fragment that is not attached has no activity, so no dialog is shown.
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }

        // Rows come from the choose_image string array; the click handler maps index 0 to camera,
        // 1 to album and any other index to cancel.
        String[] items = activity.getResources().getStringArray(R.array.choose_image);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, R.layout.item_text_view, items);

        AlertDialog.Builder ab = new StyledDialogBuilder(activity).setAdapter(adapter, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    PermissionHelper.requestPermissionsWithCallbackFragment(fragment, PermissionHelper.CAMERA_PERMISSIONS, new PermissionHelper.PermissionCallback() {
                        @Override
                        public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                            openCamera(fragment, file, REQUEST_CAMERA);
                        }
                    });
                } else if (which == 1) {
                    PermissionHelper.requestPermissionsWithCallbackFragment(fragment, PermissionHelper.STORAGE_PERMISSIONS, new PermissionHelper.PermissionCallback() {
                        @Override
                        public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                            // The picker gets no camera directory and no preselected photos, caps
                            // the selection at maxNum, and pauses image loading while the list
                            // scrolls.
                            Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(fragment.requireContext())
                                    .cameraFileDir(null)
                                    .maxChooseCount(maxNum)//最多选择多少张
                                    .selectedPhotos(null)
                                    .pauseOnScroll(true)
                                    .build();
                            fragment.startActivityForResult(photoPickerIntent, REQUEST_CHOOSE_IMAGE);
                        }
                    });

                } else { // cancel
                    // The listener receives the chooser dialog itself before it is dismissed.
                    if (cancelListener != null) {
                        cancelListener.onDismiss(dialog);
                    }
                    dialog.dismiss();
                }
            }
        });
        // Back presses and outside touches cannot close the dialog, so picking a row is the only
        // way to leave it.
        ab.setCancelable(false);
        ab.show();
    }

    public static void openCamera(Fragment fragment, File file, int REQUEST_CAMERA) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri;
        try {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                uri = Uri.fromFile(file);
            } else {
                /**
                 * 7.0 及以上通过 FileProvider 获取 Uri
                 *
                 */
                String authority = fragment.getContext().getPackageName() + ".FileProvider";
                // The authority is the package name plus ".FileProvider"; it has to match a
                // declared provider, otherwise getUriForFile throws and the catch below shows the
                // toast.
                uri = FileProvider.getUriForFile(fragment.getContext(), authority, file);
            }
            // EXTRA_OUTPUT tells the camera app to write the photo to this Uri, so the caller
            // reads the result from the file.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            fragment.startActivityForResult(intent, REQUEST_CAMERA);
        } catch (Exception e) {
            // Any exception while building the Uri or starting the camera ends in this toast,
            // which asks the user to check the camera permission, instead of propagating.
            ToastUtils.showToast("相机打开出错，请检查相机访问权限是否开启");
        }
    }

    /**
     * Starts the photo picker for one photo; the result returns to fragment under requestCode.
     */
    public static void openGallery(Fragment fragment, int requestCode) {
        // Uses the same picker options as the album row in showChooser, with the count fixed at 1.
        Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(fragment.requireContext())
                .cameraFileDir(null)
                .maxChooseCount(1)
                .selectedPhotos(null)
                .pauseOnScroll(true)
                .build();
        fragment.startActivityForResult(photoPickerIntent, requestCode);
    }

}
