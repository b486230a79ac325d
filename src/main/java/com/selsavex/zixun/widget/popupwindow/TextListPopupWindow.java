package com.selsavex.zixun.widget.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.selsavex.zixun.model.raiders.RaidersStageEntity;
import com.selsavex.zixun.widget.textview.CustomTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.quavavo.o2o.R;

import java.util.List;

public class TextListPopupWindow extends CustomPopupWindow {
    private List<RaidersStageEntity> mDataSource;

    private LinearLayout mLayoutParent;
    private OnTextListPopupWindowItemClickListener mOnTextListPopupWindowItemClickListener;
    private RaidersStageEntity mSelectData;

    public void setDataSource(List<RaidersStageEntity> dataSource) {
        mDataSource = dataSource;
    }


    public TextListPopupWindow(Context context, OnTextListPopupWindowItemClickListener listener) {
        super(context);
        mOnTextListPopupWindowItemClickListener = listener;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.popupwindow_text_list;
    }

    @Override
    protected void initView(View mRootView) {
        mLayoutParent = (LinearLayout) mRootView.findViewById(R.id.layout_item_parent);
    }

    public void build() {
        // A null or empty data source leaves the previously built views in place instead of
        // clearing them.
        if (null != mDataSource && mDataSource.size() > 0) {
            mLayoutParent.removeAllViews();
            for (final RaidersStageEntity entity : mDataSource) {
                CustomTextView itemView = new CustomTextView(mContext);
                itemView.setData(entity.getName());
                // Selection is matched by id, not by object identity, so a different instance with
                // the same id is still highlighted.
                if (mSelectData != null && mSelectData.getId() == entity.getId()) {
                    itemView.setTextColor(mContext.getResources().getColor(R.color.color_ee2d1b));
                } else {
                    itemView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                }
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        if (mOnTextListPopupWindowItemClickListener != null) {
                            // The listener is called before mSelectData is updated. Inside the
                            // callback, mSelectData still holds the previous selection.
                            mOnTextListPopupWindowItemClickListener.onTextListPopupWindowItemClick(entity);
                        }
                        mSelectData = entity;
                        // The list is rebuilt so the new selection is shown in red the next time
                        // the popup opens.
                        build();
                        dismiss();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                mLayoutParent.addView(itemView);
            }
        }
    }


    public interface OnTextListPopupWindowItemClickListener {

        void onTextListPopupWindowItemClick(RaidersStageEntity item);

    }

    public void setSelectData(RaidersStageEntity selectData) {
        mSelectData = selectData;
    }
}
