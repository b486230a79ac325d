package com.quavavo.o2o.listview;

/**
 * An XListView's pulls: refresh at the top, more at the end.
 */
public interface XListViewListener extends RefreshListView.OnRefreshListener {
}
