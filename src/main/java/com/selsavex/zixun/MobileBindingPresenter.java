/*
 * Sends the phone page's three account requests through the AccountSource repository and reads
 * each request's fields from the view at the moment of the call. Every result reaches the caller's
 * listener through a small adapter.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.account.MergeAccountEntity;
import com.selsavex.zixun.model.account.VerifyCodeEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.source.account2.AccountSource;
import com.selsavex.zixun.ui.base.BasePresenter;

/**
 * The phone verification page's requests: the code to the phone, a fresh captcha, and the bind of
 * the phone to the signed-in account.
 */
public class MobileBindingPresenter extends BasePresenter<AccountSource, MobileBindingView> {

    public MobileBindingPresenter(MobileBindingView view) {
        super(view);
    }

    public void requestVerifyCode(RemoteRequest.ResultCallback2<VerifyCodeEntity, Error> listener) {
        executeRequest(repository.sendVerifyCode(view.buildVerifyParams()), adapt(listener));
    }

    public void requestCaptcha(RemoteRequest.ResultCallback2<VerifyCodeEntity, Error> listener) {
        // Takes no fields from the view; the repository's requestVerifyCode is called with no
        // arguments.
        executeRequest(repository.requestVerifyCode(), adapt(listener));
    }

    public void bindMobile(RemoteRequest.ResultCallback2<MergeAccountEntity, Error> listener) {
        executeRequest(repository.mergeAccount(view.buildBindParams()), adapt(listener));
    }

    /**
     * Wraps a RemoteRequest listener as the TaskSource callback that executeRequest takes, passing
     * success and failure on unchanged. The listener must not be null, because both paths call it.
     */
    private static <T> TaskSource.ResultCallback<T, Error> adapt(final RemoteRequest.ResultCallback2<T, Error> listener) {
        return new TaskSource.ResultCallback<T, Error>() {
            @Override
            public void onRemoteResultSuccess(T result) {
                listener.onRemoteResultSuccess(result);
            }

            @Override
            public void onRemoteResultFail(Error error) {
                listener.onRemoteResultFail(error);
            }
        };
    }
}
