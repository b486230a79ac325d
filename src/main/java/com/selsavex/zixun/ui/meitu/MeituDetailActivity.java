package com.selsavex.zixun.ui.meitu;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selsavex.common.fresco.drawee_view.JiaPhotoDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.drawee.controller.BaseControllerListener;
import com.selsavex.zixun.MeituPresenter;
import com.selsavex.zixun.RemoteRequest;
import com.selsavex.zixun.ScreenUtils2;
import com.selsavex.zixun.UserManager;
import com.selsavex.zixun.model.meitu.LabelBean;
import com.selsavex.zixun.model.meitu.MeituListEntity;
import com.selsavex.zixun.model.share.SnapshotEntity;
import com.selsavex.zixun.ui.meitu.base.BaseMTDetailActivity;
import com.selsavex.zixun.ui.share.SnapshotActivity;
import com.selsavex.zixun.widget.popupwindow.Tips;
import com.selsavex.zixun.widget.recycler.OnPageScrollListener;
import com.quavavo.o2o.R;
import com.segment.analytics.ObjectInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MeituDetailActivity extends BaseMTDetailActivity implements OnPageScrollListener.OnLoadRequestCallBack {

    public static Intent createIntent(Context context, int idx, String fileName, int page,
                                      ArrayList<LabelBean> filterList) {
        return createIntentWithLabel(context, idx, fileName, page, filterList, null);
    }

    public static Intent createIntentWithLabel(Context context, int idx, String fileName, int page, ArrayList<LabelBean> filterList, String labelName) {
        Intent i = new Intent(context, MeituDetailActivity.class);
        i.putExtra("extra_index", idx);
        i.putExtra("extra_file_name", fileName);
        i.putExtra("extra_page_index", page);
        i.putParcelableArrayListExtra("extra_filter_list", filterList);
        i.putExtra("label_name", labelName);
        return i;
    }

    @Override
    public String getPageId() {
        return "page_zm_picture";
    }

    public final OnPageScrollListener pageScrollListener = new OnPageScrollListener(this) {
        @Override
        public void onPageSelect(int index) {
            if (index >= 0) {
                if (position != index) {
                    try {
                        // On a real page change, the new index gets a page view and the old one an
                        // object view; both use `position` before it is moved to `index` below, so
                        // that order matters.
                        tracker.trackPageView(getPageId(), null, buildObjectInfo(index));
                        tracker.trackObjectView(getPageId(), buildObjectInfo(position));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Texts and the current view are refreshed even when the index did not change, so
                // a repeated select still redraws them.
                position = index;
                updateTexts();
                updateCurrentView();
            }
        }
    };


    public final RemoteRequest.ResultCallback2<MeituListEntity, java.lang.Error> loadListener = new RemoteRequest.ResultCallback2<MeituListEntity, java.lang.Error>() {

        @Override
        public void onRemoteResultSuccess(MeituListEntity data) {
            // The loading flag is cleared first, so a later scroll can ask again even if this page
            // adds nothing.
            pageScrollListener.setLoadingComplete();
            // An empty or null page stops further loading; `nextPage` is left unchanged in that
            // case.
            if (data.getRecords() == null || data.getRecords().isEmpty()) {
                pageScrollListener.setLoadingEnable(false);
            } else {
                adapter.addData(data.getRecords());
                // Loading stops once the adapter holds at least the server's total, e.g. a total
                // of 40 with 40 items loaded.
                if (data.getTotalRecords() <= adapter.getData().size()) {
                    pageScrollListener.setLoadingEnable(false);
                }
                // Advanced only after a non-empty page, so a failed or empty request does not skip
                // a page.
                nextPage++;
            }
        }

        @Override
        public void onRemoteResultFail(java.lang.Error error) {
            pageScrollListener.setLoadingComplete();
        }
    };

    public boolean isHot;

    protected void initGestureDetector() {
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

                // The gestures below depend on the bottom container, so without it the default
                // fling handling is used.
                if (mBottomContainer == null) return super.onFling(e1, e2, velocityX, velocityY);

                if (mBottomContainer.getVisibility() == View.VISIBLE && !loading) {

                    // A slow vertical fling, under 100 px/s, is consumed so it triggers neither
                    // the end page nor the default handling.
                    if (Math.abs(velocityY) < 100) {
                        return true;
                    }

                    if (e1 != null && e2 != null) {
                        // Swiping left on the last hot image opens the end page
                        if (nextPage == -1 && adapter.getData().size() - 1 == position && isHot) {
                            // This needs more than 100 px of leftward travel with under 60 px of
                            // vertical drift, so diagonal swipes do not open the end page.
                            if (e1.getX() - e2.getX() > 100 && Math.abs(e1.getY() - e2.getY()) < 60) {
                                startActivity(new Intent(MeituDetailActivity.this, MeituImageEndOutActivity.class));
                                return true;
                            }
                        }
                        // Swiping up from the bottom strip of the view
                        if (e1.getY() < viewHeight - ScreenUtils2.dp2px(80) || e1.getY() >= viewHeight) {
                            return super.onFling(e1, e2, velocityX, velocityY);
                        }
                        // The finger must move up more than 100 px from where it started.
                        if (e1.getY() - e2.getY() > 100) {
                            showEnd();
                            return true;
                        }
                    }
                }
                return super.onFling(e1, e2, velocityX, velocityY);
            }
        });
    }

    @Override
    public void initViews() {
        super.initViews();
        mRecyclerView.addOnScrollListener(pageScrollListener);
        isHot = getIntent().getBooleanExtra("is_hot", false);
        // The adapter is backed by `meituList`, so items added through it are also seen by the
        // index helpers that read `meituList`.
        adapter = new BaseQuickAdapter<MeituListEntity.MeituBean, BaseViewHolder>(R.layout.layout_pager_image_item, meituList) {
            @Override
            public void convert(BaseViewHolder helper, final MeituListEntity.MeituBean bean) {

                // An item with no image URL keeps its view unchanged, including any tap listener
                // it already had.
                if (TextUtils.isEmpty(bean.getImgUrl())) return;
                final JiaPhotoDraweeView photoView = helper.getView(R.id.cover_image);
                photoView.load(bean.getImgUrl(), null, new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                        // Zero sizes are skipped to avoid dividing by zero; e.g. 1080×720 gives a
                        // ratio of 1.5.
                        if (imageInfo.getWidth() > 0 && imageInfo.getHeight() > 0) {
                            float ratio = imageInfo.getWidth() * 1f / imageInfo.getHeight();
                            photoView.setAspectRatio(ratio);
                        }
                    }
                });
                photoView.setOnPhotoTapListener(photoTapListener);
            }
        };
        initGestureDetector();
        mRecyclerView.setAdapter(adapter);
        // The tips are shown only to logged-in users, half a second after setup so the anchor
        // views have been laid out.
        if (UserManager.isLoggedIn()) {
            if (imgTop1 != null) {
                imgTop1.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getContext();
                        Tips.showTips(MeituDetailActivity.this, "喜欢，记得点击收藏哦", imgTop1, () -> dismissTipAndShare());
                        imgTop1.removeCallbacks(this);
                    }

                    private void dismissTipAndShare() {
                        // Each dismissed tip adds one to the count, and the share tip appears only
                        // once both have been dismissed.
                        tipCount++;
                        showShareTipDialog();
                    }
                },500);
            }
            if (mLyCollect != null) {
                mLyCollect.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getContext();
                        Tips.showTips(MeituDetailActivity.this, "收藏的图片，点这里\n可快速查看哦！", mLyCollect, () -> dismissTipAndShare());
                        mLyCollect.removeCallbacks(this);
                    }

                    private void dismissTipAndShare() {
                        tipCount++;
                        showShareTipDialog();
                    }
                },500);
            }
        }

    }

    @Override
    public void initData() {
        super.initData();
        // Position 0 is already shown, so no scroll is needed.
        if (position > 0) {
            mRecyclerView.scrollToPosition(position);
        }
        updateTexts();
        updateCurrentView();
    }

    @Override
    public String getObjectId() {
        return getIdAt(position);
    }

    @Override
    public String getObjectType() {
        return String.valueOf(2);
    }

    @Override
    public String getPageTitle() {
        return getTitleAt(position);
    }

    @Override
    public void loadMore() {
        if (nextPage != -1) {
            loadNextPage();
        }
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
    public HashMap getEntityParams() {
        // Returns null when `position` is out of range, so callers must handle a missing map.
        if (position >= 0 && position < meituList.size()) {
            HashMap params = new HashMap();
            params.put("entity_id", meituList.get(position).getId());
            params.put("entity_type", 2);
            return params;
        }
        return null;
    }

    public final ObjectInfo buildObjectInfo(int position) {
        ObjectInfo objectInfo = new ObjectInfo();
        // Empty fields are left out of the tracking info instead of being sent as empty strings.
        if (!TextUtils.isEmpty(getIdAt(position))) {
            objectInfo.putObjectId(getIdAt(position));
        }
        if (!TextUtils.isEmpty(getObjectType())) {
            objectInfo.putEntity(getObjectType());
        }
        if (!TextUtils.isEmpty(getTitleAt(position))) {
            objectInfo.put("dt", getTitleAt(position));
        }
        return objectInfo;
    }

    @Override
    public void appendList(List<MeituListEntity.MeituBean> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        adapter.addData(data);
        mLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void trackCouponClick() {
        super.trackCouponClick();
        tracker.trackEvent("meitu_detail_coupon", getPageId(), null);
    }

    @Override
    public String getCaseId() {
        // Only the upper bound is checked; a negative `position` reaches `get` and throws.
        if (meituList == null || position >= meituList.size()) {
            return "";
        }
        MeituListEntity.MeituBean bean = meituList.get(position);
        return bean != null ? bean.getCaseId() : "";
    }

    @Override
    public String getCurrentId() {
        // There is no bounds check; the caller must make sure `position` is a valid index into
        // `meituList`.
        return meituList.get(position).getId();
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_meitu_detail;
    }

    @BindView(R.id.text_title)
    public TextView mTitle;
    @BindView(R.id.text_view1)
    public TextView mLabel;
    @BindView(R.id.text_description)
    public TextView mDescription;
    @BindView(R.id.img_top1)
    public View imgTop1;
    @BindView(R.id.img_top2)
    public View imgTop2;
    @BindView(R.id.tv_collect)
    public View tvCollect;

    /**
     * An out-of-range position clears all three texts, so no stale item is left on screen.
     */
    public final void updateTexts() {
        if (meituList == null || position < 0 || position >= meituList.size()) {
            if (mTitle != null) mTitle.setText(null);
            if (mLabel != null) mLabel.setText(null);
            if (mDescription != null) mDescription.setText(null);
            return;
        }
        MeituListEntity.MeituBean bean = meituList.get(position);
        if (mTitle != null) mTitle.setText(bean.getTitle());
        if (mLabel != null) {
            // When the label is empty the old label text is kept. Each `|` separator gets spaces
            // around it, e.g. "a|b" becomes "a | b".
            if (!TextUtils.isEmpty(bean.getLabel_str()))
                mLabel.setText(bean.getLabel_str().replaceAll("\\|", " \\| "));
        }
        if (mDescription != null) mDescription.setText(bean.getDescription());

    }

    public final void shareSnapshot() {
        // `position` must be a valid index here; no range check is made.
        MeituListEntity.MeituBean bean = meituList.get(position);
        SnapshotEntity snapshotEntity = new SnapshotEntity();
        snapshotEntity.setCode(bean.getPageUrl());
        if (bean.getLabel_str() != null) {
            snapshotEntity.setTitle(bean.getLabel_str().replaceAll("\\|", " \\| "));
        }
        snapshotEntity.setDescription(bean.getDescription());
        snapshotEntity.setImgUrl(bean.getThumb());
        // The snapshot screen is opened with request code 258; the fade-in is set for both enter
        // and exit.
        startActivityForResult(SnapshotActivity.createIntent(this, snapshotEntity, 1001), 258);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_in);
    }

    /**
     * Returns "" for a null list, an index past the end or a null item. A negative index is not
     * checked.
     */
    public final String getIdAt(int position) {
        String s = "";
        if (meituList != null && position < meituList.size()) {
            MeituListEntity.MeituBean bean = meituList.get(position);
            if (bean != null) {
                s = bean.getId();
            }
        }
        return s;
    }

    public final String getTitleAt(int position) {
        String s = "";
        if (meituList != null && position < meituList.size()) {
            MeituListEntity.MeituBean bean = meituList.get(position);
            if (bean != null) {
                s = bean.getTitle();
            }
        }
        return s;
    }

    /**
     * Counts dismissed tips from the two posted runnables; the share tip needs two.
     */
    public volatile int tipCount;

    public final void showShareTipDialog() {

        if (tipCount < 2) {
            return;
        }
        getContext();
        Tips.showTips(this, "分享给家人，一起参\n谋一下吧！", imgTop2, () -> {});
    }

    public BaseQuickAdapter<MeituListEntity.MeituBean, BaseViewHolder> adapter;

    /**
     * `presenter` must be a MeituPresenter; the result comes back through `loadListener`.
     */
    public final void loadNextPage() {
        ((MeituPresenter) presenter).loadMeituList(loadListener);
    }

}
