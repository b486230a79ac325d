package com.selsavex.zixun.ui.post.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.StringJoinUtils;
import com.selsavex.zixun.model.post.PostItemBean;
import com.selsavex.zixun.ui.post.PostDetailActivity;
import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds recommended posts in one of two layouts and opens the post detail screen when a row is
 * tapped; the layout is fixed by the constructor.
 */
public class PostReCommendListAdapter extends BaseQuickAdapter<PostItemBean, BaseViewHolder> implements OnItemClickListener {
    public boolean videoMode;

    public PostReCommendListAdapter(List<PostItemBean> models) {
        super(R.layout.layout_post_recommend_dairy_item, models);
        setOnItemClickListener(this);
    }

    /**
     * The video layout lacks the diary layout's name, count and flag views, so the layout is
     * chosen from videoMode.
     */
    public PostReCommendListAdapter(List<PostItemBean> models, boolean videoMode) {
        super(videoMode ? R.layout.layout_post_recommend_video_item : R.layout.layout_post_recommend_dairy_item, models);
        this.videoMode = videoMode;
        setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A position past the data yields null, so the tap is ignored instead of opening an empty
        // detail screen.
        if (adapter.getItem(position) != null) {
            PostItemBean model = (PostItemBean) adapter.getItem(position);
            getContext().startActivity(PostDetailActivity.createIntent(getContext(), model.getId()));
        }
    }

    @Override
    public void convert(BaseViewHolder helper, PostItemBean item) {
        if (videoMode) {
            bindVideoItem(helper, item);
        } else {
            bindDiaryItem(helper, item);
        }
    }

    public final void bindDiaryItem(BaseViewHolder helper, PostItemBean item) {
        helper.<JiaSimpleDraweeView>getView(R.id.row_image).setImageUrl(item.getCoverImageUrl());
        helper.setText(R.id.row_name, item.getTitle());
        // Hides the count when there are no pictures; the text is still set, so a count of 0
        // renders as "0张" in a hidden view.
        helper.setGone(R.id.row_count, item.getPictureCount() <= 0);
        helper.setText(R.id.row_count, String.format("%s张", item.getPictureCount()));
        // Order here is the order the tags appear in the joined text: city, type, style, area,
        // budget.
        ArrayList<String> flags = new ArrayList<>();
        flags.add(item.getHouseCity());
        flags.add(item.getHouseType());
        flags.add(item.getHouseStyle());
        flags.add(item.getArea());
        flags.add(item.getBudget());
        helper.setText(R.id.row_flag, StringJoinUtils.join(flags));
    }

    public final void bindVideoItem(BaseViewHolder helper, PostItemBean item) {
        helper.<JiaSimpleDraweeView>getView(R.id.row_image).setImageUrl(item.getCoverImageUrl());
        helper.<TextView>getView(R.id.row_des).setText(item.getTitle());
    }
}
