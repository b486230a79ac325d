package com.chad.library.adapter.base.listener;

// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library): what OnItemClickListener and
// OnItemChildClickListener hear. Given to the adapter (3.x: adapter.setOnItemClickListener), the
// adapter calls onItemClick / onItemChildClick. Added to a RecyclerView as a touch listener (2.x:
// recyclerView.addOnItemTouchListener), it watches the touches without taking them, and a tap on
// a data item calls onSimpleItemChildClick when it lands on one of the holder's
// addOnClickListener views, else onSimpleItemClick; by default these pass the tap on to
// onItemChildClick / onItemClick. position is the item's position in the adapter's data.

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Long presses reach no callback in this stub, unlike the 2.x library listener, which also reports
 * item and child long clicks.
 */
public interface SimpleClickListener extends RecyclerView.OnItemTouchListener {

    default void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
    }

    default void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
    }

    default void onSimpleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        onItemClick(adapter, view, position);
    }

    default void onSimpleItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        onItemChildClick(adapter, view, position);
    }

    @Override
    default boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        ItemTaps.onTouch(this, rv, e);
        return false;
    }

    @Override
    default void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    default void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
