/*
 * Lets an implementation write bindItemData instead of bindItem; the default bindItem only
 * forwards, so overriding bindItem bypasses bindItemData.
 */
package com.selsavex.zixun;

/** An {@link ItemDelegate} whose binding method is bindItemData. */
public interface ItemBinder<T, VH extends ItemViewHolder> extends ItemDelegate<T, VH> {

    void bindItemData(VH holder, T item);

    @Override
    default void bindItem(VH holder, T item) {
        bindItemData(holder, item);
    }
}
