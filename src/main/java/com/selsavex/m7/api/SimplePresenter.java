package com.selsavex.m7.api;

import com.selsavex.m7.api.respo.SimpleRepository;
import com.selsavex.zixun.BaseDataView;
import com.selsavex.zixun.BasePresenter;
import com.selsavex.zixun.CacheCall;
import com.selsavex.zixun.CacheCallback;
import com.selsavex.core.network.callback.ErrorCallback;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Presenter that builds its own repository from the first type argument of its subclass's generic
 * superclass.
 */
public class SimplePresenter<Repository extends SimpleRepository, View extends BaseDataView> extends BasePresenter<Repository, View> {
    public View view;
    private static final Object syncObj = new Object();

    public SimplePresenter(View view) {
        super(view);
        this.view = mView;
        getRepository();
    }

    public SimplePresenter(Repository repository, View view) {
        super(repository, view);
        this.view = mView;
        getRepository();
    }

    public <Result> void getRemoteData(Observable<Result> observable, SimpleRepository.RemoteResult<Result, Error> target) {
        getRemoteData(observable, target, true);
    }

    public Repository getRepository() {
        try {
            if (mRepository == null) {
                // Double-checked creation; the lock is static, so all presenters share it.
                synchronized (syncObj) {
                    if (mRepository == null) {
                        // Works only when the runtime class directly extends SimplePresenter with
                        // concrete type arguments; a raw or anonymous generic subclass makes this
                        // cast or index fail and leaves the repository null.
                        Class clazz = (Class) ((ParameterizedType) getClass().getGenericSuperclass())
                                .getActualTypeArguments()[0];
                        // Requires a public no-argument constructor on the repository class; any
                        // failure is printed and null is returned.
                        Repository instance = (Repository) clazz.newInstance();
                        mRepository = instance;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mRepository;
    }

    public <Result> void getRemoteData(Observable<Result> observable, SimpleRepository.RemoteResult<Result, Error> target, boolean showFailMsg) {
        // Work runs on the background scheduler and results are delivered on the main thread, so
        // view calls below touch the UI only from the main thread.
        register(observable.share()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribe(result -> dispatchResult(target, result), new ErrorCallback(showFailMsg) {
                    @Override
                    public void onError(Error error) {
                        View view = SimplePresenter.this.view;
                        if (view != null) {
                            view.dismissProgress();
                        }
                        if (target != null) {
                            target.onRemoteResultFail(error);
                        }
                    }
                }));
    }

    /**
     * 将请求结果传递给调用界面
     *
     * @param <Result> 返回数据类型
     */
    private <Result> void dispatchResult(SimpleRepository.RemoteResult<Result, Error> result, Result data) throws Exception {
        if (view != null) {
            view.dismissProgress();
        }
        if (result != null) {
            result.onRemoteResultSuccess(data);
        }
    }

    public <Result> void getRemoteData(Call<Result> call, SimpleRepository.RemoteResult<Result, Error> target) {
        CacheCall<Result> cacheCall = new CacheCall<>(call);
        cacheCall.setCacheEnabled(true);
        // The target's first implemented interface must be parameterized; a lambda or a class
        // whose first interface is something else makes this throw before any request is sent.
        Type type = target.getClass().getGenericInterfaces()[0];
        Class clazz = (Class) ((ParameterizedType) type).getActualTypeArguments()[0];
        cacheCall.setResultType(clazz);
        cacheCall.enqueue(new CacheCallback<Result>() {
            @Override
            public void onFailure(Call<Result> call, Throwable e) {
                // On failure the target is notified only while a view is attached, and it receives
                // null instead of an error.
                View view = SimplePresenter.this.view;
                if (view != null) {
                    view.dismissProgress();
                    if (target != null) {
                        target.onRemoteResultFail(null);
                    }
                }
            }

            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                View view = SimplePresenter.this.view;
                // A detached view drops the response, so the target is never told.
                if (response == null || view == null) {
                    return;
                }
                view.dismissProgress();
                if (target != null) {
                    target.onRemoteResultSuccess(response.body());
                }
            }

            @Override
            public void onGetCache(Result cache) {
                if (cache != null) {
                    // Unlike the other callbacks, this does not check for a null view.
                    SimplePresenter.this.view.dismissProgress();
                    if (target != null) {
                        target.onRemoteResultSuccess(cache);
                    }
                }
            }
        });
    }

    @Override
    public void doSubscription() {

    }
}
