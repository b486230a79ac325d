/*
 * Caches each row's child views by id in a SparseArray kept as the row's tag, so a recycled row
 * runs findViewById once per id rather than on every bind.
 */
package com.quavavo.o2o.adapter;

import android.util.SparseArray;
import android.view.View;

/**
 * The child views of a list row, looked up once per row and kept in the row's tag.
 */
public class ViewHolder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, int id) {
        // The tag must be this cache or unset; a row whose tag holds another kind of object fails
        // this cast.
        SparseArray<View> views = (SparseArray<View>) view.getTag();
        if (views == null) {
            views = new SparseArray<View>();
            view.setTag(views);
        }
        View child = views.get(id);
        if (child == null) {
            child = view.findViewById(id);
            // A null lookup is stored as well, but views.get then returns null again, so a missing
            // id is searched for on every call.
            views.put(id, child);
        }
        return (T) child;
    }
}
