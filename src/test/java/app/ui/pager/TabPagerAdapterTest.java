/*
 * Drives TabPagerAdapter inside a real ViewPager. The adapter is built from parallel lists of
 * fragments and titles, the pager adds the pages through the activity's fragment manager, and
 * updateData later swaps both lists at once. The text helper reads a TextView from a page's view
 * to prove the fragment inflated its layout.
 */
package app.ui.pager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.ui.dashboard.DashboardFragment;
import app.ui.home.HomeFragment;

import com.torvato.jackstraw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TabPagerAdapterTest {

    private static String text(Fragment page, int id) {
        return ((TextView) page.requireView().findViewById(id)).getText().toString();
    }

    @Test
    public void pagerShowsPagesWithTitlesThenUpdatedOnes() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ViewPager pager = new ViewPager(host);
        // A fragment pager needs its container to have an id, because the fragment transactions
        // attach pages by that id.
        pager.setId(android.R.id.list);
        host.setContentView(pager);
        Fragment home = new HomeFragment();
        Fragment dashboard = new DashboardFragment();
        TabPagerAdapter adapter = new TabPagerAdapter(host.getSupportFragmentManager(),
                List.of(home, dashboard), List.of("Home", "Dashboard"));
        pager.setAdapter(adapter);
        // Page fragments are committed through a pending transaction, so the looper must run
        // before their views exist.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Dashboard", adapter.getPageTitle(1));
        assertEquals("This is home fragment", text(home, R.id.text_home));
        assertEquals("This is dashboard fragment", text(dashboard, R.id.text_dashboard));

        Fragment next = new DashboardFragment();
        // One fragment and one title replace the two-page lists, so the count drops to 1 and index
        // 0 now maps to the new title.
        adapter.updateData(List.of(next), List.of("Next"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("Next", adapter.getPageTitle(0));
        assertSame(pager, next.requireView().getParent());
        // After the swap, the old home page must either be detached or have lost its parent view.
        assertFalse(home.isAdded() && home.getView().getParent() != null);
    }
}
