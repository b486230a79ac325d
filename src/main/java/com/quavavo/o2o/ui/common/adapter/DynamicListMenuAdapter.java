package com.quavavo.o2o.ui.common.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavavo.o2o.R;
import com.quavavo.o2o.common.util.DipUtil;
import com.quavavo.o2o.common.util.Version;
import com.quavavo.o2o.model.DynamicMenu;
import com.quavavo.o2o.model.DynamicMenuItem;

import java.util.Iterator;
import java.util.List;

/**
 * Adapter for one dynamic drop-down menu. The id is passed to ListMenuHandler.getSelection so
 * several menus can share one handler.
 */
public class DynamicListMenuAdapter extends BaseAdapter {
    private DynamicMenu menu;
    private ListMenuHandler listMenuHandler;
    private Context context;
    private int id = 0;

    /**
     * Items whose minVersion is above the fixed app version "2.8.4" are removed from menu.items
     * itself, so the caller's menu loses them too. The list must be mutable, and menu.items must
     * not be null here even though getCount allows it.
     */
    public DynamicListMenuAdapter(Context ctx, int id, DynamicMenu menu) {
        this.menu = menu;
        List<DynamicMenuItem> items = menu.items;
        Version myVersion = Version.parse("2.8.4");
        for (Iterator<DynamicMenuItem> iter = items.iterator(); iter.hasNext();) {
            DynamicMenuItem item = iter.next();
            Version minVersion = Version.parse(item.minVersion);
            int ret = myVersion.compare(minVersion);
            if (ret < 0) {
                iter.remove();
            }
        }
        this.context = ctx;
        this.id = id;
    }

    @Override
    public int getCount() {
        return menu.items == null ? 0 : menu.items.size();
    }

    @Override
    public DynamicMenuItem getItem(int position) {
        return menu.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.tuangou_head_filter_item, parent, false);
            holder = new Holder();
            holder.textView = (TextView) convertView.findViewById(R.id.text1);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // With no handler set, every row is drawn unselected. A recycled view is repainted on both
        // branches, so no colour is carried over from an earlier row.
        if (listMenuHandler == null || listMenuHandler.getSelection(id) != position) {
            // An empty colour falls back to fully transparent. Color.parseColor throws on a string
            // it cannot parse, so menu colours must be "#RRGGBB", "#AARRGGBB" or a colour name.
            setBackgroundColor(Color.parseColor((TextUtils.isEmpty(menu.backgroudColor) ? "#00000000" : menu.backgroudColor)), holder.textView, position);
            holder.textView.setTextColor(Color.parseColor(TextUtils.isEmpty(menu.textColor) ? "black" : menu.textColor));
        } else {
            setBackgroundColor(Color.parseColor((TextUtils.isEmpty(menu.checkedBackgroud) ? "red" : menu.checkedBackgroud)), holder.textView, position);
            holder.textView.setTextColor(Color.parseColor(TextUtils.isEmpty(menu.checkedColor) ? "white" : menu.checkedColor));
        }
        holder.textView.setText(getItem(position).title);
        return convertView;
    }

    /**
     * Only the last row gets a drawable with its bottom corners rounded by 6.5dp. The first four
     * radii (top-left and top-right, x and y) are zero. Every other row gets a plain colour.
     */
    private void setBackgroundColor(int backgroud, View view, int position) {
        if (position + 1 == getCount()) {
            RoundRectShape rrs = new RoundRectShape(new float[] { 0.0f, 0.0f, 0.0f, 0.0f, DipUtil.dipToPixels(context, 6.5f),
                DipUtil.dipToPixels(context, 6.5f), DipUtil.dipToPixels(context, 6.5f), DipUtil.dipToPixels(context, 6.5f) },
                null, null);
            ShapeDrawable shapeDrawable = new ShapeDrawable(rrs);
            shapeDrawable.getPaint().setColor(backgroud);
            view.setBackgroundDrawable(shapeDrawable);
        } else {
            view.setBackgroundColor(backgroud);
        }
    }

    class Holder {
        public TextView textView;
    }

    public void setListMenuHandler(ListMenuHandler listMenuHandler) {
        this.listMenuHandler = listMenuHandler;
    }

    public interface ListMenuHandler {
        int getSelection(int id);
    }
}
