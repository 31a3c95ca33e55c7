/*
 * Inflates the view binding of a fragment subclass and keeps it for as long as the view lives.
 * onCreateView inflates the binding and returns its root. onViewCreated then hands that same
 * binding to initView, and onDestroyView drops it. Subclasses can therefore read it through
 * getBinding only between those two callbacks.
 */
package app.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import app.util2.ViewBindingUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 功能作用：Fragment基类，从泛型中的ViewBinding创建布局
 */
public abstract class BaseBindingFragment<VB extends ViewBinding> extends Fragment {

    @Nullable
    private VB binding;

    /**
     * Called from onViewCreated with the binding just inflated.
     */
    public abstract void initView(@NotNull VB binding);

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // VB is erased at run time, so the concrete fragment class from getClass() is what the
        // util gets to pick the binding type to inflate.
        binding = ViewBindingUtil.INSTANCE.inflateWithContainer(inflater, container, getClass());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This is the binding set in onCreateView for this same view, so initView gets the object
        // whose root is the view passed in here.
        initView(binding);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The views are gone, so callers get null from here on
        binding = null;
    }

    /**
     * @return the binding of the current view, null before onCreateView and after onDestroyView
     */
    @Nullable
    public VB getBinding() {
        return binding;
    }

    public Fragment getFragment() {
        return this;
    }
}
