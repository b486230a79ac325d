package com.selsavex.zixun.ui.base;

import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.selsavex.core.network.callback.ErrorCallback;
import com.selsavex.zixun.model.ImageModelEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.util.ImageFileUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Presenter that creates its repository from the first generic type argument of the concrete
 * subclass.
 */
public class BasePresenter<Repository extends TaskSource, View extends BaseView>
        extends com.selsavex.core.mvp.BasePresenter<Repository, View> {
    protected Repository repository;
    protected View view = (View) mView;
    private static final Object LOCK = new Object();

    public BasePresenter(View view) {
        super(view);
        // Called in the constructor so the repository exists before any request is made.
        getRepository();
    }

    @SuppressWarnings("unchecked")
    protected Repository getRepository() {
        try {
            if (null == repository) {
                // The lock is static and shared by all presenters; the second null check stops two
                // threads from both creating a repository.
                synchronized (LOCK) {
                    if (null == repository) {
                        // Only a direct subclass with concrete type arguments works; a raw or
                        // further-derived class fails the cast, the error is reported and
                        // repository stays null.
                        Type type = getClass().getGenericSuperclass();
                        ParameterizedType parameterizedType = (ParameterizedType) type;
                        Class<Repository> clazz = (Class<Repository>) parameterizedType.getActualTypeArguments()[0];
                        // The repository class needs a public no-argument constructor.
                        repository = (Repository) clazz.newInstance();
                    }
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return repository;
    }

    public void uploadImages(final ArrayList<String> list,
                             final TaskSource.ResultCallback<ImageModelEntity, Error> callback,
                             final ArrayList<File> files) {
        final MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        final HashMap<String, String> names = new HashMap<>();

        // Each path is compressed into the shared multipart builder; files that fail compression
        // are left out, and names maps compressed file name to original name.
        addDisposable(Flowable.fromIterable(list)
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        final String originName = new File(s).getName();
                        try {
                            final File file = ImageFileUtils.compressImageFileDefault(s);
                            if (null != file) {
                                if (null != files) {
                                    files.add(file);
                                }
                                builder.addFormDataPart("file",
                                        file.getName(),
                                        RequestBody.create(MultipartBody.FORM, file));
                                names.put(file.getName(), originName);
                            }
                        } catch (IOException e) {
                            ThrowableExtension.printStackTrace(e);
                        }
                        return s;
                    }
                })
                .lastElement().toFlowable()
                .flatMap(new Function<String, org.reactivestreams.Publisher<ImageModelEntity>>() {
                    @Override
                    public org.reactivestreams.Publisher<ImageModelEntity> apply(String s) throws Exception {
                        MultipartBody multipartBody = builder.build();
                        // Upload happens only if every path produced a part, e.g. 3 paths and 3
                        // parts; otherwise this returns null.
                        if (multipartBody.size() == list.size()) {
                            final String url = backend.Backend.url("http://images.example/api/image/upload") + "?time=" + System.currentTimeMillis();
                            return repository.getService().postUrlWithBody(url, multipartBody);
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribe(new Consumer<ImageModelEntity>() {
                    @Override
                    public void accept(ImageModelEntity imageModelEntity) throws Exception {
                        if (null != view) {
                            view.hideProgress();
                        }

                        //替换origin为本地的源文件名
                        if (null != imageModelEntity) {
                            ArrayList<ImageModelEntity.ImageModel> result = imageModelEntity.result;
                            // The server reports the compressed file name; it is mapped back to
                            // the local original name when one is known.
                            if (null != result && null != names) {
                                for (ImageModelEntity.ImageModel model : result) {
                                    if (null == model) continue;
                                    String originNamed = names.get(model.originName);
                                    if (!TextUtils.isEmpty(originNamed)) {
                                        model.originName = originNamed;
                                    }
                                }
                            }

                            //返回结果
                            if (null != callback) {
                                callback.onRemoteResultSuccess(imageModelEntity);
                            }
                        }
                    }
                }, new ErrorCallback() {
                    @Override
                    public void onError(Error error) {
                        if (null != view) {
                            view.hideProgress();
                        }
                        if (null != callback) {
                            callback.onRemoteResultFail(error);
                        }
                    }
                }));
    }

    /**
     * Runs the request on a background scheduler, delivers on the main thread, hides progress and
     * forwards the result or error to the callback when present.
     */
    protected <Result> void executeRequest(Flowable<Result> source, final TaskSource.ResultCallback<Result, Error> callback) {
        addDisposable(source.onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribe(new Consumer<Result>() {
                    @Override
                    public void accept(Result response) throws Exception {
                        if (null != view) {
                            view.hideProgress();
                        }
                        if (null != callback) {
                            callback.onRemoteResultSuccess(response);
                        }
                    }
                }, new ErrorCallback() {
                    @Override
                    public void onError(Error error) {
                        if (null != view) {
                            view.hideProgress();
                        }
                        if (null != callback) {
                            callback.onRemoteResultFail(error);
                        }
                    }
                }));
    }

    public void onDestroy() {
    }
}
