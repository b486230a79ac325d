/*
 * Runs one resume-delivery request at a time: each loadVersion() disposes the previous
 * subscription, fetches on the io scheduler and delivers to the view on the main thread.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.source.usercenter.UserCenterSource;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The settings page's presenter: it loads the page's data from the user-centre API (the designers'
 * resume delivery row); a failed load leaves the row as it is.
 */
public class VersionPresenter {

    private final VersionCheckCallback view;
    private final UserCenterSource source = new UserCenterSource();
    private Disposable request;

    public VersionPresenter(VersionCheckCallback view) {
        this.view = view;
    }

    public void loadVersion() {
        // Disposing first drops an earlier request still in flight, so a slower old response
        // cannot overwrite the newer one.
        if (request != null) {
            request.dispose();
        }
        // Errors go to an empty handler and are dropped; because an error consumer is given,
        // RxJava does not pass them on to its global error handler.
        request = source.getResumeDelivery()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> view.showResumeDelivery(entity == null ? null : entity.getResult()),
                        error -> { });
    }
}
