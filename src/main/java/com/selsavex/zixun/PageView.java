/*
 * The calls a page presenter makes on its screen around one request.
 */
package com.selsavex.zixun;

/** A screen that shows one page of data from a request, with a page-wide loading, empty and failure state. */
public interface PageView extends LoadingView {

    /**
     * Receives the request's answer uncast.
     */
    void showPageView(Object data);

    void showPageLoading();

    void dismissPageLoading();

    void showPageLoadingViewEmpty();

    void showPageLoadingFailed(String message);
}
