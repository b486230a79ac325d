package com.selsavex.zixun.ui.home.homepage.fragment.child.base;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsavex.zixun.ui.base.BaseSupportFragment;
import com.selsavex.zixun.ui.home.homepage.switcher.FragmentSwitcher;
import com.selsavex.zixun.ui.home.homepage.section.ContentListContract;
import com.selsavex.zixun.ui.home.homepage.section.ContentListPresenter;
import com.quavavo.o2o.R;

/**
 * Base for the home page child lists. It wires a ContentListPresenter to the view, and subclasses
 * supply the adapter content and the "more" action.
 */
public abstract class BaseHomeCommonFragment<T> extends BaseSupportFragment<ContentListPresenter>
        implements ContentListContract.ContentListView {

    @BindView(R.id.recycler_view)
    protected RecyclerView mRecyclerView;
    protected BaseQuickAdapter<T, BaseViewHolder> mAdapter;

    protected FragmentSwitcher callback;

    public void setCallback(FragmentSwitcher callback) {
        this.callback = callback;
    }

    @Override
    protected void initViews() {
        loadData();
    }

    @Override
    protected void initData() {
        // The presenter is created here, before initContent runs, so subclasses can use it while
        // setting up their content.
        presenter = new ContentListPresenter(this);
        initContent();
    }

    @Override
    public String getPageName() {
        return "index_recommend";
    }

    public abstract void initContent();

    /**
     * The section stays hidden while its content loads; a subclass shows it once content arrives
     * (and keeps it hidden when there is none).
     */
    protected void loadData() {
        if (callback != null) {
            callback.showEmpty(this);
        }
    }

    /**
     * The click on R.id.view is debounced by the generated binding and then forwarded to the
     * subclass hook.
     */
    @OnClick({R.id.view})
    void moreClick() {
        onMoreClick();
    }

    protected abstract void onMoreClick();
}
