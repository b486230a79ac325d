package com.selsavex.zixun.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bonree.sdk.agent.engine.external.ActivityInfo;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.widget.MsgView;
import com.selsavex.zixun.BaseFragmentPagerAdapter;
import com.selsavex.zixun.BaseMvpFragment;
import com.selsavex.zixun.PageTrackable;
import com.selsavex.zixun.CollectionPresenter;
import com.selsavex.zixun.CollectionView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import com.selsavex.zixun.ui.mine.MyCollect3DFragment;
import com.selsavex.zixun.ui.mine.MyCollectArticleFragment;
import com.selsavex.zixun.MyCollectCaseFragment;
import com.selsavex.zixun.MyCollectQaFragment;
import com.selsavex.zixun.ui.mine.MyCollectVideoFragment;
import com.selsavex.zixun.RemoteRequest;
import com.selsavex.zixun.model.mine.CollectStatisticsEntity;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.ui.meitu.fragment.MyInspirationAlbumFragment;
import com.selsavex.zixun.ui.mine.fragment.MyCollectBrandFragment;
import com.selsavex.zixun.ui.mine.fragment.MyCollectDecorationCourseFragment;
import com.selsavex.zixun.ui.mine.fragment.MyCollectEffectPicFragment;
import com.selsavex.zixun.ui.mine.fragment.MyCollectFragmentPost;
import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**我的收藏页面
 *
 */
public class MyCollectionActivity extends BaseActivity<CollectionPresenter> implements CollectionView {

    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Tab order here, the fragment order in initFragments and the tab positions in applyStatistics
     * must stay aligned.
     */
    public static final String[] tabTitles = {"整屋案例", "3D实景", "效果图", "视频", "文章", "帖子", "问答","品牌馆", "灵感图集","装修课程"};
    public int currentIndex;//当前位置
    public List<PageTrackable> fragments = new ArrayList<>();//数据模块：一系列的fragment请求


    public static Intent newIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MyCollectionActivity.class);
        return intent;
    }

    public static Intent newIntentWithIndex(Context context, int index) {
        Intent intent = new Intent();
        intent.setClass(context, MyCollectionActivity.class);
        intent.putExtra("index", index);
        return intent;
    }

    public static Intent newIntentWithTitle(Context context, String title){
        // Unknown titles fall back to the first tab.
        int index = Arrays.asList(tabTitles).indexOf(title);
        if(index < 0){
            index = 0;
        }
        return newIntentWithIndex(context, index);
    }

    @Override
    public void initData() {
        refreshStatistics();
    }
    private void onBackClick(View view) {
        this.finish();
    }
    @Override
    public void initViews() {

        presenter = new CollectionPresenter(this);//业务逻辑

        initFragments();

        Intent intent = getIntent();
        // The index extra is not range-checked; a value outside 0 to 9 would fail on first page
        // change in the listener.
        currentIndex = intent.getIntExtra("index", 0);

        setLeftIcon(ContextCompat.getDrawable(this, R.drawable.ic_back_nav));
        setTitleText(getString(R.string.user_my_favourites));
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.viewpage);

        //屏幕外页面的数量
        viewPager.setOffscreenPageLimit(tabTitles.length);
        viewPager.setAdapter(new CollectionPagerAdapter(getSupportFragmentManager()));

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if(currentIndex != position){
                    fragments.get(currentIndex).pageClose();
                    fragments.get(currentIndex).forbidTrack();
                    fragments.get(position).pageBegin();
                    fragments.get(position).allowTrack();
                    currentIndex = position;
                }
            }
        });
        tabLayout.setViewPager(viewPager, tabTitles);
        // Both calls are needed: onPageSelected draws the indicator, setCurrentTab also moves the
        // pager to the requested index.
        tabLayout.onPageSelected(currentIndex);
        tabLayout.setCurrentTab(currentIndex);
        navIcon.setOnClickListener(view -> onBackClick(view));

        // Only the opening tab may track; the page listener moves the allowance on each switch.
        for (int i = 0; i < fragments.size(); i++) {
            if(i != currentIndex){
                fragments.get(i).forbidTrack();
            }
        }
    }


    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(this.getClass().getName());
        super.onResume();
        // Counts are refetched on every resume so they reflect items removed on other screens;
        // initData also fetches once, so the first start requests twice.
        refreshStatistics();
        ActivityInfo.endResumeTrace(this.getClass().getName());
    }

    public final void initFragments() {
        // Loop index doubles as tab position, so each branch must create the fragment for
        // tabTitles at that index.
        for (int a = 0; a < tabTitles.length; a++){
            if (a ==0) {
                MyCollectCaseFragment caseFragment = MyCollectCaseFragment.newInstance();
                fragments.add(caseFragment);
            }else if(a ==1) {
                MyCollect3DFragment collect3DFragment =new MyCollect3DFragment();
                fragments.add(collect3DFragment);
            }else if(a ==2) {
                MyCollectEffectPicFragment collectEffectPicFragment =new MyCollectEffectPicFragment();
                fragments.add(collectEffectPicFragment);
            }else if(a ==3) {
                MyCollectVideoFragment myCollectVideoFragment =new MyCollectVideoFragment();
                fragments.add(myCollectVideoFragment);
            } else if(a ==4) {
                MyCollectArticleFragment myCollectArticleFragment =new MyCollectArticleFragment();
                fragments.add(myCollectArticleFragment);
            } else if(a ==5) {
                MyCollectFragmentPost myCollectPostFragment =new MyCollectFragmentPost();
                fragments.add(myCollectPostFragment);
            }else if (a ==6) {
                MyCollectQaFragment mCollectQaFragment =new MyCollectQaFragment();
                fragments.add(mCollectQaFragment);
            }else if (a ==7){
                MyCollectBrandFragment mCollectBrandFragment = new MyCollectBrandFragment();
                fragments.add(mCollectBrandFragment);

            }else if (a ==8){
                fragments.add(MyInspirationAlbumFragment.newInstance());
            }else if (a ==9){
                fragments.add(new MyCollectDecorationCourseFragment());
            }
        }
    }

    @Override
    public String getPageId() {
        return "page_my_favorite";
    }


    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_my_collection;
    }

    public final void refreshStatistics(){
        presenter.getStatistics(new RemoteRequest.ResultCallback2<CollectStatisticsEntity,Error>() {

            @Override
            public void onRemoteResultFail(Error error) {

            }

            @Override
            public void onRemoteResultSuccess(CollectStatisticsEntity entity) {
                HashMap<Integer, Integer> statisticsMap = entity.getStatisticsMap();
                // An empty or missing map leaves the previous counts shown; a failure does the
                // same.
                if(statisticsMap != null && statisticsMap.size() > 0){
                    applyStatistics(statisticsMap);
                }
            }
        });
    }

    /**
     * Maps server type codes to tab positions, e.g. code 24 (整屋案例) goes to tab 0 and code 32
     * (装修课程) to tab 9.
     */
    public final void applyStatistics(HashMap<Integer, Integer> map){
        for (Map.Entry<Integer, Integer> entry : map.entrySet()) {
            int type = entry.getKey();
            int count = entry.getValue();
            switch (type){
                case 1://文章
                    showTabMsg(4, count);
                    break;
                case 5://视频
                    showTabMsg(3, count);
                    break;
                case 10://问答
                    showTabMsg(6, count);
                    break;
                case 13://帖子
                    showTabMsg(5, count);
                    break;
                case 32://装修课程
                    showTabMsg(9, count);
                    break;
                case 33://效果图
                    showTabMsg(2, count);
                    break;
                case 24://整屋案例
                    showTabMsg(0, count);
                    break;
                case 25://3D实景
                    showTabMsg(1, count);
                    break;
                case 26://灵感图集
                    showTabMsg(8, count);
                    break;
                case 27://品牌馆
                    showTabMsg(7, count);
                    break;
                default:
                    // An unknown code overwrites tab 0 with zero, so depending on map order it can
                    // hide the real case count.
                    showTabMsg(0, 0);
                    break;
            }
        }

    }

    @Override
    public HashMap<String, Object> getRequestParams() {
        HashMap<String, Object> params = new HashMap<>();
        // The requested codes are the same ten that applyStatistics maps to tabs.
        params.put("type_list", new int[]{24,25,33,5,1,13,10,27,26,32});
        return params;
    }

    public final void showTabMsg(int position, int count){
        tabLayout.showMsg(position, count);
        // Badge offset is -3 horizontally and 5 vertically, unlike the attention screen's 0 and
        // -3.
        tabLayout.setMsgMargin(position, -3.0f, 5.0f);
        MsgView msgView = tabLayout.getMsgView(position);
        // Fully transparent background, so only the number in the text colour shows.
        msgView.setBackgroundColor(Color.parseColor("#00000000"));
        msgView.setStrokeWidth(0);
        msgView.setTextColor(getResources().getColor(R.color.color_000028));
        msgView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
    }

    public class CollectionPagerAdapter extends BaseFragmentPagerAdapter {

        public CollectionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int i) {
            return (Fragment) fragments.get(i);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getTabTitles()[position];
        }

    }

    public static String[] getTabTitles() {
        return tabTitles;
    }
}
