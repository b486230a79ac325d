package com.selsavex.zixun.ui.userlabel;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsavex.core.EventBus;
import com.selsavex.zixun.event.FilterEvent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.quavavo.o2o.R;

import java.util.ArrayList;

/**
 * Style step that allows several choices, kept at no more than two, and sends them only when the
 * submit button is pressed.
 */
public class StyleFragment extends GridStageFragment {
    /**
     * The highlighted views in the order they were picked; index 0 is the oldest.
     */
    ArrayList<View> selectedViews;
    /**
     * Picked labels in the same order as selectedViews. Both lists are trimmed separately, with
     * matching rules, so they stay the same length.
     */
    ArrayList<String> selectedLabels;


    public static StyleFragment newStyleInstance() {
        StyleFragment styleFragment = new StyleFragment();
        // Only this step keeps its instance (and so its picks) across a configuration change.
        styleFragment.setRetainInstance(true);
        return styleFragment;
    }

    @Override
    public void setHeaderContent() {
        textView1.setText("选择您喜欢的风格");
        textView2.setText("匹配装修效果图找寻装修灵感");
        point1.setImageResource(R.drawable.point_eaeaea);
        point2.setImageResource(R.drawable.point_eaeaea);
        point3.setImageResource(R.drawable.point_dfdfdf);
        // Only this step shows the submit button; with no choices it does nothing.
        submitBtn.setVisibility(View.VISIBLE);
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                if (selectedLabels != null && !selectedLabels.isEmpty()) {
                    submitSelection();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    protected void initData() {
        // Capacity 2 matches the two-choice limit.
        selectedLabels = new ArrayList<>(2);
        selectedViews = new ArrayList<>(2);
        stageItems = new ArrayList<>();
        stageItems.add(new StageItem(getString(R.string.modern), R.drawable.bg_style_modern));
        stageItems.add(new StageItem(getString(R.string.simple), R.drawable.bg_style_simple));
        stageItems.add(new StageItem(getString(R.string.chinese), R.drawable.bg_style_chinese));
        stageItems.add(new StageItem(getString(R.string.country), R.drawable.bg_style_country));
        stageItems.add(new StageItem(getString(R.string.european), R.drawable.bg_style_european));
        stageItems.add(new StageItem(getString(R.string.american), R.drawable.bg_style_american));
        stageItems.add(new StageItem(getString(R.string.mix), R.drawable.bg_style_mix));
        recyclerView.setAdapter(createAdapter());
    }



    @Override
    protected BaseQuickAdapter createAdapter() {
        return new BaseQuickAdapter(R.layout.item_stage, stageItems) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, Object o) {
                StageItem item = (StageItem) o;
                TextView textView = (TextView) baseViewHolder.getView(R.id.stage_name);
                String label = item.label;
                textView.setText(label);
                Drawable drawable = getResources().getDrawable(item.iconRes);
                // Slightly smaller icons, dp68, than in the other grids, which use dp78.
                int w = (int) getResources().getDimension(R.dimen.dp68);
                drawable.setBounds(0, 0, w, w);
                textView.setCompoundDrawables(null, drawable, null, null);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        // A second tap on a selected view removes it; otherwise it is added to the
                        // end.
                        int index = selectedViews.indexOf(textView);
                        if (index == -1) {
                            selectedView = textView;
                            selectedView.setSelected(true);
                            selectedViews.add(selectedView);
                            // Guards against the same label twice; the lists can only differ if
                            // two items share a label.
                            if (selectedLabels.indexOf(label) == -1) {
                                selectedLabels.add(label);
                            }

                        } else {
                            textView.setSelected(false);
                            selectedViews.remove(textView);
                            if (selectedLabels.indexOf(label) != -1) {
                                selectedLabels.remove(label);
                            }
                        }
                        // at most two styles stay selected; the oldest one is dropped
                        if (selectedViews.size() > 2) {
                            View viewWillRemove = selectedViews.remove(0);
                            if (viewWillRemove != null) {
                                viewWillRemove.setSelected(false);
                            }
                        }

                        if (selectedLabels.size() > 2) {
                            selectedLabels.remove(0);
                        }

                        // Tied to the current selection; a fresh fragment leaves the button as the
                        // layout sets it until the first tap.
                        if (selectedViews.size() > 0) {
                            submitBtn.setEnabled(true);
                        } else {
                            submitBtn.setEnabled(false);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        };
    }

    /**
     * Type 1 carries the keyword list; the same list object is passed on, not a copy.
     */
    void submitSelection() {
        FilterEvent filterEvent = new FilterEvent(1);
        filterEvent.setKeywords(selectedLabels);
        EventBus.getInstance().post(filterEvent);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return new StyleItemDecoration();
    }

    class StyleItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // every row after the first gets a top gap
            int index = parent.getChildPosition(view);
            // Positions 0 to 2 are the first row of three; later rows get a dp12 top gap.
            if (index >= 3) {
                outRect.top = (int) getResources().getDimension(R.dimen.dp12);
            }
        }
    }
}
