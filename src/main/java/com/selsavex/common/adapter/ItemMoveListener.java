/*
 * Called during a drag that reorders rows, with the dragged row's old and new position.
 */
package com.selsavex.common.adapter;

/**
 * An adapter whose rows can be dragged to a new place: it moves the row's item in its own list.
 */
public interface ItemMoveListener {

    void onItemMove(int fromPosition, int toPosition);
}
