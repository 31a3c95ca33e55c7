/*
 * Drives the CameraX photo screen. initView wires the buttons and asks for the camera permission,
 * startCamera obtains the ProcessCameraProvider asynchronously, and bindCamera attaches a preview
 * and an ImageCapture use case to the view lifecycle. cameraProvider and imageCapture are the
 * shared state: null means the camera is not ready or has failed, and capture and switching check
 * them first. Photos arrive through takePhoto or a gallery result and leave through recognize;
 * onActivityResult handles both request codes.
 */
package app.home.core.ui.browse

import android.app.Activity
import android.content.Intent
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import app.network.RetrofitConfig
import app.ui.base.BaseBindingFragment
import app.util.ImagePicker
import app.util2.FileUtils
import app.util2.LogUtilsKt
import app.util2.PermissionHelper
import app.utils.toast.ToastUtils
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity
import com.torvato.library.databinding.FragmentCameraBinding
import com.torvato.library.model.param.PRecognition
import com.torvato.library.ui.activity.ImageRecognitionActivity
import com.torvato.library.ui.activity.WebActivity

/**
 * 拍照识别: camera preview with capture, front/back switch, a gallery pick and the recognition
 * history. A captured or picked photo goes to ImageRecognitionActivity with the PRecognition that
 * CameraActivity was started with; a successful recognition closes the camera screen.
 */
class CameraFragment : BaseBindingFragment<FragmentCameraBinding>() {

    companion object Factory {
        /**
         * Distinct codes let onActivityResult tell a gallery pick (120) from a returning
         * recognition (121).
         */
        private const val REQUEST_GALLERY = 120

        // The request code ImageRecognitionActivity.startActivity uses.
        const val REQUEST_RECOGNITION = 121

        /**
         * Appended to RetrofitConfig.baseUrl, so the history page follows the configured host.
         */
        private const val HISTORY_PATH = "pages/recognitionHistory/index"

        @JvmStatic
        fun create(): CameraFragment = CameraFragment()
    }

    /**
     * Set once the provider future completes; it stays null when the camera could not be obtained,
     * and switchCamera then refuses.
     */
    private var cameraProvider: ProcessCameraProvider? = null
    /**
     * Non-null only after a successful bind; takePhoto treats null as no camera.
     */
    private var imageCapture: ImageCapture? = null
    /**
     * Kept across switches so bindCamera rebinds with the chosen lens.
     */
    private var lensFacing = CameraSelector.LENS_FACING_BACK

    override fun initView(binding: FragmentCameraBinding) {
        binding.cameraCaptureButton.setOnClickListener { takePhoto() }
        binding.cameraSwitchButton.setOnClickListener { switchCamera() }
        binding.photoViewButton.setOnClickListener {
            // The pick comes back under REQUEST_GALLERY to this fragment's onActivityResult.
            PermissionHelper.requestPermissionsWithCallbackFragment(this, PermissionHelper.STORAGE_PERMISSIONS) { _, _, _ ->
                ImagePicker.openGallery(this, REQUEST_GALLERY)
            }
        }
        binding.historyIv.setOnClickListener {
            WebActivity.start(requireContext(), RetrofitConfig.baseUrl + HISTORY_PATH, "识别记录")
        }
        binding.closeIv.setOnClickListener { activity?.finish() }

        // The camera starts only after the permission is granted. When it is refused, the gallery
        // remains available, as the toast says.
        PermissionHelper.requestPermissionsWithCallbackFragment(this, PermissionHelper.CAMERA_PERMISSIONS) { allGranted, _, _ ->
            if (allGranted) {
                startCamera()
            } else {
                ToastUtils.showToast("未获得相机权限，可从相册选择图片")
            }
        }
    }

    private fun startCamera() {
        // A detached fragment has no context, so nothing starts.
        val context = context ?: return
        // A failure when requesting the provider and a failure raised by future.get() both end in
        // onCameraUnavailable.
        val future = try {
            ProcessCameraProvider.getInstance(context)
        } catch (e: Exception) {
            onCameraUnavailable(e)
            return
        }
        // The listener runs on the main executor because CameraX binds to a lifecycle only on the
        // main thread.
        future.addListener({
            try {
                cameraProvider = future.get()
                bindCamera()
            } catch (e: Exception) {
                onCameraUnavailable(e)
            }
        }, ContextCompat.getMainExecutor(context))
    }

    /**
     * Binds preview and capture for lensFacing to the view's lifecycle.
     */
    private fun bindCamera() {
        val provider = cameraProvider ?: return
        // The view may be gone by the time the provider is ready.
        val viewBinding = binding ?: return
        // Each bind builds fresh use cases; the preview renders into viewFinder's surface.
        val preview = Preview.Builder().build()
        preview.setSurfaceProvider(viewBinding.viewFinder.surfaceProvider)
        val capture = ImageCapture.Builder()
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
            .build()
        // When no camera has this facing, binding throws, and the catch turns that into the
        // unavailable toast.
        val selector = CameraSelector.Builder().requireLensFacing(lensFacing).build()
        try {
            // Unbinding first makes a switch replace the old lens's use cases instead of adding to
            // them.
            provider.unbindAll()
            // Bound to viewLifecycleOwner, so the camera stops when the view is destroyed, even
            // while the fragment lives on.
            provider.bindToLifecycle(viewLifecycleOwner, selector, preview, capture)
            imageCapture = capture
        } catch (e: Exception) {
            // After a failed bind nothing is bound, so takePhoto must report that the camera is
            // unavailable.
            imageCapture = null
            onCameraUnavailable(e)
        }
    }

    private fun onCameraUnavailable(e: Exception) {
        LogUtilsKt.logWarn("camera unavailable", e)
        ToastUtils.showToast("相机不可用，可从相册选择图片")
    }

    private fun switchCamera() {
        val provider = cameraProvider
        if (provider == null) {
            ToastUtils.showToast("相机不可用")
            return
        }
        // Toggles the facing: BACK gives FRONT, and FRONT gives BACK.
        val other = if (lensFacing == CameraSelector.LENS_FACING_BACK) CameraSelector.LENS_FACING_FRONT else CameraSelector.LENS_FACING_BACK
        // An exception while querying counts as no other camera.
        val hasOther = try {
            provider.hasCamera(CameraSelector.Builder().requireLensFacing(other).build())
        } catch (e: Exception) {
            false
        }
        if (!hasOther) {
            ToastUtils.showToast("没有可切换的摄像头")
            return
        }
        // lensFacing changes only after the check, so a device with one camera keeps its working
        // binding.
        lensFacing = other
        bindCamera()
    }

    private fun takePhoto() {
        val capture = imageCapture
        if (capture == null) {
            ToastUtils.showToast("相机不可用，可从相册选择图片")
            return
        }
        val context = context ?: return
        val file = FileUtils.createImageFile()
        val options = ImageCapture.OutputFileOptions.Builder(file).build()
        // Callbacks run on the main thread. onImageSaved checks isAdded because the fragment may
        // be detached when the save ends, and recognize needs its activity.
        capture.takePicture(options, ContextCompat.getMainExecutor(context), object : ImageCapture.OnImageSavedCallback {
            override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                if (isAdded) {
                    recognize(file.path)
                }
            }

            override fun onError(exception: ImageCaptureException) {
                LogUtilsKt.logWarn("take picture failed", exception)
                ToastUtils.showToast("拍照失败，请重试")
            }
        })
    }

    private fun recognize(path: String) {
        // CameraActivity puts the parameters of the recognition under this key.
        val param = requireActivity().intent.getSerializableExtra("EXTRA_ACTIVITY") as PRecognition
        ImageRecognitionActivity.startActivity(this, path, param)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled gallery picks, and recognitions that return without RESULT_OK, leave the
        // camera open.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            REQUEST_GALLERY -> {
                // Takes the first non-empty selected path. A null intent or an empty selection
                // leads to the toast.
                val path = data?.let { BGAPhotoPickerActivity.getSelectedPhotos(it) }
                    ?.firstOrNull { !it.isNullOrEmpty() }
                if (path == null) {
                    ToastUtils.showToast("未选择图片")
                } else {
                    recognize(path)
                }
            }
            // Recognised: the result screen is open, so the camera is no longer needed.
            REQUEST_RECOGNITION -> activity?.finish()
        }
    }

    override fun onDestroyView() {
        // Cleared with the view, so takePhoto finds no use case from the old view lifecycle until
        // bindCamera runs again.
        imageCapture = null
        super.onDestroyView()
    }
}
