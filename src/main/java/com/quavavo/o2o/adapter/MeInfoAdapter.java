package com.quavavo.o2o.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavavo.o2o.R;
import com.quavavo.o2o.adapter.parent.BaseViewAdapter;
import com.quavavo.o2o.model.ImgAndContent;

import java.util.ArrayList;
import java.util.List;

/**
 * Row adapter that reuses the adapter_more layout; the first row shows the user photo and the
 * others show the info view.
 */
public class MeInfoAdapter extends BaseViewAdapter<ImgAndContent> {

    private List<ImgAndContent> lists;

    public MeInfoAdapter(Context context, ArrayList<ImgAndContent> list) {
        super(context, list);
        lists = list;
    }

    @Override
    public int setLayoutXml() {
        return R.layout.adapter_more;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public void setText(View view, int position) {
        // Bail out on an empty list so the lookups below never index into it.
        if (lists.size() == 0) {
            return;
        }
        ImageView image = ViewHolder.get(view, R.id.image);
        ImageView userPhoto = ViewHolder.get(view, R.id.user_photo);
        TextView titleTextView = ViewHolder.get(view, R.id.title);
        TextView contentTextView = ViewHolder.get(view, R.id.content);
        TextView info = ViewHolder.get(view, R.id.info);
        TextView heightLine = ViewHolder.get(view, R.id.height_line);
        TextView height = ViewHolder.get(view, R.id.height);
        image.setVisibility(View.GONE);
        // Only row 0 shows the user photo; every other row shows the info view instead.
        if(position == 0){
            userPhoto.setVisibility(View.VISIBLE);
            info.setVisibility(View.GONE);
        }else{
            userPhoto.setVisibility(View.GONE);
            info.setVisibility(View.VISIBLE);
        }
        // Both branches hide the height views, so no row shows them.
        if (position == 0) {
            height.setVisibility(View.GONE);
            heightLine.setVisibility(View.GONE);
        } else {
            height.setVisibility(View.GONE);
            heightLine.setVisibility(View.GONE);
        }
        titleTextView.setText(lists.get(position).getTitle());
        contentTextView.setVisibility(View.GONE);
    }
}
