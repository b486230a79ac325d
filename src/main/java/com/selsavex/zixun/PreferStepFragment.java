/*
 * Builds a step from what its subclass supplies: the heading lines, the dot to light, the answer
 * array and the pick limit. The answers are laid out three to a row. The picked titles live in one
 * list that both taps and drawing read. Each tap redraws every row and enables the submit button
 * once anything is picked. With a limit of 1 the button stays hidden and a tap posts at once.
 */
package com.selsavex.zixun;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selsavex.zixun.ui.userpreference.StageFragment;
import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A step of the first-start questions after the stage: a heading and a grid of answers. A step
 * with one answer posts it when tapped; a step with several keeps the last ones tapped (the oldest
 * gives way) and posts them with the submit button.
 */
public abstract class PreferStepFragment extends StageFragment {

    /**
     * Kept in the order picked, oldest first, which is the title a full list drops.
     */
    private final List<String> picked = new ArrayList<>();

    /** The two heading lines and the step's dot (1 to 3). */
    protected abstract String[] heading();

    protected abstract int step();

    protected abstract int answersRes();

    protected int maxAnswers() {
        return 1;
    }

    protected abstract EventMessage answer(List<String> picked);

    @Override
    public void initViews() {
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
    }

    @Override
    public void initData() {
        textView1.setText(heading()[0]);
        textView2.setText(heading()[1]);
        // Exactly one dot lights for steps 1 to 3; any other value lights none.
        point1.setSelected(step() == 1);
        point2.setSelected(step() == 2);
        point3.setSelected(step() == 3);
        items = new ArrayList<>();
        for (String title : getResources().getStringArray(answersRes())) {
            items.add(new StageItem(title, 0));
        }
        recyclerView.setAdapter(createAdapter());
        submitBtn.setVisibility(maxAnswers() > 1 ? View.VISIBLE : View.GONE);
        submitBtn.setEnabled(false);
        submitBtn.setOnClickListener(v -> {
            if (!picked.isEmpty()) {
                // Posts a copy, so later taps cannot change what was sent.
                EventBus2.getInstance().post(answer(new ArrayList<>(picked)));
            }
        });
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new BaseQuickAdapter<StageItem, BaseViewHolder>(R.layout.item_prefer_answer, items) {
            @Override
            protected void convert(BaseViewHolder helper, StageItem item) {
                TextView answerView = helper.getView(R.id.row_name);
                answerView.setText(item.title);
                answerView.setSelected(picked.contains(item.title));
                answerView.setOnClickListener(v -> pick(item.title));
            }

            private void pick(String title) {
                // remove returns whether the title was there, so one call both tests for it and
                // takes it back.
                if (picked.remove(title)) {
                    // a second tap takes the answer back
                } else {
                    // With a limit of 2 and picks [A, B], tapping C drops A and gives [B, C]. With
                    // a limit of 1, tapping B after A gives [B].
                    if (picked.size() == maxAnswers()) {
                        picked.remove(0);
                    }
                    picked.add(title);
                }
                notifyDataSetChanged();
                submitBtn.setEnabled(!picked.isEmpty());
                // Unpicking with a limit of 1 empties the list, so nothing is posted.
                if (maxAnswers() == 1 && !picked.isEmpty()) {
                    EventBus2.getInstance().post(answer(new ArrayList<>(picked)));
                }
            }
        };
    }
}
