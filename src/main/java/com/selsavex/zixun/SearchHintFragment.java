/*
 * Shows SearchResultBean entries in a RecyclerView built in code, with each row inflated from
 * item_search_history. The screen fills it through setResults, which copies into the fragment's
 * own list and refreshes the adapter once the view exists. A tap goes up to the hosting activity,
 * which must implement SearchResultCallback; the fragment's own callback methods for keywords and
 * picked results do nothing.
 */
package com.selsavex.zixun;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavavo.o2o.R;
import com.selsavex.zixun.model.SearchResultBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The search history of the search screen, newest first; a tap searches the entry again (or opens
 * its result when it has a url) through the screen.
 */
public class SearchHintFragment extends Fragment implements SearchResultCallback {

    /**
     * Owned by the fragment and only refilled in place, so the adapter always reads the current
     * entries.
     */
    private final List<SearchResultBean> results = new ArrayList<>();
    private HistoryAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        // A new adapter is made for each view. It reads the results field, so entries set before
        // the view existed show at once.
        adapter = new HistoryAdapter();
        list.setAdapter(adapter);
        return list;
    }

    private void onEntryClick(SearchResultBean bean) {
        // If the host is not a SearchResultCallback, the tap does nothing.
        if (!(getActivity() instanceof SearchResultCallback)) {
            return;
        }
        SearchResultCallback host = (SearchResultCallback) getActivity();
        // An entry without a url is a plain past keyword and is searched again; one with a url
        // goes to the host as a picked result, together with its text.
        if (TextUtils.isEmpty(bean.getUrl())) {
            host.onKeywordSubmit(bean.getText());
        } else {
            host.onResultSelected(bean.getUrl(), bean.getText());
        }
    }

    @Override
    public void onKeywordSubmit(String keyword) {
    }

    @Override
    public void onResultSelected(String url, String text) {
    }

    @Override
    public List<SearchResultBean> getResults() {
        return results;
    }

    @Override
    public void setResults(List<SearchResultBean> list) {
        // The caller's list is copied rather than kept, so its later changes do not show here;
        // null leaves the list empty.
        results.clear();
        if (list != null) {
            results.addAll(list);
        }
        // Before onCreateView there is no adapter; the copied entries show when the view is built.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_history, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            SearchResultBean bean = results.get(position);
            ((TextView) holder.itemView.findViewById(R.id.text)).setText(bean.getText());
            // The divider is hidden on the last row only: with 3 entries, that is position 2.
            holder.itemView.findViewById(R.id.line).setVisibility(position == results.size() - 1 ? View.INVISIBLE : View.VISIBLE);
            // The listener is set again on every bind and captures this row's bean, so a recycled
            // row opens its new entry.
            holder.itemView.setOnClickListener(v -> onEntryClick(bean));
        }

        @Override
        public int getItemCount() {
            return results.size();
        }
    }
}
