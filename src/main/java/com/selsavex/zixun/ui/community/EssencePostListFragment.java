package com.selsavex.zixun.ui.community;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.home.quanzi.adapter.PostListAdapter;
import com.selsavex.zixun.widget.recycler.LinearItemDecoration;
import com.quavavo.o2o.R;

import java.util.ArrayList;

/**
 * Post list fed by loadHotPosts. Rows hide the delete button and the community name.
 */
public class EssencePostListFragment extends PostListFragment {

    @Override
    protected void initViews() {
        super.initViews();
        // Adds a divider between rows on top of the base setup.
        recyclerView.addItemDecoration(new LinearItemDecoration(getResources(), R.color.color_ecebeb, R.dimen.dp9, 1));
    }

    @Override
    public void loadData(TaskSource.ResultCallback callback) {
        presenter.loadHotPosts(getRequestParams(), callback);
    }

    @Override
    public BaseQuickAdapter createAdapter(ArrayList list) {
        return new PostListAdapter(list) {
            @Override
            public boolean showDeleteButton() {
                return false;
            }

            @Override
            public boolean showCommunityName() {
                return false;
            }
        };
    }

    /**
     * Expects the common empty layout to contain text_view. It replaces that view's text with this
     * list's own empty message.
     */
    @Override
    public void setupEmptyView(View emptyView) {
        TextView tvTips = (TextView) emptyView.findViewById(R.id.text_view);
        tvTips.setText(R.string.no_note_jinghua);
    }

}
