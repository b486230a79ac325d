/*
 * Shows one pager page per replier category, with the tabs following the pager. initData first
 * fills the pages from the categories stored by AppSettings, then asks the presenter for the
 * current list. A non-empty answer is stored and replaces the pages. Every path goes through
 * showCategories, which refills the shared categories list that the adapter reads on each call, so
 * the list and the adapter always agree.
 */
package com.selsavex.zixun.ui.wenda;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.selsavex.zixun.model.wenda.ReplierCategoryEntity;
import com.selsavex.zixun.model.wenda.ReplierCategoryListEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.ui.wenda.fragment.ReplierListFragment;
import com.selsavex.zixun.util.AppSettings;
import com.selsavex.zixun.widget.viewpager.JiaViewPager;
import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The repliers' ranking: one tab per replier category, each a list of that category's repliers.
 * The categories shown first are the ones kept from the last visit; the server's list replaces
 * them and is kept for the next one.
 */
public class ReplierRankActivity extends BaseActivity<ReplierCategoryPresenter> implements RefreshContract.View2 {

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    JiaViewPager mViewPager;

    /**
     * The list the adapter reads for count, titles and pages. It is only ever refilled in place by
     * showCategories and never replaced, so the adapter keeps seeing the same object.
     */
    private final List<ReplierCategoryEntity> categories = new ArrayList<>();
    private CategoryPagerAdapter pagerAdapter;

    public static Intent newIntent(Context context) {
        return new Intent(context, ReplierRankActivity.class);
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_replier_rank;
    }

    @Override
    public String getPageId() {
        return "page_replier_rank";
    }

    @Override
    public void initViews() {
        setTitleText(getString(R.string.replier_rank));
        setLeftClickListener(v -> finish());
        // The adapter must exist before initData runs, because showCategories calls
        // notifyDataSetChanged on it as soon as stored categories are found.
        pagerAdapter = new CategoryPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void initData() {
        presenter = new ReplierCategoryPresenter(this);
        // Stored categories are shown at once, so the tabs appear before the request returns. A
        // null result or a null record list leaves the pager empty until the server answers.
        ReplierCategoryListEntity kept = AppSettings.loadReplierCategories(this);
        if (kept != null && kept.getRecords() != null) {
            showCategories(kept.getRecords());
        }
        reload();
    }

    @Override
    public void reload() {
        presenter.getReplierCategoryList(new TaskSource.ResultCallback<ReplierCategoryListEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(ReplierCategoryListEntity result) {
                // A null or empty answer is dropped without being stored, so the stored or already
                // shown categories stay. A failed request likewise leaves them in place.
                if (result.getRecords() != null && !result.getRecords().isEmpty()) {
                    AppSettings.saveReplierCategories(ReplierRankActivity.this, result);
                    showCategories(result.getRecords());
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {
            }
        });
    }

    private void showCategories(List<ReplierCategoryEntity> records) {
        categories.clear();
        categories.addAll(records);
        pagerAdapter.notifyDataSetChanged();
    }

    private class CategoryPagerAdapter extends FragmentPagerAdapter {

        CategoryPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // Each category id must be a whole number in text form: Integer.parseInt throws on
            // anything else, including an id too large for an int.
            return ReplierListFragment.newInstance(Integer.parseInt(categories.get(position).getId()));
        }

        @Override
        public long getItemId(int position) {
            // Keying pages by category id rather than by position lets FragmentPagerAdapter find
            // the fragment it already made for a category, even after the list is reordered.
            return Long.parseLong(categories.get(position).getId());
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager drop and rebuild every page on
            // notifyDataSetChanged, so replacing the stored categories with the server's list
            // takes effect on screen.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return categories.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return categories.get(position).getName();
        }
    }
}
