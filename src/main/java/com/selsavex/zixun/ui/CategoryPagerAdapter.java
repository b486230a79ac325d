package com.selsavex.zixun.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.selsavex.zixun.model.raiders.RaidersCategoryEntity;
import com.selsavex.zixun.ui.base.BaseSupportFragment;

import java.util.List;

/**
 * fragments and categories must be the same length and in the same order: position i gives both
 * the page and its title and id.
 */
public class CategoryPagerAdapter extends FragmentPagerAdapter {

    private final List<BaseSupportFragment> fragments;
    private final List<RaidersCategoryEntity> categories;

    public CategoryPagerAdapter(FragmentManager fm, List<BaseSupportFragment> fragments, List<RaidersCategoryEntity> categories) {
        super(fm);
        this.fragments = fragments;
        this.categories = categories;
    }

    /**
     * Page ids come from category ids, so categories need distinct ids; a repeated id would make
     * the pager reuse the wrong fragment.
     */
    @Override
    public long getItemId(int i) {
        return Long.parseLong(categories.get(i).getId());
    }

    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }

    public BaseSupportFragment getFragment(int position) {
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
