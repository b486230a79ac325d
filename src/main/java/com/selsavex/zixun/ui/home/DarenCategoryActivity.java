package com.selsavex.zixun.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.zixun.AccountCategoryPresenter;
import com.selsavex.zixun.AccountCategoryView;
import com.selsavex.zixun.ui.home.daren.DarenListFragment;
import com.selsavex.zixun.RemoteRequest;
import com.selsavex.zixun.TabBadge;
import com.selsavex.zixun.TabIndicator;
import com.selsavex.zixun.TabItem;
import com.selsavex.zixun.UserManager;
import com.selsavex.zixun.VerticalTabAdapter;
import com.selsavex.zixun.activity.SearchDarenActivity;
import com.selsavex.zixun.model.home.daren.AccountCategoryBean;
import com.selsavex.zixun.model.home.daren.AccountCategoryEntity;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.ui.login.phone.LoginByPhoneActivity;
import com.selsavex.zixun.ui.mine.MyAttentionActivity;
import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.verticaltablayout.VerticalTabLayout;
import q.rorbin.verticaltablayout.widget.TabView;

/**
 * Lists account categories as vertical tabs, one DarenListFragment per category. The selected tab
 * gets an icon, 15sp bold text; the others get 13sp plain text.
 */
public class DarenCategoryActivity extends BaseActivity<AccountCategoryPresenter> implements AccountCategoryView, RemoteRequest.ResultCallback2<AccountCategoryEntity, java.lang.Error> {

    @BindView(R.id.tab_layout)
    public VerticalTabLayout mTabLayout;

    public List<AccountCategoryBean> categories = new ArrayList<>();

    public int selectedTabIndex = 0;

    /**
     * Without an Activity context there is no task to start into, so FLAG_ACTIVITY_NEW_TASK is
     * added for callers such as an Application or a Service.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, DarenCategoryActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_daren_categoty;
    }

    @Override
    public void initData() {
        presenter = new AccountCategoryPresenter(this);
        presenter.attachView(this);
    }

    @Override
    public void initViews() {
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClicked);
        findViewById(R.id.et_search).setOnClickListener(this::onSearchClicked);
    }

    private void onBackClicked(View v) {
        finish();
    }

    private void onSearchClicked(View v) {
        getContext();
        startActivity(new Intent(this, SearchDarenActivity.class));
    }

    /**
     * Logged-out users go to phone login; otherwise the attention list opens with the argument 4.
     */
    @OnClick(R.id.tv_myfollow)
    public void onMyFollowClicked() {
        if (!UserManager.isLogin()) {
            startActivity(LoginByPhoneActivity.createIntent(this));
        } else {
            startActivity(MyAttentionActivity.newIntent(this, 4));
        }
    }

    /**
     * A null entity or null records leaves the current tabs as they are. Otherwise the categories
     * list is replaced first, because createFragments and the adapter both read it.
     */
    @Override
    public void onRemoteResultSuccess(AccountCategoryEntity data) {
        if (data == null || data.getRecords() == null) {
            return;
        }
        categories.clear();
        categories.addAll(data.getRecords());
        List<Fragment> fragments = createFragments();
        // Tabs and fragments come from the same list, so tab i shows fragment i. Indicator,
        // background and badge are turned off by the null and 0 results.
        mTabLayout.setupWithFragment(getSupportFragmentManager(), R.id.fragment_container, fragments, new VerticalTabAdapter() {
            @Override
            public int getCount() {
                return categories.size();
            }

            @Override
            public TabItem getTabItem(int i) {
                TabItem.TabItemBuilder builder = new TabItem.TabItemBuilder();
                builder.setTitle(categories.get(i).getCategoryName());
                builder.setTitleColor(getResources().getColor(R.color.color_333333), getResources().getColor(R.color.color_333333));
                builder.setTextSize(13);
                return builder.build();
            }

            @Override
            public TabIndicator getIndicator(int i) {
                return null;
            }

            @Override
            public int getBackground(int i) {
                return 0;
            }

            @Override
            public TabBadge getBadge(int i) {
                return null;
            }
        });
        mTabLayout.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabView tab, int position) {

            }

            // selectedTabIndex is never negative here, since it starts at 0 and only takes
            // positions, so the old tab is always restyled before the new one.
            @Override
            public void onTabSelected(TabView tab, int position) {
                // Reset the style of the previously selected tab
                if (selectedTabIndex >= 0) {
                    TextView textView = mTabLayout.getTabAt(selectedTabIndex).getTitleView();
                    textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    textView.getPaint().setFakeBoldText(false);
                }
                selectedTabIndex = position;
                TextView textView = tab.getTitleView();
                // -1 is MATCH_PARENT, letting the title fill the tab width next to the icon.
                textView.getLayoutParams().width = -1;
                textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_tab_selected, 0, 0, 0);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                textView.getPaint().setFakeBoldText(true);
            }
        });
        // setTabSelected may not fire onTabSelected for the tab already at 0, so tab 0 is styled
        // by hand below. If there are no records, getTabAt(0) has no tab to return.
        if (categories.isEmpty()) {
            return;
        }
        mTabLayout.setTabSelected(selectedTabIndex);
        TextView textView = mTabLayout.getTabAt(0).getTitleView();
        textView.getLayoutParams().width = -1;
        textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_tab_selected, 0, 0, 0);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.getPaint().setFakeBoldText(true);
    }

    /**
     * Each fragment gets its category id as a string under "category_id", for example id 12
     * becomes "12".
     */
    public final List<Fragment> createFragments() {
        List<Fragment> fragments = new ArrayList<>();
        Bundle bundle;
        for (AccountCategoryBean category : categories) {
            Fragment fragment = new DarenListFragment();
            bundle = new Bundle();
            bundle.putString("category_id", category.getId() + "");
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        return fragments;
    }

    @Override
    public void onRemoteResultFail(java.lang.Error error) {

    }

    @Override
    public String getPageId() {
        return "page_zhuangxiu_daren_list";
    }
}
