package com.selsavex.zixun.ui.home.quanzi.viewholder;

import androidx.recyclerview.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsavex.core.utils.ScreenUtils;
import com.selsavex.zixun.model.quanzi.CommunityItemBean;
import com.selsavex.zixun.widget.recycler.ItemDecorationAlbumColumns;
import com.quavavo.o2o.R;

/**
 * Holder for a row that has its own RecyclerView of topic tiles. The inner adapter is made once
 * per holder and exposed through the getters.
 */
public class CommunityViewHolder extends BaseViewHolder {

    private RecyclerView recyclerView;
    private BaseQuickAdapter adapter;

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public BaseQuickAdapter getAdapter() {
        return adapter;
    }

    public CommunityViewHolder(View view) {
        super(view);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view);
        recyclerView.addItemDecoration(new ItemDecorationAlbumColumns(ScreenUtils.dp2px(14), 4));
        recyclerView.setHasFixedSize(true);
        // The adapter starts with no data. Every item is cast to TopicItemBean in convert, so an
        // item of any other type throws ClassCastException.
        adapter = new BaseQuickAdapter(R.layout.list_row_community_topic_item_layout, null) {
            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                convertTopic(helper, (CommunityItemBean.TopicItemBean) item);
            }

            protected void convertTopic(BaseViewHolder helper, CommunityItemBean.TopicItemBean item) {
                // Example: a 1080px-wide screen at density 3 gives (1080 - 210) / 4 = 217px per
                // tile.
                int deviceWidth = mContext.getResources().getDisplayMetrics().widthPixels;
                // Four equal columns across the screen minus the horizontal spacing
                int width = (deviceWidth - ScreenUtils.dp2px(70)) / 4;

                TextView rowTv = helper.getView(R.id.row_name);
                rowTv.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));

                // Titles longer than four chars shrink to 8sp to fit the fixed tile width. A null
                // title throws here.
                rowTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitle().length() > 4 ? 8 : 12);
                rowTv.setText(item.getTitle());
            }
        };
        recyclerView.setAdapter(adapter);
    }
}
