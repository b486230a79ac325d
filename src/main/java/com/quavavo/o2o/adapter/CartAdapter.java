/*
 * Binds each cart item to a row and keeps the selection state. Ticking a box flips the item's
 * select flag, updates the shared selected list and the all-select image, then tells the listener,
 * which the screen can use to recompute totals through updateTotal. Counters block plus at the
 * shop's stock, and the delete button closes swiped rows before reporting the position. The
 * listener must be set before rows are tapped, since it is called without a check.
 */
package com.quavavo.o2o.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavavo.o2o.R;
import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.listener.OnLoadListener;
import com.quavavo.o2o.listview.XListView;
import com.quavavo.o2o.model.sales.ItemBase;
import com.quavavo.o2o.util.PriceUtils;
import com.quavavo.o2o.widget.PlusAndMinusLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the shopping cart: each item with its tick box, name, price and counter (plus stops
 * at the shop's stock), and behind it, swiped open, its delete button. Ticking and counting change
 * the selected items and the total the screen shows.
 */
public class CartAdapter extends BaseAdapter {

    private final Context context;
    private final XListView listView;
    private List<ItemBase> items;
    /**
     * The ticked items; setSelectedItems replaces it with the screen's own list, so both see the
     * same additions and removals.
     */
    private List<ItemBase> selectedItems = new ArrayList<>();
    private OnLoadListener listener;
    private DataManager dataManager;
    private TextView totalView;
    private TextView settlementView;
    private ImageView allSelectView;

    public CartAdapter(Context context, List<ItemBase> items, XListView listView) {
        this.context = context;
        this.items = items;
        this.listView = listView;
    }

    public void setTotalViews(TextView totalView, TextView settlementView) {
        this.totalView = totalView;
        this.settlementView = settlementView;
    }

    public void setListener(OnLoadListener listener, DataManager dataManager) {
        this.listener = listener;
        this.dataManager = dataManager;
    }

    public void setSelectedItems(List<ItemBase> selectedItems) {
        this.selectedItems = selectedItems;
    }

    public void setAllSelectView(ImageView allSelectView, boolean allChecked) {
        this.allSelectView = allSelectView;
        // The image starts from the caller's flag; toggle keeps it in step afterwards.
        allSelectView.setImageResource(allChecked ? R.drawable.pref_checkbox_checked : R.drawable.pref_checkbox_normal);
    }

    public void setItems(List<ItemBase> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void refresh(List<ItemBase> items) {
        setItems(items);
    }

    /** The sum of price times count of the ticked items on sale, and how many they are. */
    public void updateTotal(List<ItemBase> list, TextView totalView, TextView settlementView) {
        float total = 0;
        int count = 0;
        for (ItemBase item : list) {
            // Expired items are left out even when ticked. For example, ticked items at 12.5 x2
            // and 3 x1 give total 28.0 and count 3.
            if (item.isSelect() && !item.isExpired()) {
                total += item.nowPrice * item.getCount();
                count += item.getCount();
            }
        }
        totalView.setText("¥" + PriceUtils.formatPrice(String.valueOf(total)));
        settlementView.setText(context.getString(R.string.cart_settlement, count));
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public ItemBase getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getId();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_shopping_cart, parent, false);
        final ItemBase item = items.get(position);
        // A recycled row may still be swiped open, so the front is moved back over the delete
        // button.
        row.findViewById(R.id.front).setTranslationX(0);
        ImageView check = ViewHolder.get(row, R.id.iv_check);
        check.setImageResource(item.isSelect() ? R.drawable.pref_checkbox_checked : R.drawable.pref_checkbox_normal);
        // Items that can't be ticked keep their box disabled, and toggle also refuses them.
        check.setEnabled(item.isCheck());
        check.setOnClickListener(v -> toggle(item));
        ((TextView) ViewHolder.get(row, R.id.tv_name)).setText(item.getName());
        ((TextView) ViewHolder.get(row, R.id.tv_price)).setText("¥" + PriceUtils.formatPrice(String.valueOf(item.nowPrice)));
        ViewHolder.get(row, R.id.tv_expired).setVisibility(item.isExpired() ? View.VISIBLE : View.GONE);
        final PlusAndMinusLayout counter = ViewHolder.get(row, R.id.counter);
        // Plus is blocked as soon as the count reaches the stock, for example count 5 with stock
        // 5.
        counter.setMyPrevent(item.getCount() >= stock(item));
        counter.bind(item, () -> listener.onSelectionChanged());
        // Rechecks the stock after each change, so plus unblocks again after a minus.
        counter.setChangeListent(count -> counter.setMyPrevent(count >= stock(item)));
        ViewHolder.get(row, R.id.delete).setOnClickListener(v -> {
            // Open rows are closed before the delete, so no row stays swiped once the list shifts.
            listView.closeOpenedItems();
            listener.onItemDelete(position);
        });
        return row;
    }

    /** The most of the item an order may take: the shop's stock, where the shop told it. */
    private static int stock(ItemBase item) {
        // A stock of zero or less means the shop gave none, so the limit is Integer.MAX_VALUE and
        // plus is never blocked.
        return item.getInstoreCount() > 0 ? item.getInstoreCount() : Integer.MAX_VALUE;
    }

    private void toggle(ItemBase item) {
        if (!item.isCheck() || item.isExpired()) {
            return;
        }
        item.setSelect(!item.isSelect());
        if (item.isSelect()) {
            selectedItems.add(item);
        } else {
            selectedItems.remove(item);
        }
        // All-select is checked when the ticked count equals the non-expired count. With 4 items,
        // 1 expired and 3 ticked it is checked; with 2 ticked it is not.
        int selectable = 0;
        for (ItemBase each : items) {
            if (!each.isExpired()) {
                selectable++;
            }
        }
        if (allSelectView != null) {
            allSelectView.setImageResource(selectedItems.size() == selectable
                    ? R.drawable.pref_checkbox_checked : R.drawable.pref_checkbox_normal);
        }
        // Redraws first, so the row shows its new box before the listener recomputes totals.
        notifyDataSetChanged();
        listener.onSelectionChanged();
    }
}
