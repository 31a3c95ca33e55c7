/*
 * Shows a captured image while it is sent for recognition, then opens a result screen or shows a
 * failure panel. A fragment starts it with startActivity, which passes the image path and a
 * PRecognition under two intent extras that initView reads back. initView loads the image and
 * wires two buttons that close the screen. It then uploads the file, stores the returned URL on
 * the parameter and posts it to doDist.
 */
package com.torvato.library.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Checkable
import androidx.fragment.app.Fragment
import app.core.http.ErrorMessagesKt
import app.ui.base.BaseActivity
import app.util2.ImageLoader
import app.util2.ViewUtils
import app.util2.CommonUtils
import app.utils.toast.ToastUtils
import app.network.ApiProvider
import app.home.core.ui.browse.CameraFragment
import com.torvato.library.databinding.ActivityImageRecognitionBinding
import com.torvato.library.model.param.PRecognition
import com.torvato.library.model.param.Params

class ImageRecognitionActivity : BaseActivity<ActivityImageRecognitionBinding>() {

    companion object {
        @JvmStatic
        fun startActivity(
            fragment: Fragment,
            filePath: String,
            param: PRecognition
        ) {
            val intent = Intent(fragment.context, ImageRecognitionActivity::class.java)
            intent.putExtra("EXTRA_ACTIVITY", filePath)
            intent.putExtra("EXTRA_ACTIVITY1", param)
            // The fragment's onActivityResult gets RESULT_OK only after a successful recognition;
            // every other close gives the default canceled result.
            fragment.startActivityForResult(intent, CameraFragment.REQUEST_RECOGNITION)
        }
    }

    override fun initView() {
        ViewUtils.adjustStatusBar(hostActivity)
        binding.avLoading.smoothToShow()
        val filePath = intent.getStringExtra("EXTRA_ACTIVITY").orEmpty()
        ImageLoader.loadImage(binding.imageView, filePath, null)
        val cancel = binding.cancel
        cancel.setOnClickListener {
            // Ignore repeated clicks within 500 ms
            val currentTimeMillis = System.currentTimeMillis()
            // Checkable views skip the 500 ms guard and finish on every click.
            if (currentTimeMillis - CommonUtils.getLastClickTime(cancel) > 500L || cancel is Checkable) {
                CommonUtils.setLastClickTime(cancel, currentTimeMillis)
                finish()
            }
        }
        val takePicture = binding.takePicture
        takePicture.setOnClickListener {
            // Ignore repeated clicks within 500 ms
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - CommonUtils.getLastClickTime(takePicture) > 500L || takePicture is Checkable) {
                CommonUtils.setLastClickTime(takePicture, currentTimeMillis)
                finish()
            }
        }
        // The cast throws if the extra is missing or is not a PRecognition.
        val param =
            intent.getSerializableExtra("EXTRA_ACTIVITY1") as PRecognition

        launchRequest({
            val result1 =
                ApiProvider.getApiService().uploadFile(Params.INSTANCE.getFileParam(filePath))
            val data = result1.data
            // A null upload result does not stop the request; doDist is still called.
            param.imageUrl = data.orEmpty()
            val result2 = ApiProvider.getApiService().doDist(param)
            if (result2.data == null) {
                binding.loadingFl.visibility = View.GONE
                binding.failFl.visibility = View.VISIBLE
            } else {
                RecognitionSuccessActivity.start(hostActivity, result2.data!!)
                // The result is set before finish so the calling fragment receives it.
                setResult(Activity.RESULT_OK)
                finish()
            }
        }, {
            ToastUtils.showToast(ErrorMessagesKt.toErrorMessage(it))
            binding.loadingFl.visibility = View.GONE
            binding.failFl.visibility = View.VISIBLE
        })
    }
}
