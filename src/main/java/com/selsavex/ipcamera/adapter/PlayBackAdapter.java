/*
 * A ListView adapter over PlayBackBean rows; setData replaces the list and redraws, and getBean
 * gives the screen the file behind a tapped row.
 */
package com.selsavex.ipcamera.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selsavex.ipcamera.R;
import com.selsavex.ipcamera.bean.PlayBackBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The video files on the camera's TF card, one row each with the file name and its size.
 */
public class PlayBackAdapter extends BaseAdapter {
    /**
     * Public, and replaced by reference in setData, so the adapter shows the caller's own list;
     * later changes to that list need notifyDataSetChanged.
     */
    public List<PlayBackBean> dataList = new ArrayList<>();
    private final Context context;
    private final Activity activity;

    public PlayBackAdapter(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    public void setData(ArrayList<PlayBackBean> data) {
        // The list must not be null, or getCount throws.
        this.dataList = data;
        notifyDataSetChanged();
    }

    public PlayBackBean getBean(int position) {
        return dataList.get(position);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled row is offered; both texts of a recycled row are
        // overwritten below.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_ipc_playback, parent, false);
        }
        PlayBackBean bean = dataList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getPath());
        // Bytes to MiB with two decimals: 5242880 gives 5.00 and 1572864 gives 1.50.
        String size = new DecimalFormat("0.00").format(bean.getVideofilesize() / (1024d * 1024));
        ((TextView) convertView.findViewById(R.id.tv_size)).setText(context.getString(R.string.ipc_playback_size, size));
        return convertView;
    }
}
