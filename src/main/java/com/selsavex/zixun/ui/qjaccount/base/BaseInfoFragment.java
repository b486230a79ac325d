package com.selsavex.zixun.ui.qjaccount.base;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selsavex.zixun.BaseMvpFragment;
import com.selsavex.zixun.IInfoView;
import com.selsavex.zixun.InfoPresenter;
import com.selsavex.zixun.widget.recycler.JiaLoadMoreView;
import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Base for paged user-info lists. Subclasses supply the adapter and loadData. loadData is also
 * used for load-more.
 */
public abstract class BaseInfoFragment<E> extends BaseMvpFragment<InfoPresenter> implements IInfoView {
    @BindView(R.id.recycle_view)
    public RecyclerView mRecyclerView;

    public int pageIndex = 0;
    public List<E> items = new ArrayList<>();

    public BaseQuickAdapter<E, BaseViewHolder> adapter;
    public String userId;

    private void loadMore() {
        loadData();
    }

    public HashMap getParams() {
        // Example request: page_index 0, page_size 10, user_id from the arguments. pageIndex is
        // not advanced here.
        return new HashMap<String, Object>() {{
            put("page_index", pageIndex);
            put("page_size", 10);
            put("user_id", userId);
        }};
    }

    public abstract BaseQuickAdapter createAdapter();

    public abstract void loadData();

    @Override
    public void initData() {
        // The presenter is created before the first loadData, so a subclass's loadData can use it.
        presenter = new InfoPresenter(this);
        loadData();
    }

    @Override
    public void initViews() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // adapter is assigned within this call, so the load-more setup below sees it non-null.
        mRecyclerView.setAdapter(adapter = createAdapter());
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMore());
        adapter.getLoadMoreModule().setLoadMoreView(new JiaLoadMoreView());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Requires a "user_id" argument; getParams sends it with every page request.
        userId = getArguments().getString("user_id");
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.fragment_info_post;
    }
}
