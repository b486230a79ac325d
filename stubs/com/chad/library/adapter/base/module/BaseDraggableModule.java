package com.chad.library.adapter.base.module;

// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library): drag to reorder for a
// BaseQuickAdapter. With dragging enabled, a long press on an item (or on its toggle view, when
// toggleViewId names one) picks it up; moving it over others swaps the items in the adapter's
// data, and the OnItemDragListener hears the start, each move and the drop.

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemDragListener;

import java.util.Collections;

public class BaseDraggableModule {
    private final BaseQuickAdapter<?, ?> mAdapter;
    private final ItemTouchHelper mItemTouchHelper;
    private boolean mDragEnabled;
    private boolean mDragOnLongPressEnabled = true;
    private int mToggleViewId = View.NO_ID;
    private OnItemDragListener mOnItemDragListener;

    public BaseDraggableModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        mAdapter = baseQuickAdapter;
        mItemTouchHelper = new ItemTouchHelper(new DragCallback());
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    public void setDragEnabled(boolean dragEnabled) {
        mDragEnabled = dragEnabled;
    }

    public boolean isDragOnLongPressEnabled() {
        return mDragOnLongPressEnabled;
    }

    public void setDragOnLongPressEnabled(boolean dragOnLongPressEnabled) {
        mDragOnLongPressEnabled = dragOnLongPressEnabled;
    }

    public int getToggleViewId() {
        return mToggleViewId;
    }

    public void setToggleViewId(int toggleViewId) {
        mToggleViewId = toggleViewId;
    }

    public void setOnItemDragListener(OnItemDragListener onItemDragListener) {
        mOnItemDragListener = onItemDragListener;
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        mItemTouchHelper.attachToRecyclerView(recyclerView);
    }

    /** Called for each new item holder: its toggle view, if any, starts the drag. */
    public void initView(BaseViewHolder holder) {
        if (mToggleViewId == View.NO_ID) {
            return;
        }
        View toggle = holder.getView(mToggleViewId);
        if (toggle == null) {
            return;
        }
        if (mDragOnLongPressEnabled) {
            toggle.setOnLongClickListener(v -> {
                if (mDragEnabled) {
                    mItemTouchHelper.startDrag(holder);
                }
                return mDragEnabled;
            });
        } else {
            toggle.setOnTouchListener((v, event) -> {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN && mDragEnabled) {
                    mItemTouchHelper.startDrag(holder);
                    return true;
                }
                return false;
            });
        }
    }

    private int dataPosition(RecyclerView.ViewHolder holder) {
        return holder.getBindingAdapterPosition() - mAdapter.getHeaderLayoutCount();
    }

    private boolean inData(int position) {
        return position >= 0 && position < mAdapter.getData().size();
    }

    private final class DragCallback extends ItemTouchHelper.Callback {

        @Override
        public boolean isLongPressDragEnabled() {
            return mDragEnabled && mDragOnLongPressEnabled && mToggleViewId == View.NO_ID;
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            // Swiping is always off in this stub; the library's module can also swipe items away
            // (isSwipeEnabled with an OnItemSwipeListener).
            return false;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            if (mAdapter.isFixedViewType(viewHolder.getItemViewType())) {
                return makeMovementFlags(0, 0);
            }
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            // Left and right are added only for grid managers here; the library's callback lets
            // items move in all four directions by default, whatever the layout manager.
            int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            if (manager instanceof GridLayoutManager || manager instanceof StaggeredGridLayoutManager) {
                dragFlags |= ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            }
            return makeMovementFlags(dragFlags, 0);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            return source.getItemViewType() == target.getItemViewType();
        }

        @Override
        public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder source, int fromPos,
                            RecyclerView.ViewHolder target, int toPos, int x, int y) {
            super.onMoved(recyclerView, source, fromPos, target, toPos, x, y);
            int from = dataPosition(source);
            int to = dataPosition(target);
            if (inData(from) && inData(to)) {
                if (from < to) {
                    for (int i = from; i < to; i++) {
                        Collections.swap(mAdapter.getData(), i, i + 1);
                    }
                } else {
                    for (int i = from; i > to; i--) {
                        Collections.swap(mAdapter.getData(), i, i - 1);
                    }
                }
                mAdapter.notifyItemMoved(source.getBindingAdapterPosition(), target.getBindingAdapterPosition());
            }
            if (mOnItemDragListener != null) {
                mOnItemDragListener.onItemDragMoving(source, from, target, to);
            }
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null && mOnItemDragListener != null) {
                mOnItemDragListener.onItemDragStart(viewHolder, dataPosition(viewHolder));
            }
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            if (mOnItemDragListener != null) {
                mOnItemDragListener.onItemDragEnd(viewHolder, dataPosition(viewHolder));
            }
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }
    }
}
