package com.selsavex.zixun.ui.diary;

import android.view.View;

import com.bonree.sdk.agent.engine.external.Instrumented;
import com.bonree.sdk.agent.engine.external.MethodInfo;
import com.selsavex.zixun.model.city.LocationInfo;

/**
 * Row click handler: moves the selection mark to this row and finishes the screen at once with it
 * as the result.
 */
@Instrumented
public class ItemClickListener implements View.OnClickListener {
    public final LocationAdapter adapter;
    public final LocationInfo info;
    public final int position;

    public ItemClickListener(LocationAdapter locationAdapter, LocationInfo info, int position) {
        this.adapter = locationAdapter;
        this.info = info;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        MethodInfo.onClickEventEnter(view, LocationListActivity.class);
        // Clears the previous row's flag first so only one row stays marked; selectedLocation is
        // assumed non-null whenever selectedIndex is set.
        if (adapter.activity.selectedIndex >= 0) {
            adapter.activity.selectedLocation.setSelected(false);
            adapter.notifyItemChanged(adapter.activity.selectedIndex);
        }
        info.setSelected(true);
        adapter.notifyItemChanged(position);
        adapter.activity.selectedIndex = position;
        adapter.activity.selectedLocation = info;
        // Ends the screen straight away; onBackPressed turns index 0 into a null result.
        adapter.activity.onBackPressed();
        MethodInfo.onClickEventEnd();
    }
}
