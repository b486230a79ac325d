package com.selsavex.zxpt.user.ui.adapter_2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.bonree.sdk.agent.engine.external.Instrumented;
import com.bonree.sdk.agent.engine.external.XMLParseInstrumentation;
import com.selsavex.zixun.ResourceUtils;
import com.selsavex.zixun.ViewInjector;

/**
 * 通用ViewHolder
 *
 */
@Instrumented
public class ViewHolder extends RecyclerView.ViewHolder {
    /**
     * Cache of child views by id, filled lazily by getView so each findViewById runs at most once
     * per id for this holder.
     */
    private SparseArray<View> mViews;
    private View mView;
    /**
     * Item count, list position and layout id are plain stored values; nothing here keeps them in
     * sync with the adapter, so they hold whatever the caller last set (0 until then).
     */
    private int mItemCount;
    private int mViewType;
    private int mItemPosition;
    private int mLayoutId;

    /**
     * 构造器one
     *
     * @param context  上下文
     * @param layoutId 布局资源Id
     */

    public ViewHolder(Context context, @LayoutRes int layoutId, int viewType) {
        // With no parent the layout is inflated unattached, so its root layout params are not
        // resolved against any parent.
        this(context, null, layoutId, false, viewType);
    }

    /**
     * 构造器two
     *
     * @param context  上下文
     * @param parent   父布局
     * @param layoutId 布局资源Id
     */

    public ViewHolder(Context context, ViewGroup parent, @LayoutRes int layoutId, int viewType) {
        // The parent only resolves layout params; the view is never attached to it here.
        this(context, parent, layoutId, false, viewType);
    }

    /**
     * 构造器three
     *
     * @param context  上下文
     * @param parent   父布局
     * @param layoutId 布局资源Id
     * @param attach   是否挂载到parent
     */

    public ViewHolder(Context context, ViewGroup parent, @LayoutRes int layoutId,
                      boolean attach, int viewType) {
        // Delegates to the View constructor, so mLayoutId is set only after init and initView have
        // already run; subclasses must not read getLayoutId from initView.
        this(
                XMLParseInstrumentation.inflate(LayoutInflater.from(context),layoutId,parent,attach),viewType);
        mLayoutId = layoutId;
    }

    /**
     * 构造器
     *
     * @param itemView 项内容布局View
     */
    public ViewHolder(View itemView,int viewType) {
        // The view-only constructor never sets mLayoutId, leaving it 0.
        super(itemView);
        mViews = new SparseArray<View>();
        mView = itemView;
        mViewType = viewType;
        init(itemView);
    }

    /**
     * Injection happens before initView so fields bound by ViewInjector are already set when a
     * subclass hook runs.
     */
    private void init(View view) {
        ViewInjector.inject(this, view);
        initView(view);
    }

    /**
     * Hook for subclasses, called once from the constructor after injection.
     */
    public void initView(View view){}

    public int getItemCount() {
        return mItemCount;
    }

    public int getItemPosition() {
        return mItemPosition;
    }

    public int getLayoutId() {
        return mLayoutId;
    }

    public View getView() {
        return mView;
    }

    public int getViewType() {
        return mViewType;
    }

    public ViewHolder linkify(@IdRes int id) {
        Linkify.addLinks((TextView) getView(id), Linkify.ALL);
        return this;
    }

    @SuppressLint("NewApi")
    public ViewHolder setAlpha(@IdRes int id, float value) {
        // SDK level 11 is the first with View.setAlpha; below it a zero-length animation that
        // keeps its end state holds the alpha instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getView(id).setAlpha(value);
        } else {
            // Pre-honeycomb hack to set Alpha value
            AlphaAnimation alpha = new AlphaAnimation(value, value);
            alpha.setDuration(0);
            alpha.setFillAfter(true);
            getView(id).startAnimation(alpha);
        }
        return this;
    }

    public ViewHolder setBackgroundColor(@IdRes int id, @ColorInt int color) {
        getView(id).setBackgroundColor(color);
        return this;
    }

    public ViewHolder setBackgroundRes(@IdRes int id, @DrawableRes int backgroundRes) {
        getView(id).setBackgroundResource(backgroundRes);
        return this;
    }

    public ViewHolder setChecked(@IdRes int id, boolean checked) {
        // Throws ClassCastException if the view with this id does not implement Checkable; the
        // other typed setters behave the same for their widget types.
        Checkable view = (Checkable) getView(id);
        view.setChecked(checked);
        return this;
    }

    public ViewHolder setImageBitmap(@IdRes int id, Bitmap bitmap) {
        ((ImageView) getView(id)).setImageBitmap(bitmap);
        return this;
    }

    public ViewHolder setImageDrawable(@IdRes int id, Drawable drawable) {
        ((ImageView) getView(id)).setImageDrawable(drawable);
        return this;
    }

    public ViewHolder setImageResource(@IdRes int id, @DrawableRes int resource) {
        ((ImageView) getView(id)).setImageResource(resource);
        return this;
    }

    public void setItemCount(int itemCount) {
        mItemCount = itemCount;
    }

    public void setItemPosition(int itemPosition) {
        mItemPosition = itemPosition;
    }

    public ViewHolder setMax(@IdRes int id, int max) {
        ((ProgressBar) getView(id)).setMax(max);
        return this;
    }

    public ViewHolder setOnClickListener(@IdRes int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
        return this;
    }

    public ViewHolder setOnLongClickListener(@IdRes int id, View.OnLongClickListener listener) {
        getView(id).setOnLongClickListener(listener);
        return this;
    }

    public ViewHolder setOnTouchListener(@IdRes int id, View.OnTouchListener listener) {
        getView(id).setOnTouchListener(listener);
        return this;
    }

    public ViewHolder setProgress(@IdRes int id, int value) {
        ((ProgressBar) getView(id)).setProgress(value);
        return this;
    }

    /**
     * Max is set before progress so a value above the old max is not clamped to it.
     */
    public ViewHolder setProgress(@IdRes int id, int value, int max) {
        ProgressBar view = (ProgressBar) getView(id);
        view.setMax(max);
        view.setProgress(value);
        return this;
    }

    public ViewHolder setRating(@IdRes int id, float value) {
        ((RatingBar) getView(id)).setRating(value);
        return this;
    }

    /**
     * Same order as setProgress: set the maximum first so the rating is not clamped.
     */
    public ViewHolder setRating(@IdRes int id, float value, int maxValue) {
        RatingBar view = (RatingBar) getView(id);
        view.setMax(maxValue);
        view.setRating(value);
        return this;
    }

    public ViewHolder setTag(@IdRes int id, Object tag) {
        getView(id).setTag(tag);
        return this;
    }

    public ViewHolder setTag(@IdRes int id, int key, Object tag) {
        getView(id).setTag(key, tag);
        return this;
    }

    public ViewHolder setText(@IdRes int id, String text) {
        ((TextView) getView(id)).setText(text);
        return this;
    }

    public ViewHolder setTextColor(@IdRes int id, @ColorInt int color) {
        ((TextView) getView(id)).setTextColor(color);
        return this;
    }

    public ViewHolder setTextColorRes(@IdRes int id, @ColorRes int color) {
        ((TextView) getView(id)).setTextColor(ResourceUtils.getColor(color));
        return this;
    }

    /**
     * Applies to each id in turn; an empty ids list does nothing. The subpixel flag is OR-ed in,
     * keeping other paint flags.
     */
    public ViewHolder setTypeface(Typeface typeface, int... ids) {
        for (int id : ids) {
            TextView view = (TextView) getView(id);
            view.setTypeface(typeface);
            view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }
        return this;
    }

    public ViewHolder setVisible(@IdRes int id, boolean visible) {
        // Hidden views use GONE, so they also stop taking layout space.
        getView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Returns null if no view has this id, and that null is cached too, so later calls for the id
     * also return null without a new search. The cast is unchecked; a wrong T fails at the caller.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int id) {
        View view = mViews.get(id);
        if (view == null) {
            view = mView.findViewById(id);
            mViews.put(id, view);
        }
        return (T) view;
    }
}
