package com.selsavex.zixun.ui.diary;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selsavex.zixun.model.city.LocationInfo;
import com.quavavo.o2o.R;

import java.util.List;

/**
 * Binds each LocationInfo to a row; row 0 gets its own text colour as the "don't show location"
 * entry.
 */
public class LocationAdapter extends BaseQuickAdapter<LocationInfo, BaseViewHolder> {
    public final LocationListActivity activity;

    public LocationAdapter(LocationListActivity activity, int layoutResId, List<LocationInfo> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder helper, LocationInfo item) {
        // The holder's position is captured into the click listener, so a row moved without being
        // rebound would report a stale index.
        int position = helper.getPosition();
        if (position == 0) {
            helper.setTextColor(R.id.tv_location, activity.getResources().getColor(R.color.color_666666));
        } else {
            helper.setTextColor(R.id.tv_location, activity.getResources().getColor(R.color.color_333333));
        }
        helper.setText(R.id.tv_location, item.getStreet());
        if (item.isSelected()) {
            // setGone(id, false) shows the check mark; true hides it.
            helper.setGone(R.id.iv_selected, false);
        } else {
            helper.setGone(R.id.iv_selected, true);
        }
        // A new listener is made on every bind so its item and position match the current data.
        helper.itemView.setOnClickListener(new ItemClickListener(this, item, position));
    }
}
