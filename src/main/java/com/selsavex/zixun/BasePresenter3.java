/*
 * Builds a presenter's repository from the first type argument its subclass declares, so a
 * subclass over ContentApi gets a Retrofit service without passing one in. request and its aliases
 * subscribe, execute and requestRemote run a Flowable on the io scheduler and deliver on the main
 * thread. Each disposable is kept in a CompositeDisposable that onDestroy clears. Delivery checks
 * only the callback, not mView. uploadFiles builds a multipart body in the background and chains
 * it into one upload request along the same path.
 */
package com.selsavex.zixun;


import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import backend.Backend;

import com.selsavex.zixun.api.ApiProvider;
import com.selsavex.zixun.model.ImageModelEntity;
import com.selsavex.zixun.util.ImageFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Flowable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * A presenter with a repository of the type its subclass names first: a Retrofit interface is made
 * by {@link RetrofitHolder}, a class by its no-argument constructor. Requests run in the
 * background and hand their result to the callback on the main thread; onDestroy drops the ones
 * still running.
 */
public class BasePresenter3<Repository, View extends BaseView2>
        extends com.selsavex.core.mvp.BasePresenter<Repository, View> {

    /** The picture service's upload address. */
    private static final String UPLOAD_URL = "https://api.example/api/image/upload";

    protected Repository mRepository;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BasePresenter3(View view) {
        super(view);
        // The reflected repository also goes into the superclass field mSource.
        this.mRepository = createRepository();
        this.mSource = mRepository;
    }

    /** A presenter on the repository given (for a presenter made without a subclass). */
    public BasePresenter3(Repository repository, View view) {
        super(view);
        this.mRepository = repository;
        this.mSource = repository;
    }

    @SuppressWarnings("unchecked")
    private Repository createRepository() {
        // Climbs from the runtime class to the first generic superclass. For
        // BrandArticlePresenter, which extends BasePresenter3<ContentApi, BrandArticleView>, the
        // first step already gives a ParameterizedType whose first argument is ContentApi. For a
        // subclass of BrandArticlePresenter, the first step returns the plain class
        // BrandArticlePresenter, and the loop climbs once more.
        Type type = getClass().getGenericSuperclass();
        // Stopping at Object keeps the loop away from Object's null superclass; a chain with no
        // generic superclass then ends in the null return below.
        while (type instanceof Class && type != Object.class) {
            type = ((Class<?>) type).getGenericSuperclass();
        }
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
        // A type variable in the first position is not a Class, so a BasePresenter3 made directly
        // with the one-argument constructor gets a null repository.
        if (!(argument instanceof Class)) {
            return null;
        }
        Class<?> clazz = (Class<?>) argument;
        if (clazz.isInterface()) {
            // An interface goes to RetrofitHolder's instance to create; any other class needs a
            // no-argument constructor that reflection can call, or construction fails with
            // IllegalStateException.
            return (Repository) RetrofitHolder.get().create(clazz);
        }
        try {
            return (Repository) clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make the repository " + clazz.getName(), e);
        }
    }

    public Repository getApi() {
        return mRepository;
    }

    public View getView() {
        return mView;
    }

    /** Runs the request; the callback hears its reply or its failure on the main thread. */
    public <T> void request(Flowable<T> source, final RemoteRequest.ResultCallback2<T, Error> callback) {
        // The true flag on observeOn makes an error wait until the values already received have
        // been delivered.
        disposables.add(source.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribe(result -> {
                    if (callback != null) {
                        callback.onRemoteResultSuccess(result);
                    }
                }, new ErrorCallback() {
                    @Override
                    public void onError(Error error) {
                        if (callback != null) {
                            callback.onRemoteResultFail(error);
                        }
                    }
                }));
    }

    public <T> void subscribe(Flowable<T> source, RemoteRequest.ResultCallback2<T, Error> callback) {
        request(source, callback);
    }

    /**
     * Compresses the pictures at the paths (the compressed files are added to files, in the same
     * order) and uploads them in one request to the picture service; the callback hears the
     * service's answer. A picture that cannot be compressed fails the upload.
     */
    public void uploadFiles(final List<String> paths, final RemoteRequest.ResultCallback2<ImageModelEntity, Error> callback, final ArrayList<File> files) {
        // Compression and body building run inside fromCallable, so they happen on the io
        // scheduler that request applies. The current time in the query makes each upload address
        // differ.
        request(Flowable.fromCallable(() -> {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (String path : paths) {
                File file = ImageFileUtils.compressImageFileDefault(path);
                if (file == null) {
                    throw new Error("cannot compress " + path);
                }
                if (files != null) {
                    // Files compressed before a failing picture stay in files, because the list is
                    // filled as the loop goes.
                    files.add(file);
                }
                builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
            }
            return builder.build();
        }).flatMap(body -> ApiProvider.getApiService().postUrlWithBody(
                Backend.url(UPLOAD_URL) + "?time=" + System.currentTimeMillis(), body)), callback);
    }

    public void onDestroy() {
        // clear disposes the running requests but leaves the composite usable, so requests made
        // afterwards are still tracked.
        disposables.clear();
    }

    // The diary presenters' names for the repository and a request.
    public Repository getModel() {
        return mRepository;
    }

    public <T> void execute(Flowable<T> source, RemoteRequest.ResultCallback2<T, Error> callback) {
        request(source, callback);
    }

    public <T> void requestRemote(Flowable<T> source, RemoteRequest.ResultCallback2<T, Error> callback) {
        request(source, callback);
    }

    /** A result its screen hands on: a subclass acts on the ones its own requests started. */
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
    }
}
