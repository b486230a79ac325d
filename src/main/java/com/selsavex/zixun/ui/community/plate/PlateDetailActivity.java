package com.selsavex.zixun.ui.community.plate;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.appbar.AppBarLayout;
import com.selsavex.core.widget.jia.JiaLoadingView;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.share.ShareBean;
import com.selsavex.zixun.BaseMvpFragment3;
import com.selsavex.zixun.ColorDividerDecoration;
import com.selsavex.zixun.EventBus2;
import com.selsavex.zixun.RemoteRequest;
import com.selsavex.zixun.ScreenUtils2;
import com.selsavex.zixun.SearchEvent;
import com.selsavex.zixun.StatusBarUtils;
import com.quavavo.o2o.common.util.DensityUtil;
import com.selsavex.zixun.PlateDetailPresenter;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import com.selsavex.zixun.model.ShareEntity;
import com.selsavex.zixun.model.community.ItemBean.ThemeItemBean;
import com.selsavex.zixun.model.community.ItemBean.TopicItemBean;
import com.selsavex.zixun.model.community.PlateInfoEntity;
import com.selsavex.zixun.model.post.base.BasePostBean;
import com.selsavex.zixun.PlateDetailView;
import androidx.fragment.app.FragmentStatePagerAdapter;
import com.selsavex.zixun.ui.component.AttentionCollectBtn;
import com.selsavex.zixun.ui.forum.PostMsgDialog;
import com.selsavex.zixun.ui.forum.base.BaseForumListFragment;
import com.selsavex.zixun.ui.home.community.adapter.HotTopListAdapter;
import com.selsavex.zixun.ui.home.community.adapter.ThemeTagListAdapter;
import com.selsavex.zixun.ui.plate.PDForumListFragment;
import com.selsavex.zixun.ui.post.PostDetailActivity;
import com.selsavex.zixun.ui.share.base.BaseShareActivity;
import com.selsavex.zixun.widget.jia.JiaNetWorkErrorView;
import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PlateDetailActivity extends BaseShareActivity<PlateDetailPresenter> implements PlateDetailView, AttentionCollectBtn.AttentionChangeListener, BaseForumListFragment.ListStateCallback {

    @BindView(R.id.linear_layout)
    public View lyTitleView;
    @BindView(R.id.left_ic_nav)
    public ImageView ivBackNav;
    @BindView(R.id.status_bar_view)
    public View statusBarView;
    @BindView(R.id.titleNor)
    public TextView tvTitle;
    @BindView(R.id.title)
    public TextView tvTitleBar;
    @BindView(R.id.right_icon_share)
    public ImageView ivShare;
    @BindView(R.id.right_icon_search)
    public ImageView ivSearch;
    @BindView(R.id.appbar_layout)
    public AppBarLayout appbarLayout;
    @BindView(R.id.cover_image)
    public JiaSimpleDraweeView mCoverImg;
    @BindView(R.id.read_count)
    public TextView mReadCount;
    @BindView(R.id.attention_btn)
    public AttentionCollectBtn mAttBtn;
    @BindView(R.id.discuss_count)
    public TextView mDiscussCount;
    @BindView(R.id.note_count)
    public TextView mNoteCount;
    @BindView(R.id.rv_hot)
    public RecyclerView mRvHot;
    @BindView(R.id.rv_hot_tags)
    public RecyclerView mRvHotTags;
    @BindView(R.id.tabs)
    public SlidingTabLayout tabLayout;
    @BindView(R.id.viewpager)
    public ViewPager viewPager;
    @BindView(R.id.tool_bar)
    public Toolbar mToolbar;
    @BindView(R.id.error_view)
    public JiaNetWorkErrorView mNetWorkErrorView;
    @BindView(R.id.loading_view)
    public JiaLoadingView mLoadingView;
    @BindView(R.id.bg_img)
    public JiaSimpleDraweeView mTopBg;
    @BindView(R.id.button2)
    public AttentionCollectBtn mAttBtnTitle;

    public int statusBarHeight;
    public String plateId;
    public String plateTitle;

    // 1: app bar expanded (transparent toolbar), 0: collapsed (white toolbar)
    public int appBarState = 0;

    public PlateDetailPagerAdapter pagerAdapter;
    public ArrayList<BaseMvpFragment3> fragments = new ArrayList<>(2);
    public int currentPage = 0;
    public ShareEntity shareEntity;
    public PlateInfoEntity plateInfo;

    public static Intent newIntent(Context context, @NonNull String plateId) {
        Intent intent = new Intent(context, PlateDetailActivity.class);
        intent.putExtra("COMMUNITY_NEW_ID", plateId);
        return intent;
    }

    @Override
    public String getPageId() {
        return "page_plate_detail";
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_plate_detail;
    }


    @Override
    public void initData() {
        super.initData();

        presenter = new PlateDetailPresenter(this);
        if (!TextUtils.isEmpty(plateId)) {
            presenter.getPlateInfo(plateId, new RemoteRequest.ResultCallback2<PlateInfoEntity, Error>() {
                @Override
                public void onRemoteResultFail(Error error) {
                    // On failure only the error view is shown. The loading view set visible in
                    // initViews stays visible underneath.
                    mNetWorkErrorView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onRemoteResultSuccess(PlateInfoEntity data) {
                    // Only a non-empty title replaces the page title. applyPlateInfo still writes
                    // the raw title into both title views.
                    mLoadingView.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(data.getTitle())) {
                        setPageTitle(data.getTitle());
                    }

                    pageBegin();
                    allowTrack();
                    applyPlateInfo(data);
                }
            });
        }
    }

    @Override
    public void initStatusBarColor() {
        super.initStatusBarColor();
        StatusBarUtils.setLightMode(this, true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    @Override
    public void initViews() {
        // Tracking stays off until plate info loads successfully. The success callback calls
        // pageBegin and allowTrack.
        forbidTrack();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBarView.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
            // The status bar height is stored here because the app bar listener subtracts it when
            // computing the collapse threshold. On API levels below KITKAT it stays 0.
            layoutParams.height = statusBarHeight = ScreenUtils2.getStatusBarHeight(this);
            statusBarView.setLayoutParams(layoutParams);
        }

        plateId = getIntent().getStringExtra("COMMUNITY_NEW_ID");
        // The intent extra takes precedence. The "id" in openParams is only a fallback for routed
        // launches that carry JSON parameters.
        if (TextUtils.isEmpty(plateId) && !TextUtils.isEmpty(openParams)) {
            plateId = JSON.parseObject(openParams).getString("id");
        }
        // plateId is normalized to non-null so later uses, such as fragment creation, the
        // attention buttons and the dialog, never receive null.
        plateId = plateId == null ? "" : plateId;

        if (TextUtils.isEmpty(plateId)) {
            // finish() does not return from this method, so the loading view, listeners and view
            // pager are still set up with an empty plateId. initData then skips the request
            // because the id is empty.
            finish();
        }


        mLoadingView.setVisibility(View.VISIBLE);
        mNetWorkErrorView.setVisibility(View.GONE);

        initAppBarListener();
        initViewPager();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer thread would keep posting showNext to a destroyed activity, so it is cancelled
        // here. Cancel is idempotent, and setting the field to null marks it as released.
        if (flipperTimer != null) {
            flipperTimer.cancel();
            flipperTimer = null;
        }
    }

    @OnClick({R.id.left_ic_nav, R.id.right_icon_search, R.id.right_icon_share, R.id.float_btn})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.left_ic_nav:
                finish();
                break;
            case R.id.right_icon_share:
                // Sharing needs both the share data and the plate id. Both are set only in
                // applyPlateInfo, so taps before a successful load are ignored.
                if (shareEntity == null || plateInfo == null) {
                    return;
                }
                ShareBean shareBean = new ShareBean();
                shareBean.setTitle(shareEntity.getShareTitle());
                shareBean.setImageUrl(shareEntity.getShareImgUrl());
                shareBean.setTarget(shareEntity.getShareDesc());
                // If there is no share description, the share title is used as the target text
                // instead.
                if (TextUtils.isEmpty(shareBean.getTarget())) {
                    shareBean.setTarget(shareEntity.getShareTitle());
                }
                shareBean.setUrl(shareEntity.getShareLink());
                shareBean.setChannel(String.format("pages/bbs/PostType/PostType?id=%s&share_from=app", plateInfo.getId()));
                doShareWithBasic(shareBean);
                break;
            case R.id.right_icon_search:
                EventBus2.getInstance().post(new SearchEvent(4));
                break;
            case R.id.float_btn:
                showPostMsgDialog();
                break;
        }
    }

    @Override
    public void onStatusBarChanged(boolean isLvis) {

    }

    @Override
    public void onReset() {
        if (appbarLayout != null) {
            // When a list resets, the app bar collapses so the list sits directly under the
            // toolbar.
            appbarLayout.setExpanded(false);
        }
    }

    @Override
    public void onRefreshStart() {
    }

    @Override
    public void onStatusChanged(int state) {
        // 14 is the object type code for a plate. It must match getObjectType and the value used
        // in applyPlateInfo.
        mAttBtn.bind(plateId, 14, state);
        mAttBtnTitle.bind(plateId, 14, state);
    }

    @Override
    public String getObjectId() {
        return plateId;
    }

    @Override
    public String getObjectType() {
        return String.valueOf(14);
    }

    public final void initAppBarListener() {
        int i = DensityUtil.dip2px(this, 10f);
        appbarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (layout, verticalOffset) -> {
            if (verticalOffset == 0) {
                // Offset 0 means the app bar is fully expanded, so the toolbar switches to the
                // transparent style with white icons.
                this.appBarState = 1;
            } else {
                // Once the offset reaches the total scroll range, the header is fully collapsed
                // and the toolbar uses the white background.
                if (Math.abs(verticalOffset) >= layout.getTotalScrollRange()) {
                    this.appBarState = 0;
                } else {
                    int collapsedContainerHeight = ((View) mCoverImg.getParent()).getHeight();
                    int collapsedNavBarHeight = ((View) ivBackNav.getParent()).getHeight();
                    // The toolbar switches to white before full collapse. It changes once the
                    // cover container has scrolled far enough that the nav bar, the status bar and
                    // a 10dp margin would cover it. For example, a 300px container, 30px margin,
                    // 60px status bar and 140px nav bar give a threshold of 70px of scroll.
                    if (Math.abs(verticalOffset) >= (collapsedContainerHeight - i - statusBarHeight - collapsedNavBarHeight)) {
                        this.appBarState = 0;
                    } else {
                        this.appBarState = 1;
                    }

                }
            }

            // This runs on every offset callback, even when the state has not changed, so icons
            // and system UI flags are reapplied on each scroll step.
            updateToolbarStyle(appBarState);
        });
    }

    public final void updateToolbarStyle(int type) {
        switch (type) {
            case 1:
                // ivSearch doubles as a check that the views are bound. The status bar flags are
                // updated either way.
                if (ivSearch != null) {
                    ivSearch.setImageResource(R.drawable.icon_search_white);
                    ivShare.setImageResource(R.drawable.ic_share_white);
                    ivBackNav.setImageResource(R.drawable.icon_ifl_back);
                    lyTitleView.setVisibility(View.GONE);
                    mToolbar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
                }
                setLightStatusBar(false);
                break;
            case 0:
                if (ivSearch != null) {
                    ivSearch.setImageResource(R.drawable.icon_search_black);
                    ivShare.setImageResource(R.drawable.ic_share);
                    ivBackNav.setImageResource(R.drawable.icon_ifl_back_black);
                    lyTitleView.setVisibility(View.VISIBLE);
                    mToolbar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_white));
                }
                setLightStatusBar(true);
                break;
        }

    }

    public Timer flipperTimer;

    @BindView(R.id.ly_top)
    public LinearLayout lyFlipper;
    @BindView(R.id.top_flipper)
    public ViewFlipper mTopFlipper;

    public final void initTopFlipper(List<BasePostBean> posts) {
        // A null or empty list hides the whole pinned-post row.
        if (posts != null && posts.size() > 0) {
            lyFlipper.setVisibility(View.VISIBLE);
            mTopFlipper.setInAnimation(this, R.anim.anim_merry_go_round_in);
            mTopFlipper.setOutAnimation(this, R.anim.anim_merry_go_round_out);
            for (int i = 0; i < posts.size(); i++) {
                TextView tv = new TextView(this);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                tv.setTextColor(getResources().getColor(R.color.color_121529));
                tv.setSingleLine();
                tv.setEllipsize(TextUtils.TruncateAt.END);
                tv.setHeight(DensityUtil.dip2px(this, 40));
                tv.setGravity(Gravity.CENTER_VERTICAL);
                BasePostBean bean = posts.get(i);
                if (bean != null) {
                    tv.setText(bean.getTitle());
                }
                // the tag holds the index into posts for the click handler
                tv.setTag(i);
                mTopFlipper.addView(tv);
            }

            mTopFlipper.setOnClickListener(view -> onFlipperClick(posts, view));

            // With two or more posts, the flipper advances every 3000ms starting immediately.
            // Timer runs on a background thread, so showNext is posted to the UI thread.
            if (posts.size() > 1) {
                flipperTimer = new Timer();
                flipperTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(() -> {
                            if (mTopFlipper != null) {
                                mTopFlipper.showNext();
                            }
                        });
                    }
                }, 0, 3000);
            } else {
                // With a single post, one showNext wraps around to the same child, so the flipper
                // plays its in-animation once.
                if (mTopFlipper != null) {
                    mTopFlipper.showNext();
                }
            }
        } else {
            lyFlipper.setVisibility(View.GONE);
        }
    }

    private void onFlipperClick(@NonNull final List<BasePostBean> posts, View view) {
        View childView = mTopFlipper.getCurrentView();
        if (childView instanceof TextView) {
            // A current child that is not visible means no post is showing, so the click is
            // ignored.
            if (childView.getVisibility() != View.VISIBLE) {
                return;
            }

            // The tag is always an Integer index set in initTopFlipper, so this cast and lookup
            // stay within posts.size().
            int position = (Integer) childView.getTag();

            BasePostBean post = posts.get(position);
            if (post != null) {
                startActivity(PostDetailActivity.createIntent(getContext(), post.getId()));
            }
        }
    }

    public final void initViewPager() {
        fragments.add(PDForumListFragment.Companion.newInstance(PDForumListFragment.Type.NEWEST, plateId, this));
        fragments.add(PDForumListFragment.Companion.newInstance(PDForumListFragment.Type.ESSENCE, plateId, PlateDetailActivity.this));
        // Only the first page tracks at start. onPageSelected moves tracking between pages as the
        // user switches.
        fragments.get(1).forbidTrack();
        // The limit equals the page count, so both list fragments stay alive and keep their state
        // while swiping.
        viewPager.setOffscreenPageLimit(fragments.size());
        pagerAdapter = new PlateDetailPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // currentPage starts at 0 to match the first page. Reselecting the same page does
                // nothing.
                if (currentPage != position) {
                    fragments.get(currentPage).pageClose();
                    fragments.get(currentPage).forbidTrack();
                    fragments.get(position).pageBegin();
                    fragments.get(position).allowTrack();

                    currentPage = position;
                }
            }
        });
        tabLayout.setViewPager(viewPager);

    }

    public final void applyPlateInfo(@NonNull PlateInfoEntity data) {
        mTopBg.setImageUrl(data.getBackgroundUrl());
        plateInfo =
                data;
        shareEntity =
                data.getShare();
        tvTitle.setText(data.getTitle());
        tvTitleBar.setText(data.getTitle());
        plateTitle =
                data.getTitle();
        mAttBtn.bind(data.getId(), 14, data.isHas_collected() ? 1 : 0);
        mAttBtn.setAttentionChangeListener(this);
        mAttBtnTitle.bind(data.getId(), 14, data.isHas_collected() ? 1 : 0);
        mAttBtnTitle.setAttentionChangeListener(this);
        mCoverImg.setImageUrl(data.getIcon_url());
        // The labels mean views, posts and heat. Each shows a preformatted count from the entity.
        mReadCount.setText(String.format("浏览量 %s", data.getFormatBrowseCount()));

        mNoteCount.setText(String.format("帖子 %s", data.getFormatNoteCount()));
        mDiscussCount.setText(String.format("热度 %s", data.getFormatHotCount()));

        List<BasePostBean> posts = data.getTop_note_list();
        List<TopicItemBean> topicList =
                data.getForum_topic_list();

        List<ThemeItemBean> plateTags =
                data.getTheme_list();

        initTopFlipper(posts);

        if (topicList != null && topicList.size() > 0) {
            // At most five hot topics are shown. subList is a view of the entity's list, not a
            // copy.
            if (topicList.size() >= 5) {
                topicList = topicList.subList(0, 5);
                mRvHot.setAdapter(new HotTopListAdapter(this, topicList));
            } else {
                mRvHot.setAdapter(new HotTopListAdapter(this, topicList));
            }
            // A new divider is added on every call, so calling applyPlateInfo more than once
            // stacks dividers.
            mRvHot.addItemDecoration(new ColorDividerDecoration(getResources(),
                    R.color.color_white, R.dimen.dp10, 0));
            mRvHot.setVisibility(View.VISIBLE);
        } else {
            mRvHot.setVisibility(View.GONE);
        }

        if (plateTags != null && plateTags.size() > 0) {
            ArrayList<ThemeItemBean> themeItemBeans = new ArrayList<>();
            // At most five theme tags are copied into a new list for the flexbox adapter.
            if (plateTags.size() >= 5) {
                themeItemBeans.addAll(plateTags.subList(0, 5));
            } else {
                themeItemBeans.addAll(plateTags);
            }
            FlexboxLayoutManager manager = new FlexboxLayoutManager(getContext());
            mRvHotTags.setLayoutManager(manager);
            ThemeTagListAdapter adapter = new ThemeTagListAdapter(themeItemBeans);
            adapter.setGradientColor(true);
            mRvHotTags.setAdapter(adapter);
            mRvHotTags.setVisibility(View.VISIBLE);
        } else {
            mRvHotTags.setVisibility(View.GONE);
        }
    }

    public final void setLightStatusBar(boolean intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getWindow() != null) {
                View decorView = getWindow().getDecorView();
                // true gives dark status bar icons for the white toolbar. false clears the light
                // flag so the icons turn white over the cover image.
                if (intent) {
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                } else {
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }
            }
        }
    }

    public final void showPostMsgDialog() {
        PostMsgDialog dialog = PostMsgDialog.Companion.newInstance(9,
                plateId, plateTitle != null ? plateTitle : "");
        showDialog(dialog);
    }

    public static class PlateDetailPagerAdapter extends FragmentStatePagerAdapter {
        public ArrayList<BaseMvpFragment3> fragments;
        /**
         * This counter is set to the page count on each notifyDataSetChanged. Each getItemPosition
         * call uses one unit and returns POSITION_NONE, so every page is recreated once.
         */
        public int refreshCount = 0;

        public PlateDetailPagerAdapter(FragmentManager fm, ArrayList<BaseMvpFragment3> fragments) {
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

        // after notifyDataSetChanged every page is reported as changed once so it gets recreated
        @Override
        public int getItemPosition(@NonNull Object object) {
            if (refreshCount > 0) {
                refreshCount--;
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        @Override
        public void notifyDataSetChanged() {
            // The count must be set before super is called, because super queries getItemPosition
            // for each page.
            this.refreshCount=getCount();
            super.notifyDataSetChanged();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The titles mean "newest" and "essence". They match the NEWEST and ESSENCE fragment
            // order in initViewPager.
            switch (position) {
                case 0:
                    return "最新";
                case 1:
                    return "精华";
                default:
                    return "";
            }
        }
    }
}
