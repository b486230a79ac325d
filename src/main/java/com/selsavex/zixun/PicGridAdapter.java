/*
 * Keeps its own copy of the tiles and builds each tile view in getView, wiring taps to the
 * PicGridListener: the placeholder asks for the picker, a picture asks for its preview, and a
 * picture's delete mark asks for removal by position. Callers change the tiles through setData,
 * addItem, addAll, removeItem and setAddItem, and each of these refreshes the grid.
 */
package com.selsavex.zixun;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The tiles of a picture grid: each picked picture (tap: shown large; its delete mark: removed)
 * and the placeholder tile (tap: pick more). A tile's layout holds the image {@code iv_pic} and
 * the delete mark {@code iv_delete}.
 */
public class PicGridAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<PicItem> mItems = new ArrayList<>();
    private int mItemLayoutId = R.layout.item_pic_grid;
    /**
     * Null until set, and taps are ignored while it is null.
     */
    private PicGridListener mListener;

    public PicGridAdapter(Context context, List<PicItem> items) {
        // The list passed in is copied, so later changes to it do not reach the grid.
        mContext = context;
        if (items != null) {
            mItems.addAll(items);
        }
    }

    public void setItemLayoutId(int itemLayoutId) {
        mItemLayoutId = itemLayoutId;
        // Refreshes so the existing tiles are rebuilt from the new layout.
        notifyDataSetChanged();
    }

    public void setListener(PicGridListener listener) {
        mListener = listener;
    }

    /** The placeholder tile, last; it takes the place of one set before. */
    public void setAddItem(PicItem item) {
        // Walks backwards so that a removal does not skip the next index; [a, +, b] given a new +
        // becomes [a, b, +].
        for (int i = mItems.size() - 1; i >= 0; i--) {
            if (mItems.get(i).isPlaceholder()) {
                mItems.remove(i);
            }
        }
        mItems.add(item);
        notifyDataSetChanged();
    }

    public List<PicItem> getItems() {
        // Returns the adapter's own list, not a copy; changes made through it show only after a
        // refresh.
        return mItems;
    }

    public void setData(List<PicItem> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void addItem(int position, PicItem item) {
        // position must lie in 0..size, as ArrayList.add requires; inserting at the placeholder's
        // index keeps the placeholder last.
        mItems.add(position, item);
        notifyDataSetChanged();
    }

    public void addAll(int position, List<PicItem> items) {
        mItems.addAll(position, items);
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // An out-of-range position is ignored instead of throwing.
        if (position >= 0 && position < mItems.size()) {
            mItems.remove(position);
            notifyDataSetChanged();
        }
    }

    /** The paths of the picked pictures, in their order. */
    public List<String> getPaths() {
        List<String> paths = new ArrayList<>();
        for (PicItem item : mItems) {
            if (item.isSelected()) {
                paths.add(item.getPath());
            }
        }
        return paths;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public PicItem getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when tiles move.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Each call inflates a fresh tile, so its listeners always match the current item and
        // position.
        View view = LayoutInflater.from(mContext).inflate(mItemLayoutId, parent, false);
        final PicItem item = mItems.get(position);
        ImageView image = view.findViewById(R.id.iv_pic);
        View delete = view.findViewById(R.id.iv_delete);
        if (item.isPlaceholder()) {
            image.setImageResource(item.getResId());
            delete.setVisibility(View.GONE);
            view.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.openPicker();
                }
            });
        } else {
            ImageLoader2.displayImage(item.getPath(), image);
            delete.setVisibility(View.VISIBLE);
            view.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.previewItem(item.getPath());
                }
            });
            delete.setOnClickListener(v -> {
                if (mListener != null) {
                    // Uses the position captured at bind time; the refresh after every change
                    // rebinds it, so it stays current.
                    mListener.removeItem(position);
                }
            });
        }
        return view;
    }
}
