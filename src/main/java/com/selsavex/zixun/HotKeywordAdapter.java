/*
 * Keeps its own copy of the keywords, which setKeywords replaces as a whole, and binds each one
 * into an item_search_history row with a text and a divider. A tap reports two things to the
 * listener: the keyword captured when the row was bound and the holder's current adapter position.
 * With no listener set, taps do nothing.
 */
package com.selsavex.zixun;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of keywords (hints or hot words); a tap hands the keyword and its position to the
 * listener.
 */
public class HotKeywordAdapter extends RecyclerView.Adapter<HotKeywordAdapter.KeywordHolder> {

    public interface OnKeywordClickListener {
        void onKeywordChosen(String keyword, int position);
    }

    private final LayoutInflater inflater;
    private final List<String> keywords = new ArrayList<>();
    private OnKeywordClickListener listener;

    public HotKeywordAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setOnKeywordClickListener(OnKeywordClickListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the entries, so later changes to the caller's list show only once it is passed again;
     * null empties the list. Every row is rebound, which also moves the divider off the new last
     * row.
     */
    public void setKeywords(List<String> list) {
        keywords.clear();
        if (list != null) {
            keywords.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public KeywordHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new KeywordHolder(inflater.inflate(R.layout.item_search_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull KeywordHolder holder, int position) {
        String keyword = keywords.get(position);
        holder.text.setText(keyword);
        // INVISIBLE keeps the space of the divider, so the last row's height does not change when
        // its divider is hidden.
        holder.line.setVisibility(position == keywords.size() - 1 ? View.INVISIBLE : View.VISIBLE);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onKeywordChosen(keyword, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return keywords.size();
    }

    static class KeywordHolder extends RecyclerView.ViewHolder {
        final TextView text;
        final View line;

        KeywordHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
            line = itemView.findViewById(R.id.line);
        }
    }
}
