package com.selsavex.zixun.ui.base;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.selsavex.core.EventBus;
import com.selsavex.core.mvp.BasePresenter;
import com.selsavex.core.mvp.BaseView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Same lifecycle rules as BaseSupportFragment, on a layout-based parent and without dialog or
 * login helpers.
 */
public abstract class BaseViewFragment<P extends BasePresenter> extends BaseAppLayoutFragment<P> implements BaseView {
    protected final String tag = getClass().getSimpleName();

    private View rootView;
    private Unbinder unbinder;
    private FragmentManager fragmentManager;
    private boolean initialized = false;
    private CompositeDisposable compositeDisposable;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentManager = getChildFragmentManager();
        // Inflated once; a later view creation reuses the same view and binds it again.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }
        unbinder = ButterKnife.bind(this, rootView);//设置顶层的RootView，它会根据配置XML自动和layout绑定
        if (rootView != null) {
            //为了保证onCreate多次执行时View不为空，我们需要检查获取rootview的parent并将rootview从parent中移除；
            ViewGroup parent = (ViewGroup) rootView.getParent();
            // Detaching from the old parent allows the kept view to be attached again.
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //创建view之后，就进行数据的初始化绑定,但是需要判断是否已经进行了初始化过程
        // Subscribes on each view creation; the previous subscription is cleared in onDestroyView.
        addDisposable(subscribeEvent());
        if (!initialized) {
            initViews();
            initData();
            initialized = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Teardown errors are reported and swallowed.
        try {
            if (unbinder != null) {
                unbinder.unbind();
            }

            if (compositeDisposable != null) {
                compositeDisposable.clear();
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    protected void addDisposable(Disposable disposable) {
        if (disposable == null) return;
        if (compositeDisposable == null) compositeDisposable = new CompositeDisposable();
        compositeDisposable.add(disposable);
    }

    /**
     * 订阅全局事件，在主线程回调onEvent
     */
    protected Disposable subscribeEvent() {
        // Delivered on the main thread; null events are dropped.
        return EventBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (o != null) {
                    onEvent(o);
                }
            }
        });
    }

    protected void onEvent(Object event) {

    }

    @Override
    public void showProgress() {
        if (isAdded() && null != getActivity() && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showProgress();
        }
    }

    @Override
    public void hideProgress() {
        if (isAdded() && null != getActivity() && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideProgress();
        }
    }

    protected View findView(int viewId) {
        return null != rootView ? rootView.findViewById(viewId) : null;
    }
}
