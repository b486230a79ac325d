/*
 * Built through create, which stores the answers' string array resource and the earlier picks in
 * the arguments and sets the pick limit on the fragment. Each answer becomes an option keyed by
 * its index in the array. A row is drawn as selected from that option's own flag.
 */
package com.selsavex.zixun;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selsavex.zixun.ui.userpreference.fragment.BasePreferChoosingFragment;
import com.quavavo.o2o.R;

import java.util.ArrayList;

/**
 * The choices of one label on the house page (StageChooserFactory, StyleChooserFactory): its
 * answers (a string array), how many may be picked, and the ones picked before.
 */
public class PreferChoosingFragment extends BasePreferChoosingFragment<BasePreferChoosingFragment.Option> {

    static PreferChoosingFragment create(int answersRes, int maxCount, ArrayList<String> selected) {
        PreferChoosingFragment fragment = new PreferChoosingFragment();
        Bundle args = new Bundle();
        args.putInt("extra_answers", answersRes);
        // The earlier picks are stored under extra_labels; a null list is stored as it is.
        args.putStringArrayList("extra_labels", selected);
        fragment.setArguments(args);
        fragment.setMaxSelectCount(maxCount);
        return fragment;
    }

    @Override
    public void initItems() {
        String[] answers = getResources().getStringArray(getArguments().getInt("extra_answers"));
        for (int i = 0; i < answers.length; i++) {
            // The index is the answer's place in the array; for example, the third answer gets 2.
            allItems.add(new Option(answers[i], i));
        }
    }

    @Override
    public BaseQuickAdapter<Option, BaseViewHolder> createAdapter() {
        return new BaseQuickAdapter<Option, BaseViewHolder>(R.layout.item_prefer_answer, allItems) {
            @Override
            protected void convert(BaseViewHolder helper, Option item) {
                TextView answerView = helper.getView(R.id.row_name);
                answerView.setText(item.getName());
                answerView.setSelected(item.isSelected());
            }
        };
    }

    @Override
    public void notifyItemChanged(int position, RecyclerView recyclerView) {
        // Skips a list without an adapter and any negative position, such as RecyclerView's -1 for
        // no position.
        if (recyclerView.getAdapter() != null && position >= 0) {
            recyclerView.getAdapter().notifyItemChanged(position);
        }
    }
}
