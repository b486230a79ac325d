package com.quavavo.o2o.ui.imgs.TuKu.weiget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavavo.o2o.R;
import com.quavavo.o2o.adapter.ViewHolder;
import com.quavavo.o2o.ui.imgs.vo.MenuItem;
import com.quavavo.o2o.ui.imgs.vo.MenuUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a row of equally weighted filter tabs in fiterViews and keeps their arrow and text in
 * step with a list of MenuItem.
 */
public class TypeView {

    private final ViewGroup fiterViews;
    private List<MenuItem> menuItems;
    private OnItemClickListener itemClickListener;
    private Context context;

    public TypeView(Context context, ViewGroup fiterViews, int typeSize) {
        LayoutInflater inflater = LayoutInflater.from(context);
        this.fiterViews = fiterViews;
        this.context = context;

        View.OnClickListener lfilter = new View.OnClickListener() {

            @Override
            @SuppressWarnings("unchecked")
            public void onClick(View v) {
                // Clicks before bindTypeFiter has supplied items are ignored.
                if (menuItems == null) return;
                // Tab views get ids 1..typeSize, so subtracting 1 gives the item index; e.g. id 3
                // maps to menuItems[2].
                int index = v.getId() - 1;
                if (index < 0 || index >= menuItems.size()) {
                    return;
                }
                MenuItem selItem = (MenuItem) menuItems.get(index);
                // At most one item stays selected: tapping the selected tab deselects it, tapping
                // another selects that one and clears the rest.
                for (MenuItem item : menuItems) {
                    // 记录当前选中的条件
                    if (item == selItem && selItem != null) {
                        selItem.setSelected(!selItem.isSelected());
                    } else {
                        item.setSelected(false);
                    }
                }
                refreshView();
                if (itemClickListener != null) {
                    itemClickListener.onItemClck(menuItems.get(index), v, index, selItem.isSelected());
                }

            }
        };

        // Width 0 with weight 1 shares the row equally among all tabs.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL;
        layoutParams.weight = 1;
        // One tab is inflated per type; typeSize must be at least menuItems.size(), or
        // bindTypeFiter looks up ids with no view.
        for (int i = 0; i < typeSize; i++) {
            int index = i + 1;
            View type = inflater.inflate(R.layout.gallery_mvp_fiter_one, null);
            type.setOnClickListener(lfilter);
            type.setLayoutParams(layoutParams);
            // The id doubles as the 1-based item index read back in the click listener.
            type.setId(index);
            fiterViews.addView(type);
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Throws if called before bindTypeFiter, since menuItems is still null.
     */
    public void cancelAlllSelect() {
        for (MenuItem item : menuItems) {
            item.setSelected(false);
        }
        refreshView();
    }

    public void refreshView() {
        bindTypeFiter(menuItems);
    }

    @SuppressWarnings("deprecation")
    public void bindTypeFiter(List<MenuItem> menuItems) {
        // Stores the list, so later clicks and refreshView use it; the list must not be null.
        this.menuItems = menuItems;
        for (int i = 0; i < menuItems.size(); i++) {
            MenuItem menuItem = menuItems.get(i);
            // Tab i is found by id i + 1, matching the ids set in the constructor.
            View view = ViewHolder.get(fiterViews, i + 1);
            TextView type_tv = (TextView) ViewHolder.get(view, R.id.type_tv);
            ImageView type_iv = (ImageView) ViewHolder.get(view, R.id.type_iv);
            boolean sel = menuItem.isSelected();
            type_iv.setImageResource(sel ? R.drawable.arroe_30_pressed:R.drawable.arrow_30_normal);
            type_tv.setText(MenuUtil.getTitle(menuItem));
            type_tv.setTextColor(sel ?  Color.RED:Color.parseColor("#878787"));

        }
    }

    public interface OnItemClickListener {
        void onItemClck(MenuItem item, View v, int position, boolean selected);
    }

    /**
     * Returns null, not an empty list, when no items have been bound.
     */
    public List<String> getSelectString() {
        List<String> list = new ArrayList<>(4);
        if (menuItems != null) {
            for (MenuItem childe : menuItems) {
                int index = childe.getSelIndex();
                // Only a selected child index above 0 is taken, so the child at index 0 is never
                // added.
                if (index > 0) {
                    MenuItem s = (MenuItem) childe.getChildes().get(index);
                    if (s != null) {
                        list.add(s.getTitle());
                    }
                }
            }
        } else {
            list = null;
        }
        return list;
    }
}
