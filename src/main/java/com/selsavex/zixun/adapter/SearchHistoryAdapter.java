package com.selsavex.zixun.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.List;

/**
 * List of past search keywords. Clicks report the keyword and its position at bind time.
 */
public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.HistoryViewHolder> {

    private final LayoutInflater inflater;
    private Context context;
    private OnHistoryClickListener itemClickListener;

    private List<String> historyList = new ArrayList<>(10);

    public SearchHistoryAdapter(Context context, List<String> list) {
        // Runs before context is set; it touches only the list.
        updateData(list, true);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null parent means the layout's own root params are not applied.
        View view = inflater.inflate(R.layout.item_search_history, null, false);
        HistoryViewHolder viewHolder = new HistoryViewHolder(context, view);
        // Only holders created after setOnItemClickListener get the listener, so set it before the
        // list is first laid out.
        viewHolder.setListener(itemClickListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        String keyword = historyList.get(position);
        holder.setText2(com.joker.api.R.id.text, keyword);
        // The divider is hidden under the last entry
        holder.getView(R.id.line).setVisibility(position == historyList.size() - 1 ? View.INVISIBLE : View.VISIBLE);
        holder.bind(keyword, position);
    }

    @Override
    public int getItemCount() {
        return historyList.size();
    }

    /**
     * With refresh true the list is replaced. With false the new items are appended. A null list
     * adds nothing, and it does not notify the RecyclerView.
     */
    public void updateData(List<String> list, boolean refresh) {
        if (refresh) {
            historyList.clear();
        }
        if (list != null){
            historyList.addAll(list);
        }
    }

    public void setOnItemClickListener(OnHistoryClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnHistoryClickListener {
        void onItemClick(String word, int position);
    }

    public static class HistoryViewHolder extends SparseViewHolder {

        private OnHistoryClickListener listener;
        private String keyword;
        private int position;

        public HistoryViewHolder(Context context, View view) {
            super(context, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (listener != null) {
                        listener.onItemClick(keyword, position);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        public HistoryViewHolder setListener(OnHistoryClickListener listener) {
            this.listener = listener;
            return this;
        }

        public void bind(String keyword, int position) {
            this.keyword = keyword;
            this.position = position;
        }
    }
}
