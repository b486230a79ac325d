/*
 * Builds the forum page in two steps. initViews sets the title, five text tabs, a pager of five
 * fragments and the floating button's two editors. initData creates the CollectPresenter and asks
 * it for the forum info, and a successful answer fills the card through bindForumInfo. The views
 * used here are public fields and must be assigned before initViews runs. onViewClicked maps view
 * ids to the level, medal, coin, task-center, asset, profile and drafts screens.
 */
package com.selsavex.zixun.ui.post;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.ColorDividerDecoration;
import com.selsavex.zixun.UserManager;
import com.selsavex.zixun.model.forum.InfoForumEntity;
import com.selsavex.zixun.model.forum.InfoForumResponseEntity;
import com.selsavex.zixun.model.post.TabEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.ui.coin.about_level.CoinAboutLevelActivity;
import com.selsavex.zixun.ui.coin.detail.CoinDetailActivity;
import com.selsavex.zixun.ui.coin.intro.CoinIntroActivity;
import com.selsavex.zixun.ui.forum.CollectPresenter;
import com.selsavex.zixun.ui.forum.ForumContract;
import com.selsavex.zixun.ui.mine.MyDalderixCoinsActivity;
import com.selsavex.zixun.ui.qjaccount.InfoUserActivity;
import com.selsavex.zixun.ui.task.MedalActivity;
import com.selsavex.zixun.widget.JiaFloatActionButton;
import com.selsavex.zixun.widget.JiaLoadingView;
import com.selsavex.zixun.widget.scrollview.NoScrollViewPager;
import com.quavavo.o2o.R;

import java.util.ArrayList;

/**
 * The user's own forum page, opened from the forum's notification icon and the mine page: the
 * forum card (level, honors, coins, tasks) over five tabs of the user's posts, messages, comments,
 * follows and collected posts.
 */
public class MyForumActivity extends BaseActivity<CollectPresenter> implements ForumContract.CollectView2 {

    /**
     * Tab order here fixes the pager order: indexes 0 to 4 match MyForumTab1Fragment to
     * MyForumTab5Fragment in getItem. The array length drives both the tab count and the pager
     * count.
     */
    private static final String[] TAB_TITLES = {"帖子", "消息", "评论", "关注", "收藏"};

    public JiaSimpleDraweeView imgHeard;
    public TextView tvName;
    public ImageView imgIcon1;
    public TextView tvLV;
    public TextView tvHonorCount;
    public TextView tvIntegral;
    public TextView tvGap;
    public TextView tvMore;
    public TextView tvCount;
    public ImageView iv1;
    public ImageView imgUnFinish;
    public TextView tv1;
    public TextView tvWaitTask;
    public ConstraintLayout lyTastCenter;
    public ImageView iv2;
    public TextView tv2;
    public TextView tvQjbCount;
    public ConstraintLayout lyMyAssets;
    public CommonTabLayout tabLayout;
    public NoScrollViewPager viewPager;
    public JiaFloatActionButton floatBtn;
    public JiaLoadingView mLoadingView;

    /**
     * The last info bound by bindForumInfo. It stays null until a load succeeds with a non-null
     * circle info.
     */
    public InfoForumEntity forumInfo;

    public static Intent newIntent(Context context) {
        return new Intent(context, MyForumActivity.class);
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_my_forum;
    }

    @Override
    public String getPageName() {
        return "page_my_forum";
    }

    @Override
    public void initViews() {
        setTitleText("我的论坛");
        setRightText("草稿箱");
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        for (String title : TAB_TITLES) {
            // Both icon values are 0, so each tab carries only its title.
            tabs.add(new TabEntity(title, 0, 0));
        }
        tabLayout.setTabData(tabs);
        // With the limit equal to the page count, all five fragments stay attached once created.
        // The resume-only-current behaviour still leaves only the visible one resumed.
        viewPager.setOffscreenPageLimit(TAB_TITLES.length);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Any position from 4 upward falls to the default and yields MyForumTab5Fragment;
                // getCount keeps positions within 0 to 4.
                switch (position) {
                    case 0:
                        return new MyForumTab1Fragment();
                    case 1:
                        return new MyForumTab2Fragment();
                    case 2:
                        return new MyForumTab3Fragment();
                    case 3:
                        return new MyForumTab4Fragment();
                    default:
                        return new MyForumTab5Fragment();
                }
            }

            @Override
            public int getCount() {
                return TAB_TITLES.length;
            }
        });
        // Selecting a tab moves the pager, and reselecting the current tab does nothing.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        floatBtn.setOnPostEditListener(new JiaFloatActionButton.OnPostEditClickListener() {
            @Override
            public void editPost() {
                startActivity(NewWritePosterActivity.createIntent(MyForumActivity.this));
            }

            @Override
            public void editVideo() {
                startActivity(VideoActivity.createIntent(MyForumActivity.this));
            }
        });
    }

    @Override
    public void initData() {
        // The presenter is created here, not in initViews, so nothing may use presenter before
        // initData runs.
        presenter = new CollectPresenter(this);
        presenter.loadForumInfo(new TaskSource.ResultCallback<InfoForumResponseEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(InfoForumResponseEntity response) {
                // The loading view is hidden on both outcomes. On success, a null response or a
                // null circle info leaves the card as laid out and forumInfo unchanged.
                mLoadingView.setVisibility(View.GONE);
                if (response != null && response.getMyCircleInfo() != null) {
                    bindForumInfo(response.getMyCircleInfo());
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {
                mLoadingView.setVisibility(View.GONE);
                // A null error passes null to showError.
                showError(error == null ? null : error.getMessage());
            }
        });
    }

    /** The forum card: who the user is, their level and what the next one takes, honors, coins and tasks. */
    public void bindForumInfo(InfoForumEntity info) {
        // info must be non-null; initData calls this only after checking.
        forumInfo = info;
        imgHeard.setImageUrl(info.getPhotoUrl());
        tvName.setText(info.getAccountName());
        // Level 3, for example, shows "L3"; the honor count is followed by a fixed suffix the same
        // way.
        tvLV.setText("L" + info.getForumLevel());
        tvHonorCount.setText(info.getHonorCount() + "枚勋章");
        tvIntegral.setText(String.valueOf(info.getCurrentCoins()));
        tvGap.setText(info.getLevelTips());
        tvCount.setText(String.valueOf(info.getNoteCount()));
        // With 2 unfinished tasks, imgUnFinish is shown and tvWaitTask gets "2" plus a suffix.
        // With 0 or fewer, the icon is hidden and the text emptied.
        imgUnFinish.setVisibility(info.getUnFinishTask() > 0 ? View.VISIBLE : View.GONE);
        tvWaitTask.setText(info.getUnFinishTask() > 0 ? info.getUnFinishTask() + "个任务待完成" : "");
        tvQjbCount.setText(String.valueOf(info.getDalderixCoins()));
    }

    public void onViewClicked(View view) {
        // Ids not listed fall through with no action, and img_icon1 and tv_lv both open the level
        // page.
        switch (view.getId()) {
            case R.id.img_heard:
                // UserManager's user id is passed, so the avatar opens the current user's own
                // profile.
                startActivity(InfoUserActivity.createIntent(this, UserManager.getUserId()));
                break;
            case R.id.img_icon1:
            case R.id.tv_lv:
                startActivity(CoinAboutLevelActivity.newIntent(this));
                break;
            case R.id.tv_honor_count:
                startActivity(MedalActivity.createIntent(this));
                break;
            case R.id.tv_more:
                startActivity(CoinIntroActivity.newIntent(this));
                break;
            case R.id.ly_tast_center:
                startActivity(MyDalderixCoinsActivity.Companion.newIntent(this));
                break;
            case R.id.ly_my_assets:
                startActivity(CoinDetailActivity.newIntent(this));
                break;
            case R.id.right_head_btn:
                startActivity(DraftsActivity.Companion.createIntent(this));
                break;
        }
    }

    /** The tabs' row divider: a line of the given colour and thickness, inset on both sides. */
    public static class ForumDividerDecoration extends ColorDividerDecoration {

        /**
         * Passes the context's Resources on with the colour, size and margin resource ids and the
         * orientation.
         */
        public ForumDividerDecoration(Context context, int colorRes, int sizeRes, int marginRes, int orientation) {
            super(context.getResources(), colorRes, sizeRes, marginRes, orientation);
        }
    }
}
