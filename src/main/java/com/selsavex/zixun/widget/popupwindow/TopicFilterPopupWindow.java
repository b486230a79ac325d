package com.selsavex.zixun.widget.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.selsavex.zixun.model.topic.TopicFilterGroupEntity;
import com.selsavex.zixun.model.topic.TopicFilterItemEntity;
import com.selsavex.zixun.ui.topic.TopicFilterAdapter;
import com.selsavex.zixun.ui.topic.TopicFilterGroupView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题列表筛选弹窗
 */

public class TopicFilterPopupWindow extends CustomPopupWindow implements TopicFilterAdapter.OnFilterClickListener {
    private List<TopicFilterGroupEntity> mGroupList;
    private OnFilterConfirmClickListener mOnFilterConfirmClickListener;
    private LinearLayout mLayoutFilterParent;
    private int mSelectedIndex;

    public TopicFilterPopupWindow(Context context) {
        super(context);
    }

    @Override
    protected boolean isCanClickAutoDismiss() {
        // Returns false, which turns off automatic dismiss on click. Only the background view and
        // the confirm button dismiss this window.
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.popupwindow_topic_filter;
    }

    @Override
    protected void initView(View mRootView) {
        mLayoutFilterParent = (LinearLayout) mRootView.findViewById(R.id.layout_filter_parent);
        mRootView.findViewById(R.id.menu_pop_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        mRootView.findViewById(R.id.tv_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                reset();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        mRootView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (mOnFilterConfirmClickListener != null) {
                    mOnFilterConfirmClickListener.onFilterConfirmClick(getSelectedCount(), getSelectedLabelList(), mSelectedIndex);
                }
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void reset() {
        // Every child of the parent is assumed to be a TopicFilterGroupView. That holds as long as
        // only bindView adds children.
        if (mLayoutFilterParent.getChildCount() > 0) {
            for (int i = 0; i < mLayoutFilterParent.getChildCount(); i++) {
                TopicFilterGroupView childAt = (TopicFilterGroupView) mLayoutFilterParent.getChildAt(i);
                childAt.clearSelection();
            }
        }
    }

    private void refresh() {
        if (mLayoutFilterParent.getChildCount() > 0) {
            for (int i = 0; i < mLayoutFilterParent.getChildCount(); i++) {
                TopicFilterGroupView childAt = (TopicFilterGroupView) mLayoutFilterParent.getChildAt(i);
                childAt.refresh();
            }
        }
    }

    /**
     * Only "time_desc" maps to index 1. "hot", null and any other value fall back to index 0.
     */
    public void setOrderBy(String orderBy) {
        if ("hot".equals(orderBy)) {
            mSelectedIndex = 0;
        } else if ("time_desc".equals(orderBy)) {
            mSelectedIndex = 1;
        } else {
            mSelectedIndex = 0;
        }
    }

    /**
     * The selected items are read from the entity models, not from the views. This relies on the
     * group views writing their selection back into those same entities.
     */
    private List<TopicFilterItemEntity> getSelectedLabelList() {
        List<TopicFilterItemEntity> filterItemEntityList = new ArrayList<>();
        if (mGroupList != null && mGroupList.size() > 0) {
            for (TopicFilterGroupEntity groupEntity : mGroupList) {
                if (groupEntity.getItemList() != null && groupEntity.getItemList().size() > 0) {
                    for (TopicFilterItemEntity itemEntity : groupEntity.getItemList()) {
                        if (itemEntity.isSelected()) {
                            filterItemEntityList.add(itemEntity);
                        }
                    }
                }
            }
        }
        return filterItemEntityList;
    }

    private int getSelectedCount() {
        int count = 0;
        if (mGroupList != null && mGroupList.size() > 0) {
            for (TopicFilterGroupEntity groupEntity : mGroupList) {
                if (groupEntity.getItemList() != null && groupEntity.getItemList().size() > 0) {
                    for (TopicFilterItemEntity itemEntity : groupEntity.getItemList()) {
                        if (itemEntity.isSelected()) {
                            count++;
                        }
                    }
                }
            }
        }
        return count;
    }

    /**
     * A null list leaves the previous groups and views untouched, while an empty list clears them.
     */
    public void bindView(List<TopicFilterGroupEntity> groupList) {
        if (groupList != null) {
            mGroupList = groupList;
            mLayoutFilterParent.removeAllViews();
            for (TopicFilterGroupEntity entity : groupList) {
                TopicFilterGroupView topicFilterGroupView = new TopicFilterGroupView(mContext);
                topicFilterGroupView.setOnFilterClickListener(this);
                topicFilterGroupView.bindData(entity);
                mLayoutFilterParent.addView(topicFilterGroupView);

            }
        }
    }



    @Override
    public void onFilterClick(TopicFilterItemEntity topicFilterItemEntity) {

    }

    public void setOnFilterConfirmClickListener(OnFilterConfirmClickListener onFilterConfirmClickListener) {
        mOnFilterConfirmClickListener = onFilterConfirmClickListener;
    }

    public void setSelectFilterLabels(List<TopicFilterItemEntity> topicFilterPostBeanList) {
        // The marks are only added. Items that are already selected and absent from this list stay
        // selected.
        for (TopicFilterItemEntity item : topicFilterPostBeanList) {
            out:
            for (TopicFilterGroupEntity groupEntity : mGroupList) {
                // Matching uses the item's equals, and the group's own instance is marked, not the
                // one passed in. An item is marked in the first group that contains it, and later
                // groups are skipped.
                if (groupEntity.getItemList().contains(item)) {
                    int index = groupEntity.getItemList().indexOf(item);
                    TopicFilterItemEntity itemEntity = groupEntity.getItemList().get(index);
                    itemEntity.setSelected(true);
                    break out;
                }
            }
        }
        // Views are refreshed once after all marks are applied, so they pick up the new entity
        // state.
        refresh();
    }

    public interface OnFilterConfirmClickListener {
        void onFilterConfirmClick(int count, List<TopicFilterItemEntity> labelList, int selectedIndex);
    }
}
