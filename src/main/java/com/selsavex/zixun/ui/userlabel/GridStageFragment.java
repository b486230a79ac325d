package com.selsavex.zixun.ui.userlabel;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsavex.core.EventBus;
import com.selsavex.zixun.event.FilterEvent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.quavavo.o2o.R;

import java.util.ArrayList;

/**
 * Three-column grid stage that posts a type-0 keyword event for the tapped stage. initViews calls
 * setHeaderContent, which subclasses override to change the header.
 */
public class GridStageFragment extends StageFragment {


    public static GridStageFragment newGridInstance() {
        GridStageFragment gridStageFragment = new GridStageFragment();
        return gridStageFragment;
    }

    @Override
    protected void initViews() {
        // Overriding setHeaderContent is how the subclasses change the header and point drawables;
        // it runs before the grid is set up.
        setHeaderContent();
        // Three columns; the decorations depend on this count to find the first row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Left and right padding differ, dp39 and dp11.
        recyclerView.setPadding((int) getResources().getDimension(R.dimen.dp39), 0, (int) getResources().getDimension(R.dimen.dp11), 0);
        recyclerView.addItemDecoration(createItemDecoration());
    }

    public void setHeaderContent() {
        textView1.setText("选择装修阶段");
        textView2.setText("为您精准推荐装修攻略");
        point1.setImageResource(R.drawable.point_dfdfdf);
        point2.setImageResource(R.drawable.point_eaeaea);
        point3.setImageResource(R.drawable.point_eaeaea);

    }

    @Override
    protected void initData() {
        stageItems = new ArrayList<>();
        stageItems.add(new StageItem(getString(R.string.chaigai), R.drawable.chaigai_drawable));
        stageItems.add(new StageItem(getString(R.string.shuidian), R.drawable.shuidian_drawable));
        stageItems.add(new StageItem(getString(R.string.nimu), R.drawable.nimu_drawable));
        stageItems.add(new StageItem(getString(R.string.youqi), R.drawable.youqi_drawable));
        stageItems.add(new StageItem(getString(R.string.jungong), R.drawable.jungong_drawable));
        stageItems.add(new StageItem(getString(R.string.ruanzhuang), R.drawable.ruanzhuang_drawable));
        recyclerView.setAdapter(createAdapter());
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new BaseQuickAdapter(R.layout.item_stage, stageItems) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, Object o) {
                StageItem item = (StageItem) o;
                TextView textView = (TextView) baseViewHolder.getView(R.id.stage_name);
                textView.setText(item.label);
                Drawable drawable = getResources().getDrawable(item.iconRes);
                // Fixed dp78 square, because setCompoundDrawables needs explicit bounds.
                int w = (int) getResources().getDimension(R.dimen.dp78);
                drawable.setBounds(0, 0, w, w);
                textView.setCompoundDrawables(null, drawable, null, null);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        if (selectedView != null) {
                            selectedView.setSelected(false);
                        }
                        selectedView = textView;
                        selectedView.setSelected(true);
                        String label = item.label;
                        if (!TextUtils.isEmpty(label)) {
                            FilterEvent filterEvent = new FilterEvent(0);
                            filterEvent.setKeyword(label);
                            EventBus.getInstance().post(filterEvent);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        };
    }

    /**
     * Hook so a subclass can supply different row spacing.
     */
    public RecyclerView.ItemDecoration createItemDecoration() {
        return new StageItemDecoration();
    }

    class StageItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // every row after the first gets a top gap
            int index = parent.getChildPosition(view);
            // With three columns, positions 0 to 2 form the first row. Changing the span count
            // means changing this 3 as well.
            if (index >= 3) {
                outRect.top = (int) getResources().getDimension(R.dimen.dp15);
            }
        }
    }
}
