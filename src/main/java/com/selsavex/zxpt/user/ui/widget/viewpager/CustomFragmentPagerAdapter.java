/*
 * Serves fragments by position from the list passed in. Titles come from a second list, which may
 * be null or shorter.
 */
package com.selsavex.zxpt.user.ui.widget.viewpager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/** Pages of fragments, with their titles when titles are given. */
public class CustomFragmentPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments;
    private final List<String> mTitles;

    public CustomFragmentPagerAdapter(FragmentManager manager, List<Fragment> fragments, List<String> titles) {
        // With this behaviour only the shown page is resumed; the others are held at STARTED.
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Missing titles give null, e.g. three fragments with two titles leave the third page
        // untitled.
        return mTitles == null || position >= mTitles.size() ? null : mTitles.get(position);
    }
}
