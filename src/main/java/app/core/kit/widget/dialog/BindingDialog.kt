/*
 * Base for dialogs built from a ViewBinding: onCreate removes the title bar, inflates the binding
 * class resolved from the subclass's type argument, sets it as content and then calls onBind,
 * where subclasses wire their views.
 */
package app.core.kit.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Window
import androidx.viewbinding.ViewBinding
import app.util2.ViewBindingUtil

/**
 * A dialog whose content is the ViewBinding named by the subclass's type argument
 * (e.g. `object : BindingDialog<DialogDoubtBinding>(activity)`). The binding is inflated when the
 * dialog is first created (on show()), then handed to onBind.
 */
abstract class BindingDialog<VB : ViewBinding>(activity: Activity) : Dialog(activity) {

    abstract fun onBind(binding: VB)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature must run before setContentView, or the platform throws, so it comes
        // first here.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // javaClass is the concrete subclass, whose generic superclass carries VB.
        val binding: VB = ViewBindingUtil.inflateWithoutContainer(layoutInflater, javaClass)
        setContentView(binding.root)
        onBind(binding)
    }
}
