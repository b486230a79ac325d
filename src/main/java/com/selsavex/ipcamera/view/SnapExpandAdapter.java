/*
 * Serves a list of day groups to an ExpandableListView. setGroups replaces the list and refreshes
 * the view; groups and children are then read by position. Each child row decodes its thumbnail
 * from the file path when it is bound. Each bind also gives the row a new click listener, which
 * reports the group's list and the tapped index.
 */
package com.selsavex.ipcamera.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsavex.ipcamera.R;
import com.selsavex.ipcamera.bean.SnapShotBean;
import com.selsavex.ipcamera.bean.SnapShotFBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Snapshots grouped by day: a group row shows the date, a child row a thumbnail of one snapshot.
 * A tap on a thumbnail hands the group's snapshots and the tapped index to the listener.
 */
public class SnapExpandAdapter extends BaseExpandableListAdapter {
    /**
     * Decodes at a quarter of the width and height, so 1/16 of the pixels: a 1280x720 snapshot
     * becomes 320x180.
     */
    private static final int THUMB_SAMPLE = 4;
    private final Context context;
    /**
     * Starts empty, so counts are 0 before setGroups is called.
     */
    private List<SnapShotFBean> groups = new ArrayList<>();
    private OnSnapclicListener listener;

    public SnapExpandAdapter(Context context) {
        this.context = context;
    }

    public void setListener(OnSnapclicListener listener) {
        this.listener = listener;
    }

    public void setGroups(List<SnapShotFBean> groups) {
        // The list is kept as given, not copied, so later changes to it appear at the next
        // refresh.
        this.groups = groups;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group needs a non-null child list, or counting its children throws.
        return groups.get(groupPosition).getChildList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getChildList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are only positions, which is why hasStableIds is false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when the list has none to reuse; a reused row just gets new
            // text.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ipc_snap_group, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_date)).setText(groups.get(groupPosition).getDate());
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ipc_snap_child, parent, false);
        }
        final List<SnapShotBean> children = groups.get(groupPosition).getChildList();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = THUMB_SAMPLE;
        ImageView imageView = convertView.findViewById(R.id.iv_snap);
        // The file is decoded again each time the row is bound; a missing or unreadable file gives
        // a null bitmap and an empty image.
        imageView.setImageBitmap(BitmapFactory.decodeFile(children.get(childPosition).getImgUrl(), options));
        // The listener is set again on every bind, so a recycled row reports its current position,
        // not its old one.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Passes the group's own child list, so the receiver sees the same list the
                    // adapter uses.
                    listener.onSnapClick(children, childPosition);
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public interface OnSnapclicListener {
        void onSnapClick(List<SnapShotBean> paths, int position);
    }
}
