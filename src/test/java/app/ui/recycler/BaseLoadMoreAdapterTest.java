/*
 * Tests the paging rules of BaseLoadMoreAdapter through TextAdapter, an adapter with one text row
 * per item. Calling setPage with page 1 replaces the data, a later page appends to it, and the
 * load-more status shows whether more pages remain.
 */
package app.ui.recycler;

import static org.junit.Assert.*;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.JsonUtils;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.p.library.en.Page;
import com.torvato.jackstraw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseLoadMoreAdapterTest {

    static class TextAdapter extends BaseLoadMoreAdapter<String, BaseViewHolder> implements LoadMoreModule {
        TextAdapter() {
            super(R.layout.item_text_view, null);
        }

        @Override
        protected void convert(BaseViewHolder holder, String item) {
            holder.setText(R.id.item_text_view, item);
        }
    }

    /**
     * The Page is assembled from JSON with page, totalPage and list fields, parsed back through
     * JsonUtils with a generic TypeToken.
     */
    private static Page<String> page(int number, int total, List<String> list) {
        String json = "{\"page\":" + number + ",\"totalPage\":" + total + ",\"list\":" + JsonUtils.toJson(list) + "}";
        return JsonUtils.fromType(json, new TypeToken<Page<String>>() { }.getType());
    }

    @Test
    public void firstPageReplacesLaterPagesAppendLastPageEnds() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        host.setContentView(list);
        TextAdapter adapter = new TextAdapter();
        // With these nulls and 2, the helper is expected to install a LinearLayoutManager on the
        // list, as the next assertion checks.
        BaseLoadMoreAdapter.bindRecyclerViewDefault(adapter, list, null, 2, null);
        assertTrue(list.getLayoutManager() instanceof LinearLayoutManager);
        // Setting a listener enables load-more in the adapter library, which the status checks
        // below depend on.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> { });

        adapter.setPage(page(1, 2, List.of("a", "b")));
        assertEquals(List.of("a", "b"), adapter.getData());
        assertEquals(LoadMoreStatus.Complete, adapter.getLoadMoreModule().getLoadMoreStatus());
        assertEquals(2, adapter.getNextPage());

        // Page 2 of 2 appends to the earlier items, and because it is the last page the status
        // becomes End, so no further load is offered.
        adapter.setPage(page(2, 2, List.of("c")));
        assertEquals(List.of("a", "b", "c"), adapter.getData());
        assertEquals(LoadMoreStatus.End, adapter.getLoadMoreModule().getLoadMoreStatus());

        // A new page 1 with a null list empties the adapter, so page 1 resets the data even when
        // it carries no items.
        adapter.setPage(page(1, 3, null));
        assertEquals(0, adapter.getData().size());
    }
}
