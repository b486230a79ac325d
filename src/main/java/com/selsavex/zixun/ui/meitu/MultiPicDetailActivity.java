package com.selsavex.zixun.ui.meitu;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selsavex.common.fresco.drawee_view.JiaPhotoDraweeView;
import com.selsavex.share.ShareBean;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.drawee.controller.BaseControllerListener;
import com.selsavex.zixun.MeituPresenter;
import com.selsavex.zixun.RemoteRequest;
import com.selsavex.zixun.Router;
import com.selsavex.zixun.model.meitu.LabelBean;
import com.selsavex.zixun.model.meitu.MeituDetailInfo;
import com.selsavex.zixun.model.meitu.MeituListEntity;
import com.selsavex.zixun.model.share.SnapshotEntity;
import com.selsavex.zixun.ui.meitu.base.BaseMTDetailActivity;
import com.selsavex.zixun.ui.share.ShareDialogFragment;
import com.selsavex.zixun.ui.share.SnapshotActivity;
import com.quavavo.o2o.R;
import com.segment.analytics.ObjectInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Detail page that shows picture sets one after another in a single list. Each set in beanList
 * becomes its pictures plus one trailing native page, and every item records the beanList index of
 * its set. An item's index therefore names a set, not an adapter position.
 */
public class MultiPicDetailActivity extends BaseMTDetailActivity{

    public BaseQuickAdapter<MeituDetailInfo.MeituPicBean,  BaseViewHolder> adapter;
    public List<MeituDetailInfo.MeituPicBean> picList;

    private static final String EXTRA_ID = "extra_id";

    public String extraId;  //使用跳转链接打开该页面， 该ID不为空。

    @BindView(R.id.text_description)
    public TextView mDescription;

    @BindView(R.id.text_view1)
    public TextView mLabel;

    @BindView(R.id.text_title)
    public TextView mTitle;

    @BindView(R.id.text_view2)
    public TextView mPageIndexTv;

    @BindView(R.id.icon_share)
    public ImageView mShareIcon;

    public MeituDetailInfo detailInfo;

    public String designerName;
    public boolean isNativePage;
    public boolean showLoading = true;
    public boolean hasMore = true;
    public boolean isLoadingNext = false;
    public boolean isLoadingPrev = false;
    public int nextIndex = 0;

    /**
     * Receives the next page of the set list. An empty page ends paging. Otherwise the records are
     * appended, and the set that was waiting at nextIndex is loaded once it falls inside the list.
     * Paging stops when beanList holds as many sets as getTotalRecords reports.
     */
    public final RemoteRequest.ResultCallback2<MeituListEntity, Error> pageCallback = new RemoteRequest.ResultCallback2<MeituListEntity, Error>() {
        @Override
        public void onRemoteResultSuccess(MeituListEntity entity) {
            if (entity.getRecords() == null || entity.getRecords().isEmpty()) {
                hasMore = false;
                return;
            }
            beanList.addAll(entity.getRecords());
            if (nextIndex < beanList.size()) {
                loadDetail(nextIndex);
            }
            // For example, with 40 total records and 40 sets now held, hasMore becomes false.
            if (entity.getTotalRecords() <= beanList.size()) {
                hasMore = false;
            }
            ++ pageCount;
        }

        @Override
        public void onRemoteResultFail(Error error) {
            isLoadingNext = false;
        }
    };

    public static Intent createIntent(Context context, int index,
                                      String partId, int page, ArrayList<LabelBean> selectedLabels, String title) {
        Intent intent = new Intent(context, MultiPicDetailActivity.class);
        intent.putExtra("extra_index", index);
        intent.putExtra("extra_file_name", partId);
        intent.putExtra("extra_page_index", page);
        intent.putParcelableArrayListExtra("extra_filter_list", selectedLabels);
        intent.putExtra("label_name", title);
        return intent;
    }

    public static Intent createIntent(Context context, String id) {
        Intent intent = new Intent(context, MultiPicDetailActivity.class);
        intent.putExtra(EXTRA_ID, id);
        return intent;
    }

    @Override
    public String getPageId() {
        return "page_zm_anli_detail";
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_multi_pic_detail;
    }

    @Override
    public void initData() {
        super.initData();

        extraId = getIntent().getStringExtra(EXTRA_ID);
        // A JSON payload under "open_params_key" overrides extra_id, and only its "id" field is
        // read. Parsing assumes the non-empty string is a valid JSON object.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("open_params_key"))) {
            extraId = JSON.parseObject(getIntent().getStringExtra("open_params_key")).getString("id");
        }
        // When opened by id, the page shows only that one set, so neither direction ever loads
        // another set.
        if (!TextUtils.isEmpty(extraId)) {
            hasMore = false;
        }
        loadDetail(currentIndex);
    }

    @Override
    public void initViews() {
        super.initViews();

        picList = new ArrayList<>();
        adapter = new BaseQuickAdapter<MeituDetailInfo.MeituPicBean, BaseViewHolder>(R.layout.layout_pager_image_item, picList) {
            @Override
            public void convert(BaseViewHolder helper, MeituDetailInfo.MeituPicBean item) {
                if (!TextUtils.isEmpty(item.getUrl())) {
                    final JiaPhotoDraweeView photoView = helper.getView(R.id.cover_image);
                    photoView.load(item.getUrl(), null, new BaseControllerListener<ImageInfo>() {
                        @Override
                        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                            // Guards against a zero height, which would make the ratio infinite or
                            // NaN. For example, 800x600 gives 1.333.
                            if (imageInfo.getWidth() > 0 && imageInfo.getHeight() > 0) {
                                float aspectRatio = 1.0f * imageInfo.getWidth() / imageInfo.getHeight();
                                photoView.setAspectRatio(aspectRatio);
                            }
                        }
                    });
                    photoView.setOnPhotoTapListener(dragListener);
                }
            }
        };

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                // detect the current position.
                updateTitle();
                int itemPosition = currentPosition();
                // Title, index and bottom bar are only updated once scrolling stops. While
                // dragging, only the "n/m" counter follows the item under the finger.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (itemPosition >= 0
                            && adapter.getItem(itemPosition) != null
                            && adapter.getItem(itemPosition) instanceof MeituDetailInfo.MeituPicBean) {

                        MeituDetailInfo.MeituPicBean picBean = adapter.getItem(itemPosition);
                        // Tracking runs only when the visible set changes, and it runs before
                        // currentIndex is overwritten. The order matters because
                        // createObjectInfo(currentIndex) must still describe the set being left.
                        if (picBean.getIndex() != currentIndex && picBean.getIndex() < beanList.size()) {
                            if (tracker != null) {
                                try {
                                    tracker.trackPageView(getPageId(), null, createObjectInfo(picBean.getIndex()));
                                    tracker.trackPageChange(getPageId(), createObjectInfo(currentIndex));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        currentIndex = picBean.getIndex();
                        // The trailing native page of a set has no share, favourite or bottom bar.
                        // The collected mark is cleared in both branches and is not restored from
                        // the set here.
                        if (picBean.isNative()) {
                            isNativePage = true;
                            if (mShareIcon != null) {
                                mShareIcon.setVisibility(View.GONE);
                            }
                            if (mCollectedIv != null) {
                                mCollectedIv.setSelected(false);
                            }
                            if (icon_favorites != null) {
                                icon_favorites.setVisibility(View.GONE);
                            }
                            if (mBottomContainer != null) {
                                mBottomContainer.setVisibility(View.GONE);
                            }
                        } else {
                            updateTitle();
                            isNativePage = false;
                            if (mShareIcon != null) {
                                mShareIcon.setVisibility(View.VISIBLE);
                            }
                            if (mCollectedIv != null) {
                                mCollectedIv.setSelected(false);
                            }
                            if (icon_favorites != null) {
                                icon_favorites.setVisibility(View.VISIBLE);
                            }
                            if (mBottomContainer != null) {
                                mBottomContainer.setVisibility(View.VISIBLE);
                            }
                            if (mPageIndexTv != null) {
                                mPageIndexTv.setText(Html.fromHtml(picBean.getIndexFormat()));
                            }
                            if (mDescription != null) {
                                mDescription.setText(picBean.getAlt());
                            }
                        }
                    }

                    updateCurrentView();
                } else if (itemPosition >= 0) {
                    MeituDetailInfo.MeituPicBean picBean = adapter.getItem(itemPosition);
                    if (picBean != null && mPageIndexTv != null && !TextUtils.isEmpty(picBean.getIndexFormat())) {
                        mPageIndexTv.setText(Html.fromHtml(picBean.getIndexFormat()));
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Assumes the list uses a LinearLayoutManager; any other manager would fail this
                // cast.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int item = layoutManager.findFirstVisibleItemPosition();

                int totalItemCont = layoutManager.getItemCount();
                if (hasMore && item >= 0 && totalItemCont > 0 && !isLoadingPrev) {
                    // When the user scrolls back to the third item from the top, the set before
                    // the first visible set is prepended. Sets with index 0 have nothing before
                    // them.
                    if (item == 2) {
                        if (adapter != null
                                && adapter.getData() != null
                                && !adapter.getData().isEmpty()
                                && adapter.getItem(item) != null
                                && adapter.getItem(item).getIndex() > 0) {
                            isLoadingPrev = true;
                            loadPrevious(adapter.getItem(item).getIndex() - 1);
                        }
                    }
                }
                if (TextUtils.isEmpty(extraId) && item >= 0 && totalItemCont > 0) {
                    if (!isLoadingNext) {
                        // detect if to request more data.
                        if (item + 3 >= totalItemCont) {
                            if (adapter != null
                                    && adapter.getData() != null
                                    && !adapter.getData().isEmpty()
                                    && adapter.getItem(item) != null) {
                                int next = adapter.getItem(item).getIndex() + 1;
                                if (next < beanList.size()) {
                                    isLoadingNext = true;
                                    loadDetail(next);
                                } else if (hasMore) {
                                    isLoadingNext = true;
                                    nextIndex = next;
                                    requestList();
                                }
                            }
                        }
                    }
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public String getPageTitle() {
        return getTitleAt(currentIndex);
    }

    @Override
    public String getObjectId() {
        return getObjectIdAt(currentIndex);
    }

    @Override
    public String getObjectType() {
        // Object type sent with tracking; it is a fixed value for this page.
        return String.valueOf(15);
    }

    @Override
    public void shareSnapShotToTimeLine() {
        shareToWechat = false;
        shareSnapshot();
    }

    @Override
    public void shareSnapShotToWechat() {
        shareToWechat = true;
        shareSnapshot();
    }

    @Override
    public String getObjectIdAt(int position) {
        // An id-opened page reports its own id for every position, because beanList may be empty
        // in that mode.
        if (!TextUtils.isEmpty(extraId)) {
            return extraId;
        }
        return beanList.get(position).getId();
    }

    @Override
    public HashMap buildTrackParams() {
        HashMap map = new HashMap();
        if (!TextUtils.isEmpty(extraId)) {
            map.put("entity_id", getCurrentEntityId());
        } else if (currentPosition() >= 0
                && adapter != null
                && adapter.getData() != null
                && !adapter.getData().isEmpty()
                && adapter.getItem(currentPosition()) != null) {
            map.put("entity_id", adapter.getItem(currentPosition()).getId());
        }
        // Entity type 2 matches the value sent with the related-content request in loadDetail.
        map.put("entity_type", 2);
        return map;
    }

    @Override
    public void appendBeans(List<MeituListEntity.MeituBean> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        beanList.addAll(data);
    }

    @Override
    public void showShare() {
        if (!TextUtils.isEmpty(extraId)) {
            // In id mode, currentIndex is used as an index into the set's image list. The dialog
            // is created once, and only if a share bean can be built.
            if (detailInfo.getImgList().get(currentIndex) == null)
                return;
            if (shareDialog == null && createShareBean() != null) {
                shareDialog = ShareDialogFragment.newInstance(this);
            }
            shareDialog.show(getSupportFragmentManager(), "share");
        } else {
            super.showShare();
        }
    }

    @Override
    public void onCouponClicked() {
        super.onCouponClicked();

        tracker.trackEvent("taotu_detail_coupon", getPageId(), null);
    }

    @Override
    public String getCurrentId() {
        if (!TextUtils.isEmpty(extraId)) {
            return extraId;
        }

        String id = "";
        int position = currentPosition();
        if (position >= 0
                && adapter != null
                && adapter.getItem(position) != null) {
            MeituDetailInfo.MeituPicBean item = adapter.getItem(position);
            // Maps the visible item back to its set through the item's stored set index. The
            // result is "" when that index is not yet in beanList or nothing is visible.
            if (item.getIndex() < beanList.size()) {
                id = beanList.get(item.getIndex()).getId();
            }
        }
        return id;
    }

    @Override
    public String getCurrentEntityId() {
        // Returns the id of the picture item itself, unlike getCurrentId, which returns the id of
        // the set.
        if (currentPosition() >= 0) {
            return String.valueOf(adapter.getItem(currentPosition()).getId());
        }
        return "";
    }

    @Override
    public ShareBean createShareBean() {
        if (!TextUtils.isEmpty(extraId)) {
            shareBean = new ShareBean();
            shareBean.setTitle(detailInfo.getTitle());
            shareBean.setTarget(detailInfo.getDescription());
            shareBean.setImageUrl(detailInfo.getThumb());
            shareBean.setUrl(detailInfo.getPageUrl());
        } else {
            return super.createShareBean();
        }
        return shareBean;
    }

    @Override
    public void onDesignerClick() {
        // The native page opens a fixed page through Router instead of the designer of the current
        // set.
        if (isNativePage) {
            getContext();
            Router.open(this, "https://h5.app.example/page/zxtt/sheji/");
        } else {
            super.onDesignerClick();
        }
    }

    public final ObjectInfo createObjectInfo(int index) {
        ObjectInfo info = new ObjectInfo();
        // Each field is added only when non-empty, so a missing title or id leaves the key out
        // rather than sending "".
        if (!TextUtils.isEmpty(getObjectIdAt(index))) {
            info.putObjectId(getObjectIdAt(index));
        }
        if (!TextUtils.isEmpty(getObjectType())) {
            info.putEntity(getObjectType());
        }
        if (!TextUtils.isEmpty(getTitleAt(index))) {
            info.put("dt", getTitleAt(index));
        }

        return info;
    }

    /**
     * Fetches set index and appends its pictures to the end of the list. It also clears
     * isLoadingNext, so a new look-ahead can start once this returns, even if the set has no
     * images.
     */
    public final void loadDetail(final int index) {
        presenter.fetchDetail(new MeituPresenter.DetailCallback(index) {
            @Override
            public void onDetailLoaded(MeituDetailInfo data, int index) {
                isLoadingNext = false;
                isCollected = data.isHasCollected();

                if (!TextUtils.isEmpty(extraId)) {
                    detailInfo = data;
                }

                designerName = data.getDesignerName();
                if (data.getImgList() == null || data.getImgList().isEmpty()) {
                    return;
                }
                List<MeituDetailInfo.MeituPicBean> tmp = new ArrayList<>();
                for (int i = 0; i < data.getImgList().size(); ++i) {
                    MeituDetailInfo.MeituPicBean picBean = data.getImgList().get(i);

                    // The counter is 1-based over the set's reported image count. For example, the
                    // third picture of 12 gets the arguments 3 and 12.
                    picBean.setIndexFormat(getString(R.string.meitu_index_format, i+1, data.getImgNum()));
                    picBean.setIndex(index);
                    tmp.add(picBean);
                }

                // Every set ends with this local native page, tagged with the same set index, so
                // scrolling onto it still counts as being in that set.
                MeituDetailInfo.MeituPicBean nativePage = new MeituDetailInfo.MeituPicBean();
                nativePage.setNative(true);
                nativePage.setIndex(index);
                nativePage.setUrl("res:///2131231109");

                tmp.add(nativePage);

                adapter.addData(tmp);
                // Runs only for the first set that loads. It hides the loading view, shows the
                // first item's texts and requests related content keyed by the first picture's id.
                if (showLoading) {
                    mLoadingView.setVisibility(View.GONE);
                    if (mLoadingView.isAnimating()) {
                        mLoadingView.cancelAnimation();
                    }
                    updateTitle();  //显示第一张标题与标签。

                    MeituDetailInfo.MeituPicBean firstPic = adapter.getItem(0);
                    HashMap map = new HashMap();
                    map.put("entity_id", firstPic.getId());
                    map.put("entity_type", 2);
                    ((MeituPresenter) presenter).requestRelated(map, detailCallback);

                    if (!TextUtils.isEmpty(firstPic.getAlt())) {
                        if (mDescription != null) {
                            mDescription.setText(firstPic.getAlt());
                        }
                    }

                    // With an empty beanList, which is the id-opened case, the title and label
                    // come from the loaded detail instead of the list.
                    if (beanList.isEmpty()) {
                        if (!TextUtils.isEmpty(detailInfo.getTitle())) {
                            if (mTitle != null) {
                                mTitle.setText(detailInfo.getTitle());
                            }
                        }
                        if (!TextUtils.isEmpty(detailInfo.getLabel_str())) {
                            if (mLabel != null) {
                                mLabel.setText(detailInfo.getLabel_str().replaceAll("\\|", " \\| "));
                            }
                        }
                    }

                    if (mCollectedIv != null) {
                        isCollected = data.isHasCollected();
                        mCollectedIv.setSelected(data.isHasCollected());
                    }
                    mPageIndexTv.setText(Html.fromHtml(firstPic.getIndexFormat()));
                    showLoading = false;
                    // After the first set appears, the set before it is fetched so the user can
                    // scroll backwards straight away.
                    int prev = index - 1;
                    if (prev >= 0 && prev < beanList.size()) {
                        loadPrevious(prev);
                    }
                }
            }
        });
    }

    /**
     * Like loadDetail, but inserts the set at the top of the list, so the earlier set appears
     * above the current one. It clears isLoadingPrev when the response arrives.
     */
    public final void loadPrevious(final int index) {
        presenter.fetchDetail(new MeituPresenter.DetailCallback(index) {
            @Override
            public void onDetailLoaded(MeituDetailInfo data, int index) {
                isLoadingPrev = false;
                designerName = data.getDesignerName();

                if (data.getImgList() == null || data.getImgList().isEmpty()) {
                    return;
                }

                List<MeituDetailInfo.MeituPicBean> tmp = new ArrayList<>();
                for (int i = 0; i < data.getImgList().size(); ++i) {
                    MeituDetailInfo.MeituPicBean picBean = data.getImgList().get(i);
                    picBean.setIndexFormat(getString(R.string.meitu_index_format, i+1, data.getImgNum()));
                    picBean.setIndex(index);
                    tmp.add(picBean);
                }

                MeituDetailInfo.MeituPicBean nativePage = new MeituDetailInfo.MeituPicBean();
                nativePage.setNative(true);
                nativePage.setIndex(index);
                nativePage.setUrl("res:///2131231109");

                tmp.add(nativePage);

                adapter.addData(0, tmp);
            }
        });
    }

    public final void requestList() {
        ((MeituPresenter) presenter).loadList(pageCallback);
    }

    public final String getTitleAt(int position) {
        // Indexes at or past the end of the list give "" instead of throwing.
        if (beanList != null && position < beanList.size()) {
            return beanList.get(position).getTitle();
        }
        return "";
    }

    public final void updateTitle() {
        if (beanList != null && currentIndex >= 0 && currentIndex < beanList.size()) {
            final MeituListEntity.MeituBean bean = beanList.get(currentIndex);

            if (mTitle != null) {
                mTitle.setText(bean.getTitle());
            }
            if (mLabel != null && !TextUtils.isEmpty(bean.getLabel_str())) {
                // Pads the separators for display. For example, "a|b" becomes "a | b".
                mLabel.setText(bean.getLabel_str().replaceAll("\\|", " \\| "));
            }
        } else if (TextUtils.isEmpty(extraId)) {
            if (mTitle != null) {
                mTitle.setText(null);
            }
            if (mLabel != null) {
                mLabel.setText(null);
            }
            if (mDescription != null) {
                mDescription.setText(null);
            }
        }
    }

    public final void shareSnapshot() {
        String url = "";
        String title = "";
        String description = "";
        String code = "";
        if (!TextUtils.isEmpty(extraId)) {
            // In id mode, the snapshot uses the image at currentIndex and the set's raw label. In
            // list mode, it uses the set thumbnail and the padded label, and falls back to the
            // title when there is no description.
            url = detailInfo.getImgList().get(currentIndex).getUrl();
            if (!TextUtils.isEmpty(detailInfo.getLabel_str())) {
                title = detailInfo.getLabel_str();
            }
            description = detailInfo.getDescription();
            code = detailInfo.getPageUrl();
        } else {
            MeituListEntity.MeituBean item = beanList.get(currentIndex);
            url = item.getThumb();
            if (!TextUtils.isEmpty(item.getLabel_str())) {
                title = item.getLabel_str().replaceAll("\\|", " \\| ");
            }
            description = item.getDescription();
            if (TextUtils.isEmpty(description)) {
                description = item.getTitle();
            }
            code = item.getPageUrl();
        }

        SnapshotEntity entity = new SnapshotEntity();
        entity.setCode(code);
        entity.setTitle(title);
        entity.setDescription(description);
        entity.setImgUrl(url);

        // 1001 is passed on to SnapshotActivity, and 258 is the request code this activity
        // receives the result under.
        startActivityForResult(SnapshotActivity.createIntent(this, entity, 1001), 258);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_in);
    }
}
