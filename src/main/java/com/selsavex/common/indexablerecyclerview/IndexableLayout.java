/*
 * Owns a RecyclerView whose inner RowAdapter shows a flat list of rows that refresh builds from
 * two sources: the fixed groups in the order added, then the caller's adapter entities bucketed by
 * initial. The caller's IndexableBaseAdapter only creates and binds the title and item views;
 * RowAdapter decides each position's kind and sends clicks back with both the entity's index in
 * the caller's data and its list position. setAdapter and addGroup call refresh, which rebuilds
 * every row; setCompareMode does not, so it takes effect on the next refresh.
 */
package com.selsavex.common.indexablerecyclerview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavavo.o2o.pinyin.PinyinHelper;
import com.quavavo.o2o.widget.sortlistview.CharacterParser;
import com.selsavex.zixun.CityGroup;
import com.selsavex.zixun.IndexableBaseAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A list indexed by letter: first the groups added with {@link #addGroup}, then the adapter's
 * entities grouped by the initial of the pinyin of their index field (A to Z, then "#" for the
 * rest), each group under a title row.
 */
public class IndexableLayout extends FrameLayout {

    /** Groups keep their entities in the order given. */
    public static final int MODE_FAST = 0;
    /** Groups sort their entities by the pinyin of the whole index field. */
    public static final int MODE_ALL_LETTERS = 1;

    private final RecyclerView recyclerView;
    private final List<CityGroup<?>> groups = new ArrayList<>();
    private final List<Row> rows = new ArrayList<>();
    private IndexableBaseAdapter<? extends IndexableEntity> adapter;
    /**
     * Read only inside refresh.
     */
    private int compareMode = MODE_FAST;

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        recyclerView.setAdapter(new RowAdapter());
    }

    public void setCompareMode(int mode) {
        compareMode = mode;
    }

    public <T extends IndexableEntity> void setAdapter(IndexableBaseAdapter<T> adapter) {
        this.adapter = adapter;
        // attachTo receives this layout; the refresh right after fills the list at once.
        adapter.attachTo(this);
        refresh();
    }

    public void addGroup(CityGroup<?> group) {
        groups.add(group);
        refresh();
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /** Rebuilds the rows from the groups and the adapter's entities. */
    public void refresh() {
        rows.clear();
        for (CityGroup<?> group : groups) {
            // Fixed groups come first in their own order; their rows carry -1 as original
            // position, since they are not in the adapter's data.
            rows.add(Row.title(group.getIndexTitle()));
            for (IndexableEntity entity : group.getDatas()) {
                rows.add(Row.item(entity, -1));
            }
        }
        if (adapter != null) {
            // Buckets keep first-seen order until sorted below, and each bucket keeps the entities
            // in data order.
            Map<String, List<Row>> byIndex = new LinkedHashMap<>();
            List<? extends IndexableEntity> datas = adapter.getDatas();
            for (int i = 0; i < datas.size(); i++) {
                IndexableEntity entity = datas.get(i);
                String pinyin = pinyinOf(entity);
                // Example: pinyin "beijing" gives "B"; an empty index field, or a pinyin starting
                // with a digit or symbol, falls to "#".
                String index = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase();
                if (!index.matches("[A-Z]")) {
                    index = "#";
                }
                List<Row> group = byIndex.get(index);
                if (group == null) {
                    group = new ArrayList<>();
                    byIndex.put(index, group);
                }
                group.add(Row.item(entity, i));
            }
            List<String> indexes = new ArrayList<>(byIndex.keySet());
            // Letters sort alphabetically and "#" always goes last: buckets "#", "C", "A" become
            // "A", "C", "#".
            Collections.sort(indexes, (a, b) -> "#".equals(a) ? 1 : "#".equals(b) ? -1 : a.compareTo(b));
            for (String index : indexes) {
                List<Row> group = byIndex.get(index);
                if (compareMode == MODE_ALL_LETTERS) {
                    // Compares the whole lowercase pinyin, so within B "baotou" comes before
                    // "beijing"; pinyinOf runs again for every comparison.
                    Collections.sort(group, (a, b) -> pinyinOf(a.entity).compareTo(pinyinOf(b.entity)));
                }
                rows.add(Row.title(index));
                rows.addAll(group);
            }
        }
        // The whole list is notified, since any row may have moved.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * The pinyin of a name from the app's dictionary of city names (then stored in the entity), or
     * else the initials of its characters.
     */
    private String pinyinOf(IndexableEntity entity) {
        String text = entity.getFieldIndexBy();
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        String pinyin = PinyinHelper.exec(getContext(), text, null);
        // Only a non-empty dictionary result is stored in the entity; the fallback's result is
        // returned without being stored.
        if (!TextUtils.isEmpty(pinyin)) {
            entity.setFieldPinyinIndexBy(pinyin);
            return pinyin.toLowerCase();
        }
        return CharacterParser.getInstance().convert(text).toLowerCase();
    }

    /**
     * One list position: a title row has a title and no entity, an item row has an entity and its
     * index in the adapter's data, or -1 for group entities.
     */
    private static final class Row {
        final String title;
        final IndexableEntity entity;
        final int originalPosition;

        private Row(String title, IndexableEntity entity, int originalPosition) {
            this.title = title;
            this.entity = entity;
            this.originalPosition = originalPosition;
        }

        static Row title(String title) {
            return new Row(title, null, -1);
        }

        static Row item(IndexableEntity entity, int originalPosition) {
            return new Row(null, entity, originalPosition);
        }
    }

    private static final int TYPE_TITLE = 0;
    private static final int TYPE_ITEM = 1;

    @SuppressWarnings({"unchecked", "rawtypes"})
    private final class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            // Title rows are exactly the rows without an entity.
            return rows.get(position).entity == null ? TYPE_TITLE : TYPE_ITEM;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_TITLE) {
                // adapter is set whenever views are created, because getItemCount reports no rows
                // while it is null.
                return adapter.onCreateHeaderViewHolder(parent);
            }
            final RecyclerView.ViewHolder holder = adapter.onCreateItemViewHolder(parent);
            // The position is read at click time, so a row moved by a later refresh reports where
            // it is now; NO_POSITION, as during a pending update, is ignored.
            holder.itemView.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                IndexableBaseAdapter.OnItemClickListener2 listener = adapter.getOnItemClickListener();
                if (position != RecyclerView.NO_POSITION && listener != null) {
                    Row row = rows.get(position);
                    // Passes the entity's index in the caller's data (-1 for group entities) and
                    // its position among all rows, titles included.
                    listener.onItemClick(v, row.originalPosition, position, row.entity);
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Row row = rows.get(position);
            if (row.entity == null) {
                adapter.onBindHeaderViewHolder(holder, row.title);
            } else {
                ((IndexableBaseAdapter) adapter).onBindItemViewHolder(holder, row.entity);
            }
        }

        @Override
        public int getItemCount() {
            // With no adapter the list stays empty even if groups were added, since every view
            // comes from the adapter.
            return adapter == null ? 0 : rows.size();
        }
    }
}
