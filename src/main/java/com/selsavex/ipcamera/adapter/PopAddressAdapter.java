/*
 * A ListView adapter for UserBean rows that shows only each address; setData swaps in the caller's
 * list by reference and redraws.
 */
package com.selsavex.ipcamera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selsavex.ipcamera.R;
import com.selsavex.ipcamera.bean.UserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The addresses of the cameras, one row each, in the camera list's side panel.
 */
public class PopAddressAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Starts empty, so getCount is 0 before setData; setting a null list would make getCount
     * throw.
     */
    private List<UserBean> users = new ArrayList<>();

    public PopAddressAdapter(Context context) {
        this.context = context;
    }

    public void setData(ArrayList<UserBean> users) {
        this.users = users;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids are not stable across setData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused, and only their address text is set.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ipc_pop_address, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_address)).setText(users.get(position).getAddress());
        return convertView;
    }
}
