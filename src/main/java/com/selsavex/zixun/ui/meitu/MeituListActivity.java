package com.selsavex.zixun.ui.meitu;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bonree.sdk.agent.engine.external.ActivityInfo;
import com.flyco.tablayout.SlidingTabLayout;
import com.selsavex.zixun.BaseFragmentPagerAdapter;
import com.selsavex.zixun.BaseMvpFragment;
import com.selsavex.zixun.DateUtils;
import androidx.fragment.app.FragmentManager;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.selsavex.zixun.UserManager;
import com.selsavex.zixun.model.meitu.LabelBean;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.ui.cases.fragment.NCaseListFragment;
import com.selsavex.zixun.ui.mine.MyCollectionActivity;
import com.selsavex.zixun.widget.viewpager.JiaViewPager;
import com.quavavo.o2o.R;
import com.segment.analytics.ObjectInfo;

import java.util.ArrayList;

/**
 * Desc:图集列表
 */
public class MeituListActivity extends BaseActivity {
    @BindView(R.id.tab_layout)
    public SlidingTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    public JiaViewPager mViewPager;
    @BindView(R.id.date_tv)
    public TextView mDatTv;
    @BindView(R.id.calender_btn)
    public FrameLayout mCalenderBtn;
    @BindView(R.id.red_point)
    public View mRedPoint;
    public int currentIndex = 0;
    public ArrayList<BaseMvpFragment> fragments = new ArrayList<>();

    /**
     * Plain launch with no extras; initViews then falls back to tab 0 unless the inherited index
     * JSON says otherwise.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, MeituListActivity.class);
    }

    /**
     * @param index   0 施工案例 1 美图 2 套图 3 3d
     */
    public static Intent createIntentWithIndex(Context context, int index) {
        Intent intent = createIntent(context);
        intent.putExtra("index", index);
        return intent;
    }

    /**
     * The filters extra is stored, but initViews only reads it and discards the result, so only
     * the index affects the screen.
     */
    public static Intent createIntentWithFilters(Context context, ArrayList<LabelBean> filters, int currentIndex) {
        Intent intent = createIntent(context);
        intent.putParcelableArrayListExtra("extra_filters", filters);
        intent.putExtra("index", currentIndex);
        return intent;
    }

    @OnClick(R.id.back_tv)
    public void back() {
        finish();
    }

    @OnClick(R.id.recommend_btn)
    public void dailyRecommend() {
        startActivity(RecommendActivity.createIntent(this));
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_meitu_list;
    }

    @Override
    public void initViews() {
        getIntent().getParcelableArrayListExtra("extra_filters");
        // A JSON current_index parsed by parseCurrentIndex overrides this extra whenever that JSON
        // parses to an object.
        currentIndex = getIntent().getIntExtra("index", 0);
        parseCurrentIndex();
        fragments.add(NCaseListFragment.Companion.newInstance());
        fragments.add(MeituFragment.Companion.newInstance(null));
        fragments.add(MultiPicFragment.Companion.newInstance());
        fragments.add(Meitu3DFragment.Companion.newInstance());
        // Caps a too-large index at the last tab (3 with four fragments); a negative index is not
        // caught and reaches the switch default and setCurrentItem unchanged.
        if (currentIndex >= fragments.size()) {
            currentIndex = fragments.size() - 1;
        }
        // Only the starting tab keeps tracking enabled, so page analytics fire for the visible tab
        // and not for preloaded neighbours.
        switch (currentIndex) {
            //装修案例
            case 0:
                fragments.get(1).forbidTrack();
                fragments.get(2).forbidTrack();
                fragments.get(3).forbidTrack();
                break;
            //美图
            case 1:
                fragments.get(0).forbidTrack();
                fragments.get(2).forbidTrack();
                fragments.get(3).forbidTrack();
                break;
            //套图
            case 2:
                fragments.get(0).forbidTrack();
                fragments.get(1).forbidTrack();
                fragments.get(3).forbidTrack();
                break;
            //3D
            case 3:
                fragments.get(0).forbidTrack();
                fragments.get(1).forbidTrack();
                fragments.get(2).forbidTrack();
                break;
            default:
                break;
        }
        mViewPager.setScrollEnable(true);
        mViewPager.setAdapter(new MeituPagerAdapter(getSupportFragmentManager(), fragments));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Moves tracking with the selection: the old tab closes and stops tracking before
                // the new one begins, keeping exactly one tracking tab.
                if (currentIndex != position) {
                    fragments.get(currentIndex).pageClose();
                    fragments.get(currentIndex).forbidTrack();
                    fragments.get(position).pageBegin();
                    fragments.get(position).allowTrack();
                    currentIndex = position;
                }
            }
        });
        mTabLayout.setViewPager(mViewPager);
        // Highlights the starting tab right away, before the pager is moved to it below.
        mTabLayout.onPageSelected(currentIndex);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {

            }

            @Override
            public void onTabReselect(int i) {

            }
        });
        // When currentIndex is 0 the pager is already there and onPageSelected does not fire, so
        // the tracking setup above must already be right.
        mViewPager.setCurrentItem(currentIndex);
        mDatTv.setText(DateUtils.getCurrentDateText());

    }

    @Override
    public void onResume() {
        // Resume tracing must wrap super.onResume so the monitoring agent measures the whole
        // resume.
        ActivityInfo.resumeActivity(getClass().getName());
        super.onResume();
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.to_my_favorite_btn)
    public void toMyFavorite() {
        if (tracker != null) {
            tracker.track("click_my_collection", getPageId(), new ObjectInfo());
        }
        if (UserManager.isLogin()) {
            startActivity(MyCollectionActivity.newIntent(MeituListActivity.this));
        } else {
            goToLogin();
        }
    }

    /**
     * Order in the fragment list fixes tab order; getPageTitle depends on the same four positions.
     */
    public static class MeituPagerAdapter extends BaseFragmentPagerAdapter {
        public ArrayList<BaseMvpFragment> fragments;
        public int pendingUpdates = 0;

        public MeituPagerAdapter(FragmentManager fm, ArrayList<BaseMvpFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // After notifyDataSetChanged, the next getCount() calls each report POSITION_NONE so
            // the pager rebuilds every page; later calls fall back to the default.
            if (pendingUpdates > 0) {
                pendingUpdates--;
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        @Override
        public void notifyDataSetChanged() {
            // One pending rebuild per page, e.g. 4 tabs give 4 forced POSITION_NONE answers.
            pendingUpdates = getCount();
            super.notifyDataSetChanged();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "装修案例";
                case 1:
                    return "美图";
                case 2:
                    return "套图";
                case 3:
                    return "3D实景";
                default:
                    // Positions past 3 have no title and show an empty tab label.
                    return "";
            }
        }
    }

    public void parseCurrentIndex() {
        // Reads the inherited open params; a null parse result leaves the intent index in place, and
        // a missing key yields 0.
        JSONObject indexObject = JSON.parseObject(openParams);
        if (indexObject != null) {
            currentIndex = indexObject.getIntValue("current_index");
        }
    }
}
