package com.selsavex.zixun.ui.home.homepage.fragment;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.core.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.core.EventBus;
import com.selsavex.core.utils.ScreenUtils;
import com.selsavex.share.ShareContent;
import com.selsavex.zixun.event.LogoutEvent;
import com.selsavex.zixun.event.ScrollEvent;
import com.selsavex.zixun.event.SelectedCityEvent;
import com.selsavex.zixun.model.home.BannerAdEntity;
import com.selsavex.zixun.model.home.BannerListEntity;
import com.selsavex.zixun.model.home.cases.HomeCaseEntity;
import com.selsavex.zixun.model.home.cases.HomeCaseListEntity;
import com.selsavex.zixun.model.home.meitu.HomePictureEntity;
import com.selsavex.zixun.model.home.meitu.HomePictureListEntity;
import com.selsavex.zixun.model.home.video.HomeVideoEntity;
import com.selsavex.zixun.model.home.video.HomeVideoListEntity;
import com.selsavex.zixun.model.home.vr.HomeVrEntity;
import com.selsavex.zixun.model.home.vr.HomeVrListEntity;
import com.selsavex.zixun.ui.video.NewVideoPlayActivity;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.ui.cases.CaseDetailActivity;
import com.selsavex.zixun.ui.component.CollectView;
import com.selsavex.zixun.ui.home.HomeFragment;
import com.selsavex.zixun.ui.home.homepage.switcher.FragmentSwitcher;
import com.selsavex.zixun.ui.home.homepage.section.BannerContract;
import com.selsavex.zixun.ui.home.homepage.section.BannerPresenter;
import com.selsavex.zixun.ui.home.homepage.fragment.child.ChoicestFragment;
import com.selsavex.zixun.ui.home.homepage.fragment.child.HomeQAFragment;
import com.selsavex.zixun.ui.home.homepage.fragment.child.HomeStrategyFragment;
import com.selsavex.zixun.ui.home.homepage.fragment.child.MeituGuideFragment;
import com.selsavex.zixun.ui.home.homepage.fragment.child.WomCompanyFragment;
import com.selsavex.zixun.ui.home.homepage.fragment.child.base.BaseHomeCommonFragment;
import com.selsavex.zixun.ui.meitu.MeituListActivity;
import com.selsavex.zixun.ui.meitu.MultiPicDetailActivity;
import com.selsavex.zixun.ui.router.UrlRouter;
import com.selsavex.zixun.ui.share.base.BaseShareFragment;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.util.AppSettings;
import com.selsavex.zixun.widget.jia.JiaPortraitView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.quavavo.o2o.R;
import com.segment.analytics.ObjectInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 - 推荐
 */
public class RecommendFragment extends BaseShareFragment<BannerPresenter> implements HomeFragment.RefreshHandler, BannerContract.BannerView {

    @BindViews({R.id.banner_iv1, R.id.banner_iv2, R.id.banner_iv3, R.id.banner_iv4, R.id.banner_iv5, R.id.banner_iv6})
    List<JiaSimpleDraweeView> mBanners;
    @BindViews({R.id.layout_case1, R.id.layout_case2})
    List<ConstraintLayout> mCaseViews;
    @BindViews({R.id.layout_video1, R.id.layout_video2})
    List<ConstraintLayout> mVideoViews;
    @BindView(R.id.layout_3d1)
    ConstraintLayout m3dView;
    @BindViews({R.id.layout_taotu1, R.id.layout_taotu2})
    List<ConstraintLayout> mMeituViews;
    @BindView(R.id.bottom_btn)
    Button mBottomBtn;

    @BindView(R.id.nested_scroll_view)
    NestedScrollView mScrollView;

    private List<BaseHomeCommonFragment> childFragments;
    /**
     * Children call back into this to show or hide themselves. Each call commits its own child
     * transaction.
     */
    private final FragmentSwitcher childSwitcher = new FragmentSwitcher() {

        @Override
        public void showFragment(Fragment fragment) {
            getChildFragmentManager().beginTransaction().show(fragment).commit();
        }

        @Override
        public void hideFragment(Fragment fragment) {
            getChildFragmentManager().beginTransaction().hide(fragment).commit();
        }
    };
    private WomCompanyFragment womCompanyFragment;
    private ChoicestFragment choicestFragment;
    private HomeStrategyFragment homeStrategyFragment;
    private MeituGuideFragment meituGuideFragment;
    private HomeQAFragment homeQAFragment;

    /**
     * Takes no arguments, and all content is loaded after the views are bound.
     */
    public static RecommendFragment newInstance() {
        return new RecommendFragment();
    }

    @OnClick(R.id.bottom_btn)
    void buttonClick() {
        if (AppSettings.isLoggedIn()) {
            startActivity(MeituListActivity.createIntent(getActivity()));
        } else {
            ((BaseActivity)getActivity()).showLogin();
        }
        // Analytics may be absent, in which case the click is still handled but not tracked.
        if (null != tracker) {
            tracker.trackEvent("recommend_bottom_click", getPageName(), null);
        }
    }

    @OnClick({R.id.banner_iv1, R.id.banner_iv2, R.id.banner_iv3, R.id.banner_iv4, R.id.banner_iv5, R.id.banner_iv6})
    void bannerClick(View view) {
        // The tag is the bean set when the banners were bound. A banner that was never bound has
        // no tag, so the click does nothing.
        BannerAdEntity.BannerBean banner = (BannerAdEntity.BannerBean) view.getTag();
        if (banner != null) {
            if (null != tracker) {
                ObjectInfo objectInfo = new ObjectInfo();
                // Reports the 0-based slot, e.g. sequence 3 is sent as 2.
                objectInfo.put("action_object_id", banner.getSequenceNum() - 1);
                tracker.trackEvent("recommend_banner_click", banner.getAddress(), objectInfo);
            }
            UrlRouter.openUrl(getActivity(), banner.getAddress());
        }
    }

    @Override
    protected void initViews() {
        // Every scroll change posts an event, however small the change.
        mScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY)
        -> EventBus.getInstance().post(new ScrollEvent()));
        childFragments = new ArrayList<>();
        FragmentManager fragmentManager = getChildFragmentManager();
        // The child sections are declared in the layout and looked up by container id. Each cast
        // must match the fragment placed in that container, or it throws.
        womCompanyFragment = (WomCompanyFragment) fragmentManager.findFragmentById(R.id.fragment1);
        womCompanyFragment.setCallback(childSwitcher);
        // The list order sets the order in which refreshAll reloads the children.
        childFragments.add(womCompanyFragment);
        choicestFragment = (ChoicestFragment) fragmentManager.findFragmentById(R.id.fragment2);
        choicestFragment.setCallback(childSwitcher);
        childFragments.add(choicestFragment);
        homeStrategyFragment = (HomeStrategyFragment) fragmentManager.findFragmentById(R.id.fragment3);
        homeStrategyFragment.setCallback(childSwitcher);
        childFragments.add(homeStrategyFragment);
        meituGuideFragment = (MeituGuideFragment) fragmentManager.findFragmentById(R.id.fragment4);
        meituGuideFragment.setCallback(childSwitcher);
        childFragments.add(meituGuideFragment);
        homeQAFragment = (HomeQAFragment) fragmentManager.findFragmentById(R.id.fragment5);
        homeQAFragment.setCallback(childSwitcher);
        childFragments.add(homeQAFragment);
    }

    @Override
    protected void initData() {
        super.initData();
        // The presenter must exist before the load calls below, because each of them uses it.
        presenter = new BannerPresenter(this);
        loadBanners();
        loadCases();
        loadVideos();
        loadPictures();
        loadVr();
    }

    @Override
    public void updateBottomText() {
        super.updateBottomText();
        // The button may not be bound yet when this is called, so the null check avoids a crash.
        if (null != mBottomBtn) {
            mBottomBtn.setText(AppSettings.isLoggedIn() ? "海量装修效果图 点亮你的家装灵感" : "登录悦宅 每天懂一点装修");
        }
    }

    private void loadBanners() {
        presenter.loadBannerList(new TaskSource.ResultCallback<BannerListEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(BannerListEntity result) {
                showBanners(result);
            }

            @Override
            public void onRemoteResultFail(Error error) {
                handleError(error);
            }

            public void showBanners(BannerListEntity bannerListEntity) {
                // A null or empty record list hides all six banners. Banners bound earlier are not
                // re-tagged, only hidden.
                if (bannerListEntity.getRecords() == null || bannerListEntity.getRecords().isEmpty()) {
                    int size = mBanners.size();
                    for (int index = 0; index < size; ++index) {
                        mBanners.get(index).setVisibility(View.GONE);
                    }
                } else {
                    int size = mBanners.size();
                    // Every slot starts out marked empty, so a slot that no record claims ends up
                    // hidden. If two records share a sequence number, the later one overwrites the
                    // earlier one's image and tag.
                    SparseArray<Boolean> bannerBooleanSparseArray = new SparseArray<>(size);
                    for (int index = 0; index < size; ++index) {
                        bannerBooleanSparseArray.put(index, false);
                    }

                    for (BannerAdEntity.BannerBean banner : bannerListEntity.getRecords()) {
                        // The sequence number is 1-based while the slot list is 0-based, so
                        // sequence 1 fills slot 0 and sequence 6 fills slot 5. Any banner whose
                        // number falls outside 1..6 is dropped and never shown.
                        int seq = banner.getSequenceNum() - 1;
                        if (seq >= 0 && seq < mBanners.size()) {
                            JiaSimpleDraweeView iv = mBanners.get(seq);
                            iv.setImageUrl(banner.getImageUrl());
                            iv.setTag(banner);
                            bannerBooleanSparseArray.put(seq, true);
                        }
                    }
                    // Every index from 0 to size-1 was put above, so this size equals the number
                    // of banner views and each view gets a visibility decision.
                    size = bannerBooleanSparseArray.size();
                    for (int index = 0; index < size; ++index) {
                        mBanners.get(index).setVisibility(bannerBooleanSparseArray.get(index) ? View.VISIBLE : View.GONE);
                    }
                }
            }

            public void handleError(Error error) {

            }
        });
    }

    private void loadCases() {
        presenter.loadCaseLists(new TaskSource.ResultCallback<HomeCaseListEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(HomeCaseListEntity result) {
                showCases(result);
            }

            @Override
            public void onRemoteResultFail(Error error) {
                handleError(error);
            }

            public void showCases(HomeCaseListEntity homeCaseListEntity) {
                if (homeCaseListEntity.getCaseList() == null || homeCaseListEntity.getCaseList().isEmpty()) {
                    int size = mCaseViews.size();
                    for (int index = 0; index < size; ++index) {
                        mCaseViews.get(index).setVisibility(View.GONE);
                    }
                } else {
                    int size = mCaseViews.size();
                    for (int index = 0; index < size; ++index) {
                        // Only as many views as there are entries get bound, and the rest are
                        // hidden. Entries beyond the number of views are ignored, e.g. 5 cases
                        // fill 2 views and 1 case fills view 0 and hides view 1.
                        if (index < homeCaseListEntity.getCaseList().size()) {
                            bindCaseView(mCaseViews.get(index), homeCaseListEntity.getCaseList().get(index));
                        } else {
                            mCaseViews.get(index).setVisibility(View.GONE);
                        }
                    }
                }
            }

            public void handleError(Error error) {

            }
        });
    }

    private void bindCaseView(View view, final HomeCaseEntity entity) {
        view.setVisibility(View.VISIBLE);
        // Image width is the screen width minus 26dp of margins, and height keeps a 1.665:1 ratio.
        // For example, a 1080px screen at 3x density gives 1080-78=1002 by 601.
        int width = ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(26.0F);
        ((JiaSimpleDraweeView) view.findViewById(R.id.row_image))
                .setImageUrl(entity.getCoverImageUrl(), width, (int)(width / 1.665F));
        ((TextView)view.findViewById(R.id.row_count)).setText(String.format("%d张", entity.getPictureCount()));
        ((TextView)view.findViewById(R.id.row_title)).setText(entity.getTitle());
        ((TextView)view.findViewById(R.id.row_subtitle)).setText(entity.getLabelStr());
        ((JiaPortraitView) view.findViewById(R.id.row_portrait)).setPortraitUrl(entity.getDesignerPhoto(),
                ScreenUtils.dp2px(19.0F), ScreenUtils.dp2px(19.0F));
        ((TextView)view.findViewById(R.id.row_name)).setText(entity.getDesignerName());
        final CollectView collectView = (CollectView)view.findViewById(R.id.collect_btn);
        // Binds this view to the entity id and its content type. The same number is used for cases
        // and picture sets, and a different one for videos.
        collectView.setEntity(entity.getId(), 24);
        final boolean isCollected = entity.isHasCollected(); // 当前是否收藏状态
        // The initial state and label come from the server flag. The listener below keeps the
        // label in sync after the user toggles it.
        collectView.setCollectState(isCollected);
        collectView.setText(isCollected ? "已收藏" : "收藏");
        collectView.setOnCollectedStateListener(new CollectView.CollectStateListener() {
            @Override
            public void onCollected() {
                collectView.setText("已收藏");
            }

            @Override
            public void onUncollected() {
                collectView.setText("收藏");
            }
        });
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each Enter is matched by the Exit at the end of the handler, and both paths
                // reach it.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                switch (v.getId()) {
                    case R.id.share_btn:
                        ShareContent shareContent = new ShareContent();
                        shareContent.title = entity.getTitle();
                        // The share text joins the designer and labels, e.g. "Name | Label".
                        shareContent.summary = entity.getDesignerName() + " | " + entity.getLabelStr();
                        shareContent.targetUrl = entity.getCaseLink();
                        shareContent.imageUrl = entity.getCoverImageUrl();
                        shareContent.iconUrl = entity.getDesignerPhoto();
                        // The case share passes 1002 without the boolean flag. The picture share
                        // passes 1001, and the video share passes -1 with the flag.
                        startShare(shareContent, 1002, false);
                        if (null != tracker) {
                            ObjectInfo objectInfo = new ObjectInfo();
                            objectInfo.put("action_object_id", entity.getId());
                            tracker.trackEvent("share_click", entity.getCaseLink(), objectInfo);
                        }
                        break;
                    case R.id.row_image:
                        startActivity(CaseDetailActivity.createIntent(getContext(), entity.getId()));
                        break;
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        };
        view.findViewById(R.id.share_btn).setOnClickListener(listener);
        view.findViewById(R.id.row_image).setOnClickListener(listener);
    }

    private void loadVideos() {
        presenter.loadVideoLists(new TaskSource.ResultCallback<HomeVideoListEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(HomeVideoListEntity result) {
                showVideos(result);
            }

            @Override
            public void onRemoteResultFail(Error error) {
                handleError(error);
            }

            public void showVideos(HomeVideoListEntity homeVideoListEntity) {
                if (homeVideoListEntity.getVideoList() == null || homeVideoListEntity.getVideoList().isEmpty()) {
                    int size = mVideoViews.size();
                    for (int index = 0; index < size; ++index) {
                        mVideoViews.get(index).setVisibility(View.GONE);
                    }
                } else {
                    int size = mVideoViews.size();
                    for (int index = 0; index < size; ++index) {
                        if (index < homeVideoListEntity.getVideoList().size()) {
                            bindVideoView(mVideoViews.get(index), homeVideoListEntity.getVideoList().get(index));
                        } else {
                            mVideoViews.get(index).setVisibility(View.GONE);
                        }
                    }
                }
            }

            public void handleError(Error error) {

            }
        });
    }

    private void bindVideoView(View view, final HomeVideoEntity entity) {
        view.setVisibility(View.VISIBLE);
        int width = ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(26.0F);
        ((JiaSimpleDraweeView) view.findViewById(R.id.row_image))
                .setImageUrl(entity.getCoverImg(), width, (int)(width / 1.665F));
        ((TextView)view.findViewById(R.id.row_time)).setText(entity.getVideoTime());
        ((TextView)view.findViewById(R.id.row_title)).setText(entity.getTitle());
        final CollectView collectView = (CollectView)view.findViewById(R.id.collect_btn);
        collectView.setEntity(entity.getId(), 5);
        final boolean isCollected = entity.isHasCollected(); // 当前是否收藏状态
        collectView.setText(isCollected ? "已收藏" : "收藏");
        collectView.setCollectState(isCollected);
        collectView.setOnCollectedStateListener(new CollectView.CollectStateListener() {
            @Override
            public void onCollected() {
                collectView.setText("已收藏");
            }

            @Override
            public void onUncollected() {
                collectView.setText("收藏");
            }
        });
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                switch (v.getId()) {
                    case R.id.share_btn:
                        ShareContent shareContent = new ShareContent();
                        shareContent.title = entity.getTitle();
                        shareContent.summary = entity.getTitle();
                        shareContent.targetUrl = entity.getLink();
                        shareContent.imageUrl = entity.getCoverImg();
                        startShare(shareContent, -1, true);
                        if (null != tracker) {
                            ObjectInfo objectInfo = new ObjectInfo();
                            objectInfo.put("action_object_id", entity.getId());
                            tracker.trackEvent("share_click", entity.getLink(), objectInfo);
                        }
                        break;
                    case R.id.row_image:
                        startActivity(NewVideoPlayActivity.Companion.newIntent(getActivity(), entity.getId()));
                        break;
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        };
        view.findViewById(R.id.share_btn).setOnClickListener(listener);
        view.findViewById(R.id.row_image).setOnClickListener(listener);
    }

    private void loadPictures() {
        presenter.loadPictureLists(new TaskSource.ResultCallback<HomePictureListEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(HomePictureListEntity result) {
                showPictures(result);
            }

            @Override
            public void onRemoteResultFail(Error error) {
                handleError(error);
            }

            public void showPictures(HomePictureListEntity homePictureListEntity) {
                if (homePictureListEntity.getPictureList() == null || homePictureListEntity.getPictureList().isEmpty()) {
                    int size = mMeituViews.size();
                    for (int index = 0; index < size; ++index) {
                        mMeituViews.get(index).setVisibility(View.GONE);
                    }
                } else {
                    int size = mMeituViews.size();
                    for (int index = 0; index < size; ++index) {
                        if (index < homePictureListEntity.getPictureList().size()) {
                            bindPictureView(mMeituViews.get(index), homePictureListEntity.getPictureList().get(index));
                        } else {
                            mMeituViews.get(index).setVisibility(View.GONE);
                        }
                    }
                }
            }

            public void handleError(Error error) {

            }
        });
    }

    private void bindPictureView(View view, final HomePictureEntity entity) {
        view.setVisibility(View.VISIBLE);
        int width = ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(26.0F);
        // Only the first three images have slots, and any further image is ignored. A null or
        // empty list leaves the previous images in place.
        if (entity.getImgList() != null && !entity.getImgList().isEmpty()) {
            int size = entity.getImgList().size();
            for (int index = 0; index < size; ++index) {
                String url = entity.getImgList().get(index).getImg();
                String tag = entity.getImgList().get(index).getTitle();
                JiaSimpleDraweeView draweeView;
                float imageWidth, imageHeight;
                switch (index) {
                    case 0:
                        draweeView = (JiaSimpleDraweeView) view.findViewById(R.id.cover_image1);
                        // The large left image takes 63% of the row width and the two right images
                        // take 36% each, all at a width:height ratio of 0.87. With a width of 1002
                        // this gives 631x725 and 360x414.
                        imageWidth = width*0.63f;
                        imageHeight = imageWidth/0.87f;
                        draweeView.setImageUrl(url, (int) imageWidth, (int) imageHeight);
                        ((TextView)view.findViewById(R.id.text_tag1)).setText(tag);
                        break;
                    case 1:
                        draweeView = (JiaSimpleDraweeView) view.findViewById(R.id.cover_image2);
                        imageWidth = width*0.36f;
                        imageHeight = imageWidth/0.87f;
                        draweeView.setImageUrl(url, (int) imageWidth, (int) imageHeight);
                        ((TextView)view.findViewById(R.id.text_tag2)).setText(tag);
                        break;
                    case 2:
                        draweeView = (JiaSimpleDraweeView) view.findViewById(R.id.cover_image3);
                        imageWidth = width*0.36f;
                        imageHeight = imageWidth/0.87f;
                        draweeView.setImageUrl(url, (int) imageWidth, (int) imageHeight);
                        ((TextView)view.findViewById(R.id.text_tag3)).setText(tag);
                        break;
                }
            }
        }
        ((TextView)view.findViewById(R.id.row_title)).setText(entity.getTitle());
        final CollectView collectView = (CollectView)view.findViewById(R.id.collect_btn);
        collectView.setEntity(entity.getId(), 24);
        final boolean isCollected = entity.isHasCollected(); // 当前是否收藏状态
        collectView.setText(isCollected ? "已收藏" : "收藏");
        collectView.setCollectState(isCollected);
        collectView.setOnCollectedStateListener(new CollectView.CollectStateListener() {
            @Override
            public void onCollected() {
                collectView.setText("已收藏");
            }

            @Override
            public void onUncollected() {
                collectView.setText("收藏");
            }
        });
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                switch (v.getId()) {
                    case R.id.share_btn:
                        ShareContent shareContent = new ShareContent();
                        shareContent.title = entity.getTitle();
                        shareContent.summary = entity.getTitle();
                        shareContent.targetUrl = entity.getPageUrl();
                        shareContent.imageUrl = entity.getThumb();
                        startShare(shareContent, 1001, false);
                        if (null != tracker) {
                            ObjectInfo objectInfo = new ObjectInfo();
                            objectInfo.put("action_object_id", entity.getId());
                            tracker.trackEvent("share_click", entity.getPageUrl(), objectInfo);
                        }
                        break;
                    // In picture rows, the whole container opens the detail page, not just the
                    // image.
                    case R.id.row_container:
                        startActivity(MultiPicDetailActivity.createIntent(getActivity(), entity.getId()));
                        break;
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        };
        view.findViewById(R.id.share_btn).setOnClickListener(listener);
        view.findViewById(R.id.row_container).setOnClickListener(listener);
    }

    private void loadVr() {
        presenter.loadVrLists(new TaskSource.ResultCallback<HomeVrListEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(HomeVrListEntity result) {
                showVr(result);
            }

            @Override
            public void onRemoteResultFail(Error error) {
                handleError(error);
            }

            public void showVr(HomeVrListEntity homeVrListEntity) {
                if (homeVrListEntity.getVrList() == null || homeVrListEntity.getVrList().isEmpty()) {
                    m3dView.setVisibility(View.GONE);
                } else {
                    // Only the first VR entry is shown, because there is a single 3D view.
                    bindVrView(m3dView, homeVrListEntity.getVrList().get(0));
                }
            }

            public void handleError(Error error) {

            }
        });
    }

    private void bindVrView(View view, final HomeVrEntity entity) {
        view.setVisibility(View.VISIBLE);
        int width = ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(26.0F);
        ((JiaSimpleDraweeView) view.findViewById(R.id.row_image))
                .setImageUrl(entity.getThumb(), width, (int)(width / 1.665F));
        List<String> stringList = new ArrayList<>();
        // Empty or null parts are skipped, so the title never contains a doubled or trailing " |
        // ". If all four are empty, the title is blank.
        if (!TextUtils.isEmpty(entity.getLayout())) {
            stringList.add(entity.getLayout());
        }
        if (!TextUtils.isEmpty(entity.getArea())) {
            stringList.add(entity.getArea());
        }
        if (!TextUtils.isEmpty(entity.getGenre())) {
            stringList.add(entity.getGenre());
        }
        if (!TextUtils.isEmpty(entity.getDesignName())) {
            stringList.add(entity.getDesignName());
        }
        ((TextView)view.findViewById(R.id.row_title)).setText(TextUtils.join(" | ", stringList));

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                switch (v.getId()) {
                    // Only the image is clickable, and it routes by the entry's URL.
                    case R.id.row_image:
                        UrlRouter.openUrl(getActivity(), entity.getUrl());
                        break;
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        };
        view.findViewById(R.id.row_image).setOnClickListener(listener);
    }

    @Override
    public boolean canPullDown() {
        // Pull-to-refresh is always allowed on this tab.
        return true;
    }

    @Override
    public void attachRefresh(HomeFragment.RefreshWrapper fragmentWrapper) {
        // The refresh indicator is closed right away, before the reloads below finish. Results
        // then arrive through the callbacks.
        fragmentWrapper.finishRefresh();
        // refresh content
        refreshAll();
    }

    /**
     * Re-runs the same five requests as initData and then asks each child section to reload. Each
     * request rebinds its own views when its response returns.
     */
    private void refreshAll() {
        loadBanners();
        loadCases();
        loadVideos();
        loadPictures();
        loadVr();
        // The list is only built in initViews, so a refresh that arrives before the views are set
        // up skips the children.
        if (childFragments != null && !childFragments.isEmpty()) {
            for (BaseHomeCommonFragment fragment : childFragments) {
                fragment.initContent();
            }
        }
    }

    @Override
    protected void onEvent(Object event) {
        if (event instanceof LogoutEvent) {
            if (null != mScrollView) {
                // Jumps to the top after logout. fullScroll moves focus upward, and scrollTo sets
                // the offset to exactly 0.
                mScrollView.fullScroll(View.FOCUS_UP);
                mScrollView.scrollTo(0, 0);
            }
        } else if (event instanceof SelectedCityEvent) {
            // A new city means new content, so every section and child is reloaded.
            refreshAll();
        }
    }

    @Override
    public String getPageName() {
        return "index_recommend";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend;
    }

}
