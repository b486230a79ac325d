package com.selsavex.zixun.ui.post.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsavex.zixun.model.post.VoteContentEntity;
import com.quavavo.o2o.R;

import java.util.List;

/**
 * Vote options preview; an id of -1 marks a special row that shows the second layout.
 */
public class PostPreviewVoteAdapter extends BaseQuickAdapter {

    public PostPreviewVoteAdapter(List data) {
        super(R.layout.item_vote_preview, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindContent(helper, (VoteContentEntity) item);
    }

    protected void bindContent(BaseViewHolder helper, VoteContentEntity entity) {
        if (entity.getId() != -1) {
            helper.setVisible(R.id.relative_layout, true);
            helper.setVisible(R.id.relative_layout1, false);
        } else {
            helper.setVisible(R.id.relative_layout, false);
            helper.setVisible(R.id.relative_layout1, true);
        }
        helper.setText(R.id.text_view, entity.getText());
        // Only the second layout is clickable, via the adapter's child click listener.
        helper.addOnClickListener(R.id.relative_layout1);
    }
}
