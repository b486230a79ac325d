package com.selsavex.zixun.ui.warm.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.core.utils.ScreenUtils;
import com.selsavex.zixun.model.warm.WHItemBean;
import com.selsavex.zixun.ui.video.NewVideoPlayActivity;
import com.selsavex.zixun.ui.base.BaseSupportFragment;
import com.selsavex.zixun.widget.recycler.LinearItemDecoration;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.quavavo.o2o.R;
import com.segment.analytics.ObjectInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a list of warm home videos: the first item is a large header and the rest are rows.
 */
public class WarmHomeListFragment extends BaseSupportFragment {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private List<WHItemBean> items;
    private RecyclerView.OnScrollListener scrollListener;

    /**
     * Items and the scroll listener are set as fields instead of arguments, so they are lost if
     * the system recreates the fragment.
     */
    public static WarmHomeListFragment newInstance(List<WHItemBean> items, RecyclerView.OnScrollListener onScrollListener) {
        WarmHomeListFragment fragment = new WarmHomeListFragment();
        fragment.setItems(items);
        fragment.setScrollListener(onScrollListener);
        return fragment;
    }

    private void setItems(List<WHItemBean> items) {
        this.items = items;
    }

    public void setScrollListener(RecyclerView.OnScrollListener onScrollListener) {
        scrollListener = onScrollListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_public_recyclerview;
    }

    @Override
    protected void initViews() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(true);
        // Horizontal padding of 14dp combined with setClipToPadding(false) lets rows scroll under
        // the padding area.
        mRecyclerView.setPadding(ScreenUtils.dip2px(14.0F), 0, ScreenUtils.dip2px(14.0F), 0);
        mRecyclerView.setClipToPadding(false);
        mRecyclerView.addItemDecoration(new LinearItemDecoration(getResources(), R.color.color_white, R.dimen.dp30, 1));
        // A null scrollListener from newInstance reaches addOnScrollListener unchanged.
        mRecyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    protected void initData() {

        if (items == null) return;

        // 第一条作为头部，其余作为列表
        List<WHItemBean> mItems = new ArrayList<>();

        // For example, 5 items give 4 rows (indices 1 to 4); with 1 item the list is empty, and
        // only the header shows.
        if (items.size() > 1) mItems.addAll(items.subList(1, items.size()));

        BaseQuickAdapter adapter = new BaseQuickAdapter<WHItemBean, BaseViewHolder>(R.layout.list_row_warm_home_item_layout, mItems) {
            @Override
            protected void convert(BaseViewHolder helper, WHItemBean item) {
                bindItem(helper, item);
            }


            protected void bindItem(BaseViewHolder helper, WHItemBean item) {

                ((JiaSimpleDraweeView) helper.getView(R.id.row_image)).setImageUrl(item.getVideoCoverUrl());
                helper.setText(R.id.row_title, item.getVideoTitle());
                // Builds a tag such as "<season> 3期", with the season and number separated by a
                // space.
                helper.setText(R.id.row_tag, String.format("%s %s期", item.getSeasonString(), item.getDisplayNumber()));

                // The time view is hidden when there is no broadcast time, so recycled rows do not
                // keep text from an earlier item.
                if (!TextUtils.isEmpty(item.getBroadcastTime())) {
                    helper.setVisible(R.id.row_time, true);
                    helper.setText(R.id.row_time, item.getBroadcastTime());
                } else {
                    helper.setVisible(R.id.row_time, false);
                }


            }

        };

        adapter.setEnableLoadMore(false);
        // The header is built from items.get(0), so an empty items list throws
        // IndexOutOfBoundsException here.
        adapter.addHeaderView(createHeaderView());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position is taken to be a data index, so the type check guards against it
                // mapping to no WHItemBean.
                if (adapter.getItem(position) == null || !(adapter.getItem(position) instanceof WHItemBean))
                    return;

                WHItemBean item = (WHItemBean) adapter.getItem(position);
                ObjectInfo info = new ObjectInfo();
                info.put("action_object_id", item.getVideoId());
                info.put("action_object_type", "video");
                // Logs the click with the video id before opening the detail screen.
                tracker.trackEvent("rj_list_click", info);
                startActivity(NewVideoPlayActivity.Companion.newIntent(getActivity(),item.getVideoId()));

            }
        });

        mRecyclerView.setAdapter(adapter);

    }

    private View createHeaderView() {

        final WHItemBean item = items.get(0);

        // Inflated against mRecyclerView without attaching it, so the layout params come from the
        // parent while the adapter adds the header.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.layout_warm_video_panel, mRecyclerView, false);
        JiaSimpleDraweeView coverImage = (JiaSimpleDraweeView) header.findViewById(R.id.cover_image);

        ((ViewGroup) coverImage.getParent()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               NBSActionInstrumentation.onClickEventEnter(v, this);
               startActivity(NewVideoPlayActivity.Companion.newIntent(getActivity(),item.getVideoId()));
               NBSActionInstrumentation.onClickEventExit();
            }
        });

        coverImage.setImageUrl(item.getVideoCoverUrl());
        ((TextView) header.findViewById(R.id.text_view1)).setText(item.getVideoTitle());
        ((TextView) header.findViewById(R.id.text_view2)).setText(item.getBroadcastTime() + " " +
                String.format("%s%s期", item.getSeasonString(), item.getDisplayNumber()));
        return header;
    }
}
