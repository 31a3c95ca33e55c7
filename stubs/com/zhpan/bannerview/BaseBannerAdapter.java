// Stand-in for the banner library's adapter (com.zhpan.bannerview.BaseBannerAdapter), which no
// registry serves here. Written from its callers (app.data.kit.adapter.BannerAdapter, and
// BannerViewPager beside it).
package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of the banner's pages: a subclass names the page layout and binds each item to it.
 */
public abstract class BaseBannerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {

    private final List<T> data = new ArrayList<>();

    /** The layout resource of a page. */
    public abstract int getLayoutId(int viewType);

    /** Binds data, item position of pageSize items, to holder's page. */
    public abstract void bindData(BaseViewHolder<T> holder, T data, int position, int pageSize);

    /** Replaces the items; called by BannerViewPager.create. */
    void setData(List<T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return new BaseViewHolder<>(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<T> holder, int position) {
        bindData(holder, data.get(position), position, data.size());
    }

    @Override
    public int getItemCount() {
        // Reports just the number of items. With looping on and more than one item, the library's
        // adapter reports a far larger count so the pages seem endless.
        return data.size();
    }
}
