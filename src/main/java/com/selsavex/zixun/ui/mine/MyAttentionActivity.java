package com.selsavex.zixun.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.widget.MsgView;
import com.selsavex.zixun.BaseFragmentPagerAdapter;
import com.selsavex.zixun.BaseMvpFragment;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import com.selsavex.zixun.MsgCountCallback;
import com.selsavex.zixun.MyCompanyListFragment;
import com.selsavex.zixun.MyDecoratorListFragment;
import com.selsavex.zixun.MyMaterialShopFragment;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.ui.mine.fragment.MyBrandListFragment;
import com.selsavex.zixun.ui.mine.fragment.MyFollowDesignerFragment;
import com.selsavex.zixun.ui.mine.fragment.MyQuanziListFragment;
import com.selsavex.zixun.widget.viewpager.JiaViewPager;
import com.quavavo.o2o.R;

import java.util.ArrayList;

/**
 * Followed-items screen with six tabs; only the selected fragment is allowed to send tracking
 * events.
 */
public class MyAttentionActivity extends BaseActivity implements MsgCountCallback {

    @BindView(R.id.tab_layout)
    public SlidingTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    public JiaViewPager mViewPager;

    public ArrayList<BaseMvpFragment> fragments = new ArrayList<>();

    public int currentIndex = 0;//当前位置

    public static Intent newIntent(Context context, int type){
        Intent intent = new Intent(context, MyAttentionActivity.class);
        intent.putExtra("TYPE", type);
        return intent;
    }

    @OnClick(R.id.nav_icon) public void back() {
        finish();
    }

    @Override public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override public void initViews() {
        fragments.add(MyCompanyListFragment.newInstance());
        fragments.add(MyFollowDesignerFragment.Companion.createInstance());
        fragments.add(MyBrandListFragment.Factory.newInstance());
        fragments.add(MyMaterialShopFragment.newInstance());
        fragments.add(MyDecoratorListFragment.newInstance());
        fragments.add(MyQuanziListFragment.Factory.newInstance());

        mViewPager.setScrollEnable(true);
        // Four pages kept on each side, which with six tabs keeps every fragment alive once the
        // pager has settled.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override public void onPageSelected(int position) {
                // Guard skips the first selection of the already-current page, so pageClose is
                // never sent to a page that never began.
                if(currentIndex != position){
                    fragments.get(currentIndex).pageClose();
                    fragments.get(currentIndex).forbidTrack();
                    fragments.get(position).pageBegin();
                    fragments.get(position).allowTrack();
                    currentIndex = position;
                }
            }
        });

        mTabLayout.setViewPager(mViewPager);
        // Syncs the tab indicator with currentIndex before any page change has fired.
        mTabLayout.onPageSelected(currentIndex);

        // Every tab but the current one starts with tracking forbidden; the page listener then
        // moves the allowance as the user switches.
        for (int i = 0; i < fragments.size(); i++) {
            if(i != currentIndex){
                fragments.get(i).forbidTrack();
            }

            MsgView msgView = mTabLayout.getMsgView(i);
            if (msgView != null) {
                msgView.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
                msgView.setStrokeWidth(0);
                msgView.setTextColor(getResources().getColor(R.color.color_000028));
                msgView.setTextSize(10);
            }
        }

    }

    @Override public int getContentViewLayoutId() {
        return R.layout.activity_my_attention;
    }

    @Override public void initData() {
        int type = getIntent().getIntExtra("TYPE", 0);
        // An out-of-range TYPE is ignored and the first tab stays selected; a negative TYPE is not
        // rejected here.
        if(type != currentIndex && mViewPager.getAdapter() != null
                && type < mViewPager.getAdapter().getCount()){
            mViewPager.setCurrentItem(type);
        }
    }

    @Override public void showUnreadCount(Fragment fragment, int count) {
        if(mTabLayout != null && fragment != null){
            // A fragment not in the list gives -1, which is passed on to showMsg unchanged.
            int position = fragments.indexOf(fragment);
            mTabLayout.showMsg(position, count);
            mTabLayout.setMsgMargin(position, 0.0f, -3.0f);
        }
    }

    public static class TabPagerAdapter extends BaseFragmentPagerAdapter {

        public final ArrayList<BaseMvpFragment> fragments;

        public TabPagerAdapter(FragmentManager fm, ArrayList<BaseMvpFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override public int getCount() {
            return fragments.size();
        }

        @Override public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * Titles follow the order fragments are added in initViews; any other position gets an
         * empty title.
         */
        @Override public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "装修公司";
                case 1:
                    return "设计师";
                case 2:
                    return "建材品牌";
                case 3:
                    return "建材旺铺";
                case 4:
                    return "装修达人";
                case 5:
                    return "论坛圈子";
            }
            return "";
        }
    }

    @Override public String getPageId() {
        return "page_my_attention";
    }

}
