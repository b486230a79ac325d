package com.selsavex.zixun.ui.video;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bonree.sdk.agent.engine.external.Instrumented;
import com.bonree.sdk.agent.engine.external.XMLParseInstrumentation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import in.srain.cube.views.ptr.PtrFrameLayout;
import com.selsavex.core.widget.jia.JiaLoadingView;
import com.selsavex.core.widget.jia.JiaPullRefreshLayout;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.PullRefreshHandler;
import com.selsavex.zixun.RemoteRequest;
import com.selsavex.zixun.ScreenUtils2;
import com.selsavex.zixun.TextViewUtils;
import com.selsavex.zixun.VideoAlbumsView;
import com.selsavex.zixun.model.video.VideoTopicEntity;
import com.selsavex.zixun.model.video.VideoTopicListResult;
import com.selsavex.zixun.VideoAlbumsPresenter;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.widget.recycler.CommonLoadMoreView;
import com.selsavex.zixun.ToastUtils3;
import com.quavavo.o2o.R;

/**
 * Shows the paged list of video topics under a header; pull-to-refresh and load-more both go
 * through loadData and share the page field.
 */
@Instrumented
public class VideoAlbumsActivity extends BaseActivity<VideoAlbumsPresenter> implements VideoAlbumsView {

    @BindView(R.id.loading_view)
    public JiaLoadingView loadingView;
    @BindView(R.id.refresh_layout)
    public JiaPullRefreshLayout refreshLayoutCommon;
    @BindView(R.id.recycle_view)
    public RecyclerView recyclerView;
    public BaseQuickAdapter<VideoTopicEntity, BaseViewHolder> videoTopicAdapter;
    public int page = 0;

    public static Intent createIntent(Context context) {
        return new Intent(context, VideoAlbumsActivity.class);
    }

    @Override
    public String getPageId() {
        return "page_video_album";
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_video_topic_list;
    }

    @Override
    public void initData() {
        // The presenter must exist before loadData, which dereferences it.
        presenter = new VideoAlbumsPresenter(this);
        loadData();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        startActivity(VideoAlbumListActivity.newIntent(this, String.valueOf(((VideoTopicEntity) adapter.getItem(position)).getId())));
    }

    private void onLoadMore() {
        // The page is advanced before the request and is rolled back on failure, so a retry
        // after loadMoreFail asks for the same page again.
        page++;
        loadData();
    }

    @Override
    public void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        videoTopicAdapter = new VideoTopicAdapter(R.layout.item_video_topic_list);
        recyclerView.setAdapter(videoTopicAdapter);
        videoTopicAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        LayoutInflater inflater = LayoutInflater.from(this);
        // The header is inflated with a null parent, so its root layout attributes are not applied
        // from a parent.
        videoTopicAdapter.addHeaderView(!(inflater instanceof LayoutInflater)
                ? inflater.inflate(R.layout.item_video_topic_list_top, null)
                : XMLParseInstrumentation.inflate(inflater, R.layout.item_video_topic_list_top, null));
        videoTopicAdapter.getLoadMoreModule().setLoadMoreView(new CommonLoadMoreView());
        videoTopicAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> onLoadMore());
        refreshLayoutCommon.setPtrHandler(new PullRefreshHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting to page 0 makes the success callback replace the data instead of
                // appending.
                page = 0;
                loadData();
            }
        });
    }


    /**
     * Implementing LoadMoreModule makes getLoadMoreModule available, using the module returned by
     * addLoadMoreModule.
     */
    public class VideoTopicAdapter extends BaseQuickAdapter<VideoTopicEntity, BaseViewHolder> implements LoadMoreModule {
        /**
         * Top margins in pixels: the first row sits 10dp below the header, every other row 14.5dp
         * below its predecessor.
         */
        public final int firstItemTopMargin = ScreenUtils2.dpToPx(10.0f);
        public final int itemTopMargin = ScreenUtils2.dpToPx(14.5f);

        public VideoTopicAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        public void convert(BaseViewHolder helper, VideoTopicEntity item) {
            ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
            // Adapter position 1 is the first data row, because the header view set in initViews
            // occupies position 0; if the header is removed this check would match the second
            // item.
            if (helper.getAdapterPosition() == 1) {
                // Layout params are only reassigned when the margin differs, which avoids
                // requesting a layout on every rebind of a recycled holder.
                if (params.topMargin != firstItemTopMargin) {
                    params.setMargins(params.leftMargin, firstItemTopMargin, params.rightMargin, params.bottomMargin);
                    helper.itemView.setLayoutParams(params);
                }
            } else {
                if (params.topMargin != itemTopMargin) {
                    params.setMargins(params.leftMargin, itemTopMargin, params.rightMargin, params.bottomMargin);
                    helper.itemView.setLayoutParams(params);
                }
            }
            TextViewUtils.limitLines((TextView) helper.getView(R.id.tv_title), 2);
            helper.setText(R.id.tv_title, item.getTitle());
            TextViewUtils.limitLines((TextView) helper.getView(R.id.tv_desc), 2);
            helper.setText(R.id.tv_desc, item.getDescription());
            // Shows the count with the unit suffix, e.g. 8 becomes "8个".
            helper.setText(R.id.tv_count, item.getVideoCount() + "个");
            ((JiaSimpleDraweeView) helper.getView(R.id.iv_logo)).setImageUrl(item.getSmallCoverImageUrl());
        }

        @Override
        public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
            return new BaseLoadMoreModule(this);
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_share})
    public void onViewClicked(View view) {
        if (R.id.iv_back == view.getId()) {
            finish();
        } else {
            // The share button reaches this branch and currently triggers no action.
            view.getId();
        }
    }

    public final void loadData() {
        presenter.loadTopicList(new RemoteRequest.ResultCallback2<VideoTopicListResult, Error>() {
            @Override
            public void onRemoteResultSuccess(VideoTopicListResult data) {
                refreshLayoutCommon.refreshComplete();
                loadingView.setVisibility(View.GONE);
                if (data.isSuccess()) {
                    // Page 0 replaces the list (first load or pull-to-refresh); any later page
                    // appends to what is already shown.
                    if (page == 0) {
                        videoTopicAdapter.setNewData(data.records);
                    } else {
                        videoTopicAdapter.addData(data.records);
                    }
                    // Load-more state is only settled when a load-more request is in flight, so
                    // the initial load and pull-to-refresh leave it alone.
                    if (videoTopicAdapter.getLoadMoreModule().isLoading()) {
                        // Paging ends when the loaded count equals totalRecords; a page that
                        // returns fewer rows without the counts matching keeps load-more active.
                        if (videoTopicAdapter.getData().size() == data.totalRecords) {
                            videoTopicAdapter.getLoadMoreModule().loadMoreEnd(false);
                        } else {
                            videoTopicAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }
                } else {
                    ToastUtils3.show(data.getMessage());
                    if (videoTopicAdapter.getLoadMoreModule().isLoading()) {
                        page--;
                        videoTopicAdapter.getLoadMoreModule().loadMoreFail();
                    }
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {
                loadingView.setVisibility(View.GONE);
                refreshLayoutCommon.refreshComplete();
                if (videoTopicAdapter.getLoadMoreModule().isLoading()) {
                    page--;
                    videoTopicAdapter.getLoadMoreModule().loadMoreFail();
                }
                ToastUtils3.show(error.getMessage());
            }
        }, page, 10);
    }
}
