package com.chad.library.adapter.base;

// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library), which no registry here serves:
// the adapter of both API generations the app uses (2.x with com.chad.library.adapter.base
// .BaseViewHolder, 3.x with ...viewholder.BaseViewHolder, which extends it), written from the
// app's callers on androidx RecyclerView.
//
// Positions in the RecyclerView: the header row (all header views in one LinearLayout), the data
// items, the footer row, the load-more row; while the data is empty and an empty view is set, the
// empty view instead (after the header row when asked for). Listeners and data calls use
// positions in the data; the RecyclerView's notify calls take adapter positions.

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.module.BaseDraggableModule;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.util.MultiTypeDelegate;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    public static final int HEADER_VIEW = 0x10000111;
    public static final int LOAD_MORE_VIEW = 0x10000222;
    public static final int FOOTER_VIEW = 0x10000333;
    public static final int EMPTY_VIEW = 0x10000555;

    /** 2.x: hears taps on items (adapter.setOnItemClickListener). */
    public interface OnItemClickListener extends com.chad.library.adapter.base.listener.OnItemClickListener {
        @SuppressWarnings("rawtypes")
        @Override
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    /** 2.x: hears taps on items' child views (adapter.setOnItemChildClickListener). */
    public interface OnItemChildClickListener extends com.chad.library.adapter.base.listener.OnItemChildClickListener {
        @SuppressWarnings("rawtypes")
        @Override
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    /** 2.x: asked for the next page (adapter.setOnLoadMoreListener). */
    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    /** 2.x: the columns a data item takes in a grid; position is the position in the data. */
    public interface SpanSizeLookup {
        int getSpanSize(GridLayoutManager gridLayoutManager, int position);
    }

    protected List<T> mData;
    protected Context mContext;
    /** The inflater of the list's rows, set once the list asks for its first row. */
    protected LayoutInflater mLayoutInflater;
    private final int mLayoutResId;

    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private FrameLayout mEmptyLayout;
    private int mPendingEmptyLayoutId;
    private boolean mHeaderWithEmptyEnable;
    private boolean mFooterViewAsFlow;

    private RecyclerView mRecyclerView;
    private BaseLoadMoreModule mLoadMoreModule;
    private BaseDraggableModule mDraggableModule;
    private com.chad.library.adapter.base.listener.OnItemClickListener mOnItemClickListener;
    private com.chad.library.adapter.base.listener.OnItemChildClickListener mOnItemChildClickListener;
    private final LinkedHashSet<Integer> mChildClickViewIds = new LinkedHashSet<>();
    private MultiTypeDelegate<T> mMultiTypeDelegate;
    private SpanSizeLookup mSpanSizeLookup;

    private boolean mAnimationEnable;
    private int mLastAnimatedPosition = -1;
    private Class<?> mHolderClass;

    /** data (null: an empty list) is the list the adapter shows and changes. */
    @SuppressWarnings("unchecked")
    public BaseQuickAdapter(int layoutResId, List<? extends T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<>() : (List<T>) data;
    }

    public BaseQuickAdapter(List<? extends T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    /** Binds one item to its holder. */
    protected abstract void convert(VH helper, T item);

    // ---- data ----

    public List<T> getData() {
        return mData;
    }

    /** The item at this position in the data, or null past its ends. */
    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public int getItemPosition(T item) {
        return item != null ? mData.indexOf(item) : -1;
    }

    /** 2.x: takes this list as the data (null: an empty one); paging starts over. */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        resetPaging();
    }

    /** Takes this list as the data (null: an empty one); paging starts over. The list it has
     * already changes nothing. */
    public void setNewInstance(List<T> list) {
        if (list == mData && list != null) {
            return;
        }
        setNewData(list);
    }

    /** Copies these items into the data in place of its items; paging starts over. */
    public void setList(Collection<? extends T> list) {
        copyIn(list);
        resetPaging();
    }

    /** 2.x: copies these items into the data in place of its items. */
    public void replaceData(Collection<? extends T> data) {
        copyIn(data);
        notifyDataSetChanged();
    }

    private void copyIn(Collection<? extends T> list) {
        List<T> items = list == null ? new ArrayList<>() : new ArrayList<>(list);
        try {
            mData.clear();
            mData.addAll(items);
        } catch (UnsupportedOperationException fixedList) {
            mData = items;
        }
    }

    private void resetPaging() {
        if (mLoadMoreModule != null) {
            mLoadMoreModule.reset();
        }
        mLastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    public void addData(T data) {
        mData.add(data);
        notifyItemInserted(mData.size() + getHeaderLayoutCount() - 1);
        dataSizeChanged(1);
    }

    public void addData(int position, T data) {
        mData.add(position, data);
        notifyItemInserted(position + getHeaderLayoutCount());
        dataSizeChanged(1);
    }

    public void addData(Collection<? extends T> newData) {
        mData.addAll(newData);
        notifyItemRangeInserted(mData.size() - newData.size() + getHeaderLayoutCount(), newData.size());
        dataSizeChanged(newData.size());
    }

    public void addData(int position, Collection<? extends T> newData) {
        mData.addAll(position, newData);
        notifyItemRangeInserted(position + getHeaderLayoutCount(), newData.size());
        dataSizeChanged(newData.size());
    }

    /** Replaces the item at this position in the data. */
    public void setData(int index, T data) {
        mData.set(index, data);
        notifyItemChanged(index + getHeaderLayoutCount());
    }

    /** 2.x: removes the item at this position in the data. */
    public void remove(int position) {
        removeAt(position);
    }

    public void removeAt(int position) {
        if (position < 0 || position >= mData.size()) {
            return;
        }
        mData.remove(position);
        int adapterPosition = position + getHeaderLayoutCount();
        notifyItemRemoved(adapterPosition);
        dataSizeChanged(0);
        notifyItemRangeChanged(adapterPosition, mData.size() - position);
    }

    /** The data grew from empty, or became empty: the empty view comes or goes. */
    private void dataSizeChanged(int size) {
        if (mData.size() == size) {
            notifyDataSetChanged();
        }
    }

    // ---- rows ----

    @Override
    public int getItemCount() {
        if (hasEmptyView()) {
            return mHeaderWithEmptyEnable && hasHeaderLayout() ? 2 : 1;
        }
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount()
                + (mLoadMoreModule != null && mLoadMoreModule.hasLoadMoreView() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (hasEmptyView()) {
            return position == 0 && mHeaderWithEmptyEnable && hasHeaderLayout() ? HEADER_VIEW : EMPTY_VIEW;
        }
        int headers = getHeaderLayoutCount();
        if (position < headers) {
            return HEADER_VIEW;
        }
        int dataPosition = position - headers;
        if (dataPosition < mData.size()) {
            return getDefItemViewType(dataPosition);
        }
        return dataPosition - mData.size() < getFooterLayoutCount() ? FOOTER_VIEW : LOAD_MORE_VIEW;
    }

    /** The view type of the item at this position in the data. */
    protected int getDefItemViewType(int position) {
        if (mMultiTypeDelegate != null) {
            return mMultiTypeDelegate.getDefItemViewType(mData, position);
        }
        return 0;
    }

    /** Header, footer, empty view and load-more row: no item, full width in grids. */
    public boolean isFixedViewType(int type) {
        return type == HEADER_VIEW || type == FOOTER_VIEW || type == EMPTY_VIEW || type == LOAD_MORE_VIEW;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        VH holder;
        switch (viewType) {
            case LOAD_MORE_VIEW: {
                BaseLoadMoreView loadMoreView = getLoadMoreModule().getLoadMoreView();
                com.chad.library.adapter.base.viewholder.BaseViewHolder loadMoreHolder =
                        loadMoreHolder(loadMoreView.getRootView(parent));
                getLoadMoreModule().setupViewHolder(loadMoreHolder);
                holder = cast(loadMoreHolder);
                break;
            }
            case HEADER_VIEW:
                holder = createBaseViewHolder(detached(mHeaderLayout));
                break;
            case FOOTER_VIEW:
                holder = createBaseViewHolder(detached(mFooterLayout));
                break;
            case EMPTY_VIEW:
                holder = createBaseViewHolder(detached(mEmptyLayout));
                break;
            default:
                holder = onCreateDefViewHolder(parent, viewType);
                bindViewClickListener(holder);
                if (this instanceof DraggableModule) {
                    getDraggableModule().initView(holder);
                }
                break;
        }
        holder.setAdapter(this);
        return holder;
    }

    private static View detached(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        return view;
    }

    @SuppressWarnings("unchecked")
    private VH cast(BaseViewHolder holder) {
        return (VH) holder;
    }

    /** The load-more row's holder: a 3.x holder, which BaseLoadMoreView works with. */
    private com.chad.library.adapter.base.viewholder.BaseViewHolder loadMoreHolder(View view) {
        if (com.chad.library.adapter.base.viewholder.BaseViewHolder.class.isAssignableFrom(holderClass())) {
            return (com.chad.library.adapter.base.viewholder.BaseViewHolder) createBaseViewHolder(view);
        }
        return new com.chad.library.adapter.base.viewholder.BaseViewHolder(view);
    }

    /** A holder for a data item of this view type, with the adapter's (or the type's) layout. */
    protected VH onCreateDefViewHolder(ViewGroup parent, int viewType) {
        int layout = mMultiTypeDelegate != null ? mMultiTypeDelegate.getLayoutId(viewType) : mLayoutResId;
        return createBaseViewHolder(parent, layout);
    }

    protected VH createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return createBaseViewHolder(getItemView(layoutResId, parent));
    }

    /** The row view of a layout; an adapter may build its rows another way. */
    protected View getItemView(int layoutResId, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
    }

    /** A holder of the class the subclass names for VH (2.x holder when it names none). */
    @SuppressWarnings("unchecked")
    protected VH createBaseViewHolder(View view) {
        Class<?> type = holderClass();
        try {
            if (type.isMemberClass() && !Modifier.isStatic(type.getModifiers())) {
                Class<?> outer = type.getDeclaringClass();
                if (outer.isInstance(this)) {
                    Constructor<?> constructor = type.getDeclaredConstructor(outer, View.class);
                    constructor.setAccessible(true);
                    return (VH) constructor.newInstance(this, view);
                }
            }
            Constructor<?> constructor = type.getDeclaredConstructor(View.class);
            constructor.setAccessible(true);
            return (VH) constructor.newInstance(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make a " + type.getName() + " for " + getClass().getName(), e);
        }
    }

    private Class<?> holderClass() {
        if (mHolderClass == null) {
            mHolderClass = BaseViewHolder.class;
            search:
            for (Class<?> c = getClass(); c != null && c != BaseQuickAdapter.class; c = c.getSuperclass()) {
                Type superType = c.getGenericSuperclass();
                if (superType instanceof ParameterizedType) {
                    for (Type argument : ((ParameterizedType) superType).getActualTypeArguments()) {
                        Class<?> k = rawClass(argument);
                        if (k != null && BaseViewHolder.class.isAssignableFrom(k)) {
                            mHolderClass = k;
                            break search;
                        }
                    }
                }
            }
        }
        return mHolderClass;
    }

    private static Class<?> rawClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return rawClass(((ParameterizedType) type).getRawType());
        }
        if (type instanceof TypeVariable) {
            Type[] bounds = ((TypeVariable<?>) type).getBounds();
            return bounds.length > 0 ? rawClass(bounds[0]) : null;
        }
        return null;
    }

    /**
     * Once a listener is set, item taps and the registered child views' taps go to it; bound when
     * the holder is made or, for a listener set later, when it is next bound.
     */
    private void bindViewClickListener(VH holder) {
        if (mOnItemClickListener != null && !holder.itemClickBound) {
            holder.itemClickBound = true;
            holder.itemView.setOnClickListener(v -> {
                int position = holder.getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION && mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(this, v, position - getHeaderLayoutCount());
                }
            });
        }
        if (mOnItemChildClickListener != null && !holder.childClicksBound) {
            holder.childClicksBound = true;
            for (int id : mChildClickViewIds) {
                View view = holder.getView(id);
                if (view != null) {
                    if (!view.isClickable()) {
                        view.setClickable(true);
                    }
                    view.setOnClickListener(v -> onChildClick(holder, v));
                }
            }
        }
    }

    /** A tap on a child view of this holder. */
    void onChildClick(BaseViewHolder holder, View view) {
        int position = holder.getBindingAdapterPosition();
        if (position != RecyclerView.NO_POSITION && mOnItemChildClickListener != null) {
            mOnItemChildClickListener.onItemChildClick(this, view, position - getHeaderLayoutCount());
        }
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (mLoadMoreModule != null) {
            mLoadMoreModule.autoLoadMore(position);
        }
        switch (holder.getItemViewType()) {
            case LOAD_MORE_VIEW:
                getLoadMoreModule().getLoadMoreView().convert(
                        (com.chad.library.adapter.base.viewholder.BaseViewHolder) holder, position,
                        getLoadMoreModule().getLoadMoreStatus());
                break;
            case HEADER_VIEW:
            case FOOTER_VIEW:
            case EMPTY_VIEW:
                break;
            default:
                bindViewClickListener(holder);
                convert(holder, getItem(position - getHeaderLayoutCount()));
                break;
        }
    }

    @Override
    public void onViewAttachedToWindow(VH holder) {
        super.onViewAttachedToWindow(holder);
        if (isFixedViewType(holder.getItemViewType())) {
            if (!(holder.getItemViewType() == FOOTER_VIEW && mFooterViewAsFlow)) {
                setFullSpan(holder);
            }
        } else if (mAnimationEnable && holder.getLayoutPosition() > mLastAnimatedPosition) {
            ObjectAnimator.ofFloat(holder.itemView, "alpha", 0f, 1f).setDuration(300).start();
            mLastAnimatedPosition = holder.getLayoutPosition();
        }
    }

    /** In a staggered grid, the holder's row takes the full width. */
    protected void setFullSpan(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        mContext = recyclerView.getContext();
        if (this instanceof DraggableModule) {
            getDraggableModule();
        }
        if (mPendingEmptyLayoutId != 0) {
            int layout = mPendingEmptyLayoutId;
            mPendingEmptyLayoutId = 0;
            setEmptyView(layout);
        }
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            GridLayoutManager.SpanSizeLookup defaultLookup = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    if (type == FOOTER_VIEW && mFooterViewAsFlow) {
                        return 1;
                    }
                    if (isFixedViewType(type)) {
                        return grid.getSpanCount();
                    }
                    if (mSpanSizeLookup != null) {
                        return mSpanSizeLookup.getSpanSize(grid, position - getHeaderLayoutCount());
                    }
                    return defaultLookup.getSpanSize(position);
                }
            });
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (mRecyclerView == recyclerView) {
            mRecyclerView = null;
        }
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /** 2.x: shows this adapter in the RecyclerView. */
    public void bindToRecyclerView(RecyclerView recyclerView) {
        if (recyclerView.getAdapter() != this) {
            recyclerView.setAdapter(this);
        }
    }

    public Context getContext() {
        return mContext;
    }

    /** The view with this id in the row at this adapter position, while the row is laid out. */
    public View getViewByPosition(int position, int viewId) {
        return getViewByPosition(mRecyclerView, position, viewId);
    }

    public View getViewByPosition(RecyclerView recyclerView, int position, int viewId) {
        if (recyclerView == null) {
            return null;
        }
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(position);
        return holder instanceof BaseViewHolder ? ((BaseViewHolder) holder).getView(viewId) : null;
    }

    // ---- item types (2.x) ----

    public void setMultiTypeDelegate(MultiTypeDelegate<T> multiTypeDelegate) {
        mMultiTypeDelegate = multiTypeDelegate;
    }

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        mSpanSizeLookup = spanSizeLookup;
    }

    // ---- listeners ----

    public void setOnItemClickListener(com.chad.library.adapter.base.listener.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public com.chad.library.adapter.base.listener.OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemChildClickListener(com.chad.library.adapter.base.listener.OnItemChildClickListener listener) {
        this.mOnItemChildClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.mOnItemChildClickListener = listener;
    }

    public com.chad.library.adapter.base.listener.OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    /** Taps on the child views with these ids go to the item child click listener. */
    public void addChildClickViewIds(int... viewIds) {
        for (int id : viewIds) {
            mChildClickViewIds.add(id);
        }
    }

    // ---- header and footer ----

    public int addHeaderView(View header) {
        return addHeaderView(header, -1);
    }

    public int addHeaderView(View header, int index) {
        return addHeaderView(header, index, LinearLayout.VERTICAL);
    }

    /** Adds a view to the header row (at index, -1: last); returns where it went. */
    public int addHeaderView(View header, int index, int orientation) {
        if (mHeaderLayout == null) {
            mHeaderLayout = rowLayout(header.getContext(), orientation);
        }
        return addRowView(mHeaderLayout, header, index);
    }

    public void removeHeaderView(View header) {
        removeRowViews(mHeaderLayout, header);
    }

    public void removeAllHeaderView() {
        removeRowViews(mHeaderLayout, null);
    }

    public int addFooterView(View footer) {
        return addFooterView(footer, -1);
    }

    public int addFooterView(View footer, int index) {
        return addFooterView(footer, index, LinearLayout.VERTICAL);
    }

    /** Adds a view to the footer row (at index, -1: last); returns where it went. */
    public int addFooterView(View footer, int index, int orientation) {
        if (mFooterLayout == null) {
            mFooterLayout = rowLayout(footer.getContext(), orientation);
        }
        return addRowView(mFooterLayout, footer, index);
    }

    public int setFooterView(View footer) {
        return setFooterView(footer, 0);
    }

    public int setFooterView(View footer, int index) {
        return setFooterView(footer, index, LinearLayout.VERTICAL);
    }

    /** Puts the view in place of the footer row's view at index (adds it when there is none). */
    public int setFooterView(View footer, int index, int orientation) {
        if (mFooterLayout == null || mFooterLayout.getChildCount() <= index) {
            return addFooterView(footer, index, orientation);
        }
        mFooterLayout.removeViewAt(index);
        mFooterLayout.addView(footer, index);
        return index;
    }

    public void removeFooterView(View footer) {
        removeRowViews(mFooterLayout, footer);
    }

    public void removeAllFooterView() {
        removeRowViews(mFooterLayout, null);
    }

    private static LinearLayout rowLayout(Context context, int orientation) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(orientation);
        layout.setLayoutParams(orientation == LinearLayout.VERTICAL
                ? new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return layout;
    }

    /** Adds the view to the header or footer row; the row's first view brings the row in. */
    private int addRowView(LinearLayout row, View view, int index) {
        int count = row.getChildCount();
        if (index < 0 || index > count) {
            index = count;
        }
        row.addView(view, index);
        if (row.getChildCount() == 1) {
            int position = rowPosition(row);
            if (position != -1) {
                notifyItemInserted(position);
            }
        }
        return index;
    }

    /**
     * Takes the view (null: all views) out of the header or footer row; the row goes with its
     * last view.
     */
    private void removeRowViews(LinearLayout row, View view) {
        if (row == null || row.getChildCount() == 0) {
            return;
        }
        if (view == null) {
            row.removeAllViews();
        } else {
            row.removeView(view);
        }
        if (row.getChildCount() == 0) {
            int position = rowPosition(row);
            if (position != -1) {
                notifyItemRemoved(position);
            }
        }
    }

    /** The adapter position of the header or footer row; -1 while the empty view hides it. */
    private int rowPosition(LinearLayout row) {
        if (row == mHeaderLayout) {
            return hasEmptyView() && !mHeaderWithEmptyEnable ? -1 : 0;
        }
        return hasEmptyView() ? -1 : getHeaderLayoutCount() + mData.size();
    }

    public LinearLayout getHeaderLayout() {
        return mHeaderLayout;
    }

    public LinearLayout getFooterLayout() {
        return mFooterLayout;
    }

    private boolean hasHeaderLayout() {
        return mHeaderLayout != null && mHeaderLayout.getChildCount() > 0;
    }

    public boolean hasFooterLayout() {
        return mFooterLayout != null && mFooterLayout.getChildCount() > 0;
    }

    /** 1 while the header row has views, else 0. */
    public int getHeaderLayoutCount() {
        return hasHeaderLayout() ? 1 : 0;
    }

    public int getFooterLayoutCount() {
        return hasFooterLayout() ? 1 : 0;
    }

    /** 2.x: the footer row takes one grid cell, like an item, instead of the full width. */
    public void setFooterViewAsFlow(boolean footerViewAsFlow) {
        mFooterViewAsFlow = footerViewAsFlow;
    }

    // ---- empty view ----

    /** Shown in place of the items while the data is empty. */
    public void setEmptyView(View emptyView) {
        if (mEmptyLayout == null) {
            // The row's size comes from the first empty view; later ones keep it, since new layout
            // params would cut the row off from its holder while the list shows it.
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            ViewGroup.LayoutParams params = emptyView.getLayoutParams();
            mEmptyLayout.setLayoutParams(params != null
                    ? new RecyclerView.LayoutParams(params.width, params.height)
                    : new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mEmptyLayout.removeAllViews();
        mEmptyLayout.addView(detached(emptyView));
        if (mData.isEmpty()) {
            notifyDataSetChanged();
        }
    }

    /** The empty view from this layout, made as soon as the adapter is in a RecyclerView. */
    public void setEmptyView(int layoutResId) {
        if (mRecyclerView == null) {
            mPendingEmptyLayoutId = layoutResId;
            return;
        }
        setEmptyView(LayoutInflater.from(mRecyclerView.getContext()).inflate(layoutResId, mRecyclerView, false));
    }

    /** 2.x: the row that holds the empty view. */
    public View getEmptyView() {
        return mEmptyLayout;
    }

    /** The row that holds the empty view. */
    public FrameLayout getEmptyLayout() {
        return mEmptyLayout;
    }

    /** Whether the empty view is showing now. */
    public boolean hasEmptyView() {
        return mEmptyLayout != null && mEmptyLayout.getChildCount() > 0 && mData.isEmpty();
    }

    /** 2.x: the header row shows above the empty view. */
    public void setHeaderAndEmpty(boolean isHeadAndEmpty) {
        setHeaderWithEmptyEnable(isHeadAndEmpty);
    }

    public boolean getHeaderWithEmptyEnable() {
        return mHeaderWithEmptyEnable;
    }

    public void setHeaderWithEmptyEnable(boolean headerWithEmptyEnable) {
        mHeaderWithEmptyEnable = headerWithEmptyEnable;
        if (hasEmptyView()) {
            notifyDataSetChanged();
        }
    }

    // ---- animation ----

    /** 2.x: items fade in as they first come into view. */
    public void openLoadAnimation() {
        setAnimationEnable(true);
    }

    public boolean getAnimationEnable() {
        return mAnimationEnable;
    }

    public void setAnimationEnable(boolean animationEnable) {
        mAnimationEnable = animationEnable;
    }

    // ---- paging ----

    /** The paging of this list (made on first use, by addLoadMoreModule for a LoadMoreModule). */
    public BaseLoadMoreModule getLoadMoreModule() {
        if (mLoadMoreModule == null) {
            mLoadMoreModule = this instanceof LoadMoreModule
                    ? ((LoadMoreModule) this).addLoadMoreModule(this)
                    : new BaseLoadMoreModule(this);
        }
        return mLoadMoreModule;
    }

    /** 2.x: asks the listener for the next page as the list's end comes into view. */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        getLoadMoreModule().setOnLoadMoreListener(listener == null ? null : listener::onLoadMoreRequested);
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        setOnLoadMoreListener(listener);
        if (mRecyclerView == null) {
            mRecyclerView = recyclerView;
        }
    }

    public void loadMoreComplete() {
        getLoadMoreModule().loadMoreComplete();
    }

    public void loadMoreEnd() {
        getLoadMoreModule().loadMoreEnd();
    }

    public void loadMoreEnd(boolean gone) {
        getLoadMoreModule().loadMoreEnd(gone);
    }

    public void loadMoreFail() {
        getLoadMoreModule().loadMoreFail();
    }

    public void setEnableLoadMore(boolean enable) {
        getLoadMoreModule().setEnableLoadMore(enable);
    }

    public boolean isLoading() {
        return getLoadMoreModule().isLoading();
    }

    public void setLoadMoreView(BaseLoadMoreView loadMoreView) {
        getLoadMoreModule().setLoadMoreView(loadMoreView);
    }

    public void setPreLoadNumber(int preLoadNumber) {
        getLoadMoreModule().setPreLoadNumber(preLoadNumber);
    }

    // ---- drag ----

    /** Drag to reorder (made on first use, by addDraggableModule for a DraggableModule). */
    public BaseDraggableModule getDraggableModule() {
        if (mDraggableModule == null) {
            mDraggableModule = this instanceof DraggableModule
                    ? ((DraggableModule) this).addDraggableModule(this)
                    : new BaseDraggableModule(this);
        }
        if (mRecyclerView != null) {
            mDraggableModule.attachToRecyclerView(mRecyclerView);
        }
        return mDraggableModule;
    }
}
