/*
 * Gives screens a presenter that keeps a view reference and a composite of RxJava 1 subscriptions.
 * request subscribes on the io scheduler, delivers on the main looper and adds the subscription to
 * the composite, and destroy unsubscribes all of them. Callbacks run only while a view is
 * attached, so detachView silences answers that arrive later.
 */
package com.selsavex.zixun;

import android.os.Handler;
import android.os.Looper;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The presenter of a screen: attached to its view, started, stopped and destroyed with it. Its
 * requests run off the main thread and answer on it, and end when the presenter is destroyed.
 */
public abstract class BasePresenter2<V extends BaseView> {

    /**
     * A scheduler that posts each task to a Handler on the main looper; it is built once and
     * shared by every presenter.
     */
    private static final Scheduler MAIN_THREAD = Schedulers.from(new Handler(Looper.getMainLooper())::post);

    public V mView;
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    @SuppressWarnings("unchecked")
    public void attachView(BaseView view) {
        // V is erased to BaseView, so this cast checks nothing; the caller must pass a view of the
        // presenter's own view type.
        mView = (V) view;
    }

    public void detachView() {
        mView = null;
    }

    public boolean isViewAttached() {
        return mView != null;
    }

    public void start() {
    }

    public void stop() {
    }

    public void destroy() {
        mSubscriptions.unsubscribe();
        // An unsubscribed composite at once unsubscribes anything added to it later, so a fresh
        // one lets requests made after destroy still run.
        mSubscriptions = new CompositeSubscription();
    }

    /** The paging presenter of a list screen; screens without a list have none. */
    public ListPresenter getListPresenter() {
        return null;
    }

    /** Runs the request; its answer or failure reaches the callbacks while the view is attached. */
    public final <T> Subscription request(Observable<T> request, final Action1<T> onSuccess, final Action1<Throwable> onError) {
        Subscription subscription = request.subscribeOn(Schedulers.io()).observeOn(MAIN_THREAD)
                .subscribe(result -> {
                    if (isViewAttached()) {
                        onSuccess.call(result);
                    }
                }, error -> {
                    if (isViewAttached()) {
                        onError.call(error);
                    }
                });
        mSubscriptions.add(subscription);
        return subscription;
    }

    /** Pages of a list screen. */
    public interface ListPresenter {
        void setEnableLoadMore(boolean enable);

        void loadNextPage();

        void refresh();

        void setData(java.util.List data);
    }
}
