package com.selsavex.zixun.ui.home.quanzi.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsavex.zixun.util.DensityUtil;
import com.selsavex.zixun.model.post.PostItemBean;
import com.quavavo.o2o.R;

import java.util.List;

/**
 * 动态
 */
public class InfoUserPostAdapter extends PostListAdapter implements LoadMoreModule {

    public InfoUserPostAdapter(List<PostItemBean> data) {
        super(data);
    }

    @Override

    public void convert(BaseViewHolder holder, PostItemBean item) {
        super.convert(holder, item);

        if (item.getType() == 11){
            bindTimeRow(holder, item);
        } else if (item.getItemType() > 0 && item.getItemType() < 5) {
            bindTimeRow(holder, item);
        }
    }

    /**
     * Hides the container row, shows the divider, and shows the formatted time in row_time2. Each
     * layout may lack the container or row_time2, so those are null-checked.
     */
    private void bindTimeRow(BaseViewHolder holder, PostItemBean item) {
        //日期占位
        RelativeLayout vContainer = (RelativeLayout) holder.getView(R.id.container);
        if (vContainer != null) {
            vContainer.setVisibility(View.GONE);
        }
        // The divider is assumed to exist in every layout that reaches here. A missing divider
        // would throw.
        holder.getView(R.id.divider).setVisibility(View.VISIBLE);
        TextView vRowTime = (TextView) holder.getView(R.id.row_time2);
        if (vRowTime != null) {
            holder.setVisible(R.id.row_time2, true);
            vRowTime.setText(item.getFormatTime());
        }
        //视频条目底部增加间距
        if (item.getItemType() == 1) {
            View videoLayout = holder.getView(R.id.frameLayout_video);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) videoLayout.getLayoutParams();
            params.bottomMargin = DensityUtil.dp2px(getContext(), 30.0F);
            videoLayout.setLayoutParams(params);
        }
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new BaseLoadMoreModule(this);
    }
}
