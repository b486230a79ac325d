/*
 * Supplies the home screen's tabs: titles and icon resource ids come from two resource arrays, and
 * all fragments are built on the first getItem call and cached for every later position. getCount
 * follows the title array, so the icon array and the fragment switch must cover as many entries as
 * there are titles.
 */
package com.selsavex.zixun.ui.home.tabs;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.selsavex.base.lazy.LazyFragment;
import com.selsavex.zixun.ui.base.BaseSupportFragment;
import com.selsavex.zixun.ui.home.HomeFragment;
import com.selsavex.zixun.ui.home.SecondTabFragment;
import com.selsavex.zixun.ui.home.ThirdTabFragment;
import com.selsavex.zixun.ui.home.community.CommunityFragment;
import com.selsavex.zixun.ui.home.user.MeFragment;
import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.List;

public class HomePagerAdapter extends FragmentPagerAdapter {

    private final String[] tabTitles;

    /**
     * Held for the adapter's lifetime; getTabIconResId returns -1 for a position with no resource.
     */
    private final TypedArray tabIcons;

    private final List<Fragment> fragments;

    public HomePagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        tabTitles = context.getResources().getStringArray(R.array.tab_titles);
        tabIcons = context.getResources().obtainTypedArray(R.array.tab_icons);
        fragments = new ArrayList<>();
    }

    @Override
    public Fragment getItem(int position) {
        // The first request, whatever its position, builds every tab in title order, so list index
        // i holds the fragment from case i.
        if (fragments.isEmpty()) {
            BaseSupportFragment fragment = null;
            for (int i = 0; i < tabTitles.length; i++) {
                switch (i) {
                    case 0:
                        fragment = HomeFragment.newInstance();
                        break;
                    case 1:
                        fragment = new SecondTabFragment();
                        break;
                    case 2:
                        fragment = CommunityFragment.newInstance();
                        break;
                    case 3:
                        fragment = new ThirdTabFragment();
                        break;
                    case 4:
                        fragment = MeFragment.newInstance();
                        break;
                }
                // every tab except the first is loaded lazily
                if (i > 0 && null != fragment && fragment instanceof LazyFragment) {
                    ((LazyFragment) fragment).lazyLoad();
                }
                fragments.add(fragment);
            }
        }

        // position must be below the title count, which is the size of the filled list.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }

    public int getTabIconResId(int position) {
        return tabIcons.getResourceId(position, -1);
    }
}
