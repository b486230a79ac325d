/*
 * Shows pictures in a horizontal pager that snaps to one item per swipe. The list is seeded from a
 * JSON cache file named in the intent and grows with further pages whose request parameters are
 * built here. The collect, share and designer actions find the shown entry through position and
 * currentIndex, which both start at the intent's index, and read it from meituList, the same
 * object as beanList. initData creates the presenter, so it must run before any request or action
 * method.
 */
package com.selsavex.zixun.ui.meitu.base;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.GestureDetector;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.reflect.TypeToken;
import com.selsavex.share.ShareBean;
import com.selsavex.zixun.ImageFileUtils2;
import com.selsavex.zixun.JsonUtils;
import com.selsavex.zixun.MeituPresenter;
import com.selsavex.zixun.MeituView;
import com.selsavex.zixun.OnDragListener;
import com.selsavex.zixun.RemoteRequest;
import com.selsavex.zixun.Router;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.CollectedStatusEntity;
import com.selsavex.zixun.model.meitu.LabelBean;
import com.selsavex.zixun.model.meitu.MeituListEntity;
import com.selsavex.zixun.ui.meitu.DesignerInfoActivity;
import com.selsavex.zixun.ui.share.ShareDialogFragment;
import com.selsavex.zixun.ui.share.base.BaseShareActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The picture pagers (single pictures, picture sets): the list handed over by the list screen
 * through a cache file, paged sideways one picture a screen, loaded further page by page; a tap
 * on a picture shows or hides the bottom bar, which carries the collect, share and designer
 * entries of the shown picture; the collect icon collects it or takes the collect back.
 */
public abstract class BaseMTDetailActivity extends BaseShareActivity<MeituPresenter> implements MeituView {

    /**
     * These fields are filled in by the view binding and are null before binding and after unbind,
     * which is why the callbacks check mCollectedIv.
     */
    public RecyclerView mRecyclerView;
    public View mBottomContainer;
    public LottieAnimationView mLoadingView;
    public ImageView mCollectedIv;
    public View icon_favorites;
    public View mLyCollect;

    /** The pictures (or picture sets) of the list, as the list screen had them, then further pages. */
    public List<MeituListEntity.MeituBean> meituList = new ArrayList<>();
    /** The same list, under the name the set pager reads. */
    public List<MeituListEntity.MeituBean> beanList = meituList;
    /** The shown picture of meituList. */
    public int position;
    /** The shown set of beanList. */
    public int currentIndex;
    /** The next page of the list to load; -1 when there is none. */
    public int nextPage = -1;
    /** Pages of sets loaded here. */
    public int pageCount;
    public boolean loading;
    /**
     * Holds the last collect state a response confirmed; collect() derives the requested change
     * from it, so a failed request leaves both it and the icon unchanged.
     */
    public boolean isCollected;
    /** Whether the snapshot being made goes to WeChat (else to the moments). */
    public boolean shareToWechat;
    /**
     * Read after the first layout through a posted runnable; it stays 0 until then.
     */
    public int viewHeight;
    public GestureDetector gestureDetector;
    public ShareDialogFragment shareDialog;
    public ShareBean shareBean;
    public ArrayList<LabelBean> filterList;

    /** A tap on a picture shows or hides the bottom bar. */
    public final OnDragListener photoTapListener = (view, x, y) -> toggleBottomBar();
    /**
     * This is the very same lambda instance as photoTapListener, so registering either name
     * attaches the same bottom-bar toggle.
     */
    public final OnDragListener dragListener = photoTapListener;

    /** Hears whether the user collected the shown picture. */
    public final RemoteRequest.ResultCallback2<CollectedStatusEntity, Error> detailCallback = new RemoteRequest.ResultCallback2<CollectedStatusEntity, Error>() {
        @Override
        public void onRemoteResultSuccess(CollectedStatusEntity result) {
            // A null result is ignored and a failure does nothing, so the icon keeps whatever
            // state it showed before.
            if (result != null) {
                isCollected = result.isHasCollected();
                if (mCollectedIv != null) {
                    mCollectedIv.setSelected(isCollected);
                }
            }
        }

        @Override
        public void onRemoteResultFail(Error error) {
        }
    };

    @Override
    public void initViews() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(mRecyclerView);
        // Posted because the height is still 0 until the first layout has run.
        mRecyclerView.post(() -> viewHeight = mRecyclerView.getHeight());
    }

    @Override
    public void initData() {
        super.initData();
        // The presenter is created only here, so no request method may be called before initData.
        presenter = new MeituPresenter(this);
        Intent intent = getIntent();
        position = intent.getIntExtra("extra_index", 0);
        currentIndex = position;
        filterList = intent.getParcelableArrayListExtra("extra_filter_list");
        String fileName = intent.getStringExtra("extra_file_name");
        // Without a cache file the list stays empty and nextPage stays -1, so getParams_2 asks for
        // page 0.
        if (!TextUtils.isEmpty(fileName)) {
            List<MeituListEntity.MeituBean> cached = JsonUtils.fromJson(ImageFileUtils2.readFromCache(this, fileName),
                    new TypeToken<List<MeituListEntity.MeituBean>>() {
                    }.getType());
            if (cached != null) {
                meituList.addAll(cached);
            }
            // The list screen had loaded pages up to extra_page_index.
            nextPage = intent.getIntExtra("extra_page_index", 0) + 1;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch reaches the detector first and its result is ignored, so gestures are seen
        // even when a child handles the event, and the children still get it.
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /** The next page of the list: page_index, page_size and the list screen's label filters. */
    @Override
    public HashMap getParams_2() {
        HashMap<String, Object> params = new HashMap<>();
        // Example: extra_page_index 2 gives nextPage 3; once pageCount reaches 1, the next request
        // asks for page 4. With no cache file, nextPage is -1 and is clamped to 0.
        params.put("page_index", Math.max(nextPage, 0) + pageCount);
        params.put("page_size", 10);
        // Each filter becomes a row of category_id and label_id; with no filters, an empty
        // label_list is still sent.
        List<HashMap<String, Object>> labels = new ArrayList<>();
        if (filterList != null) {
            for (LabelBean label : filterList) {
                HashMap<String, Object> row = new HashMap<>();
                row.put("category_id", label.getCategoryId());
                row.put("label_id", label.getLabelId());
                labels.add(row);
            }
        }
        params.put("label_list", labels);
        return params;
    }

    @Override
    public HashMap getExtraParams() {
        return null;
    }

    @Override
    public String getObjectIdAt(int index) {
        return index >= 0 && index < beanList.size() ? beanList.get(index).getId() : "";
    }

    /** The index of the picture the pager shows; -1 while none is laid out. */
    public int currentPosition() {
        LinearLayoutManager manager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        // With one snapped picture per screen, the first visible item is the shown one; in the
        // middle of a swipe it can be the one leaving.
        return manager == null ? -1 : manager.findFirstVisibleItemPosition();
    }

    /** Shows the collected state of the shown picture. */
    public void updateCurrentView() {
        HashMap params = getEntityParams();
        // The null check lets an override of getEntityParams skip the request by returning null.
        if (params != null) {
            presenter.requestRelated(params, detailCallback);
        }
    }

    /** Collects the shown picture, or takes its collect back; the icon then shows the new state. */
    public void collect() {
        HashMap params = getEntityParams();
        if (params == null) {
            return;
        }
        // The wanted state is fixed before the request from the last confirmed state, and
        // isCollected changes only when the request succeeds.
        final boolean collect = !isCollected;
        presenter.collect(params, collect, new RemoteRequest.ResultCallback2<BaseEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(BaseEntity result) {
                isCollected = collect;
                if (mCollectedIv != null) {
                    mCollectedIv.setSelected(isCollected);
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {
            }
        });
    }

    /** The entity the collect and track requests name (entity_id, entity_type). */
    public HashMap getEntityParams() {
        return buildTrackParams();
    }

    public HashMap buildTrackParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("entity_id", getCurrentId());
        params.put("entity_type", 2);
        return params;
    }

    /** Swiping up from the bottom strip shows the designer card of the shown picture's case. */
    public void showEnd() {
        if (!TextUtils.isEmpty(getCaseId())) {
            startActivity(DesignerInfoActivity.newIntent(this, getCaseId()));
            overridePendingTransition(com.quavavo.o2o.R.anim.fade_in, com.quavavo.o2o.R.anim.fade_out);
        }
    }

    public void appendList(List<MeituListEntity.MeituBean> data) {
        // A null page adds nothing; because beanList is the same list, both names see the new
        // entries.
        if (data != null) {
            meituList.addAll(data);
        }
    }

    public void appendBeans(List<MeituListEntity.MeituBean> data) {
        appendList(data);
    }

    public String getCaseId() {
        int index = currentIndex;
        return index >= 0 && index < beanList.size() ? beanList.get(index).getCaseId() : "";
    }

    public String getCurrentId() {
        return getObjectIdAt(currentIndex);
    }

    public String getCurrentEntityId() {
        return getCurrentId();
    }

    /** The share texts of the shown picture. */
    public ShareBean createShareBean() {
        // position is tried first, and currentIndex only when position is past the end. Example:
        // position 5 in a list of 3 with currentIndex 1 shares entry 1. A negative position fails
        // the check below, and the method returns null.
        int index = position < meituList.size() ? position : currentIndex;
        if (index < 0 || index >= meituList.size()) {
            return null;
        }
        MeituListEntity.MeituBean bean = meituList.get(index);
        shareBean = new ShareBean();
        shareBean.setTitle(bean.getTitle());
        // An empty description falls back to the title as the share text.
        shareBean.setTarget(TextUtils.isEmpty(bean.getDescription()) ? bean.getTitle() : bean.getDescription());
        shareBean.setImageUrl(bean.getThumb());
        shareBean.setUrl(bean.getPageUrl());
        return shareBean;
    }

    public void showShare() {
        ShareBean bean = createShareBean();
        if (bean != null) {
            doShare(bean, 1001, false);
        }
    }

    /** A channel without a bean of its own shares the shown picture's. */
    @Override
    public void shareTo(ShareBean bean, int platform) {
        // A null bean falls back to the last bean that createShareBean built, which can still be
        // null if none was built.
        super.shareTo(bean != null ? bean : shareBean, platform);
    }

    /** Opens the designer of the shown picture. */
    public void onDesignerClick() {
        // Unlike createShareBean, this prefers currentIndex and falls back to position. Example:
        // currentIndex 4 in a list of 4 with position 2 opens entry 2.
        int index = currentIndex < beanList.size() ? currentIndex : position;
        if (index >= 0 && index < beanList.size()) {
            Router.openLink(this, beanList.get(index).getLink());
        }
    }

    public void onCouponClicked() {
        trackCouponClick();
    }

    public void trackCouponClick() {
    }

    public void toggleBottomBar() {
        if (mBottomContainer != null) {
            // Only VISIBLE counts as shown, so an INVISIBLE bar becomes VISIBLE on the next tap.
            mBottomContainer.setVisibility(mBottomContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }

    /** The snapshot made for WeChat or the moments is shared there. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Sharing needs request code 258, RESULT_OK and data, so a cancelled or empty result
        // shares nothing. The "path" extra becomes the image on disk, and the title comes from the
        // last share bean, or is empty.
        if (requestCode == 258 && resultCode == Activity.RESULT_OK && data != null) {
            ShareBean snapshot = new ShareBean();
            snapshot.diskPath = data.getStringExtra("path");
            snapshot.setTitle(shareBean != null ? shareBean.title : "");
            // The channel is 1 when shareToWechat is set and 4 otherwise; shareTo passes a
            // non-null bean on unchanged.
            shareTo(snapshot, shareToWechat ? 1 : 4);
        }
    }
}
