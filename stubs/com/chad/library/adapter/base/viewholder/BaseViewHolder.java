package com.chad.library.adapter.base.viewholder;

// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library): the holder of its 3.x API,
// written from the app's callers. It extends the 2.x holder so that one
// com.chad.library.adapter.base.BaseQuickAdapter serves both generations; the setters return this
// type, and setGone keeps the 3.x meaning (true hides the view).

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class BaseViewHolder extends com.chad.library.adapter.base.BaseViewHolder {

    public BaseViewHolder(View view) {
        super(view);
    }

    /** The view with this id, or null when the item has none. */
    public <T extends View> T getViewOrNull(int viewId) {
        // The inherited getView is the 2.x one and gives null for a missing id, unlike 3.x
        // getView, which throws; so this matches 3.x getViewOrNull, but the setters here end in a
        // NullPointerException instead.
        return getView(viewId);
    }

    /** 3.x meaning: true takes the view out of the layout, false shows it. */
    @Override
    public BaseViewHolder setGone(int viewId, boolean isGone) {
        getView(viewId).setVisibility(isGone ? View.GONE : View.VISIBLE);
        return this;
    }

    @Override
    public BaseViewHolder setVisible(int viewId, boolean isVisible) {
        super.setVisible(viewId, isVisible);
        return this;
    }

    @Override
    public BaseViewHolder setText(int viewId, CharSequence value) {
        super.setText(viewId, value);
        return this;
    }

    @Override
    public BaseViewHolder setText(int viewId, int strId) {
        super.setText(viewId, strId);
        return this;
    }

    @Override
    public BaseViewHolder setTextColor(int viewId, int color) {
        super.setTextColor(viewId, color);
        return this;
    }

    public BaseViewHolder setTextColorRes(int viewId, int colorRes) {
        TextView view = getView(viewId);
        view.setTextColor(ContextCompat.getColor(itemView.getContext(), colorRes));
        return this;
    }

    @Override
    public BaseViewHolder setImageResource(int viewId, int imageResId) {
        super.setImageResource(viewId, imageResId);
        return this;
    }

    @Override
    public BaseViewHolder setImageDrawable(int viewId, Drawable drawable) {
        super.setImageDrawable(viewId, drawable);
        return this;
    }

    public BaseViewHolder setBackgroundResource(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    public BaseViewHolder setBackgroundColor(int viewId, int color) {
        getView(viewId).setBackgroundColor(color);
        return this;
    }

    @Override
    public BaseViewHolder setEnabled(int viewId, boolean enable) {
        super.setEnabled(viewId, enable);
        return this;
    }

    public BaseViewHolder setSelected(int viewId, boolean selected) {
        getView(viewId).setSelected(selected);
        return this;
    }
}
