package com.selsavex.zixun.ui.base;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.selsavex.core.EventBus;
import com.selsavex.core.mvp.BasePresenter;
import com.selsavex.core.mvp.BaseView;
import com.selsavex.zixun.ui.dialog.BaseDialog;
import com.selsavex.zixun.ui.login.phone.LoginByPhoneActivity;
import com.quavavo.o2o.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 基类Fragment
 */
public abstract class BaseSupportFragment<P extends BasePresenter> extends BaseAppFragment<P> implements BaseView {
    protected final String tag = getClass().getSimpleName();

    private View rootView;
    private Unbinder unbinder;
    private boolean initialized = false;
    private FragmentManager fragmentManager;
    private CompositeDisposable compositeDisposable;

    /**
     * 获取页面布局
     *
     * @return int
     */
    protected abstract int getLayoutId();

    /**
     * 初始化页面控件
     */
    protected abstract void initViews();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * Replaces whatever is in R.id.fragment_container; fragmentManager is set in view creation, so
     * calling this earlier fails on null.
     */
    protected final void addFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, fragment);
        // The commit is skipped when the manager's state check is true or the fragment check is
        // true, so the fragment is silently not added in that case.
        if (!(fragmentManager.isStateSaved() || fragment.isAdded())) {
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentManager = getChildFragmentManager();
        // The root view is inflated only once and is bound again each time the view is recreated.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }
        unbinder = ButterKnife.bind(this, rootView);//设置顶层的RootView，它会根据配置XML自动和layout绑定
        if (rootView != null) {
            //为了保证onCreate多次执行时View不为空，我们需要检查获取rootview的parent并将rootview从parent中移除；
            ViewGroup parent = (ViewGroup) rootView.getParent();
            // Detaching from the old parent avoids an exception when the kept view is added to a
            // new container.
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
        // The subscription is made on every view creation; initViews/initData run once per
        // fragment instance.
        addDisposable(subscribeEvent());
        if (!initialized) {
            initViews();
            loadWhenShown(this::initData);
            initialized = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Failures while unbinding or disposing are reported and swallowed so teardown cannot
        // crash the host.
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

    /**
     * Null disposables are ignored; the container is created lazily on the first add.
     */
    protected void addDisposable(Disposable disposable) {
        if (disposable == null) return;
        if (compositeDisposable == null) compositeDisposable = new CompositeDisposable();
        compositeDisposable.add(disposable);
    }

    /**
     * 订阅全局事件，在主线程回调onEvent
     */
    protected Disposable subscribeEvent() {
        // Events are delivered on the main thread, and null events never reach onEvent.
        return EventBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (o != null) {
                    onEvent(o);
                }
            }
        });
    }

    /**
     * Empty by default; subclasses override it to react to bus events.
     */
    protected void onEvent(Object event) {

    }

    @Override
    public void showProgress() {
        if (isAdded() && null != getActivity() && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showProgressDialog();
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


    /**
     * Does nothing when the fragment has no host context.
     */
    public void gotoLogin() {
        if (null != getActivity()) {
            startActivity(LoginByPhoneActivity.createIntent(getActivity()));
        }
    }

    /**
     * 显示对话框，已存在同名对话框时先移除
     */
    public final void showDialog(BaseDialog newLoginPopupWindow) {
        // The dialog class's simple name is the tag, so two dialogs of the same class replace each
        // other.
        try {
            String tag = newLoginPopupWindow.getClass().getSimpleName();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment prev = fragmentManager.findFragmentByTag(tag);
            if (prev != null) {
                transaction.remove(prev);
            }
            transaction.addToBackStack(null);
            // The new dialog is shown unless it is itself the previous one and still added,
            // visible or being removed.
            if (prev != newLoginPopupWindow || (!prev.isAdded() && !prev.isVisible() && !prev.isRemoving())) {
                newLoginPopupWindow.show(transaction, tag);
            }
        } catch (IllegalStateException ex) {
            // A transaction made after state saving throws IllegalStateException, which is
            // reported here instead of crashing.
            ThrowableExtension.printStackTrace(ex);
        }
    }
}
