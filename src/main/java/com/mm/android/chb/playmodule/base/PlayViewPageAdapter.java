/*
 * Backs a ViewPager2 with fragments owned by a parent fragment; the page count and each page come
 * from the fragments list, by position.
 */
package com.mm.android.chb.playmodule.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public class PlayViewPageAdapter extends FragmentStateAdapter {

    /**
     * createFragment looks positions up here, so every position must be below the list size.
     */
    private List<Fragment> fragments = new ArrayList<>();

    protected PlayViewPageAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
