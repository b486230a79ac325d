package com.selsavex.zixun.ui.cases;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.share.ShareBean;
import com.selsavex.share.core.JiaShareResponse;
import com.selsavex.zixun.StatusBarUtil;
import com.google.gson.Gson;
import com.selsavex.zixun.HtmlImageGetter;
import com.selsavex.zixun.ToastUtils3;
import com.selsavex.zixun.DisplayUtil;
import com.selsavex.zixun.html.HtmlParser;
import com.selsavex.zixun.html.ClickableLinkUtil;
import com.selsavex.zixun.RemoteCallback;
import com.selsavex.zixun.CommentInputHost;
import com.selsavex.zixun.CommentInputListener;
import com.selsavex.zixun.CommentParams;
import com.selsavex.zixun.CaseContract;
import com.selsavex.zixun.CasePresenter;
import com.selsavex.zixun.DimenUtil;
import com.selsavex.zixun.ActivityRouter;
import com.selsavex.zixun.util.PushDialogManager;
import com.selsavex.zixun.AccountManager;
import com.selsavex.zixun.ImageFileUtils2;
import com.selsavex.zixun.util.CountFormat;
import com.selsavex.zixun.TextExpandUtils;
import com.selsavex.zixun.UrlEncoder;
import com.selsavex.zixun.ResourceCompat;
import com.selsavex.zixun.ImageTintHelper;
import com.selsavex.zixun.fragment.social.BottomSocialBar;
import com.selsavex.zixun.fragment.social.CaseBottomBar;
import com.selsavex.zixun.html.StyleTagHandler;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.cases.CaseDetailEntity;
import com.selsavex.zixun.model.cases.DesignerShopEntity;
import com.selsavex.zixun.model.cases.LeaveMessageEntity;
import com.selsavex.zixun.model.meitu.MeituListEntity;
import com.selsavex.zixun.model.meitu.PictureCaseInfoEntity;
import com.selsavex.zixun.model.share.SnapshotEntity;
import com.selsavex.zixun.ui.comment.CommentListFragment;
import com.selsavex.zixun.ui.comment.InputFragment;
import com.selsavex.zixun.ui.login.phone.LoginByPhoneActivity;
import com.selsavex.zixun.ui.meitu.MeituDetailActivity;
import com.selsavex.zixun.ui.qjaccount.InfoUserActivity;
import com.selsavex.zixun.ui.share.SnapshotActivity;
import com.selsavex.zixun.ui.share.base.BaseShareActivity;
import com.selsavex.zixun.widget.jia.JiaLoadingView;
import com.selsavex.zixun.widget.jia.JiaNetWorkErrorView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

@NBSInstrumented
public class CaseDetailActivity extends BaseShareActivity<CasePresenter> implements CaseContract.CaseView, CommentListFragment.CommentChangeListener<LeaveMessageEntity> {
    @BindView(R.id.title_bar) View titleBar;
    @BindView(R.id.backIcon) AppCompatImageView backIcon;
    @BindView(R.id.title_bar_designer_info) Group onTitleDesignerInfo;
    @BindView(R.id.shareIcon) AppCompatImageView shareIcon;
    @BindView(R.id.layout_toolbar_share) View shareView;

    @BindView(R.id.avatar) JiaSimpleDraweeView avatarImage;
    @BindView(R.id.designerName) TextView designerName;
    @BindView(R.id.showPlanTv) TextView showPlanTv;
    @BindView(R.id.planView) ConstraintLayout planView;
    @BindView(R.id.cover) View planCover;
    @BindView(R.id.planImage) JiaSimpleDraweeView planImage;

    @BindView(R.id.loading_view) JiaLoadingView loadingView;
    @BindView(R.id.error_view) JiaNetWorkErrorView errorView;
    @BindView(R.id.recycle_view) RecyclerView recyclerView;

    // The comment and collect row under the case that CaseDetailActivity_ViewBinding binds; the
    // page's bottom bar (CaseBottomBar) does the same work, so the row hands its taps on to it.
    TextView commentTv;
    TextView collectTv;
    CheckedTextView collectIcon;
    View collectBtn;

    private BottomSocialBar socialBar;

    private String caseId;
    private CaseDetailAdapter adapter;
    private CaseDetailEntity caseEntity;

    private DesignerShopEntity.DesignerShop designerShop;
    private String cacheKey;

    public static Intent createIntent(Context context, String caseId) {
        Intent intent = new Intent(context, CaseDetailActivity.class);
        intent.putExtra("CASE_ID", caseId);
        return intent;
    }

    @OnClick(R.id.backIcon)
    public void onBackClicked() {
        finish();
    }

    @OnClick(R.id.shareIcon)
    public void share() {
        if (caseEntity != null && caseEntity.share != null) {
            ShareBean shareBean = new ShareBean();
            shareBean.setTitle(caseEntity.share.getShareTitle());
            shareBean.setImageUrl(caseEntity.share.getShareImgUrl());
            shareBean.setDescription(caseEntity.share.getShareDesc());
            // An empty share description falls back to the share title.
            if (TextUtils.isEmpty(shareBean.getDescription())) {
                shareBean.setDescription(caseEntity.share.getShareTitle());
            }
            shareBean.setUrl(caseEntity.share.getShareLink());
            doShare(shareBean, 1002, false);
        }
    }

    /**
     * This relies on mShareBean having been set by doShare from share(). The poster
     * description joins the non-empty designer name, area, house type and first style with " | ",
     * for example "name | area | type".
     */
    @Override
    public void openSnapshotPoster() {
        SnapshotEntity snapshotEntity = new SnapshotEntity();
        snapshotEntity.setCode(this.mShareBean.getUrl());
        snapshotEntity.setTitle(this.mShareBean.getTitle());
        List<String> features = new ArrayList<>();
        if (!TextUtils.isEmpty(caseEntity.designer.accountName)) {
            features.add(caseEntity.designer.accountName);
        }
        if (!TextUtils.isEmpty(caseEntity.buildArea)) {
            features.add(caseEntity.buildArea);
        }
        if (!TextUtils.isEmpty(caseEntity.houseType)) {
            features.add(caseEntity.houseType);
        }
        if (caseEntity.decorateStyleList != null && !caseEntity.decorateStyleList.isEmpty()) {
            features.add(caseEntity.decorateStyleList.get(0));
        }
        snapshotEntity.setDescription(TextUtils.join(" | ",features));
        snapshotEntity.setImgUrl(this.mShareBean.getImageUrl());
        if (caseEntity.designer != null) {
            snapshotEntity.setPortraitUrl(caseEntity.designer.photo);
        }
        startActivityForResult(SnapshotActivity.createIntent(getContext(), snapshotEntity, 1002), 2000);
    }

    @Override
    public void openSnapshotPosterAlt() {
        // This is the same poster as openSnapshotPoster. Only request code 2001 instead of 2000
        // tells the two results apart.
        SnapshotEntity snapshotEntity = new SnapshotEntity();
        snapshotEntity.setCode(this.mShareBean.getUrl());
        snapshotEntity.setTitle(this.mShareBean.getTitle());
        List<String> features = new ArrayList<>();
        if (!TextUtils.isEmpty(caseEntity.designer.accountName)) {
            features.add(caseEntity.designer.accountName);
        }
        if (!TextUtils.isEmpty(caseEntity.buildArea)) {
            features.add(caseEntity.buildArea);
        }
        if (!TextUtils.isEmpty(caseEntity.houseType)) {
            features.add(caseEntity.houseType);
        }
        if (caseEntity.decorateStyleList != null && !caseEntity.decorateStyleList.isEmpty()) {
            features.add(caseEntity.decorateStyleList.get(0));
        }
        snapshotEntity.setDescription(TextUtils.join(" | ",features));
        snapshotEntity.setImgUrl(this.mShareBean.getImageUrl());
        if (caseEntity.designer != null) {
            snapshotEntity.setPortraitUrl(caseEntity.designer.photo);
        }
        startActivityForResult(SnapshotActivity.createIntent(getContext(), snapshotEntity, 1002), 2001);
    }

    private void showCommentList() {
        CommentListFragment commentListFragment = CommentListFragment.newInstance(caseId, this, new CommentParams(4, caseEntity.title));
        commentListFragment.setFullScreen(true);
        commentListFragment.show(getSupportFragmentManager(), null);
    }

    @OnClick(R.id.hidePlansTv)
    public void hidePlan() {
        ValueAnimator animator = ValueAnimator.ofInt(DimenUtil.dp2px(this, 241), DimenUtil.dp2px(this, 40));
        animator.setDuration(300);
        animator.addUpdateListener(valueAnimator -> updatePlanHeightAndAlpha(valueAnimator));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The cover is hidden and its alpha reset to 1 at the end. The next expand then
                // starts from a fully opaque cover.
                planCover.setVisibility(View.GONE);
                planCover.setAlpha(1.f);
                showPlanTv.setText("查看户型图");
                // The arrow is swapped while keeping the current right drawable's bounds. This
                // assumes showPlanTv already has a right compound drawable.
                Rect bounds = showPlanTv.getCompoundDrawables()[2].getBounds();
                Drawable arrow_down = getResources().getDrawable(R.mipmap.arrow_down_9dp);
                arrow_down.setBounds(bounds);

                showPlanTv.setCompoundDrawables(null, null, arrow_down, null);
            }
        });
        animator.start();
    }

    /**
     * Alpha follows height as height / 201dp. At the collapsed 40dp that is about 0.2, so the
     * cover fades as the plan shrinks.
     */
    private void updatePlanHeightAndAlpha(ValueAnimator animation) {
        planView.getLayoutParams().height = (int) animation.getAnimatedValue();
        planView.setLayoutParams(planView.getLayoutParams());
        planCover.setAlpha(((int) animation.getAnimatedValue()) * 1.f / DimenUtil.dp2px(this, 201));
    }

    @OnClick(R.id.showPlanTv)
    public void onShowPlanClicked() {
        // A visible cover means the plan is expanded, so a tap collapses it. Otherwise the cover
        // is shown and the plan grows from 40dp to 241dp over 300ms.
        if (planCover.getVisibility() == View.VISIBLE) {
            hidePlan();
        } else {
            planCover.setVisibility(View.VISIBLE);
            ValueAnimator animator = ValueAnimator.ofInt(DimenUtil.dp2px(this, 40), DimenUtil.dp2px(this, 241));
            animator.setDuration(300);
            animator.addUpdateListener(valueAnimator -> updatePlanHeight(valueAnimator));
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    showPlanTv.setText("收起户型图");
                    Rect bounds = showPlanTv.getCompoundDrawables()[2].getBounds();
                    Drawable arrow_down = getResources().getDrawable(R.mipmap.arrow_up_9dp);
                    arrow_down.setBounds(bounds);

                    showPlanTv.setCompoundDrawables(null, null, arrow_down, null);
                }
            });
            animator.start();
        }
    }

    private void updatePlanHeight(ValueAnimator animation) {
        planView.getLayoutParams().height = (int) animation.getAnimatedValue();
        planView.setLayoutParams(planView.getLayoutParams());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        // Window and status bar flags are set before super.onCreate runs.
        setTransparentStatusBar();
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void setTransparentStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //5.0 版本及以上
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View decorView = window.getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //4.4 到 5.0 使状态栏透明化
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * This replaces all system UI flags instead of adding to them. The light variant drops
     * LAYOUT_STABLE but keeps LAYOUT_FULLSCREEN, so content still draws under the status bar. The
     * change has an effect only on API 23 and above.
     */
    private void setStatusBarLight(boolean light) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            if (light) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }
    }


    /** Before the case loads: no pinned plan, no designer in the title bar and no share entry. */
    private void prepareViews() {
        planView.setVisibility(View.GONE);
        onTitleDesignerInfo.setVisibility(View.GONE);
        shareView.setVisibility(View.GONE);
    }

    /** The share entry shows once the loaded case has share texts. */
    private void setShareView() {
        shareView.setVisibility(caseEntity.share != null ? View.VISIBLE : View.GONE);
    }

    /** The bottom bar's collect and like requests name the loaded case. */
    private void updateShareInfo() {
        if (socialBar != null) {
            socialBar.setEntityId(caseEntity.id);
        }
    }

    private void openDesignerShop() {
        if (designerShop != null) {
            ActivityRouter.open(this, String.format("http://m.decor-portal.example/zx/shop/%s/", designerShop.shop_id));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_case_detail;
    }

    @Override
    public void initView() {
        prepareViews();
        caseId = getIntent().getStringExtra("CASE_ID");
        // When open_params_key is present, its JSON "id" overrides the CASE_ID extra.
        String params = getIntent().getStringExtra("open_params_key");
        if (!TextUtils.isEmpty(params)) {
            com.alibaba.fastjson.JSONObject json = JSON.parseObject(params);
            caseId = json.getString("id");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            StatusBarUtil.setTranslucent(this, 0, false);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //标题栏延伸到状态栏下方
            ConstraintLayout.LayoutParams initLP = (ConstraintLayout.LayoutParams) titleBar.getLayoutParams();
            // The title bar is stretched by the status bar height and padded by the same amount.
            // This lets its background run under the transparent status bar while its icons stay
            // below it.
            initLP.height += DisplayUtil.getStatusBarHeight(this);
            titleBar.setLayoutParams(initLP);
            titleBar.setPadding(titleBar.getPaddingLeft(), DisplayUtil.getStatusBarHeight(this),
                    titleBar.getPaddingRight(), titleBar.getPaddingBottom());
        }
        errorView.setOnRefreshClickListener(this::loadCaseDetail);
        recyclerView.setAdapter(adapter = new CaseDetailAdapter(itemClickListener));
        adapter.setOnItemChildClickListener(this::onItemChildClick);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int offset = recyclerView.computeVerticalScrollOffset();
                // Once the list has scrolled past the 216dp header image minus the title bar
                // height, the title bar turns white with dark icons and a light status bar. Above
                // that point it uses the gradient background with white icons.
                if (offset >= DimenUtil.dp2px(CaseDetailActivity.this, 216) - titleBar.getMeasuredHeight()) {
                    titleBar.setBackgroundColor(getResources().getColor(R.color.color_white));
                    setStatusBarLight(true);
                    ImageTintHelper.setImageTintList(backIcon, ColorStateList.valueOf(getResources().getColor(R.color.color_333333)));
                    ImageTintHelper.setImageTintList(shareIcon, ColorStateList.valueOf(getResources().getColor(R.color.color_333333)));
                } else {
                    titleBar.setBackgroundResource(R.drawable.bg_case_detail_title);
                    setStatusBarLight(false);
                    ImageTintHelper.setImageTintList(backIcon, ColorStateList.valueOf(getResources().getColor(R.color.color_white)));
                    ImageTintHelper.setImageTintList(shareIcon, ColorStateList.valueOf(getResources().getColor(R.color.color_white)));
                }
                // The designer info in the title bar appears only after scrolling past 309dp minus
                // the title bar height.
                if (offset >= DimenUtil.dp2px(CaseDetailActivity.this, 309) - titleBar.getMeasuredHeight()) {
                    onTitleDesignerInfo.setVisibility(View.VISIBLE);
                } else {
                    onTitleDesignerInfo.setVisibility(View.GONE);
                }
                // The pinned plan view shows once the position-1 row reaches the title bar. When
                // that row is not laid out, the visibility is left as it was.
                RecyclerView.ViewHolder vh = recyclerView.findViewHolderForAdapterPosition(1);
                if (vh != null) {
                    int pos[] = new int[2];
                    vh.itemView.getLocationInWindow(pos);
                    planView.setVisibility(pos[1] <= titleBar.getMeasuredHeight() ? View.VISIBLE : View.GONE);
                }
            }
        });
        socialBar = CaseBottomBar.newInstance(caseId, 24)
                .setOnActionListener(this::onBottomBarAction)
                .setSocialBarListener(new BottomSocialBar.SocialBarListener() {
                    @Override
                    public void onShareClicked() {
                        showShareDialog();
                    }

                    @Override
                    public void onCollectClicked() {

                    }
                });

        getSupportFragmentManager().beginTransaction().replace(R.id.bottom, socialBar).commit();
    }


    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.compCard) {
            openDesignerShop();
        } else if (view.getId() == R.id.go2DesignerHome) {
            clearHook();
        } else if (view.getId() == R.id.text_view2) {
            showCommentList();
        } else if (view.getId() == R.id.sectionImage) {
            // The scene image opens its link. An effect image opens the gallery at its index among
            // effect images, which is the count of EffectImageInfo rows before the tapped
            // position.
            Object object = adapter.getItem(position);
            if (object instanceof CaseDetailAdapter.SceneImageItem) {
                ActivityRouter.open(this, ((CaseDetailAdapter.SceneImageItem) object).link);
            } else {
                int index = 0;
                List<MeituListEntity.MeituBean> list = new ArrayList<>();
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    Object item = adapter.getItem(i);
                    if (item instanceof CaseDetailEntity.EffectImageInfo) {
                        if (i < position) index++;
                        MeituListEntity.MeituBean meituBean = new MeituListEntity.MeituBean();
                        meituBean.setCaseId(caseEntity.id);
                        CaseDetailEntity.EffectImageInfo effect = (CaseDetailEntity.EffectImageInfo) item;
                        meituBean.setDescription(effect.description);
                        meituBean.setId(effect.id);
                        meituBean.setImgUrl(effect.imageUrl);
                        meituBean.setTitle(caseEntity.title);
                        // An empty per-image description falls back to the share description.
                        if (caseEntity.share != null) {
                            if (TextUtils.isEmpty(meituBean.getDescription())) {
                                meituBean.setDescription(caseEntity.share.getShareDesc());
                            }
                            meituBean.setPageUrl(caseEntity.share.getShareLink());
                        }
                        meituBean.setThumb(meituBean.getImgUrl());
                        meituBean.setLabel_str("");
                        list.add(meituBean);
                    }
                }
                // The gallery list is serialized into the cache once per activity under a random
                // key. Later taps reuse that key, and onDestroy removes the entry.
                if (cacheKey == null) {
                    cacheKey = UUID.randomUUID().toString();
                    Gson jsonHelper = new Gson();
                    ImageFileUtils2.saveCache(this, (!(jsonHelper instanceof Gson)? jsonHelper.toJson(list) : NBSGsonInstrumentation.toJson(jsonHelper, list)), cacheKey);
                }
                startActivity(MeituDetailActivity.createIntent(this, index, cacheKey, -1, null));
            }
        } else if (view.getId() == R.id.collectBtn) {
            Object object = adapter.getItem(position);
            if (object instanceof CaseDetailEntity.SimpleDesignCaseInfo) {
                CaseDetailEntity.SimpleDesignCaseInfo simpleDesignerInfo = (CaseDetailEntity.SimpleDesignCaseInfo) object;
                // The local collected flag and count change only on success. Failure leaves the
                // row unchanged.
                if (simpleDesignerInfo.hasCollected) {
                    this.presenter.uncollectCase(simpleDesignerInfo.id, new RemoteCallback.RemoteResultListener() {
                        @Override
                        public void onRemoteResultFail(Object tag) {
                            onCollectFailed((Error) tag);
                        }

                        @Override
                        public void onRemoteResultSuccess(Object tag) {
                            onUncollected((BaseEntity) tag);
                        }

                        public void onUncollected(BaseEntity baseEntity) {
                            simpleDesignerInfo.hasCollected = false;
                            simpleDesignerInfo.collectionCount--;
                            adapter.notifyItemChanged(position);
                        }

                        public void onCollectFailed(Error error) {

                        }


                    });
                } else {
                    this.presenter.collectCase(simpleDesignerInfo.id, new RemoteCallback.RemoteResultListener() {
                        @Override
                        public void onRemoteResultFail(Object tag) {
                            onCollectFailed((Error) tag);
                        }

                        @Override
                        public void onRemoteResultSuccess(Object tag) {
                            onCollected((BaseEntity) tag);
                        }

                        public void onCollected(BaseEntity baseEntity) {
                            simpleDesignerInfo.hasCollected = true;
                            simpleDesignerInfo.collectionCount++;
                            adapter.notifyItemChanged(position);
                        }

                        public void onCollectFailed(Error error) {

                        }


                    });
                }
            }
        } else if (view.getId() == R.id.caseCard) {
            CaseDetailEntity.SimpleDesignCaseInfo object = (CaseDetailEntity.SimpleDesignCaseInfo) adapter.getItem(position);
            if (object != null) {
                startActivity(createIntent(this, object.id));
            }
        } else if (view.getId() == R.id.row_name) {
            CaseDetailEntity.Comment item = (CaseDetailEntity.Comment) adapter.getItem(position);
            if (item != null) {
                LeaveMessageEntity messageEntity = new LeaveMessageEntity();
                messageEntity.setId(item.id);
                messageEntity.setContent(item.content);
                messageEntity.setSender_nick_name(item.sender_nick_name);
                messageEntity.setSender_photo_url(item.sender_photo_url);
                messageEntity.setSender_id(item.sender_id);
                showReplyInput(messageEntity);
            }
        }else if(view.getId() == R.id.avatar || view.getId() == R.id.user_name){
            // The avatar and name belong to the header row, whose item is the CaseDetailEntity
            // itself.
            CaseDetailEntity item = (CaseDetailEntity)adapter.getItem(position);
            if(item != null){
                startActivity(InfoUserActivity.createIntent(this, item.designerId));
            }
        }
    }


    void doCollect() {
        if (socialBar != null) {
            socialBar.toggleCollect();
        }
    }

    void showMoreComments() {
        onBottomBarAction(R.id.comment_btn);
    }

    void bottomBtnClicked() {
        onBottomBarAction(R.id.button);
    }

    private void onBottomBarAction(int actionId) {
        switch (actionId) {
            case R.id.comment_btn:
                // Comment taps before the detail has loaded do nothing. With existing comments the
                // list opens, otherwise the input opens.
                if (caseEntity == null) {
                    break;
                }
                if (caseEntity.commentCount > 0) {
                    showCommentList();
                } else {
                    showCommentInput();
                }
                break;
            case R.id.button: {
                StringBuilder builder = new StringBuilder();
                builder.append("http://m.decor-portal.example/page/zxtt/sheji/?comp=");
                // A missing shop or designer leaves that query value empty. Request code 1000
                // comes back through onActivityResult, which reopens the share dialog.
                builder.append(designerShop == null ? "" : UrlEncoder.encode(designerShop.shop_id));
                builder.append("&designer=");
                builder.append(caseEntity == null ? "" : UrlEncoder.encode(caseEntity.designerId));
                ActivityRouter.openForResult(this, null, builder.toString(), 1000, null);
            }
            break;
        }
    }

    private void showReplyInput(LeaveMessageEntity comment) {
        CommentParams params = new CommentParams(4, caseEntity.title);
        params.setInputListener(new CommentInputListener<LeaveMessageEntity>() {
            @Override
            public void onSubmitted(CommentInputHost<LeaveMessageEntity> commentListHost, String textContent) {
                if (commentListHost != null) {
                    CaseDetailActivity.this.onCommentPosted((LeaveMessageEntity) params.getResult(commentListHost));
                }
            }
        });

        // Replies start from the tapped comment. Posting one counts as one new comment through
        // onCommentPosted.
        getSupportFragmentManager().beginTransaction().add(InputFragment.newInstance(CommentParams.fromComment(comment), caseId, params), (String) null).commit();
    }

    private void showCommentInput() {
        // Posting needs a logged-in account. Otherwise the phone login screen opens, and no input
        // is shown.
        if (AccountManager.isLoggedIn()) {
            CommentParams params = new CommentParams(4, caseEntity.title);
            params.setInputListener(new CommentInputListener<LeaveMessageEntity>() {
                @Override
                public void onPublished(CommentInputHost<LeaveMessageEntity> commentListHost, String textContent) {
                    if (commentListHost != null) {
                        CaseDetailActivity.this.onCommentPosted((LeaveMessageEntity) params.getResult(commentListHost));
                    }
                }
            });
            getSupportFragmentManager().beginTransaction().add(InputFragment.newInstance(null, caseId, params), (String) null).commit();
        } else {
            startActivity(LoginByPhoneActivity.createIntent(this));
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onAfterLayout() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This removes the gallery cache entry written at 418, if one was created.
        if (!TextUtils.isEmpty(cacheKey)) {
            ImageFileUtils2.deleteCache(this, cacheKey);
        }
    }

    @Override
    public void createPresenter() {
        super.createPresenter();
        this.presenter = new CasePresenter(this);
        loadCaseDetail();
    }

    private void loadCaseDetail() {
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);

        this.presenter.loadDetail(caseId, new RemoteCallback.RemoteResultListener() {
            @Override
            public void onRemoteResultFail(Object tag) {
                onDetailFailed((Error) tag);
            }

            @Override
            public void onRemoteResultSuccess(Object tag) {
                onDetailLoaded((CaseDetailEntity) tag);
            }

            public void onDetailLoaded(CaseDetailEntity data) {
                loadingView.setVisibility(View.GONE);
                // The detail is accepted when either isSuccess() is true or the status is "1".
                // Otherwise the server message is shown as a toast and the views stay empty.
                if (data.isSuccess() || "1".equals(data.getStatus())) {
                    caseEntity = data;
                    setShareView();
                    updateShareInfo();
                    // The comment count, collect state and collect count are pushed to the bottom
                    // bar only once it exists.
                    if (socialBar != null) {
                        refreshCommentCount();
                        socialBar.setCollected(data.isCollected);
                        socialBar.setCollectCount(data.collectCount);
                    }

                    avatarImage.setImageUrl(data.designer.photo);
                    designerName.setText(data.designer.accountName);
                    adapter.buildItems(data);

                    if (data.houseImages != null && data.houseImages.size() > 0) {
                        int maxWidth = DimenUtil.dp2px(getContext(), 200);
                        int maxHeight = maxWidth;
                        // The plan image keeps the aspect ratio of the first house image at a
                        // fixed 200dp height. For example, with 200dp at 400px and an 800x600
                        // image, the width is round(400 / 600 * 800) = 533px.
                        int realWidth = Math.round(maxWidth * 1.0f / data.houseImages.get(0).imgHeight * data.houseImages.get(0).imgWidth);

                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) planImage.getLayoutParams();
                        layoutParams.width = realWidth;
                        planImage.setLayoutParams(layoutParams);

                        planImage.setImageUrl(data.houseImages.get(0).imageUrl, realWidth, maxHeight);
                    }

                } else {
                    ToastUtils3.show(data.getMessage());
                }
            }

            public void onDetailFailed(Error error) {
                loadingView.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
            }
        });
    }

    private void refreshCommentCount() {
        if (socialBar != null) {
            ((CaseBottomBar)socialBar).setCommentCount(caseEntity.commentCount);
        }

        if (adapter != null) {
            adapter.setMoreCount(caseEntity.commentCount);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1000) {
            showShareDialog();
        }

    }

    @Override
    public String getCaseId() {
        return caseId;
    }

    @Override
    public String getShareType() {
        // Share type 24 is the same value given to CaseBottomBar and ShareManager.
        return String.valueOf(24);
    }

    @Override
    public String getCaseTitle() {
        return caseEntity != null ? caseEntity.title : "";
    }

    @Override
    public String getCurrentUserId() {
        return AccountManager.getUserId();
    }

    @Override
    public void onShareSuccess(JiaShareResponse shareResponse) {
        showShareDialog();
    }

    public void showShareDialog() {
        PushDialogManager.Companion.getInstanceLazy().showDialogByType(getSupportFragmentManager(), 24);
    }

    /**
     * A posted comment raises the stored total by one and is merged like any other new comment.
     */
    private void onCommentPosted(LeaveMessageEntity comment) {
        onCommentChanged(new ArrayList<LeaveMessageEntity>() {{
            add(comment);
        }}, caseEntity.commentCount + 1);
    }

    /**
     * Merges comments that arrive from the comment list or the input box. The total is stored
     * first so the bottom bar and the "view all" row show it. Each new comment is then pushed to
     * the front of caseEntity.comments, so that list is newest first. At most three of its entries
     * are handed to the adapter.
     */
    @Override
    public void onCommentChanged(List<LeaveMessageEntity> newComments, int totalCount) {
        caseEntity.commentCount = totalCount;
        refreshCommentCount();

        if (caseEntity.comments == null) {
            caseEntity.comments = new ArrayList<>();
        }
        CaseDetailEntity.Comment firstComment = null;
        // The stop marker is the first (newest) element of caseEntity.comments. Walking newComments stops at
        // that id, and that comment and everything after it are not inserted again. With no stored
        // comments, every entry in newComments is added.
        if (caseEntity.comments.size() > 0) {
            firstComment = caseEntity.comments.get(0);
        }
        List<CaseDetailEntity.Comment> append = new ArrayList<>();
        for (int i = 0; i < newComments.size(); i++) {
            LeaveMessageEntity entity = newComments.get(i);
            // Ids are compared with ==. The loop breaks at the first match, so comments after the
            // match in newComments are never added.
            if (firstComment != null && entity.getId() == firstComment.id) {
                break;
            }
            CaseDetailEntity.Comment comment = new CaseDetailEntity.Comment();
            comment.id = entity.getId();
            comment.sender_id = entity.getSender_id();
            comment.sender_nick_name = entity.getSender_nick_name();
            comment.send_time = entity.getSend_time();
            comment.send_time_str = entity.getSend_time_str();
            comment.sender_photo_url = entity.getSender_photo_url();
            comment.content = entity.getContent();

            comment.parent_content = entity.getParent_content();
            comment.receiver_nick_name = entity.getReceiver_nick_name();
            // When the entity has no receiver nickname, the current user's nickname is used. This
            // keeps the "reply" line from ending with an empty name.
            if (TextUtils.isEmpty(comment.receiver_nick_name)) {
                comment.receiver_nick_name = AccountManager.getUserInfo().getNike_name();
            }
            // Inserting at index 0 in loop order reverses newComments. For example, with new
            // comments [a, b] and stored comments [x], the list becomes [b, a, x].
            caseEntity.comments.add(0, comment);
        }
        // Only the first three comments are shown inline, which matches the limit in buildItems.
        // The rest are reached through the "view all" row.
        for (int i = 0; i < 3 && i < caseEntity.comments.size(); i++) {
            append.add(caseEntity.comments.get(i));
        }
        adapter.insertComments(append);
    }

    static class CaseDetailAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

        class CountItem {
            public int collectCount;
            public int viewCount;

            private CountItem(int collectCount, int viewCount) {
                this.collectCount = collectCount;
                this.viewCount = viewCount;
            }
        }

        class RelativeSeparatorItem {

        }

        class MoreCommentsItem {

        }

        class PartTitleItem {
            public String title;
            String rightText;

            PartTitleItem(String title, String rightText) {
                this.title = title;
                this.rightText = rightText;
            }
        }

        class SceneImageItem {
            String imageUrl;
            String link;

            SceneImageItem(String imageUrl, String link) {
                this.imageUrl = imageUrl;
                this.link = link;
            }
        }

        private final com.chad.library.adapter.base.listener.OnItemClickListener touchListener;
        private ItemTypeDelegate typeDelegate;
        private int screenWidth;
        private int moreCount;

        public void setMoreCount(int count) {
            this.moreCount = count;
            notifyDataSetChanged();
        }

        CaseDetailAdapter(com.chad.library.adapter.base.listener.OnItemClickListener touchListener) {
            super(null);
            this.touchListener = touchListener;
            typeDelegate = new ItemTypeDelegate();
            setMultiTypeDelegate(typeDelegate);
        }

        /**
         * Replaces or inserts up to three comment rows. It first looks for the first contiguous
         * run of Comment items. start is their first index and count is how many there are.
         */
        void insertComments(List<CaseDetailEntity.Comment> comments) {
            int start = -1;
            int count = 0;

            for (int i = 0; i < getData().size(); i++) {
                if (getData().get(i) instanceof CaseDetailEntity.Comment) {
                    if (start == -1) {
                        start = i;
                    }
                    count++;
                } else if (start != -1) {
                    break;
                }
            }
            // With no comment rows yet, the insertion point is right after the CountItem footer.
            // This is the same place buildItems puts comments.
            if (count == 0) {
                // 没有评论时插在计数项之后
                for (int i = 0; i < getData().size(); i++) {
                    if (getData().get(i) instanceof CountItem) {
                        start = i + 1;
                        break;
                    }
                }
            }
            List<Object> insertObj = new ArrayList<>();
            // Index 0 always holds the header entity, so a valid comment position is always
            // greater than 0. A value of -1 means neither comments nor a footer were found, and
            // nothing is inserted.
            if(start > 0){
                insertObj.addAll(comments);

                // A first comment also needs the MoreCommentsItem row in front of it, just as
                // buildItems produces.
                if (count == 0) {
                    insertObj.add(0, new CaseDetailAdapter.MoreCommentsItem());
                    addData(start, insertObj);
                } else {
                    for (int i = 0; i < 3 && i < comments.size(); i++) {
                        // Existing rows are overwritten in place. Any extra comments, up to the
                        // third, are added after them. For example, with count 1 and three
                        // comments, position start is set and start+1 and start+2 are added.
                        if (i < count) {
                            setData(start + i, comments.get(i));
                        } else {
                            addData(start + i, comments.get(i));
                        }
                    }

                    // The row just before the comments is the MoreCommentsItem. Rebinding it
                    // refreshes the "view all N" label after the total changed.
                    notifyItemChanged(start - 1);
                }
            }else{
                System.out.println("wtf");
            }

        }

        /**
         * Builds the flat item list in a fixed order. The header entity comes first, then the
         * first house plan image, the scene image, the effect images, the count footer, then the
         * "more comments" row with up to three comments, the designer's other cases, and the
         * related cases. The scroll listener and insertComments both rely on this order.
         */
        void buildItems(CaseDetailEntity entity) {
            List<Object> items = new ArrayList<>();
            items.add(entity);
            if (entity.houseImages != null && entity.houseImages.size() > 0) {
                // Only the first house plan image becomes a row, and when present it sits at
                // adapter position 1. The scroll listener inspects position 1 to decide whether to
                // show the pinned plan view.
                items.add(entity.houseImages.get(0));
            }

            if (!TextUtils.isEmpty(entity.sceneImg) && !TextUtils.isEmpty(entity.sceneLink)) {
                items.add(new CaseDetailAdapter.SceneImageItem(entity.sceneImg, entity.sceneLink));
            }
            if (entity.effectImages != null) {
                items.addAll(entity.effectImages);
            }
            items.add(new CaseDetailAdapter.CountItem(entity.collectCount, entity.pageView));
            if (entity.comments != null && entity.comments.size() > 0) {
                items.add(new CaseDetailAdapter.MoreCommentsItem());
                for (int i = 0; i < 3 && i < entity.comments.size(); i++) {
                    items.add(entity.comments.get(i));
                }
            }
            if (entity.designer != null && entity.designer.moreCases != null && entity.designer.moreCases.size() > 0) {
                items.add(new PartTitleItem("更多" + entity.designer.accountName + "的作品", null));
                // The whole moreCases list is added as a single item. getItemType maps any List to
                // the horizontal "more cases" row.
                items.add(entity.designer.moreCases);
            }
            if (entity.relativeCases != null && entity.relativeCases.size() > 0) {
                items.add(new PartTitleItem("相关推荐", null));
                items.add(entity.relativeCases.get(0));
                // A separator goes between related cases but not before the first. For n cases
                // this gives 2n-1 rows, for example 3 cases give 5 rows.
                for (int i = 1; i < entity.relativeCases.size(); i++) {
                    items.add(new RelativeSeparatorItem());
                    items.add(entity.relativeCases.get(i));
                }
            }
            replaceData(items);
        }

        @Override
        public void convert(BaseViewHolder helper, Object item) {
            // The screen width is read once, on the first bind, and then reused by bindSectionView
            // and the scene image size.
            if (screenWidth == 0) {
                screenWidth = helper.itemView.getResources().getDisplayMetrics().widthPixels;
            }
            switch (typeDelegate.getItemType(item)) {
                case ItemTypeDelegate.ITEM_CASE_DETAIL_HEADER: {
                    helper.addOnClickListener(R.id.go2DesignerHome);
                    CaseDetailEntity data = (CaseDetailEntity) item;
                    ((JiaSimpleDraweeView) helper.getView(R.id.topImage)).setImageUrl(data.coverImageUrl);
                    helper.setText(R.id.title, data.title);
                    ((JiaSimpleDraweeView) helper.getView(R.id.avatar)).setImageUrl(data.designer.photo);

                    helper.addOnClickListener(R.id.avatar);
                    helper.addOnClickListener(R.id.user_name);

                    helper.setText(R.id.user_name, data.designer.accountName);
                    helper.setText(R.id.sizeTv, data.buildArea);
                    helper.setText(R.id.modeTv, data.houseType);
                    helper.setText(R.id.styleTv, TextUtils.join("/", data.decorateStyleList));
                    break;
                }
                case ItemTypeDelegate.ITEM_CASE_DETAIL_HOUSE_CONTENT: {
                    CaseDetailEntity.HouseInfoImage houseInfoImage = (CaseDetailEntity.HouseInfoImage) item;
                    bindSectionView(helper.getView(R.id.sectionTitle), "全屋户型图",
                            helper.getView(R.id.sectionDescription), houseInfoImage.description,
                            helper.getView(R.id.sectionImage), houseInfoImage.imageUrl,
                            houseInfoImage.imgWidth, houseInfoImage.imgHeight);
                    break;
                }
                case ItemTypeDelegate.ITEM_CASE_DETAIL_CONTENT: {
                    helper.addOnClickListener(R.id.sectionImage);
                    CaseDetailEntity.EffectImageInfo data = (CaseDetailEntity.EffectImageInfo) item;
                    bindSectionView(helper.getView(R.id.sectionTitle), data.spaceName,
                            helper.getView(R.id.sectionDescription), data.description,
                            helper.getView(R.id.sectionImage), data.imageUrl,
                            data.imgWidth, data.imgHeight);
                    break;
                }
                case ItemTypeDelegate.ITEM_CASE_DETAIL_FOOTER: {
                    CaseDetailAdapter.CountItem data = (CaseDetailAdapter.CountItem) item;
                    helper.setText(R.id.zanTv, "收藏 " + CountFormat.abbreviate(data.collectCount));
                    helper.setText(R.id.viewTv, "浏览 " + CountFormat.abbreviate(data.viewCount));
                    break;
                }
                case ItemTypeDelegate.ITEM_CASE_RELATIVE_CASE: {
                    helper.addOnClickListener(R.id.collectBtn);
                    helper.addOnClickListener(R.id.caseCard);

                    CaseDetailEntity.SimpleDesignCaseInfo data = (CaseDetailEntity.SimpleDesignCaseInfo) item;
                    JiaSimpleDraweeView caseImage = helper.getView(R.id.caseImage);
                    JiaSimpleDraweeView designImage = helper.getView(R.id.designerPhoto);

                    caseImage.setImageUrl(data.imageUrl);
                    helper.setText(R.id.caseTitle, data.title);
                    helper.setText(R.id.caseLabel, data.labelStr.replace("/", " | "));
                    if (data.designer != null) {
                        designImage.setImageUrl(data.designer.designer_photoUrl);
                        helper.setText(R.id.designerName, data.designer.designerName);
                    }
                    helper.setText(R.id.viewTv, CountFormat.abbreviate(data.pageView));
                    helper.setText(R.id.collectTv, CountFormat.abbreviate(data.collectionCount));
                    ImageView star = (ImageView) helper.getView(R.id.star);
                    star.setImageResource(data.hasCollected ? R.drawable.icon_collect_checked : R.drawable.icon_collect);
                    break;
                }
                case ItemTypeDelegate.ITEM_PART_TITLE: {
                    CaseDetailAdapter.PartTitleItem data = (CaseDetailAdapter.PartTitleItem) item;
                    TextView rightTv = helper.getView(R.id.rightTv);
                    helper.setText(R.id.partTitle, data.title);
                    helper.setText(R.id.rightTv, data.rightText);
                    if (TextUtils.isEmpty(data.rightText)) {
                        rightTv.setVisibility(View.GONE);
                    } else {
                        rightTv.setVisibility(View.VISIBLE);
                    }
                    break;
                }
                case ItemTypeDelegate.ITEM_DESIGN_CASE_COMMENT: {
                    CaseDetailEntity.Comment comment = (CaseDetailEntity.Comment) item;
                    if (comment != null) {
                        helper.addOnClickListener(R.id.row_name);
                        TextView tv = helper.getView(R.id.row_name);
                        SpannableStringBuilder builder = new SpannableStringBuilder();

                        // A top-level comment reads "sender: content". A reply reads "sender reply
                        // receiver: content". The names are in bold, and the bold span covers only
                        // the text appended since start.
                        if (TextUtils.isEmpty(comment.parent_content)) {
                            builder.append(comment.sender_nick_name);
                            builder.setSpan(new StyleSpan(Typeface.BOLD), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            builder.append(": ");
                        } else {
                            builder.append(comment.sender_nick_name);
                            builder.setSpan(new StyleSpan(Typeface.BOLD), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            builder.append(" 回复 ");

                            int start = builder.length();
                            if (!TextUtils.isEmpty(comment.receiver_nick_name)) {
                                builder.append(comment.receiver_nick_name);
                            }
                            builder.setSpan(new StyleSpan(Typeface.BOLD), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            builder.append(": ");
                        }
                        if (!TextUtils.isEmpty(comment.content)) {
                            Spanned spanned = HtmlParser.fromHtml(comment.content,
                                    new HtmlImageGetter(tv, ResourceCompat.getDrawable(mContext, R.drawable.bg_default_mid), null, false),
                                    new StyleTagHandler());
                            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(spanned);

                            ClickableLinkUtil.linkify(stringBuilder, s -> openUrl(s));

                            tv.setMovementMethod(LinkMovementMethod.getInstance());
                            builder.append(spanned);
                        }
                        tv.setText(builder);

                        // Long comments are cut to two lines after the HTML content and link
                        // handling are applied.
                        TextExpandUtils.limitLines(tv, 2);
                    }
                    break;
                }
                case ItemTypeDelegate.ITEM_MORE_COMMENTS: {
                    // At most three comments are shown inline, so the "view all N" link appears
                    // only when the total is above three. In this adapter, setGone with true makes
                    // the view visible.
                    if (moreCount > 3) {
                        helper.setGone(R.id.text_view2, true);
                        helper.setText(R.id.text_view2, String.format(Locale.getDefault(), "查看全部%d条", moreCount));
                        helper.addOnClickListener(R.id.text_view2);
                    } else {
                        helper.setGone(R.id.text_view2, false);
                    }
                    break;
                }
                case ItemTypeDelegate.ITEM_DESIGN_SCENE_IMAGE: {
                    helper.addOnClickListener(R.id.sectionImage);
                    CaseDetailAdapter.SceneImageItem sceneImageItem = (CaseDetailAdapter.SceneImageItem) item;
                    bindSectionView(helper.getView(R.id.sectionTitle), "3d实景",
                            helper.getView(R.id.sectionDescription), "",
                            helper.getView(R.id.sectionImage), sceneImageItem.imageUrl,
                            screenWidth - DimenUtil.dp2px(helper.itemView.getContext(), 28), DimenUtil.dp2px(helper.itemView.getContext(), 200));
                    break;
                }
                case ItemTypeDelegate.ITEM_DESIGN_CASE_DETAIL_COMPANY: {
                    helper.addOnClickListener(R.id.compCard);
                    DesignerShopEntity.DesignerShop item1 = (DesignerShopEntity.DesignerShop) item;
                    ((JiaSimpleDraweeView) helper.getView(R.id.compLogo)).setImageUrl(item1.shop_logo);
                    helper.setText(R.id.compName, item1.shop_name);
                    helper.setText(R.id.caseTv, item1.case_qty);
                    helper.setText(R.id.designerTv, item1.designer_count);
                    helper.setText(R.id.gzTv, item1.project_emp_count);
                    helper.setText(R.id.hpTv, String.format("好评率 %s%%", item1.good_percent));

                    RatingBar ratingBar = (RatingBar) helper.getView(R.id.star);
                    ratingBar.setRating(item1.star);
                    break;
                }
                case ItemTypeDelegate.ITEM_DESIGN_CASE_DETAIL_MORE_CASES: {
                    RecyclerView recyclerView = helper.getView(R.id.moreCases);
                    // Removing the listener before adding it keeps rebinding of a recycled row
                    // from stacking duplicate touch listeners on the inner list.
                    recyclerView.removeOnItemTouchListener(this.touchListener);
                    recyclerView.addOnItemTouchListener(this.touchListener);
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                    recyclerView.setAdapter(new BaseQuickAdapter<PictureCaseInfoEntity.DesignerInfoBean.SimpleCaseInfo, BaseViewHolder>(R.layout.item_design_case_detail_more_item, (List<PictureCaseInfoEntity.DesignerInfoBean.SimpleCaseInfo>) item) {
                        @Override
                        protected void convert(BaseViewHolder helper, PictureCaseInfoEntity.DesignerInfoBean.SimpleCaseInfo item) {
                            bindCaseItem(helper, item);
                        }

                        protected void bindCaseItem(BaseViewHolder helper, PictureCaseInfoEntity.DesignerInfoBean.SimpleCaseInfo item) {
                            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
                            // Only the first card of the horizontal list gets a 13dp left margin.
                            // Recycled views are reset to 0 so the margin does not leak to other
                            // positions.
                            if (helper.getAdapterPosition() == 0) {
                                layoutParams.setMargins(DimenUtil.dp2px(mContext, 13), layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
                            } else {
                                layoutParams.setMargins(0, layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
                            }
                            helper.itemView.setLayoutParams(layoutParams);
                            helper.setText(R.id.sectionTitle, item.title);
                            helper.setText(R.id.sectionDescription, item.label);
                            JiaSimpleDraweeView image = (JiaSimpleDraweeView) helper.getView(R.id.sectionImage);
                            image.setImageUrl(item.imageUrl);
                        }
                    });
                    break;
                }
            }
        }

        private void openUrl(String url) {
            ActivityRouter.open(mContext, url);
        }

        private void bindSectionView(TextView sectionTitleTv, String sectionTitle, TextView sectionDescriptionTv, String sectionDescription, JiaSimpleDraweeView sectionImage, String imageUrl, int realWidth, int realHeight) {
            sectionTitleTv.setText(sectionTitle);
            ConstraintLayout.LayoutParams titleLayoutParams = (ConstraintLayout.LayoutParams) sectionTitleTv.getLayoutParams();
            // An empty title collapses to height 0, and the image loses its top margin at 1083.
            // This way no blank gap is left above the picture.
            if (TextUtils.isEmpty(sectionTitle)) {
                titleLayoutParams.height = 0;
            } else {
                titleLayoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            }
            sectionTitleTv.setLayoutParams(titleLayoutParams);

            sectionDescriptionTv.setText(sectionDescription);
            ConstraintLayout.LayoutParams descriptionLayoutParams = (ConstraintLayout.LayoutParams) sectionDescriptionTv.getLayoutParams();
            // An empty description collapses to height 0 with no top margin. Otherwise it gets an
            // 18dp top margin.
            if (TextUtils.isEmpty(sectionDescription)) {
                descriptionLayoutParams.setMargins(0, 0, 0, descriptionLayoutParams.bottomMargin);
                descriptionLayoutParams.height = 0;
            } else {
                descriptionLayoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                descriptionLayoutParams.setMargins(0, DimenUtil.dp2px(sectionDescriptionTv.getContext(), 18), 0, descriptionLayoutParams.bottomMargin);
            }
            sectionDescriptionTv.setLayoutParams(descriptionLayoutParams);

            int maxWidth = screenWidth - DimenUtil.dp2px(sectionImage.getContext(), 28);
            // The image height is scaled so the picture fills the row width minus 28dp of side
            // space. For example, on a 1080px screen at 3x, maxWidth is 1080 - 84 = 996. A
            // 1000x750 image then gets round(996 / 1000 * 750) = 747px.
            int realHeightActual = Math.round(maxWidth * 1.f / realWidth * realHeight);
            ConstraintLayout.LayoutParams imageLayoutParams = (ConstraintLayout.LayoutParams) sectionImage.getLayoutParams();
            imageLayoutParams.height = realHeightActual;
            if (TextUtils.isEmpty(sectionTitle)) {
                imageLayoutParams.setMargins(imageLayoutParams.leftMargin, 0, imageLayoutParams.rightMargin, imageLayoutParams.bottomMargin);
            } else {
                imageLayoutParams.setMargins(imageLayoutParams.leftMargin, DimenUtil.dp2px(sectionImage.getContext(), 18), imageLayoutParams.rightMargin, imageLayoutParams.bottomMargin);
            }
            sectionImage.setLayoutParams(imageLayoutParams);
            sectionImage.setImageUrl(imageUrl, maxWidth, realHeightActual);
        }

        /**
         * Three row types share the content layout: house plan, effect image and scene image. They
         * differ only in how convert fills it in.
         */
        class ItemTypeDelegate extends MultiTypeDelegate<Object> {
            ItemTypeDelegate() {
                registerItemType(ITEM_CASE_DETAIL_HEADER, R.layout.item_design_case_detail_header);
                registerItemType(ITEM_CASE_DETAIL_HOUSE_CONTENT, R.layout.item_design_case_detail_content);
                registerItemType(ITEM_CASE_DETAIL_CONTENT, R.layout.item_design_case_detail_content);
                registerItemType(ITEM_CASE_DETAIL_FOOTER, R.layout.item_design_case_detail_footer);
                registerItemType(ITEM_CASE_RELATIVE_CASE, R.layout.item_design_case_detail_relative_case);
                registerItemType(ITEM_PART_TITLE, R.layout.item_design_case_detail_part_title);
                registerItemType(ITEM_RELATIVE_SEPARATOR, R.layout.item_design_case_detail_relative_sperator);
                registerItemType(ITEM_DESIGN_CASE_COMMENT, R.layout.item_desigtn_case_comment);
                registerItemType(ITEM_MORE_COMMENTS, R.layout.item_design_case_detail_more_comments);
                registerItemType(ITEM_DESIGN_SCENE_IMAGE, R.layout.item_design_case_detail_content);
                registerItemType(ITEM_DESIGN_CASE_DETAIL_COMPANY, R.layout.item_design_case_detail_company_info);
                registerItemType(ITEM_DESIGN_CASE_DETAIL_MORE_CASES, R.layout.item_design_case_detail_more_cases);
            }

            static final int ITEM_CASE_DETAIL_HEADER = 1;
            static final int ITEM_CASE_DETAIL_HOUSE_CONTENT = 2;
            static final int ITEM_CASE_DETAIL_CONTENT = 3;
            static final int ITEM_CASE_DETAIL_FOOTER = 4;
            static final int ITEM_CASE_RELATIVE_CASE = 5;
            static final int ITEM_PART_TITLE = 6;
            static final int ITEM_RELATIVE_SEPARATOR = 7;
            static final int ITEM_DESIGN_CASE_COMMENT = 8;
            static final int ITEM_MORE_COMMENTS = 9;
            static final int ITEM_DESIGN_SCENE_IMAGE = 10;
            static final int ITEM_DESIGN_CASE_DETAIL_COMPANY = 11;
            static final int ITEM_DESIGN_CASE_DETAIL_MORE_CASES = 12;

            /**
             * Items are matched by runtime type, in this order. An item that matches none of the
             * types returns 0, which has no registered layout.
             */
            @Override
            public int getItemType(Object item) {
                if (item instanceof CaseDetailEntity) {
                    return ItemTypeDelegate.ITEM_CASE_DETAIL_HEADER;
                } else if (item instanceof CaseDetailEntity.HouseInfoImage) {
                    return ItemTypeDelegate.ITEM_CASE_DETAIL_HOUSE_CONTENT;
                } else if (item instanceof CaseDetailEntity.EffectImageInfo) {
                    return ItemTypeDelegate.ITEM_CASE_DETAIL_CONTENT;
                } else if (item instanceof CaseDetailAdapter.CountItem) {
                    return ItemTypeDelegate.ITEM_CASE_DETAIL_FOOTER;
                } else if (item instanceof CaseDetailEntity.SimpleDesignCaseInfo) {
                    return ItemTypeDelegate.ITEM_CASE_RELATIVE_CASE;
                } else if (item instanceof CaseDetailAdapter.PartTitleItem) {
                    return ItemTypeDelegate.ITEM_PART_TITLE;
                } else if (item instanceof CaseDetailAdapter.RelativeSeparatorItem) {
                    return ItemTypeDelegate.ITEM_RELATIVE_SEPARATOR;
                } else if (item instanceof CaseDetailEntity.Comment) {
                    return ItemTypeDelegate.ITEM_DESIGN_CASE_COMMENT;
                } else if (item instanceof CaseDetailAdapter.MoreCommentsItem) {
                    return ItemTypeDelegate.ITEM_MORE_COMMENTS;
                } else if (item instanceof CaseDetailAdapter.SceneImageItem) {
                    return ItemTypeDelegate.ITEM_DESIGN_SCENE_IMAGE;
                } else if (item instanceof DesignerShopEntity.DesignerShop) {
                    return ItemTypeDelegate.ITEM_DESIGN_CASE_DETAIL_COMPANY;
                } else if (item instanceof List) {
                    return ItemTypeDelegate.ITEM_DESIGN_CASE_DETAIL_MORE_CASES;
                }
                return 0;
            }
        }
    }

    private final OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            Object o = adapter.getItem(position);
            if (o instanceof PictureCaseInfoEntity.DesignerInfoBean.SimpleCaseInfo) {
                startActivity(CaseDetailActivity.createIntent(CaseDetailActivity.this, ((PictureCaseInfoEntity.DesignerInfoBean.SimpleCaseInfo) o).id));
            }
        }
    };


    private void clearHook() {


    }

    @Override
    public String getPageName() {
        return "page_design_case_detail";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }


    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
