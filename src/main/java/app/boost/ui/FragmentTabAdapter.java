/*
 * ViewPager2 adapter backed by a plain list of fragments: the page count is the list size, and
 * page n shows the fragment stored at index n. Pages must be appended before the pager asks for
 * them.
 */
package app.boost.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

public final class FragmentTabAdapter extends FragmentStateAdapter {

    public final ArrayList<Fragment> fragments;

    public FragmentTabAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        this.fragments = new ArrayList<>();
    }

    @Override
    public final int getItemCount() {
        return fragments.size();
    }

    /** Adds one page at the end, in the order the tabs are titled. */
    public final void appendFragments(Fragment fragment) {
        fragments.add(fragment);
    }

    @Override
    public final Fragment createFragment(int position) {
        // Returns the stored instance rather than a new one; a position past the end of the list
        // throws IndexOutOfBoundsException.
        return fragments.get(position);
    }
}
