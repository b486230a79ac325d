package com.selsavex.zixun.ui.userpreference.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selsavex.zixun.BaseMvpFragment;
import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePreferChoosingFragment<T extends BasePreferChoosingFragment.Option> extends BaseMvpFragment {
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    public List<T> allItems;
    public OnPreferItemSelectListener selectListener;
    public List<T> selectedItems;
    public int maxSelectCount = 1;

    /**
     * With the limit reached, the oldest selection is dropped (first in, first out) to make room
     * for the new tap. For example, with max 2 and A, B selected, tapping C leaves B, C. Tapping a
     * selected item clears it.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (selectedItems != null) {
            T item = allItems.get(position);
            if (selectedItems.contains(item)) {
                item.setSelected(false);
                selectedItems.remove(item);
            } else {
                if (selectedItems.size() < maxSelectCount) {
                    //已选中数小于单次最大选中数
                    item.setSelected(true);
                    selectedItems.add(item);
                } else {
                    //已选中数等于单次最大选中数
                    //取消第一个选中
                    T firstSelected = selectedItems.get(0);
                    firstSelected.setSelected(false);
                    notifyItemChanged(allItems.indexOf(firstSelected), mRecyclerView);
                    selectedItems.remove(0);
                    //选中当前的
                    item.setSelected(true);
                    selectedItems.add(item);
                }
            }
            notifyItemChanged(position, mRecyclerView);
            // Fires after every tap so the host can enable or disable its next step based on
            // whether anything is selected.
            selectListener.onSelectionChanged(!selectedItems.isEmpty());
        }
    }

    @Override
    public void initData() {
        // maxSelectCount must be set before initData runs, or the default limit of 1 applies.
        selectedItems = new ArrayList<>(maxSelectCount);
        allItems = new ArrayList<>();
        initItems();
        BaseQuickAdapter<T, BaseViewHolder> adapter = createAdapter();
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
        // 填充已选中标签
        ArrayList<String> selectedLabels = getArguments().getStringArrayList("extra_labels");
        if (selectedLabels != null && !selectedLabels.isEmpty()) {
            for (T item : allItems) {
                for (String label : selectedLabels) {
                    if (label.equals(item.getName())) {
                        item.setSelected(true);
                        selectedItems.add(item);
                        if (selectedItems.size() == maxSelectCount) {
                            break;
                        }
                    }
                }
                if (selectedItems.size() == maxSelectCount) {
                    break;
                }
            }
        }
        // Reports the initial state even when nothing is preselected.
        selectListener.onSelectionChanged(!selectedItems.isEmpty());
    }

    @Override
    public void initViews() {
        final int horizontalSpacing = getResources().getDimensionPixelSize(R.dimen.dp29);
        final int verticalSpacing = getResources().getDimensionPixelSize(R.dimen.dp19);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                int spanCount = layoutManager.getSpanCount();
                // Spreads horizontalSpacing across the columns so every cell gets the same width.
                // For example, with 3 columns and 29px, the left/right offsets are 0/19, 9/10 and
                // 19/0. Only rows after the first get a top gap.
                int column = childAdapterPosition % spanCount;
                outRect.left = column * horizontalSpacing / spanCount;
                outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount;
                if (childAdapterPosition >= spanCount) {
                    outRect.top = verticalSpacing;
                }
            }
        });
        final int paddingHorizontal = getResources().getDimensionPixelSize(R.dimen.dp43);
        mRecyclerView.setPadding(paddingHorizontal, 0, paddingHorizontal, 0);
        mRecyclerView.setHasFixedSize(true);
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.layout_public_recyclerview;
    }

    /**
     * The host activity must implement OnPreferItemSelectListener, since every selection change is
     * reported to it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            selectListener = (OnPreferItemSelectListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.getPackageName() + "must implement OnPreferItemSelectListener");
        }
    }

    public abstract void initItems();

    public abstract BaseQuickAdapter<T, BaseViewHolder> createAdapter();

    public abstract void notifyItemChanged(int position, RecyclerView recyclerView);

    public void setMaxSelectCount(int maxSelectCount) {
        this.maxSelectCount = maxSelectCount;
    }

    public String getSelectedLabels() {
        // Joins the selected names with a space, because toString returns the name.
        return selectedItems != null ? TextUtils.join(" ", selectedItems) : "";
    }

    public interface OnPreferItemSelectListener {
        void onSelectionChanged(boolean hasSelected);
    }

    public static class Option {

        public int id;
        public String name;
        public boolean selected;

        public Option(String name, int id) {
            this.name = name;
            this.id = id;
        }

        @Override
        public boolean equals(Object obj) {
            return obj != null && name.equals(((Option) obj).name);
        }

        @Override
        public String toString() {
            return name;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
