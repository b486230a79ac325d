package com.selsavex.zixun.ui.home.topic;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.model.home.topic.TopicEntity;
import com.selsavex.zixun.model.home.topic.TopicNewsEntity;
import com.selsavex.zixun.ui.base.adapter.LoadMoreAdapter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.quavavo.o2o.R;

/**
 * Binds topic cards: a cover image plus up to two news headlines taken from the topic's news list.
 */
public class TopicListAdapter extends LoadMoreAdapter<TopicEntity> {

    private TopicItemListener listener;

    public TopicListAdapter(Context context, TopicItemListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new TopicListViewHolder(mInflater.inflate(R.layout.topic_list_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Positions at or beyond the data size get no binding.
        if (i >= mList.size()) {
            return;
        }
        final TopicEntity topic = mList.get(i);
        TopicListViewHolder holder = (TopicListViewHolder) viewHolder;
        // The size hint is the view's current size, and both values are 0 before the first layout.
        holder.mIvImg.setImageUrl(topic.getImg(), holder.mIvImg.getWidth(), holder.mIvImg.getHeight());
        holder.mIvImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (listener != null) {
                    listener.onTopicClick(topic);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Holders are reused, so every branch sets visibility explicitly. No news hides the whole
        // block, and a single item hides the second row and its divider.
        if (topic.getNewsList() != null && topic.getNewsList().size() > 0) {
            holder.mLayoutNews1.setVisibility(View.VISIBLE);
            holder.mTvNews1.setText(topic.getNewsList().get(0).getTitle());
            holder.mLayoutNews1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    listener.onNewsClick(topic.getNewsList().get(0));
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            if (topic.getNewsList().size() > 1) {
                holder.mLayoutNews2.setVisibility(View.VISIBLE);
                holder.mViewNewsLine.setVisibility(View.VISIBLE);
                holder.mTvNews2.setText(topic.getNewsList().get(1).getTitle());
                holder.mLayoutNews2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        listener.onNewsClick(topic.getNewsList().get(1));
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            } else {
                holder.mLayoutNews2.setVisibility(View.GONE);
                holder.mViewNewsLine.setVisibility(View.GONE);
            }
            holder.mLayoutNews.setVisibility(View.VISIBLE);
        } else {
            holder.mLayoutNews.setVisibility(View.GONE);
        }
    }

    /**
     * Callbacks for taps on a card's cover image and on one of its news headlines.
     */
    public interface TopicItemListener {
        void onTopicClick(TopicEntity topic);

        void onNewsClick(TopicNewsEntity news);
    }

    /**
     * Fields are injected by ButterKnife in the constructor, so each id must exist in
     * topic_list_item or binding fails.
     */
    static class TopicListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        JiaSimpleDraweeView mIvImg;
        @BindView(R.id.layout_news)
        LinearLayout mLayoutNews;
        @BindView(R.id.layout_news_1)
        LinearLayout mLayoutNews1;
        @BindView(R.id.tv_news_1)
        TextView mTvNews1;
        @BindView(R.id.layout_news_2)
        LinearLayout mLayoutNews2;
        @BindView(R.id.tv_news_2)
        TextView mTvNews2;
        @BindView(R.id.v_news_line)
        View mViewNewsLine;

        public TopicListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
