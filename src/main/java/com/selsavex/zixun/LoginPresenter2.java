/*
 * Runs the phone login sheet's three requests, each built from the parameters the
 * RequestParamsProvider supplies at the moment of the call. execute subscribes on the io scheduler
 * and reports on the main thread. In both outcomes it dismisses the provider's progress and then
 * calls the callback. All subscriptions are collected in one CompositeDisposable.
 */
package com.selsavex.zixun;

import com.selsavex.core.network.callback.ErrorCallback;
import com.selsavex.zixun.model.LoginEntity;
import com.selsavex.zixun.model.account.VerifyCodeEntity;
import com.selsavex.zixun.source.account.AccountSource;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The phone login sheet's requests: the code, a fresh captcha and the login, each with the
 * parameters the sheet gives and its result handed to the callback on the main thread.
 */
public class LoginPresenter2 {

    private final RequestParamsProvider provider;
    private final AccountSource source = AccountSource.getInstance();
    private final CompositeDisposable disposables = new CompositeDisposable();

    public LoginPresenter2(RequestParamsProvider provider) {
        this.provider = provider;
    }

    public void sendVerifyCode(RemoteRequest.ResultCallback2<VerifyCodeEntity, Error> callback) {
        // The code request and the fresh-captcha request both use getCaptchaParams; they differ
        // only in which AccountSource call they make.
        execute(source.sendVerifyCode(provider.getCaptchaParams()), callback);
    }

    /** A new captcha, when the one shown can't be read. */
    public void resendVerifyCode(RemoteRequest.ResultCallback2<VerifyCodeEntity, Error> callback) {
        execute(source.fetchVerifyCode(provider.getCaptchaParams()), callback);
    }

    public void login(RemoteRequest.ResultCallback2<LoginEntity, Error> callback) {
        // The login parameters are read from the provider when login is called, so whatever the
        // sheet holds at that moment is sent.
        execute(source.loginByVerifyCode(provider.getLoginParams()), callback);
    }

    private <T> void execute(Flowable<T> request, final RemoteRequest.ResultCallback2<T, Error> callback) {
        disposables.add(request
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribe(result -> {
                    // Progress is dismissed before the callback runs, so any UI the callback shows
                    // starts with the progress already gone.
                    provider.dismissProgress();
                    callback.onRemoteResultSuccess(result);
                }, new ErrorCallback() {
                    @Override
                    public void onError(Error error) {
                        provider.dismissProgress();
                        callback.onRemoteResultFail(error);
                    }
                }));
    }
}
