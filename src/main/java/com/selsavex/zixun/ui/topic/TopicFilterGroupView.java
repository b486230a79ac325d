package com.selsavex.zixun.ui.topic;

import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selsavex.zixun.model.topic.TopicFilterGroupEntity;
import com.quavavo.o2o.R;

/**
 * One filter group: a title plus a three-column grid of selectable filter names.
 */
public class TopicFilterGroupView extends LinearLayout {

    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_name)
    TextView mTvName;

    private TopicFilterAdapter adapter;

    public TopicFilterGroupView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.topic_filter_group_view, this);
        // Binding has to follow the inflate, since the @BindView fields are looked up among the
        // inflated children.
        ButterKnife.bind(this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new TopicFilterAdapter(context);
        mRecyclerView.setAdapter(adapter);

    }

    /**
     * A null entity is ignored and the previous title and items stay on screen.
     */
    public void bindData(TopicFilterGroupEntity entity) {
        if (entity != null) {
            mTvName.setText(entity.getName());
            adapter.setList(entity.getItemList());
        }

    }

    public void clearSelection() {
        adapter.clearSelection();
    }

    public void setOnFilterClickListener(TopicFilterAdapter.OnFilterClickListener listener) {
        adapter.setOnFilterClickListener(listener);
    }

    public void refresh() {
        adapter.refresh();
    }
}
