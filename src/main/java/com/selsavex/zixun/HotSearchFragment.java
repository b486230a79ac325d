/*
 * Builds a bare RecyclerView in code around a HotKeywordAdapter and keeps its own keyword list,
 * which lives as long as the fragment rather than its view. A list may arrive through
 * onHistoryListChanged before any view exists; it is stored and handed to the adapter when
 * onCreateView runs.
 */
package com.selsavex.zixun;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The past keywords of a search screen as a list; a tap hands the keyword to the screen (when it
 * listens for keywords).
 */
public class HotSearchFragment extends Fragment implements KeywordReceiver {

    private final List<String> keywords = new ArrayList<>();
    private HotKeywordAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new HotKeywordAdapter(inflater.getContext());
        // Checked on each view creation; when the host activity does not implement the listener,
        // rows are shown but taps go nowhere.
        if (getActivity() instanceof HotKeywordAdapter.OnKeywordClickListener) {
            adapter.setOnKeywordClickListener((HotKeywordAdapter.OnKeywordClickListener) getActivity());
        }
        adapter.setKeywords(keywords);
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onHistoryListChanged(List<String> list) {
        // Copies the entries, so the caller may reuse its list; null empties it.
        keywords.clear();
        if (list != null) {
            keywords.addAll(list);
        }
        if (adapter != null) {
            adapter.setKeywords(keywords);
        }
    }
}
