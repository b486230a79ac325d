package com.selsavex.zixun.ui.base;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selsavex.core.mvp.BasePresenter;
import com.selsavex.core.mvp.BaseView;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 基类DialogFragment
 */
public abstract class BaseDialogFragment<P extends BasePresenter> extends BaseAppDialogFragment<P> implements BaseView {

    protected final String tag = getClass().getSimpleName();

    private View rootView;
    private Unbinder unbinder;
    private boolean initialized = false;
    private CompositeDisposable disposables;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    /**
     * 初始化数据
     */
    protected abstract void initData();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 无标题样式，不可取消
        setStyle(STYLE_NO_TITLE, 0);
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated once and kept, so a later view creation reuses the same views
        // and binds them again.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }
        unbinder = ButterKnife.bind(this, rootView);//设置顶层的RootView，它会根据配置XML自动和layout绑定
        if (rootView != null) {
            // A reused root view may still be attached to its old parent; adding it to a second
            // parent would throw, so it is detached first.
            ViewGroup parent = (ViewGroup) rootView.getParent();//为了保证onCreate多次执行时View不为空，我们需要检查获取rootview的parent并将rootview从parent中移除；
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }
        // Unreachable while the branch above returns a non-null root view.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);//创建view之后，就进行数据的初始化绑定,但是需要判断是否已经进行了初始化过程
        // The initialized flag keeps window setup and initViews/initData from running again when
        // the kept root view is reused.
        if (!initialized) {
            // 去除标题
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            // 设置背景透明
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            initViews();
            initData();
            initialized = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder stays null if no view was ever created.
        if (unbinder != null) {
            unbinder.unbind();
        }
        // disposables is never assigned in this class, so this line only acts if the field is set
        // elsewhere.
        if (null != disposables) disposables.dispose();
    }

    @Override
    public void showProgress() {
        // The progress dialog is owned by the host activity, so the call is skipped unless the
        // host is a BaseActivity.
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
}
