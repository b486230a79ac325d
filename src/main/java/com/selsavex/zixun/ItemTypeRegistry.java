/*
 * An ItemTouchHelper callback: getMovementFlags lets only type-3 rows be dragged, and onMove
 * accepts a target only when it is also type 3 and the adapter implements ItemMoveListener, then
 * hands both positions to onItemMove. Swipe flags are always zero, so onSwiped has nothing to do.
 * Drags begin only where the code calls startDrag on the helper.
 */
package com.selsavex.zixun;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.selsavex.common.adapter.ItemMoveListener;

/**
 * Drag rules of the channel grid: rows of view type 3 (the user's own channels after the fixed
 * first one) move in all four directions and only onto other rows of that type; the move is handed
 * to the adapter. Drags start from the adapter (long press, or a move in edit mode), not from the
 * helper's own long press, and rows are never swiped away.
 */
public class ItemTypeRegistry extends ItemTouchHelper.Callback {

    private static final int MOVABLE_TYPE = 3;

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Zero flags mean the row cannot be dragged at all.
        if (viewHolder.getItemViewType() != MOVABLE_TYPE) {
            return 0;
        }
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // The target is checked too, so a dragged channel never lands on the fixed first row or
        // any other type; returning false leaves the row where it is.
        if (target.getItemViewType() != MOVABLE_TYPE || !(recyclerView.getAdapter() instanceof ItemMoveListener)) {
            return false;
        }
        ((ItemMoveListener) recyclerView.getAdapter()).onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        // Both positions are current adapter positions; returning true tells the helper the move
        // was made.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // With this false, a long press starts no drag by itself.
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }
}
