/*
 * setVersion may come before or after show(). The model is always stored, and it is displayed at
 * once if onBind has already stored the binding; otherwise onBind displays it. The update button
 * starts DownloadUtil with a listener that writes progress into the same binding, and it does
 * nothing without a model or a download URL.
 */
package app.lib.common.widget.dialog

import android.app.Activity
import android.text.method.ScrollingMovementMethod
import android.view.View
import app.core.kit.widget.dialog.BindingDialog
import app.util2.DialogUtils
import app.util2.DownloadUtil
import com.p.library.databinding.DialogDownloadBinding
import com.p.library.en.VersionModel
import com.torvato.jackstraw.R

/**
 * 版本更新对话框: shows the new version and its notes; update downloads the APK with progress
 * (DownloadUtil installs it when done), cancel closes the dialog.
 */
class UpdateDialog(activity: Activity) : BindingDialog<DialogDownloadBinding>(activity) {

    /**
     * Source for both the display and the download; null until setVersion.
     */
    private var versionModel: VersionModel? = null

    // Set once the dialog has been created, so a version set later is shown at once.
    private var viewBinding: DialogDownloadBinding? = null

    fun setVersion(versionModel: VersionModel) {
        this.versionModel = versionModel
        viewBinding?.let { showVersion(it, versionModel) }
    }

    override fun onBind(binding: DialogDownloadBinding) {
        viewBinding = binding
        // Set in onBind because the dialog's window exists only once the dialog is created.
        DialogUtils.INSTANCE.setDialogWidth(this, context.resources.getDimensionPixelOffset(R.dimen.dialogWidth))
        // Lets long release notes scroll inside the text view.
        binding.tvContent.movementMethod = ScrollingMovementMethod()
        versionModel?.let { showVersion(binding, it) }
        binding.btCancel.setOnClickListener { dismiss() }
        binding.btUpdate.setOnClickListener { startDownload(binding) }
    }

    private fun showVersion(binding: DialogDownloadBinding, versionModel: VersionModel) {
        // For example, versionName "2.1" shows as "V2.1", and a null name shows just "V".
        binding.tvVersion.text = "V${versionModel.versionName.orEmpty()}"
        binding.tvContent.text = versionModel.content.orEmpty()
    }

    private fun startDownload(binding: DialogDownloadBinding) {
        val model = versionModel ?: return
        val downloadUrl = model.downloadUrl
        if (downloadUrl.isNullOrEmpty()) {
            return
        }
        // The progress views appear only once a download actually starts.
        binding.loadProgress.visibility = View.VISIBLE
        binding.tvPercent.visibility = View.VISIBLE
        // One file per version code, so a finished download of this version is installed again
        // without downloading it twice.
        DownloadUtil.download(downloadUrl, "jackstraw_${model.versionCode}.apk", object : DownloadUtil.ProgressListener {
            override fun onProgress(progress: Int) {
                // Writes to views directly, so DownloadUtil must deliver progress on the main
                // thread; 42 shows as "42%".
                binding.loadProgress.progress = progress
                binding.tvPercent.text = "$progress%"
            }
        })
    }
}
