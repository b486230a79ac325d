/*
 * Gives a ViewPager one fragment page per category and takes each page's title from the category
 * list. Both lists are read by position, so they must match in length and order. The page count
 * comes from the fragments alone: with 3 fragments but 2 categories, getPageTitle(2) throws.
 */
package com.selsavex.zixun;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.selsavex.zixun.model.raiders.RaidersCategoryEntity;

import java.util.List;

/**
 * Pages of a decoration stage: one list per category, titled with the category's name.
 */
public class RaidersStagePagerAdapter extends FragmentStatePagerAdapter {

    private final List<? extends Fragment> fragments;
    private final List<RaidersCategoryEntity> categories;

    public RaidersStagePagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<RaidersCategoryEntity> categories) {
        // Only the page on screen is resumed; the other pages stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.categories = categories;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).getName();
    }
}
