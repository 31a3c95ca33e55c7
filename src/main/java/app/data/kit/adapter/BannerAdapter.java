/*
 * Supplies the banner view's pages: each page uses the same layout, and bindData loads that page's
 * URL into banner_image through ImageLoader.
 */
package app.data.kit.adapter;

import android.widget.ImageView;

import com.torvato.jackstraw.R;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import app.util2.ImageLoader;

/**
 * Banner of picture URLs, one item_banner page per URL.
 */
public class BannerAdapter extends BaseBannerAdapter<String> {

    @Override
    public int getLayoutId(int viewType) {
        // One layout for every view type, since every page is a picture.
        return R.layout.item_banner;
    }

    @Override
    public void bindData(BaseViewHolder<String> holder, String data, int position, int pageSize) {
        ImageView imageView = holder.findViewById(R.id.banner_image);
        // The page depends only on its URL, whatever its position or the page count.
        ImageLoader.loadImage(imageView, data, null);
    }
}
