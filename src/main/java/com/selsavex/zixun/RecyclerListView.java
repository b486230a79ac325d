/*
 * Declares what ListPagePresenter calls on a paged list screen: building or filling its adapter,
 * clearing on refresh, the footer states and the empty view.
 */
package com.selsavex.zixun;

import java.util.List;

/** A paged list screen, as its {@link ListPagePresenter} fills it. */
public interface RecyclerListView extends PageView {

    /** Makes the adapter over the first page's items; false when it was made before. */
    boolean initAdapter(List listData);

    void setAdapterData(List listData);

    void clearDataOnRefresh();

    void initFooter();

    void showFooterNoMoreData();

    void showPageLoadingEmptyView();
}
