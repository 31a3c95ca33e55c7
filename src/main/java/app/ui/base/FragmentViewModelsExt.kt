/*
 * Gives a fragment a lazily created ViewModel of type VM, kept in FragmentViewModelStore(this).
 * The instance is built on the first read of the returned Lazy, using the passed factory, or
 * FragmentDefaultFactory(this) when none is given.
 */
package app.ui.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider

/**
 * 获取作用于当前Fragment的ViewModel，首次使用时创建
 *
 * @param factoryProducer 为null时使用Fragment默认的Factory
 */
inline fun <reified VM : ViewModel> Fragment.fragmentViewModels(
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
): Lazy<VM> {
    return ViewModelLazy(VM::class, FragmentViewModelStore(this), factoryProducer ?: FragmentDefaultFactory(this))
}
