package com.selsavex.zixun.ui.post.fragment;

import android.content.Context;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selsavex.core.utils.ScreenUtils;
import androidx.fragment.app.DialogFragment;
import com.selsavex.zixun.widget.recycler.LinearItemDecoration;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog listing pages 1..pageCount; a tap reports the zero-based position to the host.
 */
public class PageIndexDialogFragment extends DialogFragment {
    private int pageCount;
    private int currentIndex;
    private List<Integer> pages;
    private PageIndexClickListener listener;
    private RecyclerView recyclerView;
    private Runnable scrollRunnable;
    private LinearLayoutManager layoutManager;

    public static PageIndexDialogFragment newInstance(int currentIndex, int pageCount) {
        Bundle args = new Bundle();
        PageIndexDialogFragment fragment = new PageIndexDialogFragment();
        args.putInt("extra_index", currentIndex);
        args.putInt("extra_size", pageCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        currentIndex = this.getArguments().getInt("extra_index", 0);
        // With no extra_size the count is 0 and the list is empty.
        pageCount = this.getArguments().getInt("extra_size");

        pages = new ArrayList<>();

        for (int i = 0; i < pageCount; ++i) {
            // Labels are 1-based, so position 0 shows 第1页.
            pages.add(i + 1);
        }

        try {
            // The host context must implement PageIndexClickListener, or attaching fails.
            listener = (PageIndexClickListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.getPackageName() + "must implement OnPageIndexClickListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_page_index_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                PageIndexDialogFragment.this.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new LinearItemDecoration(getResources(), R.color.color_ecebeb, R.dimen.dp1, 1));
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        // Rows are about 41dp; the list is capped at two thirds of the screen width in height,
        // e.g. a 1080px width caps it at 720px.
        if(pageCount * ScreenUtils.dpToPx(41.0F) > ScreenUtils.getScreenWidth() * 2 / 3) {
            ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
            layoutParams.height = ScreenUtils.getScreenWidth() * 2 / 3;
            recyclerView.setLayoutParams(layoutParams);

        }

        recyclerView.setAdapter(new BaseQuickAdapter<Integer, BaseViewHolder>(R.layout.list_row_page_index_item_layout, pages) {
            @Override
            protected void convert(final BaseViewHolder helper, final Integer item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder helper, Integer item) {
                helper.setText(R.id.row_name, String.format("第%d页", item));
                // currentIndex is zero-based, the same as adapter positions.
                helper.getView(R.id.row_name).setSelected(currentIndex == helper.getAdapterPosition());
            }
        });
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (listener != null) {
                    listener.onPageIndexClick(position);
                    dismiss();
                }
            }
        });

        scrollToIndex(currentIndex);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            // The back key does not close it, but a touch outside does.
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(true);
        }
    }

    private void scrollToIndex(final int index) {
        if (recyclerView != null) {
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            // Targets above or at the first visible row are scrolled to directly.
            if (index <= firstVisibleItemPosition) {
                recyclerView.scrollToPosition(index);
            } else if (index <= lastVisibleItemPosition) {
                // A visible target is scrolled by its offset from the top, so it ends up aligned
                // at the top.
                int top = recyclerView.getChildAt(index - firstVisibleItemPosition).getTop();
                recyclerView.scrollBy(0, top);
            } else {
                // A target below the view is first brought into view, then rechecked 100ms later
                // so it can be aligned once laid out.
                recyclerView.scrollToPosition(index);
                // 这里这个变量是用在RecyclerView滚动到目标位置的
                if (scrollRunnable == null) {
                    // One runnable is reused. It captures the first index, so later calls keep
                    // retrying that index.
                    scrollRunnable = new Runnable() {
                        @Override
                        public void run() {
                            scrollToIndex(index);
                        }
                    };
                }
                recyclerView.postDelayed(scrollRunnable, 100);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (recyclerView != null && scrollRunnable != null) {
            // Pending retries are removed here so they do not run after the view is gone.
            recyclerView.removeCallbacks(scrollRunnable);
        }
    }

    public interface PageIndexClickListener {
        void onPageIndexClick(int index);
    }
}
