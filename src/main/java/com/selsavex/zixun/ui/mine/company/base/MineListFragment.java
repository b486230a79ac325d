package com.selsavex.zixun.ui.mine.company.base;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selsavex.zixun.ui.base.BaseRefreshListFragment;
import com.selsavex.zixun.ui.mine.callback.MineTabListener;
import com.selsavex.zixun.ui.mine.contract.MineCompanyPresenter;
import com.selsavex.zixun.ui.mine.contract.MineParamsProvider;
import com.selsavex.zixun.widget.JiaLoadingView;
import com.selsavex.zixun.widget.recycler.CommonLoadMoreView;
import com.selsavex.zixun.widget.recycler.LinearItemDecoration;
import com.quavavo.o2o.R;

/**
 * Base for the paged "mine" lists. It wires a RecyclerView with a divider, a loading empty view
 * and load-more, and leaves fetching, adapter creation and item handling to subclasses.
 */
public abstract class MineListFragment<T> extends BaseRefreshListFragment<T, MineCompanyPresenter>
        implements BaseQuickAdapter.RequestLoadMoreListener, MineParamsProvider {

    /**
     * Set in onAttach, so the hosting Activity must implement MineTabListener.
     */
    protected MineTabListener host;
    protected int page;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Rethrown with a readable message so that a host without the listener fails at attach
        // time rather than at the first tab callback.
        try {
            host = (MineTabListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.getPackageName() + "must implement OnTabMsgChangedListener");
        }
    }

    @Override
    public void refresh() {
        // Clears the inherited pageIndex, not the page field declared here, so subclasses that
        // read page must reset it themselves.
        pageIndex = 0;
        loadData();
    }

    @Override
    protected void initViews() {
        super.initViews();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        LinearItemDecoration decoration = new LinearItemDecoration(getResources(),
                R.color.color_divider, R.dimen.dp1, R.dimen.dp14, 1);
        mRecyclerView.addItemDecoration(decoration);
        // Clicks go through the touch listener, and the item is read from this fragment's adapter
        // field rather than from the callback argument.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                T item = (T) MineListFragment.this.adapter.getItem(position);
                // getItem can return null for positions outside the data, such as the load-more
                // footer, so those clicks are dropped.
                if (item != null) {
                    MineListFragment.this.onItemClick(item);
                }
            }
        });
        // The adapter is created after the touch listener is added, and the listener only reads
        // the field when clicked, so this order is fine.
        // The lists' adapters make the library's older holders; the base keeps them as its adapter.
        adapter = (BaseQuickAdapter) createAdapter();
        adapter.setEmptyView(new JiaLoadingView(getContext()));
        adapter.setLoadMoreView(new CommonLoadMoreView());
        // Load-more is bound to mRecyclerView, so the view must already be set up when this runs.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        // Only full onChanged notifications reach onDataChanged; range inserts and removals do not
        // call it.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                onDataChanged();
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void createPresenter() {
        presenter = new MineCompanyPresenter(this);
    }

    /**
     * Every time the fragment becomes visible it reloads from the first page, which discards the
     * pages already loaded.
     */
    @Override
    public void onVisible() {
        super.onVisible();
        refresh();
    }

    @Override
    public void onLoadMoreRequested() {
        loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_refresh_recyclerview;
    }

    protected abstract void loadData();

    protected abstract BaseQuickAdapter<T, BaseViewHolder> createAdapter();

    protected abstract void onDataChanged();

    protected abstract void onItemClick(T t);
}
