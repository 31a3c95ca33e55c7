package app.ui.recycler;

import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(bv = {1, 0, 3}, d1 = "\0(\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\b\n\u0002\b\u0007\b&\u0018\0*\u0004\b\0\u0010\u0001*\b\b\u0001\u0010\u0003*\u00020\u00022\u0014\u0012\u0004\u0012\u00028\0\u0012\n\u0012\b\u0012\u0004\u0012\u00028\u00010\u00050\u0004B\u000f\u0012\u0006\u0010\u0010\u001a\u00020\f\u00a2\u0006\u0004\b\u0011\u0010\u0012J%\u0010\t\u001a\u00020\b2\f\u0010\u0006\u001a\b\u0012\u0004\u0012\u00028\u00010\u00052\u0006\u0010\u0007\u001a\u00028\0H\u0014\u00a2\u0006\u0004\b\t\u0010\nJ'\u0010\u000e\u001a\u00020\b2\u0006\u0010\u000b\u001a\u00028\u00012\u0006\u0010\u0007\u001a\u00028\u00002\u0006\u0010\r\u001a\u00020\fH$\u00a2\u0006\u0004\b\u000e\u0010\u000f\u00a8\u0006\u0013", d2 = {"Le/f/a/f/a/b/b;",
        "T", "Landroidx/databinding/ViewDataBinding;", "BD", "Le/f/a/f/a/b/a;",
        "Lcom/chad/library/adapter/base/viewholder/BaseDataBindingHolder;", "holder", "item", "Lf/k2;", "O1",
        "(Lcom/chad/library/adapter/base/viewholder/BaseDataBindingHolder;Ljava/lang/Object;)V", "itemBinding", "",
        "position", "N1", "(Landroidx/databinding/ViewDataBinding;Ljava/lang/Object;I)V", "layoutId", "<init>", "(I)V",
        "library_release"}, k = 1, mv = {1, 5, 1})
public abstract class BaseDataBindingAdapter<T, BD extends ViewDataBinding> extends BaseLoadMoreAdapter<T, BaseDataBindingHolder<BD>> {
    public abstract void bindItem(@NotNull BD itemBinding, T item, int position);

    public BaseDataBindingAdapter(int layoutId) {
        super(layoutId, null);
    }

    @Override
    public void convert(@NotNull BaseDataBindingHolder<BD> holder, T item) {
        BD binding = holder.getDataBinding();
        if (binding != null) {
            bindItem(binding, item, holder.getLayoutPosition());
            binding.executePendingBindings();
        }
    }
}
