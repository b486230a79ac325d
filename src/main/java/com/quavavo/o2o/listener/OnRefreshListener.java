package com.quavavo.o2o.listener;

/**
 * The list was pulled to refresh.
 */
public interface OnRefreshListener {
    void onRefresh();
}
