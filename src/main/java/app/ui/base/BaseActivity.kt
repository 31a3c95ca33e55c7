/*
 * Subclasses name their ViewBinding as the type argument. onCreate inflates it from the subclass's
 * class, makes it the content view and then calls initView, so binding is usable from initView on.
 * launchRequest gives subclasses coroutines tied to the activity's lifecycle, with an error
 * callback.
 */
package app.ui.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.util2.ViewBindingUtil
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 功能作用：Activity基类，从泛型中的ViewBinding创建布局
 */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {

    /**
     * lateinit: reading it before onCreate has assigned it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: VB

    /**
     * This activity, typed for the helpers that take an AppCompatActivity.
     */
    val hostActivity: AppCompatActivity
        get() = this

    /**
     * Called once from onCreate, after the binding has been set as the content view.
     */
    abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // javaClass is the concrete subclass, whose generic supertype carries VB.
        binding = ViewBindingUtil.inflateWithoutContainer(layoutInflater, javaClass)
        setContentView(binding.root)
        initView()
    }

    /**
     * Runs action in this activity's lifecycleScope, so it is cancelled when the activity is
     * destroyed; any failure of action is handed to error on the main thread.
     */
    fun launchRequest(action: suspend CoroutineScope.() -> Unit, error: (Throwable) -> Unit = {}): Job {
        // Only uncaught failures reach this handler; the cancellation on destroy is not passed to
        // error.
        val handler = CoroutineExceptionHandler { _, throwable ->
            runOnUiThread { error(throwable) }
        }
        // lifecycleScope runs on the main dispatcher, so action starts on the main thread unless
        // it switches context.
        return lifecycleScope.launch(handler) {
            action()
        }
    }
}
