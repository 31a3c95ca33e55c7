/*
 * Shows one recognition result passed in through the Intent: its image, text fields, numbered
 * ingredient rows, a looping picture banner, and a title-bar action that asks for confirmation and
 * then sends a doubt request. The tab bar and the scroll view follow each other. Picking a tab
 * scrolls to its section, and scrolling selects the tab for the first visible section. Each
 * direction mutes the other listener so that one change does not set off the other.
 */
package com.torvato.library.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import app.core.http.ErrorMessagesKt
import app.ui.base.BaseActivity
import app.util2.CommonUtils
import app.core.kit.util.DisplayUtils
import app.util2.ImageLoader
import app.utils.toast.ToastUtils
import app.util2.ViewUtils
import app.util2.LogUtilsKt
import app.core.kit.widget.dialog.BindingDialog
import app.data.kit.adapter.BannerAdapter
import app.network.ApiProvider
import com.google.android.material.tabs.TabLayout
import com.torvato.jackstraw.R
import com.torvato.library.databinding.ActivityRecognitionSuccessBinding
import com.torvato.library.databinding.DialogDoubtBinding
import com.torvato.library.model.Recognition
import com.p.library.en.Result

/**
 * The activity itself is both the tab listener and the scroll listener, so these listeners can be
 * detached and reattached by reference.
 */
class RecognitionSuccessActivity : BaseActivity<ActivityRecognitionSuccessBinding>(), TabLayout.OnTabSelectedListener, NestedScrollView.OnScrollChangeListener {
    companion object {
        /**
         * 显示识别成功的界面
         *
         * @param context     上下文
         * @param recognition 识别返回的实体
         */
        @JvmStatic
        fun start(context: Context, recognition: Recognition) {
            // The key must match the one read in initView, where the extra is cast back with
            // getSerializableExtra.
            context.startActivity(Intent(context, RecognitionSuccessActivity::class.java).apply {
                putExtra("EXTRA_ACTIVITY", recognition)
            })
        }

        /**
         * 显示质疑确认对话框
         */
        private fun showDoubtDialog(activity: RecognitionSuccessActivity, recognition: Recognition, view: View) {
            // The dialog cannot be cancelled, so only its two buttons close it.
            val dialog = object : BindingDialog<DialogDoubtBinding>(activity.hostActivity) {
                override fun onBind(binding: DialogDoubtBinding) {
                    setCancelable(false)
                    binding.dialogCancel.setOnClickListener { dismiss() }
                    // Confirm leaves the dialog open while the request runs. Both the success and
                    // the error branch dismiss it.
                    binding.dialogOk.setOnClickListener { onConfirmClick(activity, recognition, this) }
                }
            }
            dialog.show()
        }

        /**
         * The caller does not look at the returned Result. The success toast follows whenever this
         * returns without throwing, and a throw goes to the error branch.
         */
        private suspend fun doubt(recognition: Recognition): Result<Any> {
            return ApiProvider.getApiService().doubt(recognition.distId)
        }

        private fun onConfirmClick(activity: RecognitionSuccessActivity, recognition: Recognition, dialog: BindingDialog<DialogDoubtBinding>) {
            activity.launchRequest(action = {
                doubt(recognition)
                ToastUtils.showToast("操作成功")
                dialog.dismiss()
            }, error = {
                ToastUtils.showToast(ErrorMessagesKt.toErrorMessage(it))
                dialog.dismiss()
            })
        }

        /**
         * Runs from postDelayed in onTabSelected and puts the activity back as scroll listener
         * after a tab-driven scroll.
         */
        private fun restoreScrollListener(activity: RecognitionSuccessActivity) {
            activity.binding.scrollView.setOnScrollChangeListener(activity)
        }
    }

    /**
     * Caches binding.tabLayout on first access, so it must not be read before the binding exists.
     */
    private val tabLayoutDelegate by lazy {
        binding.tabLayout
    }

    private fun getTabLayout(): TabLayout {
        return tabLayoutDelegate
    }

    override fun initView() {
        // A missing extra makes this cast throw.
        val recognition = intent.getSerializableExtra("EXTRA_ACTIVITY") as Recognition
        binding.apply {
            ImageLoader.loadImage(imageView, recognition.imageUrl, null)
            createTime.text = recognition.date
            address.text = recognition.address
            patientTv.text = recognition.zhName
            patientPercent.text = "${CommonUtils.formatSimilarity(recognition.similarity)} "
            content1.text = recognition.symptom
            content2.text = recognition.prevention
            addPerson.text = recognition.createBy

            // A null list adds no rows. Rows are numbered from 1, so three ingredients show 1, 2
            // and 3.
            recognition.ingredients?.apply {
                var maxNumber = 0
                for (ingredient in this) {
                    val view = LayoutInflater.from(hostActivity).inflate(R.layout.item_ingredients, content3Ll, false)
                    view.findViewById<TextView>(R.id.number).text = (++maxNumber).toString()
                    view.findViewById<TextView>(R.id.content).text = ingredient.ingredientsName
                    content3Ll.addView(view)
                }
            }
            title.setEndClickListener { v -> showDoubtDialog(this@RecognitionSuccessActivity, recognition, v) }
            // 顶部区域占满标题栏、标签栏、内容区与状态栏之外的剩余高度
            topFl.layoutParams.height = DisplayUtils.getDisplayMetrics().heightPixels - resources.getDimensionPixelOffset(R.dimen.dp44) - resources.getDimensionPixelOffset(R.dimen.dp70) - resources.getDimensionPixelOffset(R.dimen.dp313) - ViewUtils.getStatusBarHeight()
            val mBannerAdapter = BannerAdapter()
            banner.apply {
                setAdapter(mBannerAdapter)
                // Ties the banner to the activity lifecycle. startLoop is stopped again in
                // onDestroy.
                setLifecycleRegistry(lifecycle)
                setPageMargin(resources.getDimensionPixelOffset(R.dimen.dp10))
                setRevealWidth(0, resources.getDimensionPixelOffset(R.dimen.dp29))
                disallowParentInterceptDownEvent(true)
                create(recognition.pictures)
            }.startLoop()

            getTabLayout().addOnTabSelectedListener(this@RecognitionSuccessActivity)

            scrollView.setOnScrollChangeListener(this@RecognitionSuccessActivity)
        }
    }

    override fun onDestroy() {
        binding.banner.stopLoop()
        super.onDestroy()
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Uses the tab bar's selected position rather than the tab argument.
        val index = getTabLayout().selectedTabPosition
        // The cast picks the NestedScrollView overload for null. This stops onScrollChange from
        // reselecting tabs while the scroll runs.
        binding.scrollView.setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
        // Position 0 goes to the top, 1 goes to title1Ll, and every other position goes to
        // title2Ll.
        when (index) {
            0 -> {
                binding.scrollView.fullScroll(View.FOCUS_UP)
            }
            1 -> {
                binding.scrollView.smoothScrollTo(0, binding.title1Ll.top)
            }
            else -> {
                binding.scrollView.smoothScrollTo(0, binding.title2Ll.top)
            }
        }
        // 滚动完成后再恢复滚动监听，避免滚动过程中反向切换标签
        binding.scrollView.postDelayed({ restoreScrollListener(this) }, 300)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun onTabReselected(tab: TabLayout.Tab?) {}

    override fun onScrollChange(v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val rect = Rect()
        binding.scrollView.getHitRect(rect)
        when {
            // The checks run in order, so when content1 and content2 are both visible, tab 0 wins.
            binding.content1.getLocalVisibleRect(rect) -> {
                selectTab(0)
            }
            binding.content2.getLocalVisibleRect(rect) -> {
                selectTab(1)
            }
            else -> {
                LogUtilsKt.logInfo("想下滑动:  第2个不可见")
                selectTab(2)
            }
        }
    }

    private fun selectTab(position: Int) {
        // Does nothing if the tab is already selected.
        if (getTabLayout().selectedTabPosition != position) {
            LogUtilsKt.logInfo("tv $position 显示")
            // Removing the listener around select keeps onTabSelected from running, so a
            // scroll-driven selection does not start a new scroll.
            getTabLayout().removeOnTabSelectedListener(this)
            getTabLayout().getTabAt(position)?.select()
            getTabLayout().addOnTabSelectedListener(this)
        }
    }
}
