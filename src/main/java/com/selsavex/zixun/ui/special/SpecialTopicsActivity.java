/*
 * Fills a RecyclerView from the specials list, loading pages through SpecialPresenter as the user
 * nears the end. loadPage and the result callbacks share three fields. loading keeps one request
 * in flight, hasMore stops requests after a short or empty page, and pageIndex advances only after
 * a page with rows. The adapter reads specials directly, so the one place that adds to it notifies
 * the inserted range.
 */
package com.selsavex.zixun.ui.special;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.model.SpecailListEntity;
import com.selsavex.zixun.model.SpecailSimpleEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.base.AbsActivity;
import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All specials ("专题"), a page of 20 at a time as the list reaches its end; a tap opens the
 * special.
 */
public class SpecialTopicsActivity extends AbsActivity implements SpecialContract.View2,
        TaskSource.ResultCallback<SpecailListEntity, Error> {

    /**
     * Also the full-page threshold: a page of fewer than 20 rows ends loading.
     */
    private static final int PAGE_SIZE = 20;

    public static Intent newIntent(Context context) {
        return new Intent(context, SpecialTopicsActivity.class);
    }

    /**
     * The adapter's backing list, which is only ever appended to and never cleared.
     */
    private final List<SpecailSimpleEntity> specials = new ArrayList<>();
    private SpecialPresenter specialPresenter;
    private TopicsAdapter adapter;
    /**
     * The page to request next, starting at 0.
     */
    private int pageIndex = 0;
    private boolean loading;
    /**
     * Starts true so the first load can run.
     */
    private boolean hasMore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_topics);
        findViewById(R.id.special_topics_back).setOnClickListener(v -> finish());
        RecyclerView list = findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        list.setLayoutManager(layoutManager);
        adapter = new TopicsAdapter();
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Loads once the last visible row is within three of the end; with 20 rows,
                // position 17 triggers. With no rows yet the test is -1 >= -3, which is true, so
                // loadPage's guard is what holds back repeated calls.
                if (layoutManager.findLastVisibleItemPosition() >= specials.size() - 3) {
                    loadPage();
                }
            }
        });
        // The presenter must exist before the first loadPage, which calls it.
        specialPresenter = new SpecialPresenter(this);
        loadPage();
    }

    private void loadPage() {
        // Drops calls while a request is in flight or after the last page. The scroll listener
        // relies on this, since it fires on every scroll step in either direction.
        if (loading || !hasMore) {
            return;
        }
        loading = true;
        HashMap<String, Object> params = new HashMap<>();
        params.put("page_index", pageIndex);
        params.put("page_size", PAGE_SIZE);
        // The activity is its own callback, so the result lands in onRemoteResultSuccess or
        // onRemoteResultFail below.
        specialPresenter.loadSpecialList(params, this);
    }

    @Override
    public void onRemoteResultSuccess(SpecailListEntity result) {
        loading = false;
        // A null reply counts as an empty page.
        List<SpecailSimpleEntity> records = result == null ? null : result.getRecords();
        if (records == null || records.isEmpty()) {
            // An empty page ends paging, and nothing in this activity sets hasMore back to true.
            hasMore = false;
            return;
        }
        // The start offset is taken before addAll so the insert notice covers just the new rows;
        // 20 rows plus 20 more notifies positions 20 to 39.
        int start = specials.size();
        specials.addAll(records);
        adapter.notifyItemRangeInserted(start, records.size());
        // A short page is taken as the last one: 20 rows keeps paging, 13 stops it.
        hasMore = records.size() >= PAGE_SIZE;
        pageIndex++;
    }

    @Override
    public void onRemoteResultFail(Error error) {
        // Only the flag is reset, and pageIndex and hasMore are kept, so the next scroll retries
        // the same page.
        loading = false;
    }

    /**
     * Left empty: paging on this screen shows no progress indicator.
     */
    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public Context getActivityContext() {
        return this;
    }

    /**
     * Binds rows by position in specials, and its item count always equals specials.size().
     */
    private class TopicsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_special_topic, parent, false);
            // An anonymous ViewHolder, so child views are found by id on every bind instead of
            // being cached.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            SpecailSimpleEntity special = specials.get(position);
            ((JiaSimpleDraweeView) holder.itemView.findViewById(R.id.cover_image)).setImageUrl(special.getImg());
            ((TextView) holder.itemView.findViewById(R.id.text_view)).setText(special.getTitle());
            // The listener is set on every bind, so a recycled row opens the special it now shows.
            holder.itemView.setOnClickListener(v ->
                    startActivity(SpecialDetailActivity.Companion.newIntent(v.getContext(), special.getId())));
        }

        @Override
        public int getItemCount() {
            return specials.size();
        }
    }
}
