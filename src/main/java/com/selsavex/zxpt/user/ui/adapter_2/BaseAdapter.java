package com.selsavex.zxpt.user.ui.adapter_2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bonree.sdk.agent.engine.external.Instrumented;
import com.bonree.sdk.agent.engine.external.MethodInfo;
import com.bonree.sdk.agent.engine.external.XMLParseInstrumentation;
import androidx.collection.SparseArrayCompat;
import com.selsavex.zxpt.user.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared data, header and footer store behind a ListView adapter and a RecyclerView adapter; every
 * change notifies both.
 */
@Instrumented
public abstract class BaseAdapter<T> implements Adapter<T, ViewHolder>, View.OnClickListener {

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public interface InternalAdapter {
        BaseAdapter getAdapter();
    }

    @Instrumented
    public class AbsViewAdapter extends android.widget.BaseAdapter implements InternalAdapter, Filterable {

        public ViewHolder mViewHolder;
        public Filter mFilter;

        @Override
        public BaseAdapter getAdapter() {
            return BaseAdapter.this;
        }

        @Override
        public int getCount() {
            return BaseAdapter.this.getCount();
        }

        @Override
        public Object getItem(int position) {
            return BaseAdapter.this.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return BaseAdapter.this.getItemId(position);
        }

        @Override
        public int getViewTypeCount() {
            return BaseAdapter.this.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return BaseAdapter.this.getItemViewType(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Without a recycled view, inflate and make a holder; otherwise reuse the holder kept
            // in the view tag.
            if (convertView == null) {
                int itemViewType = getItemViewType(position);
                int layoutId = getLayoutId(itemViewType);
                LayoutInflater layoutInflater = LayoutInflater.from(mContext);
                View view;
                if (layoutInflater instanceof LayoutInflater) {
                    view = XMLParseInstrumentation.inflate(layoutInflater, layoutId, parent, false);
                } else {
                    view = layoutInflater.inflate(layoutId, parent, false);
                }
                mViewHolder = createViewHolder(view, itemViewType);
                // Item count is set only at creation, so recycled holders keep the count from when
                // they were built.
                mViewHolder.setItemCount(getCount());
                view.setTag(mViewHolder);
                if (mOnItemClickListener != null) {
                    view.setOnClickListener(BaseAdapter.this);
                }
                convertView = view;
            } else {
                mViewHolder = (ViewHolder) convertView.getTag();
            }
            mViewHolder.setItemPosition(position);
            if (mOnItemClickListener != null) {
                // The position goes in a keyed tag so onClick can read it back; the plain tag
                // holds the holder.
                convertView.setTag(R.id.position_key, position);
            }
            BaseAdapter.this.bindItemData2ViewHolder(mViewHolder, BaseAdapter.this.getItem(position));
            return convertView;
        }

        public void setFilter(Filter filter) {
            this.mFilter = filter;
        }

        @Override
        public Filter getFilter() {
            return mFilter;
        }
    }

    @Instrumented
    public class RecyclerAdapter extends RecyclerView.Adapter<ViewHolder> implements InternalAdapter {

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                // Keep the prior lookup so ordinary items still get their custom span sizes.
                final GridLayoutManager.SpanSizeLookup oldSpanSizeLookup = gridLayoutManager.getSpanSizeLookup();
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        int itemViewType = getItemViewType(position);
                        // Header and footer types fill the whole row.
                        if (mHeaderViews.get(itemViewType) != null || mFootViews.get(itemViewType) != null) {
                            return gridLayoutManager.getSpanCount();
                        }
                        if (oldSpanSizeLookup != null) {
                            return oldSpanSizeLookup.getSpanSize(position);
                        }
                        return 1;
                    }
                });
                // Setting the same span count again makes the grid pick up the new lookup.
                gridLayoutManager.setSpanCount(gridLayoutManager.getSpanCount());
            }
        }

        @Override
        public void onViewAttachedToWindow(ViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            // Staggered grids have no span lookup, so headers and footers go full-span per
            // attached view.
            if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                int position = holder.getLayoutPosition();
                if (isHeaderViewPos(position) || isFooterViewPos(position)) {
                    ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
                }
            }
        }

        @Override
        public int getItemCount() {
            return getHeadersCount() + getCount() + getFootersCount();
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            if (isHeaderViewPos(position)) {
                return;
            }
            if (isFooterViewPos(position)) {
                return;
            }
            // Shift to a data index; with 2 headers, adapter position 5 binds item 3.
            position = position - getHeadersCount();
            holder.setItemPosition(position);
            if (mOnItemClickListener != null) {
                View view = holder.getView();
                view.setTag(R.id.position_key, position);
            }
            BaseAdapter.this.bindItemData2ViewHolder(holder, getItem(position));
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Header and footer view types are their map keys, so a key found here means a stored
            // view, not a layout.
            if (mHeaderViews.get(viewType) != null) {
                //headerView
                ViewHolder holder = new ViewHolder(mHeaderViews.get(viewType), viewType);
                // Stored header and footer views get match-parent width and wrap-content height,
                // replacing any params they had.
                RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                holder.getView().setLayoutParams(lp);
                holder.setItemCount(getCount());
                return holder;
            } else if (mFootViews.get(viewType) != null) {
                //footView
                ViewHolder holder = new ViewHolder(mFootViews.get(viewType), viewType);
                RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                holder.getView().setLayoutParams(lp);
                holder.setItemCount(getCount());
                return holder;
            }
            int layoutId = getLayoutId(viewType);
            LayoutInflater layoutInflater = LayoutInflater.from(mContext);
            View view;
            if (layoutInflater instanceof LayoutInflater) {
                view = XMLParseInstrumentation.inflate(layoutInflater, layoutId, parent, false);
            } else {
                view = layoutInflater.inflate(layoutId, parent, false);
            }
            ViewHolder holder = BaseAdapter.this.createViewHolder(view, viewType);
            if (mOnItemClickListener != null) {
                holder.getView().setOnClickListener(BaseAdapter.this);
            }
            holder.setItemCount(getCount());
            return holder;
        }

        @Override
        public int getItemViewType(int position) {
            if (isHeaderViewPos(position)) {
                // Header positions start at 0, so the position doubles as the map index.
                return mHeaderViews.keyAt(position);
            }
            if (isFooterViewPos(position)) {
                // Footer index is the position minus headers and items; with 2 headers and 10
                // items, position 12 is footer 0.
                return mFootViews.keyAt(position - getHeadersCount() - getCount());
            }
            position = position - getHeadersCount();
            return BaseAdapter.this.getItemViewType(position);
        }

        @Override
        public BaseAdapter getAdapter() {
            return BaseAdapter.this;
        }

        @Override
        public long getItemId(int position) {
            return BaseAdapter.this.getItemId(position);
        }
    }

    public String mTag;
    public Context mContext;
    private SparseArrayCompat<View> mHeaderViews;
    private SparseArrayCompat<View> mFootViews;
    private List<T> mDataSource;
    private OnItemClickListener mOnItemClickListener;
    private AbsViewAdapter mAbsAdapter;
    private RecyclerView.Adapter<ViewHolder> mRecyclerAdapter;

    public BaseAdapter(final Context context) {
        mTag = this.getClass().getSimpleName();
        mDataSource = new ArrayList<>();
        mHeaderViews = new SparseArrayCompat<>();
        mFootViews = new SparseArrayCompat<>();
        mContext = context;
        mAbsAdapter = new AbsViewAdapter();
        mRecyclerAdapter = new RecyclerAdapter();
    }

    public BaseAdapter(final Context context, final List<T> dataSource) {
        mTag = this.getClass().getSimpleName();
        mDataSource = new ArrayList<>();
        mHeaderViews = new SparseArrayCompat<>();
        mFootViews = new SparseArrayCompat<>();
        mContext = context;
        mAbsAdapter = new AbsViewAdapter();
        mRecyclerAdapter = new RecyclerAdapter();
        if (dataSource != null && !dataSource.isEmpty()) {
            // The given list is kept as is, not copied, so outside changes show up after the next
            // notify.
            mDataSource = dataSource;
        }
    }

    public void setAbsAdapterFilter(Filter filter) {
        mAbsAdapter.setFilter(filter);
    }

    @Override
    public int getCount() {
        return mDataSource.size();
    }

    @Override
    public T getItem(int position) {
        return mDataSource.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public AbsViewAdapter getAbsAdapter() {
        return mAbsAdapter;
    }

    @Override
    public RecyclerView.Adapter<ViewHolder> getRecyclerAdapter() {
        return mRecyclerAdapter;
    }

    public void addFootView(View view) {
        // Keys start at the footer base and follow the largest key, far above item types 1 to 11.
        // After a removal a key does not repeat, so no existing footer is replaced.
        mFootViews.put(mFootViews.size() == 0 ? ItemType.ITEM_TYPE_FOOTER : mFootViews.keyAt(mFootViews.size() - 1) + 1, view);
        notifyDataSetChanged();
    }

    public void addHeaderView(View view) {
        // Same as footers with the header base; the map key is also the header's view type.
        mHeaderViews.put(mHeaderViews.size() == 0 ? ItemType.ITEM_TYPE_HEADER : mHeaderViews.keyAt(mHeaderViews.size() - 1) + 1, view);
        notifyDataSetChanged();
    }

    public void removeFootView(final int position) {
        // Out-of-range indexes are ignored.
        if (position <= -1 || position >= mFootViews.size()) {
            return;
        }
        mFootViews.removeAt(position);
        notifyDataSetChanged();
    }

    public void removeHeaderView(final int position) {
        if (position <= -1 || position >= mHeaderViews.size()) {
            return;
        }
        mHeaderViews.removeAt(position);
        notifyDataSetChanged();
    }

    public void removeFootView(View view) {
        if (view == null) {
            return;
        }
        int index = mFootViews.indexOfValue(view);
        if (index > -1) {
            mFootViews.removeAt(index);
            notifyDataSetChanged();
        }
    }

    public void removeHeaderView(View view) {
        if (view == null) {
            return;
        }
        int index = mHeaderViews.indexOfValue(view);
        if (index > -1) {
            mHeaderViews.removeAt(index);
            notifyDataSetChanged();
        }
    }

    public int getFootersCount() {
        return mFootViews.size();
    }

    public View getFootView(int position) {
        if (position <= -1 || position >= mFootViews.size()) {
            return null;
        }
        // Position is a map index, turned into a key before the lookup.
        return mFootViews.get(mFootViews.keyAt(position));
    }

    public int getHeadersCount() {
        return mHeaderViews.size();
    }

    public View getHeaderView(int position) {
        if (position <= -1 || position >= mHeaderViews.size()) {
            return null;
        }
        return mHeaderViews.get(mHeaderViews.keyAt(position));
    }

    public void setDataSource(List<T> dataSource) {
        // Null or empty gives a new private list; otherwise the caller's list is used directly.
        if (dataSource == null || dataSource.isEmpty()) {
            mDataSource = new ArrayList<>();
        } else {
            mDataSource = dataSource;
        }
        notifyDataSetChanged();
    }

    public List<T> getDataSource() {
        return mDataSource;
    }

    public boolean addItem(T item) {
        // Null items and items already present per equals are refused, so the list never gains a
        // duplicate this way.
        if (item == null || mDataSource.contains(item)) {
            return false;
        }
        mDataSource.add(item);
        notifyDataSetChanged();
        return true;
    }

    public boolean deleteItem(T item) {
        if (item == null || !mDataSource.contains(item)) {
            return false;
        }
        mDataSource.remove(item);
        notifyDataSetChanged();
        return true;
    }

    public boolean addAll(int index, List<T> list) {
        // Index may equal the size, which appends; null or empty lists do nothing.
        if (index < 0 || index > mDataSource.size() || list == null || list.isEmpty()) {
            return false;
        }
        mDataSource.addAll(index, list);
        notifyDataSetChanged();
        return true;
    }

    public boolean addAll(List<T> list) {
        if (list == null || list.isEmpty()) {
            return false;
        }
        mDataSource.addAll(list);
        notifyDataSetChanged();
        return true;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public boolean isHeaderViewPos(int position) {
        // Positions count over headers, items and footers together, as in the RecyclerView.
        return position < getHeadersCount();
    }

    public boolean isFooterViewPos(int position) {
        // Also true past the last footer; callers must stay within getItemCount.
        return position >= getHeadersCount() + getCount();
    }

    public void notifyDataSetChanged() {
        mAbsAdapter.notifyDataSetChanged();
        mRecyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // The enter and end calls bracket the handler for the click instrumentation.
        MethodInfo.onClickEventEnter(v, BaseAdapter.class);
        if (mOnItemClickListener != null) {
            Object positionTag = v.getTag(R.id.position_key);
            // Views with no position tag are ignored, e.g. those bound before a listener was set.
            if (positionTag != null) {
                int position = (Integer) positionTag;
                mOnItemClickListener.onItemClick(v, position);
            }
        }
        MethodInfo.onClickEventEnd();
    }
}
