/*
 * Runs a page's request when the presenter starts or is asked to reload. It brackets the request
 * with the view's loading state, then hands the answer to onPageLoaded or the failure text to the
 * view. Subclasses supply createPageRequest and may override onPageLoaded.
 */
package com.selsavex.zixun;

import android.os.Handler;
import android.os.Looper;

import com.library.quick.http.model.ErrorResponse;

import rx.Observable;

/**
 * The presenter of a page screen: on start (after the screen's views exist) and on each
 * {@link #load} it runs the page's request and shows its answer, or the failure, on the page.
 */
public abstract class PagePresenter<V extends PageView> extends BasePresenter2<V> {

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /** The request of the page. */
    public abstract Observable<?> createPageRequest();

    @Override
    public void start() {
        // Posting to the main looper lets the current main-thread message finish first, so the
        // view set up during it is ready before the load runs.
        mMainHandler.post(this::load);
    }

    public void load() {
        // A view detached before the posted load runs gets nothing.
        if (!isViewAttached()) {
            return;
        }
        mView.showPageLoading();
        request(createPageRequest(), result -> {
            mView.dismissPageLoading();
            onPageLoaded(result);
        }, error -> {
            mView.dismissPageLoading();
            mView.showPageLoadingFailed(errorMessage(error));
        });
    }

    /** Shows the page's answer; a presenter that reads more from it first overrides this. */
    public void onPageLoaded(Object result) {
        mView.showPageView(result);
    }

    public static String errorMessage(Throwable error) {
        // Only a library Failure that has a message shows that message; any other error, or a
        // Failure without one, shows the network error text.
        if (error instanceof ErrorResponse.Failure && error.getMessage() != null) {
            return error.getMessage();
        }
        return ResourceUtils.getString(com.selsavex.zxpt.user.R.string.toast_network_error);
    }
}
