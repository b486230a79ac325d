/*
 * The shared state is the page number, the more-pages flag and the loading flag. loadNextPage and
 * refresh set the page, load marks a request in flight, and onPageLoaded or setData clear it.
 * createPageRequest() turns the current page into the subclass's request, so the page must be set
 * before load runs.
 */
package com.selsavex.zixun;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * The presenter of a paged list screen: loads the first page on start and on refresh, the next one
 * when the list asks for more (while more may come), and fills the list with each page's items.
 * A page shorter than {@link #PAGE_SIZE} is the last.
 */
public abstract class ListPagePresenter<V extends RecyclerListView> extends PagePresenter<V> implements BasePresenter2.ListPresenter {

    public static final int PAGE_SIZE = 20;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private int mPage = 1;
    private boolean mEnableLoadMore = true;
    private boolean mHasMore = true;
    /**
     * While this is true, loadNextPage does nothing, so a second scroll to the end cannot skip a
     * page.
     */
    private boolean mLoading;

    /** The request of one page (from 1). */
    public abstract Observable<?> createPageRequest(int page);

    @Override
    public final Observable<?> createPageRequest() {
        return createPageRequest(mPage);
    }

    @Override
    public ListPresenter getListPresenter() {
        return this;
    }

    public int getPage() {
        return mPage;
    }

    @Override
    public void load() {
        mLoading = true;
        super.load();
    }

    @Override
    public void onPageLoaded(Object result) {
        mLoading = false;
        super.onPageLoaded(result);
    }

    @Override
    public void setEnableLoadMore(boolean enable) {
        mEnableLoadMore = enable;
    }

    @Override
    public void loadNextPage() {
        if (mEnableLoadMore && mHasMore && !mLoading) {
            mPage++;
            load();
        }
    }

    @Override
    public void refresh() {
        mPage = 1;
        mHasMore = true;
        load();
    }

    /** The items of the page just loaded, as the screen read them from the page's answer. */
    @Override
    public void setData(List data) {
        // The flag is cleared before the view check, so a page that arrives after the view
        // detached still lets later loads through.
        mLoading = false;
        if (!isViewAttached()) {
            return;
        }
        List items = data != null ? new ArrayList(data) : new ArrayList();
        // On the first page the old rows are cleared first, so a refresh replaces the list instead
        // of adding to it.
        if (mPage == 1) {
            mView.clearDataOnRefresh();
        }
        if (!mView.initAdapter(items)) {
            mView.setAdapterData(items);
        }
        if (mPage == 1 && items.isEmpty()) {
            mView.showPageLoadingEmptyView();
        }
        // Example: 20 items keep paging open, while 7 items, or 0, end it. When paging is enabled,
        // the footer then shows that no more data will come.
        mHasMore = items.size() >= PAGE_SIZE;
        if (mEnableLoadMore) {
            mView.initFooter();
            if (!mHasMore) {
                mView.showFooterNoMoreData();
            }
        }
    }
}
