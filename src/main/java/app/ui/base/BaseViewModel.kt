/*
 * Base ViewModel that exposes loading flags as LiveData and a swipe-refresh listener forwarding to
 * an overridable hook. Coroutines started through its launch extension set isLoading before their
 * block, then clear both flags after success or through the exception handler on failure.
 */
package app.ui.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() {

    val isLoading: MutableLiveData<Boolean> by lazy { MutableLiveData(false) }
    /**
     * Nothing in this class sets this flag to true; hideLoading only resets it to false.
     */
    val swipeLoading: MutableLiveData<Boolean> by lazy { MutableLiveData(false) }


    /**
     * Created once on first access; each refresh gesture calls onSwipeRefresh, which does nothing
     * unless a subclass overrides it.
     */
    val swipeListener: SwipeRefreshLayout.OnRefreshListener by lazy { SwipeRefreshLayout.OnRefreshListener { onSwipeRefresh() } }

    open fun onSwipeRefresh() {

    }


    // Runs block in the receiver's viewModelScope, showing the loading state while it runs;
    // on failure the loading state is cleared and the error passed to onError.
    fun ViewModel.launch(block: suspend CoroutineScope.() -> Unit, onError: (Throwable) -> Unit = {}): Job {
        val handler: CoroutineExceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                hideLoading()
                onError(exception)
            }

        }
        return viewModelScope.launch(context = handler) {
            showLoading()
            block()
            hideLoading()
        }
    }

    fun showLoading() {
        // Assigning value directly requires the main thread, which viewModelScope's default
        // dispatcher provides.
        isLoading.value = true
    }

    fun hideLoading() {
        isLoading.value = false
        swipeLoading.value = false
    }


}
