package com.selsavex.zixun.ui.userlabel;

import android.graphics.drawable.Drawable;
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
 * Room-type step; it reuses the grid header and decoration but posts type-2 events carrying the
 * label as source.
 */
public class RoomTypeFragment extends GridStageFragment {


    public static RoomTypeFragment newRoomTypeInstance() {
        RoomTypeFragment roomTypeFragment = new RoomTypeFragment();
        return roomTypeFragment;
    }

    @Override
    public void setHeaderContent() {
        textView1.setText("选择您家户型");
        textView2.setText("寻找更合适您的装修方案");
        point1.setImageResource(R.drawable.point_eaeaea);
        point2.setImageResource(R.drawable.point_dfdfdf);
        point3.setImageResource(R.drawable.point_eaeaea);

    }

    /**
     * Five items in a three-column grid fill one row of three and a second row of two.
     */
    @Override
    protected void initData() {
        stageItems = new ArrayList<>();
        stageItems.add(new StageItem(getString(R.string.one_room), R.drawable.bg_one_room));
        stageItems.add(new StageItem(getString(R.string.two_room), R.drawable.bg_two_room));
        stageItems.add(new StageItem(getString(R.string.three_room), R.drawable.bg_three_room));
        stageItems.add(new StageItem(getString(R.string.multi_room), R.drawable.bg_multi_room));
        stageItems.add(new StageItem(getString(R.string.villa), R.drawable.bg_villa));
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
                // The icon is given fixed bounds because setCompoundDrawables draws nothing for a
                // drawable without them.
                Drawable drawable = getResources().getDrawable(item.iconRes);
                int w = (int) getResources().getDimension(R.dimen.dp78);
                drawable.setBounds(0, 0, w, w);
                textView.setCompoundDrawables(null, drawable, null, null);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        // Single selection, as in the other stage lists.
                        if (selectedView != null) {
                            selectedView.setSelected(false);
                        }
                        selectedView = textView;
                        selectedView.setSelected(true);
                        String label = item.label;
                        if (!TextUtils.isEmpty(label)) {
                            // Unlike the other stages, the label goes in as source, not keyword.
                            FilterEvent filterEvent = new FilterEvent(2);
                            filterEvent.setSource(label);
                            EventBus.getInstance().post(filterEvent);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        };
    }
}
