package com.quavavo.o2o.rc;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.astuetz.PagerSlidingTabStrip;
import com.quavavo.o2o.R;
import com.quavavo.o2o.rc.widget.TitleBar;

/**
 * Hosts two tabs in a ViewPager: the user's conversations (tab 0) and the group list (tab 1).
 */
public class GroupMainActivity extends IMRcActivity {
    private final MyConversationListFragment myConversationListFragment = new MyConversationListFragment();
    private final GroupListFragment groupListFragment = new GroupListFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_main);
        TitleBar title_bar = (TitleBar) findViewById(R.id.title_bar);
        title_bar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        final ViewPager pager = (ViewPager) findViewById(R.id.contentPager);
        // Both fragment instances are created once per activity and returned by position, so
        // getItem hands back the same object every time.
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? myConversationListFragment : groupListFragment;
            }

            @Override
            public int getCount() {
                // Must stay in step with the two-way choices in getItem and getPageTitle; any
                // position other than 0 maps to the group tab.
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "我的聊天" : "群组";
            }
        };
        pager.setAdapter(fragmentPagerAdapter);


        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        // Tab titles use the default typeface with the normal style, not the strip's own styling.
        tabs.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        // The strip needs the pager to already have its adapter, so it can read the count and
        // titles.
        tabs.setViewPager(pager);
        // The "TAB" extra picks the starting tab; with no extra, 0 opens the conversation tab.
        int index = getIntent().getIntExtra("TAB", 0);
        pager.setCurrentItem(index);
    }
}
