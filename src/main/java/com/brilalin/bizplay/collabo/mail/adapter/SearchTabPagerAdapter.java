/*
 * Backs a two-page pager for mail search. Both SearchTabFragment pages, for modes 0 and 1, are
 * built once in the constructor and kept in a SparseArray keyed by page index. getCount follows
 * the number of stored fragments. getPageTitle reads the title at the same index from titles, so
 * the two arrays must stay the same length.
 */
package com.brilalin.bizplay.collabo.mail.adapter;

import android.util.SparseArray;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brilalin.bizplay.collabo.mail.fragment.SearchTabFragment;

public class SearchTabPagerAdapter extends FragmentPagerAdapter {
    private String[] titles = {"제목 + 내용", "보낸사람"};

    private SparseArray<Fragment> fragments = new SparseArray<>();

    public SearchTabPagerAdapter(FragmentManager fm) {
        super(fm);
        fragments.put(0, SearchTabFragment.newInstance(0));
        fragments.put(1, SearchTabFragment.newInstance(1));
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

}
