package app.ui.base;

import android.os.Bundle;
import android.util.SparseArray;

import androidx.databinding.ViewDataBinding;

import kotlin.Metadata;

@Metadata(bv = {1, 0, 3}, d1 = "\0$\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0006\b&\u0018\0*\b\b\0\u0010\u0002*\u00020\u00012\b\u0012\u0004\u0012\u00028\u00000\u0003B\u0007\u00a2\u0006\u0004\b\u000e\u0010\rJ\u0011\u0010\u0005\u001a\u0004\u0018\u00010\u0004H\u0014\u00a2\u0006\u0004\b\u0005\u0010\u0006J\u0019\u0010\n\u001a\u00020\t2\b\u0010\b\u001a\u0004\u0018\u00010\u0007H\u0014\u00a2\u0006\u0004\b\n\u0010\u000bJ\u000f\u0010\f\u001a\u00020\tH\u0014\u00a2\u0006\u0004\b\f\u0010\r\u00a8\u0006\u000f", d2 = {"Le/f/a/f/b/e;",
        "Landroidx/databinding/ViewDataBinding;", "VB", "Le/f/a/f/b/b;", "Le/f/a/f/b/h;", "J0", "()Le/f/a/f/b/h;",
        "Landroid/os/Bundle;", "savedInstanceState", "Lf/k2;", "onCreate", "(Landroid/os/Bundle;)V", "E0", "()V",
        "<init>", "library_release"}, k = 1, mv = {1, 5, 1})
public abstract class BaseDataBindingActivity<VB extends ViewDataBinding> extends BaseActivity<VB> {
    @Override
    public void onCreate(@org.jetbrains.annotations.Nullable Bundle bundle) {
        super.onCreate(bundle);
        ViewDataBinding binding = getBinding();
        binding.setLifecycleOwner(this);
        BindingConfig bindingConfig = getBindingConfig();
        if (bindingConfig != null) {
            SparseArray<Object> variables = bindingConfig.getVariables();
            int size = variables.size();
            // Push every configured variable into the layout binding
            for (int i = 0; i < size; i++) {
                getBinding().setVariable(variables.keyAt(i), variables.valueAt(i));
            }
        }
    }

    @org.jetbrains.annotations.Nullable
    public BindingConfig getBindingConfig() {
        return null;
    }

    @Override
    public void initView() {
    }
}
