package com.selsavex.zixun.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bonree.sdk.agent.engine.external.ActivityInfo;
import com.bonree.sdk.agent.engine.external.MethodInfo;
import com.google.android.material.tabs.TabLayout;
import com.selsavex.zixun.BaseFragmentPagerAdapter;
import androidx.fragment.app.FragmentManager;
import com.selsavex.zixun.fragment.WebViewFragment;
import com.selsavex.zixun.activity.base.HeadActivity;
import com.selsavex.zixun.model.user.CollectEntity;
import com.selsavex.zixun.service.BackgroundTaskService;
import com.selsavex.zixun.task.CollectSyncTask;
import com.selsavex.zixun.util.AppSettings;
import com.quavavo.o2o.R;

import java.util.List;

public class MyCollectsActivity extends HeadActivity implements View.OnClickListener {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public List< CollectEntity > collects = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The trace start and end calls bracket the whole onCreate body, so keep them first and
        // last.
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycollects);
        // initView must run before initData, which uses viewPager and tabLayout.
        initView();
        initData();
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    public final void initData() {
        BackgroundTaskService.startTask(getBaseContext(), CollectSyncTask.class, null);
        // collects must be set before the adapter is attached, since getCount reads
        // collects.size() and would throw on null.
        collects = AppSettings.getCollectEntities();
        viewPager.setAdapter(new CollectsPagerAdapter(getSupportFragmentManager()));
        // Tabs are built from the adapter's page titles, so this goes after setAdapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    public final void initView(){
        initHeaderViews();
        tabLayout = (TabLayout)findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.viewpage);
    }

    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(this.getClass().getName());
        super.onResume();
        ActivityInfo.endResumeTrace(this.getClass().getName());
    }

    @Override
    public void initHeaderViews() {
        super.initHeaderViews();
        // rightText shares this click listener, but onClick only acts on the heade_left_img id.
        rightText.setVisibility(View.VISIBLE);
        titleText.setText("我的收藏");
        rightText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, this);
        if (v.getId() == R.id.heade_left_img) {
            onBackPressed();
        }
        MethodInfo.onClickEventEnd();
    }


    /**
     * One WebPageFragment per collect entry, built lazily by the pager; the tab title is the
     * entry's collects_name.
     */
    public class CollectsPagerAdapter extends BaseFragmentPagerAdapter
    {


        public CollectsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return collects.size();
        }

        @Override
        public Fragment getItem(int position) {
            CollectEntity entity = collects.get(position);
            Fragment fragment = new WebViewFragment();
            Bundle bundle = new Bundle();
            // The argument keys HttpUrl and TagName are what the page fragment reads back.
            bundle.putString("HttpUrl",entity.url);
            bundle.putString("TagName",entity.collects_name);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return collects.get(position).collects_name;
        }
    }
}
