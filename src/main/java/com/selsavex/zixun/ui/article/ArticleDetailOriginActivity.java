package com.selsavex.zixun.ui.article;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bonree.sdk.agent.engine.external.ActivityInfo;
import com.bonree.sdk.agent.engine.external.MethodInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.appbar.AppBarLayout;
import com.selsavex.core.widget.jia.JiaLoadingView;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.share.ShareBean;
import com.selsavex.zixun.ArticleCommentFragment;
import com.selsavex.zixun.ArticleCommentPresenter;
import com.selsavex.zixun.ArticleCommentView;
import com.selsavex.zixun.ArticleItemDecoration;
import com.selsavex.zixun.ArticleTouchListener;
import com.selsavex.zixun.CommentEvent;
import androidx.fragment.app.FragmentTransaction;
import com.facebook.imagepipeline.image.ImageInfo;
import com.selsavex.zixun.ImageLoadListener;
import com.selsavex.zixun.OtherArticleBottomBar;
import com.selsavex.zixun.RemoteRequest;
import com.selsavex.zixun.Router;
import com.selsavex.zixun.ScreenUtils2;
import com.selsavex.zixun.ToastUtils3;
import com.selsavex.zixun.UserManager;
import com.selsavex.zixun.fragment.CommentFragment;
import com.selsavex.zixun.fragment.social.BottomSocialBar;
import com.selsavex.zixun.model.ArticleDetailEntity;
import com.selsavex.zixun.model.CommentItemEntity;
import com.selsavex.zixun.model.ImageEntity;
import com.selsavex.zixun.model.ShareEntity;
import com.selsavex.zixun.model.article.ArticleContentEntity;
import com.selsavex.zixun.model.article.ArticleDetailInfo;
import com.selsavex.zixun.model.article.PhantomArticleItem;
import com.selsavex.zixun.model.home.BannerListEntity;
import com.selsavex.zixun.model.home.qijiahao.QuavaVoHaoRecmdEntity;
import com.selsavex.zixun.model.home.qijiahao.QuavaVoHaoRecmdItemBean;
import com.selsavex.zixun.source.comment.provider.CommentListProvider;
import com.selsavex.zixun.ui.ShowLargeImageActivity;
import com.selsavex.zixun.ui.article.adapter.ArticleDetailListAdapter;
import com.selsavex.zixun.ui.comment.CommentListFragment;
import com.selsavex.zixun.ui.component.AttentionBtn;
import com.selsavex.zixun.ui.qjaccount.InfoUserActivity;
import com.selsavex.zixun.ui.share.base.BaseShareActivity;
import com.selsavex.zixun.widget.jia.JiaPortraitView;
import com.selsavex.zixun.widget.recycler.CommonLoadMoreView;
import com.selsavex.zixun.widget.viewpager.JiaViewPager;
import com.selsavex.zixun.widget.viewpager.transforms.ImageWrapTransformer;
import com.selsavex.zixun.BasePagerAdapter;
import com.quavavo.o2o.R;
import com.segment.analytics.ObjectInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ArticleDetailOriginActivity extends BaseShareActivity<ArticleCommentPresenter> implements ArticleCommentView {

    @BindView(R.id.app_bar)
    public AppBarLayout mAppBarLayout;

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    @BindView(R.id.loading_view)
    public JiaLoadingView mLoadingView;

    @BindViews({R.id.portrait1, R.id.portrait2})
    public List<JiaPortraitView> mPortraits;

    @BindViews({R.id.text_view1, R.id.text_view3})
    public List<TextView> mUserNameTvs;

    @BindViews({R.id.attention_btn1, R.id.attention_btn2})
    public List<AttentionBtn> mAttentionBtns;

    @BindView(R.id.text_view2)
    public TextView mDateTv;

    @BindView(R.id.linear_layout)
    public View mTitleBarContainer;

    @BindView(R.id.view_container)
    public ViewStub mViewStub;

    public BaseQuickAdapter<PhantomArticleItem, BaseViewHolder> adapter;
    public ArrayList<ImageEntity> imageEntities;
    public volatile List<PhantomArticleItem> articleItems;
    public ArticleItemDecoration itemDecoration;
    public BottomSocialBar socialBar;
    public ShareEntity shareEntity;
    public String pendingContent;
    public PhantomArticleItem adItem;
    public List<PhantomArticleItem> commentItems;
    public String userId;
    public String articleId;
    public int commentCount;
    public int pageType;
    public int contentCount = 0;
    public int titleBarState;

    public static Intent createIntent(Context context, String id) {
        Intent intent = new Intent(context, ArticleDetailOriginActivity.class);
        intent.putExtra("extra_id", id);
        return intent;
    }

    @OnClick({R.id.click_container, R.id.share_btn})
    public void clickView(View v){
        switch (v.getId()){
            case R.id.share_btn:
                tracker.trackEvent("click_article_detail_share", getPageId(), new ObjectInfo()
                        .putObjectId(getObjectId())
                        .putEntity(getObjectType())
                        .putValue("action_object_from", "source")
                );
                // With no share data loaded yet, the tap only records the event.
                if(shareEntity != null) {
                    ShareBean shareInfo = new ShareBean();
                    shareInfo.setTitle(shareEntity.getShareTitle());
                    shareInfo.setImageUrl(shareEntity.getShareImgUrl());
                    shareInfo.setTarget(shareEntity.getShareDesc());
                    // An empty description falls back to the title as the share text.
                    if(TextUtils.isEmpty(shareInfo.getTarget())) {
                        shareInfo.setTarget(shareEntity.getShareTitle());
                    }
                    shareInfo.setUrl(shareEntity.getShareLink());
                    doShareWithBasic(shareInfo);
                }
                break;
            case R.id.click_container:
                finish();
                break;
        }
    }

    /**
     * 显示评论对话框
     */
    public final void showCommentDialog(){
        commitCommentFragment(null, null);
    }

    public final void showCommentList(){
        CommentListFragment.newInstance(getTargetId(), this::replaceComments, new CommentListProvider(1))
                .show(getSupportFragmentManager(), "comment_list");
    }


    public final void commitCommentFragment(String name, CommentItemEntity replyToEntity){
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(createCommentFragment(replyToEntity), name);
        fragmentTransaction.commit();
    }

    public final CommentFragment createCommentFragment(CommentItemEntity replyToEntity){
        CommentFragment commentFragment = new ArticleCommentFragment();
        commentFragment.setImageEnabled(false);
        commentFragment.setResultListener(this::onCommentResult);
        commentFragment.setTargetId(articleId);
        commentFragment.setEntityType(String.valueOf(1));
        commentFragment.setReplyTo(replyToEntity);
        // Text kept from an earlier CommentEvent is prefilled so an unsent draft comes back.
        if(!TextUtils.isEmpty(pendingContent)) {
            commentFragment.setContent(pendingContent);
        }
        return commentFragment;
    }

    /**
     * Swaps the shown comment preview for the first three of source; the anchor index is computed
     * before the old items are removed, so the ad or content count still places them.
     */
    public final void replaceComments(List<CommentItemEntity> source, int commentCount){
        int index;
        if(adItem != null){
            index = articleItems.indexOf(adItem) + 1;
        }else{
            index = contentCount;
        }
        this.commentCount = commentCount;
        refreshCounters();
        if(commentItems == null){
            commentItems = new ArrayList<>(3);
        }else{
            // The range-removed notice goes out before the items leave the list, matching the old
            // size at the same anchor.
            adapter.notifyItemRangeRemoved(index, commentItems.size());
            articleItems.removeAll(commentItems);
            commentItems.clear();
        }

        // Only indexes 0..2 are taken; with fewer than three sources all of them are used, and an
        // empty source leaves an empty preview.
        for(int i = 0; i < source.size(); i++){
            if(i < 3) {
                CommentItemEntity comment = source.get(i);
                commentItems.add(createCommentItem(comment));
                if(i == 2){
                    break;
                }
            }
        }
        adapter.addData(index, commentItems);
    }

    /**
     * Puts a new comment at the top of the preview and keeps it at three items at most.
     */
    public final void insertCommentItem(CommentItemEntity commentItemEntity){
        PhantomArticleItem item = createCommentItem(commentItemEntity);
        int index;
        if(adItem != null){
            index = articleItems.indexOf(adItem) + 1;
        }else{
            index = contentCount;
        }
        // The first comment creates the preview list and inserts it as a block at the anchor.
        if(commentItems == null){
            commentItems = new ArrayList<>(3);
            commentItems.add(item);
            adapter.addData(index, commentItems);
        }else if(commentItems.size() < 3){
            commentItems.add(0, item);
            adapter.addData(index, item);
        }else{
            PhantomArticleItem itemToRemove = commentItems.get(commentItems.size() - 1);
            commentItems.remove(itemToRemove);
            articleItems.remove(itemToRemove);
            commentItems.add(0, item);
            articleItems.add(index, item);
            adapter.notifyItemRangeChanged(index, commentItems.size());
        }
    }

    public final PhantomArticleItem createCommentItem(CommentItemEntity commentItemEntity){
        PhantomArticleItem item = new PhantomArticleItem();
        item.type = 6;
        item.setCommentEntity(commentItemEntity);
        return item;
    }

    public final void showCommentFragment(CommentItemEntity replyToEntity){
        commitCommentFragment(null, replyToEntity);
    }

    /**
     * Only a successful result with an entity counts as a new comment; the counter goes up by one
     * and the item is placed in the preview. Any other result shows the failure toast.
     */
    private void onCommentResult(CommentItemEntity commentItemEntity, boolean isSuccess, boolean isUpdate){
        if(isSuccess && commentItemEntity != null){
            // The coin toast appears only for a positive coin value, truncated to int.
            if(commentItemEntity.getCoins() > 0) {
                ToastUtils3.showCoinToast("评论成功", (int) commentItemEntity.getCoins());
            }
            commentCount++;
            refreshCounters();
            insertCommentItem(commentItemEntity);
        }else{
            ToastUtils3.showToast(R.string.comment_fail);
        }
    }

    public final void updatePageIndex(TextView indexView, int current, int max){
        if(indexView != null){
            indexView.setText(current + "/" + max);
        }
    }

    /**
     * Splits content: entries with a URL become pager images, the rest become list items. The stub
     * can only be inflated once, so this path and the title path in loadArticleDetail exclude each
     * other by pageType.
     */
    public final void bindWeiboImages(List<ArticleContentEntity> contentEntities){
        if(mViewStub != null){
            imageEntities = new ArrayList<>();
            List<ArticleContentEntity> contents = new ArrayList<>();
            for(ArticleContentEntity entity : contentEntities){
                if(!TextUtils.isEmpty(entity.getUrl())){
                    ImageEntity imageEntity = new ImageEntity();
                    imageEntity.setWidth(entity.getWidth());
                    imageEntity.setHeight(entity.getHeight());
                    imageEntity.setUrl(entity.getUrl());
                    imageEntities.add(imageEntity);
                }else{
                    contents.add(entity);
                }
            }
            if(!imageEntities.isEmpty()){
                mViewStub.setLayoutResource(R.layout.layout_article_from_weibo);
                View viewRoot = mViewStub.inflate();
                TextView pageIndexView = viewRoot.findViewById(R.id.page_index);
                JiaViewPager viewPager = viewRoot.findViewById(R.id.view_pager);
                // Keeps every page alive so the transformer's view and page lists stay valid for
                // all positions.
                viewPager.setOffscreenPageLimit(imageEntities.size());
                viewPager.setPivotY(0);
                List<View> views = new ArrayList<>();
                List<ImageWrapTransformer.PageItem> pageItems = new ArrayList<>();
                ImageWrapTransformer transformer = new ImageWrapTransformer(viewPager, views, pageItems);
                for(int i = 0; i < imageEntities.size(); i++){
                    ImageEntity entity = imageEntities.get(i);
                    final ImageWrapTransformer.PageItem pageItem = new ImageWrapTransformer.PageItem();
                    pageItem.setEntity(entity);
                    final JiaSimpleDraweeView draweeView = new JiaSimpleDraweeView(this);
                    // The tag holds the page position that imageClickListener reads to open the
                    // large-image list at that index.
                    final int index = i;
                    draweeView.setTag(i);
                    draweeView.setLayoutParams(new ViewPager.LayoutParams());
                    draweeView.getHierarchy().setPlaceholderImage(R.drawable.bg_default_mid);
                    draweeView.setImageUrlWithListener(entity.getUrl(), null, new ImageLoadListener<ImageInfo>(){
                        @Override
                        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                            // Once loaded, the real size replaces the server size; a zero width or
                            // height is skipped to avoid dividing by zero.
                            if(imageInfo.getWidth() > 0 && imageInfo.getHeight() > 0) {
                                // Ratio is height over width, for example 1200/800 = 1.5, so the
                                // view's aspect ratio is width over height, 1/1.5.
                                float ratio = (float) imageInfo.getHeight() / imageInfo.getWidth();
                                pageItem.setRatio(ratio);
                                entity.setWidth(imageInfo.getWidth());
                                entity.setHeight(imageInfo.getHeight());
                                draweeView.setAspectRatio(1.0f / ratio);
                                // Only the first page sets the pager height: screen width times
                                // ratio, for example 1080 × 1.5 = 1620 px.
                                if(index == 0){
                                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewPager.getLayoutParams();
                                    layoutParams.width = ScreenUtils2.getScreenWidth();
                                    layoutParams.height = (int) (layoutParams.width * ratio);
                                    viewPager.setLayoutParams(layoutParams);
                                    transformer.setInitialScale(ratio);
                                    transformer.setPageHeight(layoutParams.height);
                                }
                            }
                        }
                    });
                    draweeView.setOnClickListener(imageClickListener);
                    // Uses the server size until the image loads; a missing size falls back to a
                    // square, ratio 1.
                    float ratio = entity.getWidth() > 0 && entity.getHeight() > 0 ? ((float) entity.getHeight()) / entity.getWidth() : 1;
                    if(index == 0){
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewPager.getLayoutParams();
                        layoutParams.width = ScreenUtils2.getScreenWidth();
                        layoutParams.height = (int) (layoutParams.width * ratio);
                        viewPager.setLayoutParams(layoutParams);
                        transformer.setInitialScale(ratio);
                        transformer.setPageHeight(layoutParams.height);
                    }
                    pageItem.setRatio(ratio);
                    draweeView.setAspectRatio(1.0f / ratio);
                    views.add(draweeView);
                    pageItems.add(pageItem);
                }
                ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(views);
                viewPager.setAdapter(pagerAdapter);
                viewPager.setPageTransformer(false, transformer);
                viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        updatePageIndex(pageIndexView, position + 1, imageEntities.size());
                    }
                });
                updatePageIndex(pageIndexView, 1, imageEntities.size());
            }
            if(!contents.isEmpty()){
                addContentItems(contents);
            }
        }
    }

    public final View.OnClickListener imageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MethodInfo.onClickEventEnter(v, ArticleDetailOriginActivity.class);
            int index = (Integer) v.getTag();
            if(imageEntities != null) {
                getContext();
                startActivity(ShowLargeImageActivity.createListIntentAtIndexWithButton(ArticleDetailOriginActivity.this, imageEntities, index, false));
            }
            MethodInfo.onClickEventEnd();
        }
    };

    /**
     * Keeps only text items with non-empty text (type 1) and images (type 2), and inserts them at
     * the top. contentCount becomes the kept count, which anchors the ad and comment placement.
     */
    public final void addContentItems(List<ArticleContentEntity> contentEntities){
        List<PhantomArticleItem> items = new ArrayList<>();

        for(ArticleContentEntity entity : contentEntities){
            PhantomArticleItem item = null;
            if(entity.getType() == 1 && !TextUtils.isEmpty(entity.getText())){
                item = new PhantomArticleItem();
            }else if(entity.getType() == 2){
                item = new PhantomArticleItem();
            }

            if(item != null){
                item.setContentEntity(entity);
                item.type = entity.getType();
                items.add(item);
            }
        }
        // This overwrites rather than adds, so it assumes one content load per screen.
        contentCount = items.size();
        adapter.addData(0, items);
    }


    @Override
    public String getObjectId() {
        return articleId;
    }

    @Override
    public String getObjectType() {
        return "1";
    }

    @Override
    public String getPageId() {
        // pageType 1 is the image-pager layout, so it reports the weibo page id; other types
        // report the plain page id.
        return pageType == 1 ? "page_article_detail_from_weibo" : "page_article_detail";
    }

    @Override
    public void dealRxBusEvent(Object event) {
        if(event instanceof CommentEvent){
            /**
             * 保留之前评论的内容
             */
            pendingContent = ((CommentEvent) event).getContent();
        }
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_article_detail_origin;
    }

    public final void parseOpenParams() {
        String value = getIntent().getStringExtra("open_params_key");

        if(!TextUtils.isEmpty(value)){
            JSONObject jsonObject = JSON.parseObject(value);
            if("1".equals(jsonObject.getString("type"))){
                this.articleId = jsonObject.getString("id");
            }else{
                Intent intent = new Intent(this, ArticleDetailWebActivity.class);
                intent.putExtra("open_params_key", value);
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    public void initViews() {
        forbidTrack();
        // The "extra_id" extra from createIntent overrides any id taken from open params; an empty
        // extra leaves that id in place.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("extra_id"))) {
            articleId = getIntent().getStringExtra("extra_id");
        }
        // Each attention button updates the other, so the header and title-bar copies stay in
        // sync.
        mAttentionBtns.get(0).setAttentionChangeListener(this::updateSecondAttentionBtn);
        mAttentionBtns.get(1).setAttentionChangeListener(this::updateFirstAttentionBtn);
        setupAppBarListener();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.addItemDecoration(itemDecoration = new ArticleItemDecoration(this, new ArticleItemDecoration.Callback() {
            @Override
            public boolean isFirstInSection(int position) {
                // A section starts where the item type changes from the one before; a comment item
                // at position 0 also starts one.
                PhantomArticleItem item = articleItems.get(position);
                if(position - 1 >= 0){
                    PhantomArticleItem previous = articleItems.get(position - 1);
                    return item.getItemType() != previous.getItemType();
                }else if(position == 0 && item.getItemType() == 6) {
                    return true;
                }else{
                    return false;
                }

            }

            @Override
            public boolean isFirstInRecmdSection(int position) {
                PhantomArticleItem item = articleItems.get(position);
                if(position - 1 >= 0){
                    PhantomArticleItem previous = articleItems.get(position - 1);
                    // Recommendation types are 7 to 15; the section starts only on the first item
                    // after a type below 7, so changes between recommendation types do not start
                    // new sections.
                    return previous.getItemType() < 7 ? item.getItemType() >= 7 : false;
                }else if(position == 0 && item.getItemType() >= 7 && item.getItemType() <= 15){
                    return true;
                }else{
                    return false;
                }
            }

            @Override
            public boolean isLastInSection(int position) {
                // The content block ends at contentCount − 1; with no content, no position counts
                // as its last.
                return contentCount > 0 && position == contentCount - 1;
            }

            @Override
            public void onMoreClick() {
                showCommentList();
            }
        }));
        mRecyclerView.addOnItemTouchListener(new ArticleTouchListener(this, itemDecoration));
        mRecyclerView.setItemAnimator(null);
        // articleItems is the same list the adapter holds, so index lookups and removals on it
        // line up with adapter positions only while both stay in step.
        adapter = new ArticleDetailListAdapter(articleItems = new ArrayList<>(), articleId);
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.getLoadMoreModule().setLoadMoreView(new CommonLoadMoreView());
        mRecyclerView.setAdapter(adapter);
        setupSocialBar();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position){
        // Looks the item up in the field adapter rather than the parameter; a null item, such as
        // an out-of-range position, is ignored.
        PhantomArticleItem item = this.adapter.getItem(position);
        if(item == null){
            return;
        }
        // Type 6 is a comment (reply needs login), type 2 is an image, and 7 to 15 are
        // recommendation cards.
        if(item.getItemType() == 6){
            if(UserManager.isLoggedIn()) {
                showCommentFragment(item.getCommentEntity());
            }else {
                showLogin();
            }
        }else if(item.getItemType() == 2){
            ArticleContentEntity imgContentEntity = item.getContentEntity();
            if(imgContentEntity != null) {
                ImageEntity entity = new ImageEntity();
                entity.setUrl(imgContentEntity.getUrl());
                entity.setWidth(imgContentEntity.getWidth());
                entity.setHeight(imgContentEntity.getHeight());
                getContext();
                startActivity(ShowLargeImageActivity.createIntentWithButton(this, entity, false));
            }
        }else if(item.getItemType() >= 7 && item.getItemType() <= 15){
            QuavaVoHaoRecmdItemBean recmdItemBean = item.getRecmdEntity();
            if(recmdItemBean != null && !TextUtils.isEmpty(recmdItemBean.linkUrl)){
                getContext();
                Router.openUrl(this, recmdItemBean.linkUrl);
            }
        }
    }

    public final void loadRecommendations(){
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("page_index", 0);
        param.put("page_size", 10);
        param.put("id", articleId);
        presenter.loadRecommendations(param, new RemoteRequest.ResultCallback2<QuavaVoHaoRecmdEntity, java.lang.Error>(){
            @Override
            public void onRemoteResultSuccess(QuavaVoHaoRecmdEntity data) {
               // An empty result is returned early, so load-more is not marked complete then.
               if(data.getRecords() == null || data.getRecords().isEmpty()){
                   return;
               }
                addRecmdItems(data.getRecords());
               if(adapter != null){
                   adapter.getLoadMoreModule().loadMoreComplete();
               }
            }

            @Override
            public void onRemoteResultFail(java.lang.Error error) {

            }
        });
    }

    public final void addRecmdItems(List<QuavaVoHaoRecmdItemBean> items){
        List<PhantomArticleItem> phantomArticleItems = new ArrayList<>();
        for(QuavaVoHaoRecmdItemBean entity : items){
            PhantomArticleItem item = new PhantomArticleItem();
            // Maps the recommendation entity type to a view type; types 1 and 13 choose a
            // different type when there is no cover. Any unlisted entity type leaves item.type at
            // its default.
            switch (entity.entityType){
                case 1:
                    item.type = TextUtils.isEmpty(entity.coverUrl) ? 11 : 10;
                    break;
                case 4:
                    item.type = 15;
                    break;
                case 5:
                    item.type = 7;
                    break;
                case 13:
                    item.type = TextUtils.isEmpty(entity.coverUrl) ? 9 : 8;
                    break;
                case 15:
                    item.type = 14;
                    break;
                case 24:
                    item.type = 13;
                    break;
                case 25:
                    item.type = 12;
                    break;
            }
            item.setRecmdEntity(entity);
            phantomArticleItems.add(item);
        }
        if(this.adapter != null){
            this.adapter.addData(phantomArticleItems);
        }
    }

    public final void loadAdBanner(){
        presenter.loadBanner(new RemoteRequest.ResultCallback2<BannerListEntity, java.lang.Error>(){

            @Override
            public void onRemoteResultSuccess(BannerListEntity data) {
                if(data.getRecords() == null ||  data.getRecords().isEmpty()){
                    return;
                }
                // The ad goes at contentCount, right after the content. It is also the anchor
                // later comment inserts use, so its arrival order versus loadComments changes
                // where comments land.
                adItem = new PhantomArticleItem();
                adItem.setAdEntity(data);
                adItem.type = 5;
                adapter.addData(contentCount, adItem);
            }

            @Override
            public void onRemoteResultFail(java.lang.Error error) {

            }
        });
    }

    public final void setupAppBarListener(){
        mAppBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) this::onAppBarOffsetChanged);
    }

    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset){
        // State 1 means fully expanded (offset 0) and 0 means fully collapsed; offsets in between
        // keep the last state.
        if(verticalOffset == 0){
            titleBarState = 1;
        }else if(Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()){
            titleBarState = 0;
        }

        updateTitleBarVisibility();
    }

    public final void loadComments(){
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("page_size", 3);
        param.put("page_index", 0);
        param.put("entity_type", 1);
        param.put("entity_id", articleId);
        presenter.loadComments(param, new RemoteRequest.ResultCallback2<ArticleDetailEntity, java.lang.Error>(){

            @Override
            public void onRemoteResultSuccess(ArticleDetailEntity data) {
                if(data.getRecords() == null || data.getRecords().isEmpty()){
                    return;
                }
                if(commentItems == null){
                    commentItems = new ArrayList<>(3);
                }
                // contains and indexOf are called with the list itself rather than an element, so
                // this branch only runs when articleItems holds commentItems as a single entry.
                if(!commentItems.isEmpty() && articleItems.contains(commentItems)){
                    int startIndex = articleItems.indexOf(commentItems);
                    adapter.notifyItemMoved(startIndex, commentItems.size());
                    articleItems.removeAll(commentItems);
                    commentItems.clear();
                }
                // Comments go right after the ad when there is one, otherwise right after the
                // content block; for example, 4 content items and an ad at position 4 put comments
                // at 5.
                int startIndex;
                if(adItem != null){
                    startIndex = articleItems.indexOf(adItem) + 1;
                }else{
                    startIndex = contentCount;
                }

                List<CommentItemEntity> entities = data.getRecords();
                // The bound is the size of the first min(3, n) records, so at most 3 comments are
                // added; for 5 records the loop runs i = 0..2.
                for(int i = 0; i < data.getRecords().subList(0, Math.min(3, data.getRecords().size())).size(); i++){
                    commentItems.add(createCommentItem(entities.get(i)));
                }
                adapter.addData(startIndex, commentItems);
            }

            @Override
            public void onRemoteResultFail(java.lang.Error error) {

            }
        });
    }

    private void updateFirstAttentionBtn(int attentionId) {
        mAttentionBtns.get(0).setFollowData(userId, attentionId);
    }

    private void updateSecondAttentionBtn(int attentionId) {
        mAttentionBtns.get(1).setFollowData(userId, attentionId);
    }

    public final void updateTitleBarVisibility(){
        // The small title bar stays hidden while the header is fully expanded.
        mTitleBarContainer.setVisibility(titleBarState == 1 ? View.GONE : View.VISIBLE);
    }

    public final void loadArticleDetail(){
        presenter.loadArticleDetail(new RemoteRequest.ResultCallback2<ArticleDetailInfo, java.lang.Error>() {
            @Override
            public void onRemoteResultSuccess(ArticleDetailInfo data) {
                mLoadingView.setVisibility(View.GONE);
                pageType = data.getType();
                if(!TextUtils.isEmpty(data.getTitle())) {
                    setPageTitle(data.getTitle());
                }
                // Page tracking is turned back on only after the detail loads, so pageType, which
                // getPageId reads, is already set.
                pageBegin();
                allowTrack();
                // Type 1 uses the image-pager layout; any other type inflates the title layout
                // into the same stub.
                if(pageType == 1){
                    if(data.getContentList() != null && !data.getContentList().isEmpty()) {
                        bindWeiboImages(data.getContentList());
                    }
                }else {
                    mViewStub.setLayoutResource(R.layout.layout_article_title);
                    TextView titleTv = mViewStub.inflate().findViewById(R.id.title_tv);
                    if(!TextUtils.isEmpty(data.getTitle())) {
                        titleTv.setText(data.getTitle());
                    }
                    if(data.getContentList() != null && !data.getContentList().isEmpty()) {
                        addContentItems(data.getContentList());
                    }
                }
                userId = data.getUserId();
                // These three requests run in parallel. Where each lands depends on contentCount
                // and adItem, both set above.
                loadAdBanner();
                loadComments();
                loadRecommendations();
                if(data.getShare() != null){
                    shareEntity = data.getShare();
                }
                if(!TextUtils.isEmpty(data.getUserPhotoUrl())){
                    for(JiaPortraitView portraitView : mPortraits) {
                        portraitView.setPortraitUrl(data.getUserPhotoUrl(), ScreenUtils2.dp2px(29.0F), ScreenUtils2.dp2px(29.0F));
                    }
                }
                if(!TextUtils.isEmpty(data.getUserName())) {
                    for(TextView textView : mUserNameTvs) {
                        textView.setText(data.getUserName());
                    }
                }
                // The two placeholders are filled by the input time and the view count, separated
                // by " 阅读 ".
                mDateTv.setText(String.format("%1$s  阅读 %2$s", data.getFormatInputTime(), data.getFormatViewCount()) );

                for(AttentionBtn attentionBtn : mAttentionBtns) {
                    attentionBtn.setFollowData(userId, data.isHasSubscribed() ? 1 : 0);
                }

                socialBar.setLikeCount(data.getSupportCount());
                socialBar.setLiked(data.isHasSupported());
                socialBar.setCollected(data.isHasCollected());
                socialBar.setCollectCount(data.getFavoriteCount());
                commentCount = data.getCommentCount();
                refreshCounters();
            }

            @Override
            public void onRemoteResultFail(java.lang.Error error) {
                mLoadingView.setVisibility(View.GONE);
                ToastUtils3.showToast("加载失败，请稍后重试");
            }
        });
    }

    public void setupSocialBar(){
        // The social bar is created with the articleId known at initViews time, that is from the
        // extras or open params.
        BottomSocialBar socialBar = OtherArticleBottomBar.create(articleId, 1);
        socialBar.setClickListener(this::onBottomBarClick);
        this.socialBar = socialBar;
        socialBar.setCanCancelZan(false);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.frameLayout, this.socialBar);
        fragmentTransaction.commit();
    }

    private void onBottomBarClick(int id){
        switch (id){
            case R.id.collect_btn:
                if(UserManager.isLoggedIn()) {
                    if (!socialBar.isCollected()) {
                        tracker.trackEvent("click_article_detail_collect", getPageId(), new ObjectInfo()
                                .putObjectId(getObjectId())
                                .putEntity(getObjectType())
                                .putValue("action_object_from", "source")
                        );
                    }
                }
                break;
            case R.id.zan_btn:
                if(UserManager.isLoggedIn()) {
                    if (!socialBar.isLiked()) {
                        tracker.trackEvent("click_article_detail_like", getPageId(), new ObjectInfo()
                                .putObjectId(getObjectId())
                                .putEntity(getObjectType())
                                .putValue("action_object_from", "source")
                        );
                    }
                }
                break;
            case R.id.comment_btn:
                tracker.trackEvent("click_article_detail_comment", getPageId(), new ObjectInfo()
                        .putObjectId(getObjectId())
                        .putEntity(getObjectType())
                        .putValue("action_object_from", "source")
                );
                // With existing comments the list opens; otherwise the compose dialog opens
                // directly.
                if(commentCount > 0) {
                    showCommentList();
                }else {
                    showCommentDialog();
                }
                break;
        }
    }

    /**
     * Pushes commentCount to both the bottom bar and the decoration; either may still be null
     * during setup.
     */
    public final void refreshCounters(){
        if(socialBar != null){
            ((OtherArticleBottomBar)socialBar).setCommentCount(commentCount);
        }

        if(itemDecoration != null){
            itemDecoration.setCommentCount(commentCount);
        }
    }


    @Override
    public void initData() {
        super.initData();
        presenter = new ArticleCommentPresenter(this);
        loadArticleDetail();
    }

    @Override
    public String getTargetId() {
        return articleId;
    }

    @OnClick(R.id.user_container)
    public void toUserPage(){
        if(!TextUtils.isEmpty(userId)){
            getContext();
            startActivity(InfoUserActivity.createIntent(this, userId));
        }
    }

    public static class ImagePagerAdapter extends BasePagerAdapter{

        public final List<View> views;

        public ImagePagerAdapter(List<View> views){
            this.views = views;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Views are held for the adapter's whole life; removing them only detaches them, so
            // they can be added again on instantiateItem.
            container.removeView(views.get(position));
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        // Runs before super.onCreate so a non-"1" open type can forward to the web detail page and
        // finish before this screen is built; a "1" type sets articleId here.
        parseOpenParams();
        super.onCreate(savedInstanceState);
        ActivityInfo.endTraceActivity(getClass().getName());
    }
}
