package com.selsavex.zixun.ui.qjaccount;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bonree.sdk.agent.engine.external.ActivityInfo;
import com.bonree.sdk.agent.engine.external.MethodInfo;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.widget.MsgView;
import com.google.android.material.appbar.AppBarLayout;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.share.ShareBean;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentManager;
import com.selsavex.zixun.InfoPresenter;
import com.selsavex.zixun.IInfoView;
import com.selsavex.zixun.JsonUtils;
import com.selsavex.zixun.LiveListFragmentFactory;
import com.selsavex.zixun.util.CountFormat;
import com.selsavex.zixun.PostListFragmentFactory;
import com.selsavex.zixun.RemoteRequest;
import com.selsavex.zixun.Router;
import com.selsavex.zixun.ScreenUtils2;
import com.selsavex.zixun.StatusBarUtils;
import com.selsavex.zixun.UserManager;
import com.selsavex.zixun.VideoListFragmentFactory;
import com.selsavex.zixun.ArticleListFragmentFactory;
import com.selsavex.zixun.model.ShareEntity;
import com.selsavex.zixun.model.hybrid.DataEntity;
import com.selsavex.zixun.model.qjaccount.InfoUserEntity;
import com.selsavex.zixun.model.qjaccount.InfoUserResultEntity;
import com.selsavex.zixun.share.SharePop;
import com.selsavex.zixun.ui.AccountManagerActivity;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.ui.component.AttentionBtn;
import com.selsavex.zixun.ui.dialog.NReservationDialogFragment;
import com.selsavex.zixun.widget.jia.JiaPortraitView;
import com.quavavo.o2o.R;
import com.segment.analytics.ObjectInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class InfoUserActivity extends BaseActivity<InfoPresenter> implements View.OnClickListener, IInfoView, AttentionBtn.AttentionChangeCallback {

    public TextView reservationBtn;
    public AppBarLayout appBarLayout;
    public SlidingTabLayout tabLayout;
    public ImageButton backButton;
    public ImageView shareIcon;
    public JiaSimpleDraweeView headImage1;
    public JiaPortraitView portraitView;
    public TextView designLinkText;
    public ImageView vIcon;
    public LinearLayout countsLayout;
    public TextView seeText;
    public TextView titleText;
    public TextView infoText;
    public TextView fansText;
    public TextView attentionText;
    public TextView koubeiText;
    public TextView subtitleText;
    public JiaSimpleDraweeView levelIcon;
    public ImageView typeIcon;
    public TextView expertText;
    public TextView countText1;
    public TextView countText2;
    public TextView countText3;
    public AttentionBtn attentionBtn1;
    public AttentionBtn attentionBtn2;
    public TextView editText;
    public TextView userNameText;
    public LinearLayout labelLayout;
    public ViewPager viewPager;
    public InfoUserEntity userEntity;
    public int appBarState = 0;
    public ShareBean shareBean;
    public ShareEntity shareEntity;
    public String userId = "";
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public ArrayList<String> titles = new ArrayList<>(Arrays.asList("帖子", "文章", "视频", "问答"));
    public int initialTab = 0;
    public boolean fromLive;

    public static Intent createIntent(Context context, String userId) {
        return createIntent(context, userId, 0);
    }

    public static Intent createIntent(Context context, String userId, int tab) {
        Intent intent = new Intent(context, InfoUserActivity.class);
        intent.putExtra("open_params_key", buildParams(userId, tab));
        // A context that is not an Activity has no task to start into, so Android needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static Intent createLiveIntent(Context context, String userId, boolean fromLive, String roomId) {
        Intent intent = createIntent(context, userId, 0);
        intent.putExtra("from_live", fromLive);
        intent.putExtra("live_room_id", roomId);
        return intent;
    }

    /**
     * Encodes the user id and the starting tab as JSON under "open_params_key"; onCreate reads it
     * back with the same DataEntity type.
     */
    public static String buildParams(String userId, int tab) {
        DataEntity dataEntity = new DataEntity();
        dataEntity.setId(userId);
        dataEntity.setTab(tab);
        return JsonUtils.toJson(dataEntity);
    }

    @Override
    public void initData() {
        presenter.loadInfo(userId, new RemoteRequest.ResultCallback2<InfoUserResultEntity, Error>() {
            @Override
            public void onRemoteResultFail(Error resultEntity) {
                // On failure the four default tabs are still set up, so the page can be used
                // without the user header.
                dismissProgress();
                viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
                // 3 keeps all four default tabs alive, because only those tabs exist on this path.
                viewPager.setOffscreenPageLimit(3);
                tabLayout.setViewPager(viewPager, titles.toArray(new String[titles.size()]));
                for (int i = 0; i < titles.size(); i++) {
                    MsgView msgView = tabLayout.getMsgView(i);
                    if (msgView != null) {
                        // Badges get a transparent background, no stroke and 10sp text, so the
                        // count shows as plain small text next to the title.
                        msgView.setBackgroundColor(Color.parseColor("#00000000"));
                        msgView.setStrokeWidth(0);
                        msgView.setTextColor(getResources().getColor(R.color.color_000028));
                        msgView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                    }
                }
                // Same clamp as on success; no live tab exists here, so no shift is needed.
                int selectTab = (initialTab > titles.size() - 1 || initialTab < 0) ? 0 : initialTab;
                tabLayout.onPageSelected(selectTab);
                viewPager.setCurrentItem(selectTab);
            }

            @Override
            public void onRemoteResultSuccess(InfoUserResultEntity entity) {
                // A response that is not successful is handled like a failure, so the default tabs
                // are still set up and the progress shown in initViews is dismissed.
                if (!entity.isSuccess()) {
                    onRemoteResultFail(null);
                    return;
                }
                dismissProgress();
                if (entity.getAnswerUser().getWebcastCount() > 0) {
                    boolean fromLive = false;
                    String liveId = "";
                    // The live extras are present only when the intent came from createLiveIntent;
                    // otherwise the live list opens with fromLive false and an empty room id.
                    if (getIntent().hasExtra("from_live")) {
                        fromLive = getIntent().getBooleanExtra("from_live", false);
                        liveId = getIntent().getStringExtra("live_room_id");
                    }
                    // Put the live list at index 0 of both lists; fragments and titles must stay
                    // the same length and order, because the adapter reads one and the tab strip
                    // the other.
                    fragments.add(0, LiveListFragmentFactory.newInstance(userId, fromLive, liveId));
                    titles.add(0, "直播");
                    InfoUserActivity.this.fromLive = true;
                }

                viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
                // Keep every tab's fragment alive: with five tabs the limit is 4, with four tabs
                // it is 3.
                viewPager.setOffscreenPageLimit(titles.size() - 1);
                tabLayout.setViewPager(viewPager, titles.toArray(new String[titles.size()]));
                for (int i = 0; i < titles.size(); i++) {
                    MsgView msgView = tabLayout.getMsgView(i);
                    if (msgView != null) {
                        msgView.setBackgroundColor(Color.parseColor("#00000000"));
                        msgView.setStrokeWidth(0);
                        msgView.setTextColor(getResources().getColor(R.color.color_000028));
                        msgView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                    }
                }
                // Clamp an out-of-range initialTab to 0, so a bad tab value from the intent falls
                // back to the first tab instead of indexing past the title list.
                int selectTab = (initialTab > titles.size() - 1 || initialTab < 0) ? 0 : initialTab;
                //插入了直播 tab 时，非首个 tab 的下标后移一位
                if (fromLive && selectTab > 0){
                    selectTab = selectTab + 1;
                }
                tabLayout.onPageSelected(selectTab);
                viewPager.setCurrentItem(selectTab);
                userEntity = entity.getAnswerUser();
                // Both follow buttons are bound to the same user and state; only one is visible at
                // a time, depending on the header state.
                attentionBtn1.setFollowData(userEntity.getUserId() + "", userEntity.isHasAttention() ? 1 : 0);
                attentionBtn2.setFollowData(userEntity.getUserId() + "", userEntity.isHasAttention() ? 1 : 0);
                // Badge indexes follow the tab order, so with the live tab the post, article,
                // video and answer counts move to indexes 1 to 4.
                if (fromLive) {
                    tabLayout.showMsg(0, userEntity.getWebcastCount());
                    tabLayout.setMsgMargin(0, -4, 5);
                    tabLayout.showMsg(1, userEntity.getNoteCount());
                    tabLayout.setMsgMargin(1, -4, 5);
                    tabLayout.showMsg(2, userEntity.getArticleCount());
                    tabLayout.setMsgMargin(2, -4, 5);
                    tabLayout.showMsg(3, userEntity.getVideoCount());
                    tabLayout.setMsgMargin(3, -4, 5);
                    tabLayout.showMsg(4, userEntity.getAnswerCount());
                    tabLayout.setMsgMargin(4, -4, 5);
                } else {
                    tabLayout.showMsg(0, userEntity.getNoteCount());
                    tabLayout.setMsgMargin(0, -8, 5);
                    tabLayout.showMsg(1, userEntity.getArticleCount());
                    tabLayout.setMsgMargin(1, -8, 5);
                    tabLayout.showMsg(2, userEntity.getVideoCount());
                    tabLayout.setMsgMargin(2, -8, 5);
                    tabLayout.showMsg(3, userEntity.getAnswerCount());
                    tabLayout.setMsgMargin(3, -8, 5);
                }
                headImage1.setImageUrlWithFlag(userEntity.getPhotoUrl(), false);
                portraitView.setPortraitUrl(userEntity.getPhotoUrl());
                portraitView.setShowRing("V5".equals(userEntity.getForumLevel()));
                titleText.setText(userEntity.getAccountName() + "");
                userNameText.setText(userEntity.getAccountName() + "");
                bindUserInfo(userEntity.getType(), userEntity);
                shareEntity = userEntity.getShare();
                // Apply the header style again now that userEntity is set, so that the own-profile
                // check in updateHeaderStyle can hide the follow buttons.
                updateHeaderStyle(appBarState);
                // The reservation button is shown only when the live tab was added, that is, when
                // the user has at least one webcast.
                if (fromLive) {
                    reservationBtn.setVisibility(View.VISIBLE);
                    reservationBtn.setOnClickListener(InfoUserActivity.this);
                }
            }
        });
    }

    @Override
    public void initViews() {
        showProgressBar();
        presenter = new InfoPresenter(this);
        // Fragments are created here with the userId parsed in onCreate; initData may later put a
        // live fragment in front of them.
        initFragments();
        initView();
        bindListeners();
    }

    public final void initView() {
        reservationBtn = findViewById(R.id.reservation_btn);
        tabLayout = findViewById(R.id.tabs);
        backButton = findViewById(R.id.ibtn_back);
        shareIcon = findViewById(R.id.ibtn_right);
        headImage1 = findViewById(R.id.img_heard1);
        portraitView = findViewById(R.id.img_heard2);
        designLinkText = findViewById(R.id.tv_design_link);
        countsLayout = findViewById(R.id.ly_counts);
        vIcon = findViewById(R.id.img_is_v);
        seeText = findViewById(R.id.tv_see);
        titleText = findViewById(R.id.tv_title);
        infoText = findViewById(R.id.tv_info);
        fansText = findViewById(R.id.tv_fans);
        attentionText = findViewById(R.id.tv_attention);
        koubeiText = findViewById(R.id.tv_koubei);
        subtitleText = findViewById(R.id.tv_subtitle);
        attentionBtn1 = findViewById(R.id.attention_btn1);
        attentionBtn2 = findViewById(R.id.attention_btn2);
        editText = findViewById(R.id.tv_edit);
        LinearLayout designerLabel = findViewById(R.id.ly_designer_labs);
        labelLayout = findViewById(R.id.ly_add_label);
        levelIcon = findViewById(R.id.img_lvicon2);
        typeIcon = findViewById(R.id.img_typeicon);
        expertText = findViewById(R.id.tv_expert);
        countText1 = findViewById(R.id.tv_count1);
        countText2 = findViewById(R.id.tv_count2);
        countText3 = findViewById(R.id.tv_count3);
        userNameText = findViewById(R.id.tv_user_name);
        viewPager = findViewById(R.id.viewpager);
        appBarLayout = findViewById(R.id.appbar);
    }

    public final void bindListeners() {
        backButton.setOnClickListener(this);
        shareIcon.setOnClickListener(this);
        headImage1.setOnClickListener(this);
        portraitView.setOnClickListener(this);
        seeText.setOnClickListener(this);
        editText.setOnClickListener(this);
        attentionBtn1.setAttentionChangeListener(this);
        attentionBtn2.setAttentionChangeListener(this);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // 1：完全展开，0：完全折叠
                if (verticalOffset == 0) {
                    appBarState = 1;
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    appBarState = 0;
                }
                updateHeaderStyle(appBarState);
            }
        });
    }

    @Override
    public void onClick(View view) {
        MethodInfo.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.ibtn_back:
                finish();
                break;
            case R.id.ibtn_right:
                // Nothing is shared until a successful load has set shareEntity. shareBean is
                // created once and reused on later clicks.
                if (shareEntity != null) {
                    if (shareBean == null) {
                        shareBean = new ShareBean();
                    }
                    shareBean.setImageUrl(shareEntity.getShareImgUrl());
                    shareBean.setUrl(shareEntity.getShareLink());
                    shareBean.setTitle(shareEntity.getShareTitle());
                    shareBean.setTarget(shareEntity.getShareDesc());
                    SharePop.show(this, shareBean);
                }
                break;
            case R.id.tv_see:
                if (userEntity != null) {
                    if (!TextUtils.isEmpty(userEntity.getViewLink())) {
                        Router.openLink(this, userEntity.getViewLink());
                    }
                }
                break;
            case R.id.tv_edit:
                AccountManagerActivity.start(this);
                break;
            case R.id.tv_design_link:
                if (userEntity != null) {
                    if (!TextUtils.isEmpty(userEntity.getDesignerLink())) {
                        Router.openLink(this, userEntity.getDesignerLink());
                    }
                }
                break;
            // This button only gets this listener after a successful load, so userEntity is set by
            // the time a click arrives here.
            case R.id.reservation_btn:
                ObjectInfo objectInfo = new ObjectInfo();
                objectInfo.putObjectId(userEntity.getUserId() + "");
                tracker.trackEvent("personage_reservation_click", getPageId(), objectInfo);
                String liveLink = String.format("app://%s/%s", getPackageName(), getPageId());
                NReservationDialogFragment fragment = NReservationDialogFragment.Companion.newInstanceForUser(userEntity.getPhotoUrl(), userEntity.getAccountName(), userEntity.getUserId(), liveLink, true);
                fragment.setPageInfo(getPageId(), objectInfo);
                showDialog(fragment);
                break;
            default:
                break;
        }
        MethodInfo.onClickEventEnd();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        // Parse the open params before super.onCreate, so userId and initialTab are already set
        // for anything that runs during it. Without params, userId stays "" and the tab stays 0.
        String paramsStr = getIntent().getStringExtra("open_params_key");
        if (!TextUtils.isEmpty(paramsStr)) {
            DataEntity dataEntity = JsonUtils.fromJson(getIntent().getStringExtra("open_params_key"), DataEntity.class);
            userId = dataEntity.getId();
            initialTab = dataEntity.getTab();
        }
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this);
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_info_user;
    }

    @Override
    public String getPageId() {
        return "page_personal_homepage";
    }

    /**
     * uiType is 1 for followed and 0 for not followed. The local fans count changes only when the
     * state really flips, so repeated callbacks with the same value do not count twice.
     */
    @Override
    public void onAttentionChange(int uiType) {
        if (userEntity != null) {
            attentionBtn1.setFollowData(userEntity.getUserId() + "", uiType);
            attentionBtn2.setFollowData(userEntity.getUserId() + "", uiType);

            if (userEntity.isHasAttention()) {
                if (uiType == 0) {
                    userEntity.setHasAttention(false);
                    int fansCount = userEntity.getFansCount() - 1;
                    // Keep the fan count from going below zero when unfollowing.
                    if (fansCount < 0) {
                        fansCount = 0;
                    }
                    userEntity.setFansCount(fansCount);
                }
            } else {
                if (uiType == 1) {
                    userEntity.setHasAttention(true);
                    userEntity.setFansCount(userEntity.getFansCount() + 1);
                }
            }
            fansText.setText("粉丝\n" + CountFormat.abbreviate(userEntity.getFansCount()));
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * State 0 is collapsed: dark icons, the small avatar, the name and attentionBtn1. State 1 is
     * expanded: light icons and attentionBtn2. The own-profile check runs after the switch, so it
     * always wins over either state.
     */
    public final void updateHeaderStyle(int state) {
        switch (state) {
            case 0:
                backButton.setImageResource(R.drawable.icon_ifl_back_black);
                shareIcon.setImageResource(R.drawable.ic_share);
                userNameText.setVisibility(View.VISIBLE);
                headImage1.setVisibility(View.VISIBLE);
                attentionBtn1.setVisibility(View.VISIBLE);
                attentionBtn2.setVisibility(View.GONE);
                break;
            case 1:
                backButton.setImageResource(R.drawable.icon_ifl_back);
                shareIcon.setImageResource(R.drawable.ic_share_white);
                userNameText.setVisibility(View.GONE);
                headImage1.setVisibility(View.GONE);
                attentionBtn1.setVisibility(View.GONE);
                attentionBtn2.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // On the viewer's own profile both follow buttons are hidden and the edit entry is shown
        // instead. The ids are compared as strings.
        if (userEntity != null && UserManager.isLoggedIn() && UserManager.getUserId().equals(userEntity.getUserId() + "")) {
            attentionBtn1.setVisibility(View.GONE);
            attentionBtn2.setVisibility(View.GONE);
            editText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null list adds nothing. Icons are added to labelLayout without clearing it first, so each
     * call adds to the ones already there.
     */
    public final void addHonorIcons(List<String> honorList) {
        if (honorList == null) {
            return;
        }
        for (String icon : honorList) {
            JiaSimpleDraweeView jiaSimpleDraweeView = new JiaSimpleDraweeView(this);
            // Created as WRAP_CONTENT, but the width and height are set right after to fixed sizes
            // of 11dp by 13dp, with a 4dp right margin.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.width = ScreenUtils2.dp(11.0F);
            layoutParams.height = ScreenUtils2.dp(13.0F);
            layoutParams.setMargins(0, 0, ScreenUtils2.dp(4.0F), 0);
            jiaSimpleDraweeView.setLayoutParams(layoutParams);
            jiaSimpleDraweeView.setImageUrl(icon);
            labelLayout.addView(jiaSimpleDraweeView);
        }
    }

    public final void bindUserInfo(int type, InfoUserEntity result) {
        fansText.setText("粉丝\n" + CountFormat.abbreviate(result.getFansCount()));
        attentionText.setText("关注\n" + CountFormat.abbreviate(result.getFollowingCount()));

        String adminIcon = result.getForumLevelIcon();
        if (!TextUtils.isEmpty(result.getProfessorTag())) {
            expertText.setVisibility(View.VISIBLE);
            expertText.setText(result.getProfessorTag());
        } else {
            expertText.setVisibility(View.GONE);
        }
        // The admin tag takes priority over the forum level icon; when there is neither, the level
        // icon is hidden.
        if ("管理员".equals(result.getAdminTag())) {
            levelIcon.setVisibility(View.VISIBLE);
            levelIcon.setImageUrl("res:///2131623938");
        } else if (TextUtils.isEmpty(adminIcon)) {
            levelIcon.setVisibility(View.GONE);
        } else {
            levelIcon.setImageUrl(adminIcon);
            levelIcon.setVisibility(View.VISIBLE);
        }

        if (result.getDescription() != null && result.getDescription().length() > 0) {
            subtitleText.setText(result.getDescription());
            subtitleText.setVisibility(View.VISIBLE);
        } else {
            subtitleText.setVisibility(View.GONE);
        }
        setTypeIcon(type, typeIcon);
        addHonorIcons(result.getForumHonorIcons());

        if (!TextUtils.isEmpty(result.getViewLink())) {
            seeText.setVisibility(View.VISIBLE);
        } else {
            seeText.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(result.getDesignerLink())) {
            designLinkText.setVisibility(View.GONE);
        } else {
            designLinkText.setVisibility(View.VISIBLE);
            designLinkText.setOnClickListener(this);
            // The link label reads as the viewer's own homepage when the profile belongs to the
            // logged-in user.
            if (result != null && UserManager.isLoggedIn() && UserManager.getUserId().equals(userEntity.getUserId() + "")) {
                designLinkText.setText("查看我的主页 >");
            } else {
                designLinkText.setText("查看设计师主页 >");
            }

        }

        // Type 2 hides the V badge and shows the description; 8 shows case and working-time
        // counts; 5 also shows praise and the designer and worker counts; any other type shows the
        // V badge and the description.
        switch (type) {
            case 2:
                vIcon.setVisibility(View.INVISIBLE);
                countsLayout.setVisibility(View.GONE);
                koubeiText.setVisibility(View.GONE);
                infoText.setVisibility(View.VISIBLE);
                infoText.setText(result.getDescription());
                break;
            case 8:
                vIcon.setVisibility(View.VISIBLE);
                koubeiText.setVisibility(View.GONE);
                infoText.setVisibility(View.GONE);
                countsLayout.setVisibility(View.VISIBLE);
                countText1.setText("案例 " + CountFormat.abbreviate(result.getCaseCount()));
                countText2.setText("从业 " + CountFormat.abbreviate(result.getWorkingTimes()));
                countText3.setVisibility(View.GONE);
                seeText.setText(getResources().getString(R.string.see_case));
                break;
            case 5:
                vIcon.setVisibility(View.VISIBLE);
                countsLayout.setVisibility(View.VISIBLE);
                koubeiText.setVisibility(View.VISIBLE);
                koubeiText.setText("口碑值\n" + CountFormat.abbreviate(result.getPublicPraise()));
                infoText.setVisibility(View.GONE);
                countText1.setText("案例 " + CountFormat.abbreviate(result.getCaseCount()));
                countText2.setText("设计师 " + CountFormat.abbreviate(result.getDesignerCount()));
                countText3.setText("工长 " + CountFormat.abbreviate(result.getWorkerCount()));
                seeText.setText(getResources().getString(R.string.see_service));
                break;
            default:
                vIcon.setVisibility(View.VISIBLE);
                countsLayout.setVisibility(View.GONE);
                koubeiText.setVisibility(View.GONE);
                infoText.setVisibility(View.VISIBLE);
                infoText.setText(result.getDescription());
                break;
        }
    }

    public final void initFragments() {
        fragments.add(PostListFragmentFactory.newInstance(userId));
        fragments.add(ArticleListFragmentFactory.newInstance(userId));
        fragments.add(VideoListFragmentFactory.newInstance(userId));
        fragments.add(InfoQuestionFragment.newInstance(userId));
    }

    /**
     * Pages come straight from the fragments and titles lists, so both must be fully updated
     * before setAdapter is called.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    /**
     * Uses the same type codes as bindUserInfo: 8 gets the designer icon, 5 the company icon, and
     * every other type hides the icon.
     */
    public final void setTypeIcon(int type, ImageView typeIcon) {
        switch (type) {
            case 2:
                typeIcon.setVisibility(View.GONE);
                break;
            case 8:
                typeIcon.setVisibility(View.VISIBLE);
                typeIcon.setImageResource(R.drawable.icon_ifl_designer);
                break;
            case 5:
                typeIcon.setVisibility(View.VISIBLE);
                typeIcon.setImageResource(R.drawable.icon_ifl_company);
                break;
            default:
                typeIcon.setVisibility(View.GONE);
                break;
        }
    }
}
