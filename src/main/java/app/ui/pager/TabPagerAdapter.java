/*
 * Serves pager pages and tab titles from two parallel lists indexed by the same position.
 * updateData swaps both lists in and tells the pager to refresh.
 */
package app.ui.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentPagerAdapter;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;

    /**
     * Both lists are kept by reference, not copied. Titles needs at least as many entries as
     * fragments, because getCount counts fragments while getPageTitle indexes titles.
     */
    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids follow the fragment object's identity rather than its position, so a different
        // fragment placed at the same position gets its own id.
        return System.identityHashCode(fragments.get(position));
    }

    // -2 (POSITION_NONE): pages are always rebuilt on refresh
    @Override
    public int getItemPosition(@NotNull Object object) {
        return POSITION_NONE;
    }

    /**
     * Empties the caller's shared lists in place but does not notify the pager.
     */
    public void clearItems() {
        fragments.clear();
        titles.clear();
    }

    public void updateData(List<Fragment> fragments, List<String> titles) {
        this.fragments = fragments;
        this.titles = titles;
        notifyDataSetChanged();
    }

    public List<Fragment> getFragments() {
        return fragments;
    }

    public List<String> getTitles() {
        return titles;
    }
}
