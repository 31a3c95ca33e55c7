/*
 * Shows one browsing fragment whose start URL comes from the launch intent's extra or, when
 * absent, the default home URL. launch() puts the URL in that extra, and the fragment reads it
 * once. A later intent delivered to this activity loads its URL into the same fragment. Back
 * presses go to the fragment, and startup checks for a newer app version.
 */
package com.torvato.library.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import app.config.AppConfig
import app.network.ApiProvider
import app.network.RetrofitConfig
import app.browse.BrowseFragment
import app.ui.base.BaseActivity
import app.util2.ViewUtils
import app.lib.common.widget.dialog.UpdateDialog
import com.torvato.jackstraw.R
import com.torvato.library.databinding.ActivityMainBinding

class MainActivity : BaseActivity<ActivityMainBinding>() {

    companion object {

        @JvmStatic
        fun launch(context: Context, url: String? = null) {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra("EXTRA_ACTIVITY", url)
            // Activities above an existing MainActivity in the task are cleared.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            context.startActivity(intent)
        }
    }

    private val mHomeFragment: BrowseFragment by lazy {
        // Read on first access only; a null extra, as from launch(context), falls back to homeUrl,
        // but an empty string is kept.
        val url = intent.getStringExtra("EXTRA_ACTIVITY") ?: RetrofitConfig.homeUrl
        BrowseFragment.create(url)
    }

    override fun initView() {
        ViewUtils.setBackgroundColor(binding.statusBar, Color.WHITE)
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, mHomeFragment)
            .commit()

        // Show the update dialog when a newer version is available; errors are ignored
        launchRequest({
            val versionResult = ApiProvider.getApiService().checkVersion(AppConfig.VERSION_CODE)
            versionResult.data?.run {
                if (hasUpdate()) {
                    UpdateDialog(hostActivity).apply {
                        setVersion(this@run)
                        show()
                    }
                }
            }
        }, { })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

    }

    override fun onBackPressed() {
        // super is not called, so leaving the screen is up to the fragment.
        mHomeFragment.onBackPressed()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val url = intent?.getStringExtra("EXTRA_ACTIVITY")
        // Missing or empty URLs are ignored, and nothing loads before the fragment is attached.
        if (!url.isNullOrEmpty() && mHomeFragment.isAdded) {
            mHomeFragment.loadUrl(url)
        }
    }
}
