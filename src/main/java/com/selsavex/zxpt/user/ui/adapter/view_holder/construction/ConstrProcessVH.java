/*
 * Keeps the views of one process row for the adapter that binds it, found by id in initView. The
 * holder sets no text or visibility itself. Which of each paired view shows is left to the binder:
 * the finished or not-started group, and the following or not-following label.
 */
package com.selsavex.zxpt.user.ui.adapter.view_holder.construction;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.ui.adapter.BaseViewHolder;
import com.selsavex.zxpt.user.ui.widget.list.FixListView;

/** A process of the construction plan: its state, follow switch, notes and photo groups. */
public class ConstrProcessVH extends BaseViewHolder {

    public TextView mTvName;
    public View mViewTopDottedLine;
    public View mViewBottomDottedLine;
    public TextView mTvComment;
    public TextView mTvContent;
    /**
     * Two groups for the two states; neither is hidden here, so the binder must set both
     * visibilities each time the holder is reused.
     */
    public ViewGroup mLayoutGroupFinished;
    public ViewGroup mLayoutGroupNotStart;
    public TextView mTvFinishedDate;
    public TextView mTvOperator;
    public TextView mTvFollowing;
    public TextView mTvNotFollowing;
    /**
     * A FixListView, so every photo group is measured in full inside the row instead of scrolling
     * on its own.
     */
    public FixListView mLayoutImageGrid;

    public ConstrProcessVH(View view, boolean isItem) {
        super(view, isItem);
    }

    @Override
    public void initView(View view) {
        mTvName = view.findViewById(R.id.tv_name);
        mViewTopDottedLine = view.findViewById(R.id.view_top_dotted_line);
        mViewBottomDottedLine = view.findViewById(R.id.view_bottom_dotted_line);
        mTvComment = view.findViewById(R.id.tv_comment);
        mTvContent = view.findViewById(R.id.tv_content);
        mLayoutGroupFinished = view.findViewById(R.id.layout_group_finished);
        mLayoutGroupNotStart = view.findViewById(R.id.layout_group_not_start);
        mTvFinishedDate = view.findViewById(R.id.tv_finished_date);
        mTvOperator = view.findViewById(R.id.tv_operator);
        mTvFollowing = view.findViewById(R.id.tv_following);
        mTvNotFollowing = view.findViewById(R.id.tv_not_following);
        mLayoutImageGrid = view.findViewById(R.id.layout_image_grid);
    }
}
