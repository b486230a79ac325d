/*
 * Lists a parcel's tracking steps in the order given. Each row shows the step text and time, and
 * the first row is coloured as the accent. A null step shows the no-tracking text with an empty
 * time.
 */
package com.quavavo.o2o.adapter.order;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quavavo.o2o.R;
import com.quavavo.o2o.adapter.ViewHolder;
import com.quavavo.o2o.adapter.parent.BaseViewAdapter;
import com.quavavo.o2o.model.order.TransportDetail;

import java.util.List;

/**
 * A parcel's tracking steps, newest first as the carrier gives them; a null step (no tracking
 * yet) says so.
 */
public class TransportDetailAdapter extends BaseViewAdapter<TransportDetail> {

    public TransportDetailAdapter(Context context, List<TransportDetail> details) {
        super(context, details);
    }

    /**
     * Replaces the steps without notifying; the caller must refresh the list view.
     */
    public void setData(List<TransportDetail> details) {
        list = details;
    }

    @Override
    public int setLayoutXml() {
        return R.layout.item_transport_detail;
    }

    @Override
    public void setText(View view, int position) {
        TransportDetail detail = list.get(position);
        // This local TextView hides the inherited context field, so the next lines reach the
        // Context through this.context.
        TextView context = ViewHolder.get(view, R.id.transport_context);
        TextView time = ViewHolder.get(view, R.id.transport_time);
        context.setText(detail == null ? this.context.getString(R.string.transport_none) : detail.getContext());
        time.setText(detail == null ? "" : detail.getTime());
        // The colour is set on every bind because rows are recycled; otherwise a reused first row
        // would keep the accent lower down.
        context.setTextColor(this.context.getResources().getColor(position == 0 ? R.color.o2o_accent : R.color.o2o_text_sub));
    }
}
