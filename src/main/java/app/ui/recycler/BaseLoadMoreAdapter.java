package app.ui.recycler;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.p.library.en.Page;

import app.util2.LogUtilsKt;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.BaseQuickAdapter;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

@Metadata(bv = {1, 0, 3}, d1 = "\0<\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\b\n\u0002\b\u0006\n\u0002\u0010!\n\u0002\b\u0004\b&\u0018\0*\u0004\b\0\u0010\u0001*\b\b\u0001\u0010\u0003*\u00020\u00022\u000e\u0012\u0004\u0012\u00028\0\u0012\u0004\u0012\u00028\u00010\u0004B!\u0012\u0006\u0010\u0016\u001a\u00020\u0010\u0012\u0010\b\u0002\u0010\u0018\u001a\n\u0012\u0004\u0012\u00028\0\u0018\u00010\u0017\u00a2\u0006\u0004\b\u0019\u0010\u001aJ!\u0010\n\u001a\u00020\t2\u0006\u0010\u0006\u001a\u00020\u00052\b\b\u0002\u0010\b\u001a\u00020\u0007H\u0016\u00a2\u0006\u0004\b\n\u0010\u000bJ\u001d\u0010\u000e\u001a\u00020\t2\f\u0010\r\u001a\b\u0012\u0004\u0012\u00028\u00000\fH\u0016\u00a2\u0006\u0004\b\u000e\u0010\u000fJ\u000f\u0010\u0011\u001a\u00020\u0010H\u0016\u00a2\u0006\u0004\b\u0011\u0010\u0012R\u0016\u0010\u0015\u001a\u00020\u00108\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b\u0013\u0010\u0014\u00a8\u0006\u001b", d2 = {"Le/f/a/f/a/b/a;",
        "T", "Lcom/chad/library/adapter/base/viewholder/BaseViewHolder;", "VH", "Le/b/a/c/a/f;",
        "Landroidx/recyclerview/widget/RecyclerView;", "recyclerView",
        "Landroidx/recyclerview/widget/RecyclerView$LayoutManager;", "layoutManager", "Lf/k2;", "J1",
        "(Landroidx/recyclerview/widget/RecyclerView;Landroidx/recyclerview/widget/RecyclerView$LayoutManager;)V",
        "Lcom/p/library/en/Page;", "page", "M1", "(Lcom/p/library/en/Page;)V", "", "L1", "()I", "G", "I", "pageNow",
        "layoutId", "", "data", "<init>", "(ILjava/util/List;)V", "library_release"}, k = 1, mv = {1, 5, 1})
public abstract class BaseLoadMoreAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {
    private int pageNow;

    // Default-argument entry point: bit 2 of mask means layoutManager was omitted
    public static void bindRecyclerViewDefault(BaseLoadMoreAdapter baseLoadMoreAdapter, RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager, int mask, Object superCall) {
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: bindRecyclerView");
        }
        if ((mask & 2) != 0) {
            layoutManager = new LinearLayoutManager(recyclerView.getContext());
        }
        baseLoadMoreAdapter.bindRecyclerView(recyclerView, layoutManager);
    }

    public int getNextPage() {
        return this.pageNow + 1;
    }

    public void bindRecyclerView(@NotNull RecyclerView recyclerView, @NotNull RecyclerView.LayoutManager layoutManager) {
        if (this instanceof LoadMoreModule) {
            getLoadMoreModule().setAutoLoadMore(true);
        }
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(this);
    }

    public void setPage(@NotNull Page<T> page) {
        int currentPage = page.getPage();
        LogUtilsKt.logDebug("LoadMoreRecyclerView " + hashCode() + " totalPage:" + page.getTotalPage() + " pageNow " + currentPage);
        this.pageNow = currentPage;
        List<T> list = page.getList();
        if (list == null) {
            list = new ArrayList<>();
        }
        if (page.getPage() == 1) {
            setList(list);
        } else {
            addData(list);
        }
        getLoadMoreModule().loadMoreComplete();
        if (this.pageNow >= page.getTotalPage()) {
            getLoadMoreModule().loadMoreEnd();
        }
    }

    public BaseLoadMoreAdapter(int layoutId, @Nullable List<T> data) {
        super(layoutId, data);
    }

    // Default-argument constructor: bit 2 of mask means data was omitted
    public BaseLoadMoreAdapter(int layoutId, List data, int mask, DefaultConstructorMarker marker) {
        this(layoutId, (mask & 2) != 0 ? null : data);
    }
}
