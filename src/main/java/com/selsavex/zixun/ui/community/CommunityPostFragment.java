package com.selsavex.zixun.ui.community;

import android.content.res.Resources;
import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selsavex.zixun.event.PosterSendEvent;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.home.quanzi.adapter.PostListAdapter;
import com.selsavex.zixun.widget.recycler.LinearItemDecoration;
import com.quavavo.o2o.R;

import java.util.ArrayList;

/**
 * 社区帖子列表
 */
public class CommunityPostFragment extends PostListFragment {

    /**
     * Publish events are handled after the base class has processed the event, so every event
     * still reaches the parent list logic first.
     */
    @Override
    protected void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof PosterSendEvent) {
            startPublish((PosterSendEvent) event);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The extra divider skips position 0, which is the 1x1 placeholder header added in
        // createAdapter, so no gap appears above the first real post.
        recyclerView.addItemDecoration(new SkipFirstItemDecoration(getResources(), R.color.color_ecebeb, R.dimen.dp9, 1));
    }

    @Override
    public void showPublishingStatus(PosterSendEvent posterSendEvent) {
        super.showPublishingStatus(posterSendEvent);
        // The publishing status bar is added as a list header, so scrolling to the top keeps it in
        // view.
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void loadData(TaskSource.ResultCallback resultCallback) {
        ((CommunityPostPresenter) this.presenter).loadPostList(getRequestParams(), resultCallback);
    }

    @Override
    public BaseQuickAdapter createAdapter(ArrayList postItemBeans) {
        // Link movement is turned off for the text of items in this list.
        PostListAdapter adapter = new PostListAdapter(postItemBeans) {
            @Override
            public boolean allowLinkMovement() {
                return false;
            }
        };
        // A 1x1 header keeps position 0 taken, so the status bar header and the divider rules line
        // up with real posts starting after it.
        View header = new View(getContext());
        header.setLayoutParams(new android.view.ViewGroup.LayoutParams(1, 1));
        adapter.addHeaderView(header);
        return adapter;
    }

    /**
     * Divider decoration that gives no offset to the child at layout position 0; a position of -1
     * (no position) also gets no offset.
     */
    static class SkipFirstItemDecoration extends LinearItemDecoration {

        public SkipFirstItemDecoration(Resources resources, int color, int size, int direction) {
            super(resources, color, size, direction);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            int pos = parent.getChildLayoutPosition(view);
            if (pos > 0)
                super.getItemOffsets(outRect, view, parent, state);
        }
    }

}
