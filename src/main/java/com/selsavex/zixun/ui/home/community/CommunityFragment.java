package com.selsavex.zixun.ui.home.community;

import android.content.Context;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.base.lazy.LazyFragment;
import com.selsavex.core.EventBus;
import com.selsavex.zixun.event.TitleEvent;
import com.selsavex.zixun.ui.base.BaseSupportFragment;
import com.selsavex.zixun.ui.base.BaseWebFragment;
import com.selsavex.zixun.ui.home.quanzi.ForumIndexFragment;
import com.selsavex.zixun.ui.home.wenda.WendaWebFragment;
import com.selsavex.zixun.ui.login.phone.LoginByPhoneActivity;
import com.selsavex.zixun.ui.post.MyForumActivity;
import com.selsavex.zixun.util.AppSettings;
import com.selsavex.zixun.widget.viewpager.JiaViewPager;
import com.quavavo.o2o.R;

import java.util.List;

public class CommunityFragment extends BaseSupportFragment implements ForumIndexFragment.ForumIndexListener {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.view_pager)
    JiaViewPager viewPager;

    @BindView(R.id.unread_count)
    TextView mTvUnreadCount;
    private CommunityFragment.TabPagerAdapter pagerAdapter;

    public static CommunityFragment newInstance() {
        return new CommunityFragment();
    }
    @OnClick(R.id.image_view)
    void jumpToSearchPage(){
        EventBus.getInstance().post(new TitleEvent("Forum"));
    }

    @OnClick(R.id.toolbar_notification)
    void clickToToolbarNotification(){
        if(AppSettings.isLoggedIn()){
            startActivity(MyForumActivity.newIntent(getContext()));
        }else{
            startActivity(LoginByPhoneActivity.createIntent(getContext()));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_community;
    }

    @Override
    protected void initData() {
        pagerAdapter = new CommunityFragment.TabPagerAdapter(getContext(), getChildFragmentManager(), this);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onVisible() {
        super.onVisible();
    }
    @Override
    protected void initViews() {
    }

    @Override
    public void onPagePause() {
        super.onPagePause();
        Fragment fragment = pagerAdapter.getExistingFragment(0);
        if (fragment != null && fragment instanceof LazyFragment) {
            ((LazyFragment) fragment).onPagePause();
        }
    }

    @Override
    public void onPageResume() {
        super.onPageResume();
        Fragment fragment = pagerAdapter.getExistingFragment(0);
        if (fragment != null && fragment instanceof LazyFragment) {

            ((LazyFragment) fragment).onPageResume();
        }
    }

    @Override
    public void updateUnreadCount(int unreadCount) {
        if (unreadCount > 0) {
            if (unreadCount > 99) {
                mTvUnreadCount.setText("99+");
            } else {
                mTvUnreadCount.setText(String.valueOf(unreadCount));
            }
            mTvUnreadCount.setVisibility(View.VISIBLE);
        } else {
            mTvUnreadCount.setVisibility(View.GONE);
        }
    }

    public void loadPage(int position, String url) {
        if (position == 0 || position == 1) {
            if(viewPager != null && viewPager.getCurrentItem() != position){
                viewPager.setCurrentItem(position);
            }
            if(viewPager.getAdapter() != null){
                CommunityFragment.TabPagerAdapter adapter =
                        (CommunityFragment.TabPagerAdapter) viewPager.getAdapter();
                if (adapter.getItem(position) instanceof WendaWebFragment) {
                    BaseWebFragment fragment = (BaseWebFragment) adapter.getExistingFragment(position);
                    Bundle bundle = new Bundle();
                    bundle.putString("extra_url", url);
                    fragment.readArguments(bundle);
                }
            }
        }
    }

    @Override
    public String getPageName() {
        return "tab_luntan";
    }


    static class TabPagerAdapter extends FragmentPagerAdapter {
        private CommunityFragment parentFragment;
        private final String[] tabNames;
        private final FragmentManager fragmentManager;

        public TabPagerAdapter(Context context, FragmentManager fm, CommunityFragment parentFragment) {
            super(fm);
            fragmentManager = fm;
            tabNames = context.getResources().getStringArray(R.array.community_tab_names);
            this.parentFragment = parentFragment;
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                ForumIndexFragment fragment = ForumIndexFragment.newInstance();
                fragment.setShowHeader(true);
                fragment.setListener((ForumIndexFragment.ForumIndexListener) parentFragment);
                return fragment;
            } else {
                return WendaWebFragment.newInstance();
            }
        }

        @Override
        public int getCount() {
            return tabNames != null ? tabNames.length : 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabNames != null ? tabNames[position] : "";
        }

        public Fragment getExistingFragment(int position) {
            List<Fragment> fragments = fragmentManager.getFragments();
            if (fragments != null && fragments.size() > position) {
                return fragments.get(position);
            }
            return null;
        }
    }
}
