package com.selsavex.zixun.ui.wenda.fragment;

import android.content.Context;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selsavex.core.utils.ScreenUtils;
import com.selsavex.zixun.model.WriteReplyOpenParams;
import com.selsavex.zixun.model.wenda.QuestionEntity;
import com.selsavex.zixun.model.wenda.QuestionListEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.base.BaseSupportFragment;
import com.selsavex.zixun.ui.router.UrlRouter;
import com.selsavex.zixun.ui.wenda.WriteReplyActivity;
import com.selsavex.zixun.util.CommonUtils;
import com.selsavex.zixun.util.TextViewUtils;
import com.selsavex.zixun.widget.JiaLoadingView;
import com.selsavex.zixun.widget.recycler.LinearItemDecoration;
import com.selsavex.zixun.widget.textview.span.CenterImageSpan;
import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Paged list of recommended questions. Each row can open the question's link or start writing a
 * reply. The host must implement ScrollListener.
 */
public class RetainAnswerFragment extends BaseSupportFragment<QuestionListPresenter> implements BaseQuickAdapter.RequestLoadMoreListener, RetainContract.RetainView {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private List<QuestionEntity> items;
    private BaseQuickAdapter adapter;

    private int pageIndex = 0;
    private ScrollListener listener;
    /**
     * Row whose reply screen was last opened, or -1 if none has been opened yet.
     * removeSelectedItem uses this value.
     */
    private int selectedPosition = -1;

    public static RetainAnswerFragment newInstance(String title) {
        RetainAnswerFragment mRetainAnswerFragment = new RetainAnswerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("extra_title", title);
        mRetainAnswerFragment.setArguments(bundle);
        return mRetainAnswerFragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_retain_answer;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // A host that does not implement ScrollListener fails here, at attach time, rather
            // than later during scrolling.
            listener = (ScrollListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.getPackageName() + "must implement OnSearchButtonDisplayListener");
        }
    }

    @Override
    protected void initViews() {
        items = new ArrayList<QuestionEntity>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                QuestionEntity entity = (QuestionEntity) adapter.getItem(position);
                if (entity != null && !TextUtils.isEmpty(entity.getLink())) {
                    UrlRouter.openUrl(getContext(), entity.getLink());
                }
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.row_btn) {
                    QuestionEntity entity = (QuestionEntity) adapter.getItem(position);
                    if (entity != null) {
                        selectedPosition = position;
                        WriteReplyOpenParams params = new WriteReplyOpenParams();
                        params.setQuestion_id(entity.getId());
                        params.setQuestion_title(entity.getTitle());
                        // The host activity receives this result under request code 2001, not the
                        // fragment. It is expected to call removeSelectedItem once a reply is
                        // written.
                        getActivity().startActivityForResult(WriteReplyActivity.getStartIntent(getContext(), CommonUtils.toJson(params)), 2001);

                    }

                }

            }


        });
        mRecyclerView.addItemDecoration(new LinearItemDecoration(getResources(), R.color.color_f0f0f0, R.dimen.dp7, 1));

        adapter = new BaseQuickAdapter<QuestionEntity, BaseViewHolder>(R.layout.list_row_my_wenda_item_layout, items) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, QuestionEntity entity) {
                bindQuestion(baseViewHolder, entity);
            }

            protected void bindQuestion(BaseViewHolder helper, QuestionEntity entity) {
                if (!TextUtils.isEmpty(entity.getTitle())) {
                    SpannableStringBuilder builder = new SpannableStringBuilder(entity.getTitle());
                    // Four placeholder characters go in front of the title. The icon span covers
                    // the first three, and the fourth is a visible space before the title text.
                    builder.insert(0, "### ");
                    CenterImageSpan bulletSpan = new CenterImageSpan(mContext, R.drawable.ic_ask);
                    builder.setSpan(bulletSpan, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    helper.setText(R.id.row_title, builder);
                    TextViewUtils.ellipsizeLines((TextView) helper.getView(R.id.row_title), 2);
                }

                if (!TextUtils.isEmpty(entity.getAnswerContent())) {
                    helper.setVisible(R.id.row_des, true);
                    helper.setText(R.id.row_des, entity.getAnswerContent());
                    TextViewUtils.ellipsizeLines((TextView) helper.getView(R.id.row_des), 2);
                } else {
                    helper.setVisible(R.id.row_des, false);
                }

                // The count text reads "已有N个回答" when there is at least one answer, and "暂无回答" when
                // there are none.
                helper.setText(R.id.row_count, entity.getAnswerCount() > 0 ? String.format("已有%d个回答", entity.getAnswerCount()) : "暂无回答");
                helper.setText(R.id.row_time, entity.getTime());
                // Registering the row button here is what makes onItemChildClick fire for it.
                helper.addOnClickListener(R.id.row_btn);
            }
        };

        // Load-more stays disabled until the first page has loaded.
        adapter.loadMoreEnd();
        adapter.setEnableLoadMore(false);
        mRecyclerView.setAdapter(adapter);
        JiaLoadingView mLoadingView = new JiaLoadingView(getContext());
        // Loading view takes the screen height minus the status bar and two fixed-height areas
        int height = ScreenUtils.getScreenHeight() - ScreenUtils.getStatusBarHeight(getContext()) - ScreenUtils.dp2px(44.0F) - ScreenUtils.dp2px(145.0F);
        mLoadingView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        adapter.setEmptyView(mLoadingView);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (listener != null) {
                    // The host is told whether scrolling is idle on every scroll-state change.
                    listener.setScrollIdle(newState == RecyclerView.SCROLL_STATE_IDLE);
                }
            }
        });
        ((BaseQuickAdapter) mRecyclerView.getAdapter()).setOnLoadMoreListener(this, mRecyclerView);

    }

    @Override
    protected void initData() {
        presenter = new QuestionListPresenter(this);
        loadData();
    }

    private void loadData() {
        presenter.loadRecommendQuestions(new TaskSource.ResultCallback<QuestionListEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(QuestionListEntity result) {
                handleList(result);
            }

            @Override
            public void onRemoteResultFail(Error error) {
                handleError(error);
            }

            public void handleList(QuestionListEntity list) {
                if (list.getRecords() != null && !list.getRecords().isEmpty()) {
                    if (pageIndex == 0) {
                        items.clear();
                        items.addAll(list.getRecords());
                        adapter.notifyDataSetChanged();
                        adapter.setEnableLoadMore(true);

                    } else {
                        adapter.loadMoreComplete();
                        adapter.addData(list.getRecords());
                    }
                } else {
                    adapter.loadMoreEnd();
                }
                // First page without records shows the empty-reply page
                if (pageIndex == 0 && (list.getRecords() == null || list.getRecords().isEmpty()))
                    adapter.setEmptyView(R.layout.layout_reply_empty_page);
                // Unlike ReplierListFragment, the page index advances even when the page is empty.
                pageIndex++;

            }

            public void handleError(Error error) {
                if (pageIndex == 0) {
                    adapter.setEmptyView(R.layout.layout_reply_empty_page);
                } else {
                    adapter.loadMoreFail();
                }
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        loadData();
    }

    @Override
    public HashMap getParams() {
        HashMap map = new HashMap();

        map.put("page_index", pageIndex);
        map.put("page_size", 10);

        return map;
    }

    public void removeSelectedItem() {
        // The stored position can be stale if the list has changed since the reply screen was
        // opened.
        if (selectedPosition != -1 && adapter != null) {
            adapter.remove(selectedPosition);
        }
    }

    /**
     * Implemented by the host to learn when the list stops scrolling.
     */
    public interface ScrollListener {
        void setScrollIdle(boolean isIdle);
    }
}
