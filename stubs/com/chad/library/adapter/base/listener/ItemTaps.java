package com.chad.library.adapter.base.listener;

// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library): tells taps on a RecyclerView's
// items apart from scrolls for SimpleClickListener.

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Map;
import java.util.WeakHashMap;

final class ItemTaps {

    /** Where the touch went down, per listener; gone once it moved further than a tap. */
    private static final Map<SimpleClickListener, float[]> DOWN = new WeakHashMap<>();

    private ItemTaps() {
    }

    static void onTouch(SimpleClickListener listener, RecyclerView rv, MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                DOWN.put(listener, new float[]{e.getX(), e.getY()});
                break;
            case MotionEvent.ACTION_MOVE: {
                float[] down = DOWN.get(listener);
                int slop = ViewConfiguration.get(rv.getContext()).getScaledTouchSlop();
                if (down != null && (Math.abs(e.getX() - down[0]) > slop || Math.abs(e.getY() - down[1]) > slop)) {
                    DOWN.remove(listener);
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                float[] down = DOWN.remove(listener);
                if (down != null) {
                    tap(listener, rv, e);
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
                DOWN.remove(listener);
                break;
            default:
                break;
        }
    }

    private static void tap(SimpleClickListener listener, RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        if (child == null || !(rv.getAdapter() instanceof BaseQuickAdapter)) {
            return;
        }
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        RecyclerView.ViewHolder holder = rv.getChildViewHolder(child);
        if (holder == null || holder.getLayoutPosition() == RecyclerView.NO_POSITION
                || adapter.isFixedViewType(holder.getItemViewType())) {
            return;
        }
        int position = holder.getLayoutPosition() - adapter.getHeaderLayoutCount();
        if (holder instanceof BaseViewHolder) {
            Rect rect = new Rect();
            for (int id : ((BaseViewHolder) holder).getChildClickViewIds()) {
                View view = ((BaseViewHolder) holder).getView(id);
                if (view != null && view.isShown() && view.getGlobalVisibleRect(rect)
                        && rect.contains((int) e.getRawX(), (int) e.getRawY())) {
                    listener.onSimpleItemChildClick(adapter, view, position);
                    return;
                }
            }
        }
        listener.onSimpleItemClick(adapter, child, position);
    }
}
