package com.selsavex.zxpt.user.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.Unbinder;

import com.bonree.sdk.agent.engine.external.ActivityInfo;
import com.bonree.sdk.agent.engine.external.Instrumented;
import com.bonree.sdk.agent.engine.external.XMLParseInstrumentation;
import com.selsavex.zixun.AppContext;
import androidx.loader.content.Loader;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.selsavex.zixun.BaseDialog;
import com.selsavex.zixun.BasePresenter2;
import com.selsavex.zixun.BaseView;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import com.selsavex.zixun.EventBus;
import com.selsavex.zixun.EventBus2;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.selsavex.zixun.ImageFilePicker;
import com.selsavex.zixun.LocalBroadcast;
import com.selsavex.zixun.LocationChangeReceiver;
import androidx.loader.app.LoaderManager;
import com.selsavex.zixun.PageNameTracker;
import com.selsavex.zixun.PageTracker2;
import io.reactivex.functions.Consumer;
import com.selsavex.zixun.ViewInjector;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.exception.InitializationNotCompleteException;
import com.selsavex.zxpt.user.ui.dialog.LoadingDialogFragment;

import java.lang.ref.WeakReference;

/**
 * Fragment基类
 *
 */
@Instrumented
public abstract class BaseFragment extends Fragment implements LoaderManager.LoaderCallbacks<Object> {

    public final String mTag = getClass().getSimpleName();
    public BasePresenter2 mBasePresenter;
    public View mMainView;
    public MainHandler mMainHandler;
    private FragmentManager mFragmentManager;
    private Unbinder mUnbinder;
    private BroadcastReceiver mLocalBroadcastReceiver;
    private LocationChangeReceiver mLocationChangedReceiver;
    private BaseDialog mLoadingDialog;
    private CompositeDisposable mCompositeDisposable;

    public FragmentManager getCurrentFragmentManager() {
        return mFragmentManager;
    }

    /**
     * 是否开启友盟页面跟踪统计
     *
     * @return boolean
     */
    public boolean isOpenUmengPageStatistics() {
        return false;
    }

    public static final class MainHandler extends Handler {
        private final WeakReference<BaseFragment> mOuterContext;

        public MainHandler(WeakReference<BaseFragment> fragmentWeakReference) {
            mOuterContext = fragmentWeakReference;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BaseFragment baseFragment = mOuterContext.get();
            if (baseFragment != null) {
                baseFragment.handleMainMessage(msg);
            }
        }

        public void onDestroy() {
            if (mOuterContext != null) {
                BaseFragment baseFragment = mOuterContext.get();
                // Once cleared, get() returns null for good, so handleMessage stops forwarding to
                // the fragment.
                mOuterContext.clear();
            }
        }
    }

    public void onDelayLoad() {
        // NOP
    }

    //--------------------------------------LoadingDialog Start----------------------------------
    public final void showLoadingDialog(String content, boolean cancelable) {
        mLoadingDialog = LoadingDialogFragment.newInstance(content, cancelable);
        showDialog(mLoadingDialog);
        // mMainHandler is assigned in onCreate, so calling this before onCreate throws a
        // NullPointerException. Message 1 goes to handleMainMessage, which does nothing unless a
        // subclass overrides it.
        mMainHandler.sendEmptyMessage(1);
    }

    public final void dismissLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismissDialog();
        }
    }

    //-----------------------RXBUS Begin-------------------------------------------------
    public void register(Disposable disposable) {
        if (disposable == null) {
            return;
        }
        // The container is created lazily. A null disposable is ignored. Everything registered
        // here is disposed together in onDestroy.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    public Disposable subscribeEvents() {
        // Events are delivered on the main thread, so dealRxBusEvent may touch views. The
        // subscription stays active until onDestroy, not onStop.
        return EventBus2.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object event) throws Exception {
                dealRxBusEvent(event);
            }
        });
    }

    //-----------------------LoaderManager Start------------------------------------------------
    public LoaderManager mLoaderManager;

    @Override
    public Loader<Object> onCreateLoader(int id, Bundle args) {
        return null;
    }

    @Override
    public void onLoadFinished(Loader<Object> loader, Object data) {
    }

    @Override
    public void onLoaderReset(Loader<Object> loader) {
    }

    public abstract int getLayoutViewId();

    public abstract void initView(View mainView);

    /**
     * 子类重写该方法，初始化Loader信息，默认不使用Loader
     *
     * @return
     */
    public SparseArray<Bundle> initLoaderData() {
        return null;
    }

    /**
     * ImageFilePicker的getter
     */
    public ImageFilePicker getImageFilePicker() {
        return null;
    }

    private void initLoader() {
        mLoaderManager = getLoaderManager();
        SparseArray<Bundle> loaderArgs = initLoaderData();
        if (loaderArgs != null && loaderArgs.size() > 0) {
            for (int i = 0; i < loaderArgs.size(); i++) {
                int loaderId = loaderArgs.keyAt(i);
                Bundle args = loaderArgs.valueAt(i);
                mLoaderManager.initLoader(loaderId, args, BaseFragment.this);
            }
        }
    }

    public void onCreateView(Bundle savedInstanceState) {
    }

    public final void showFragment(Fragment fragment) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_container, fragment);
        // The commit is skipped, not deferred, once state is saved, so the replacement is lost
        // rather than throwing IllegalStateException. It is also skipped when the fragment is
        // already added.
        if (!mFragmentManager.isStateSaved()) {
            if (!fragment.isAdded()) {
                transaction.commit();
            }
        }
    }

    /**
     * 显示一个 fragment，并加入回退栈中
     *
     * @param fragment
     */
    public final void showFragmentAddStack(Fragment fragment) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.addToBackStack(null);
        transaction.replace(R.id.fragment_container, fragment);
        if (!mFragmentManager.isStateSaved()) {
            if (!fragment.isAdded()) {
                transaction.commit();
            }
        }
    }

    public void switchContent(Fragment from, Fragment to, Bundle bundle) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // A null "from" falls back to a plain replace and returns, leaving the transaction begun
        // above unused. The bundle is not applied in that case.
        if (from == null) {
            showFragment(to);
            return;
        }
        if (from.isAdded()) {
            transaction.hide(from);
        }
        if (to.isAdded()) {
            transaction.show(to);
        } else {
            // Arguments go into the fragment's existing bundle when there is one, because
            // setArguments is rejected once a fragment's state has been saved.
            if (bundle != null) {
                Bundle oldBundle = to.getArguments();
                if (oldBundle != null) {
                    oldBundle.putAll(bundle);
                } else {
                    to.setArguments(bundle);
                }
            }
            transaction.add(R.id.fragment_container, to);
        }
        // Like showFragment, this silently drops the transaction after state is saved.
        if (!mFragmentManager.isStateSaved()) {
            transaction.commit();
        }
    }

    public View getLayoutView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return null;
    }

    public void attachView(ViewGroup mainView) {
        // add others view when create completed
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker always sees the result, whatever the result code. The two-argument hook runs
        // only for RESULT_OK.
        if (getImageFilePicker() != null) {
            getImageFilePicker().onActivityResult(requestCode, resultCode, data);
        }
        if (resultCode == Activity.RESULT_OK) {
            onActivityResult(requestCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (getImageFilePicker() != null) {
            getImageFilePicker().onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void onActivityResult(int requestCode, Intent data) {
        // NOP
    }

    private void initButterKnife(View root) {
        mUnbinder = ViewInjector.bind(this, root);
    }

    public void handleMainMessage(Message msg) {
    }

    /**
     * initArgumentsBundle
     */
    public void initArgumentsData(Bundle args) {
        // NOP
    }

    /**
     * 根据Activity Intent初始化Data
     *
     * @param fromIntent fromIntent
     */
    public void initData(Intent fromIntent) {
        //NOP
    }

    /**
     * 创建Presenter
     *
     * @return Presenter
     */
    public BasePresenter2 createPresenter() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startCreateFragment(getActivity(), this);
        //页面埋点
        super.onCreate(savedInstanceState);
        mFragmentManager = getChildFragmentManager();
        //initArgumentsData
        if ((this.getArguments() != null || getActivity().getIntent().getExtras() != null)) {
            Bundle arguments = new Bundle();
            if (this.getArguments() != null) {
                arguments.putAll(this.getArguments());
            }
            if (getActivity().getIntent().getExtras() != null) {
                arguments.putAll(getActivity().getIntent().getExtras());
            }
            this.initArgumentsData(arguments);
        }

        initData(getActivity().getIntent());
        // Loaders start after initArgumentsData and initData, so a subclass's loaders can use what
        // those hooks read.
        initLoader();
        initPresenter();
        getImageFilePicker();
        // Posting to the decor view defers onDelayLoad until after the current message finishes,
        // so it runs after onCreate returns and once the view has been created.
        getActivity().getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                BaseFragment.this.onDelayLoad();
            }
        });
        // The handler only holds a weak reference, so a queued message cannot keep a destroyed
        // fragment alive; messages that arrive after the reference is cleared are dropped
        // silently.
        mMainHandler = new MainHandler(new WeakReference<>(this));
        //绑定RXBUS事件
        register(subscribeEvents());
        ActivityInfo.endCreateFragment(getActivity(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ActivityInfo.startTraceFragment(getClass().getName());
        // mMainView is kept across view destruction and reuse. When a view already exists it is
        // detached from its old parent instead of being inflated again, because a view with a
        // parent cannot be added to a new container. ButterKnife binding, initView and the
        // onCreateView hook run only on the first inflate.
        if (mMainView == null) {
            // getLayoutView is called twice when it returns non-null, so an override should return
            // the same view each time or at least be free of side effects.
            if (getLayoutView(inflater, container, false) != null) {
                mMainView = getLayoutView(inflater, container, false);
            } else {
                int layoutId = getLayoutViewId();
                // When getLayoutView returns null, getLayoutViewId must name a valid layout. The
                // inflate uses attachToRoot false because the fragment framework attaches the
                // returned view itself.
                mMainView = inflater instanceof LayoutInflater ? XMLParseInstrumentation.inflate(inflater, layoutId, container, false) : inflater.inflate(layoutId, container, false);
            }
            initButterKnife(mMainView);
            initView(mMainView);
            onCreateView(savedInstanceState);
        } else {
            ViewGroup parent = (ViewGroup) mMainView.getParent();
            if (parent != null) {
                parent.removeView(mMainView);
            }
        }
        // attachView runs on every onCreateView, including reuse, and the cast means the root view
        // must be a ViewGroup.
        attachView((ViewGroup) mMainView);
        View view = mMainView;
        ActivityInfo.endTraceFragment(getClass().getName());
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        ActivityInfo.startUserVisibleHint(getActivity(), this, isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        ActivityInfo.endUserVisibleHint(getActivity(), this, isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        ActivityInfo.startOnHiddenChanged(getActivity(), this, hidden);
        super.onHiddenChanged(hidden);
        ActivityInfo.endOnHiddenChanged(getActivity(), this, hidden);
    }

    @Override
    public void onResume() {
        ActivityInfo.startOnResumeFragment(getActivity(), this);
        super.onResume();
        if (isOpenUmengPageStatistics()) {
            PageTracker2.onPageStart(mTag);
        }
        onResumeSetCurrentPageName();
        ActivityInfo.endOnResumeFragment(getActivity(), this);
    }

    public void onResumeSetCurrentPageName() {
        PageNameTracker.getInstance().setCurrentPageName(mTag);
    }

    @Override
    public void onPause() {
        ActivityInfo.startOnPauseFragment(getActivity(), this);
        super.onPause();
        if (isOpenUmengPageStatistics()) {
            PageTracker2.onPageEnd(mTag);
        }
        onPauseSetPrePageName();
        ActivityInfo.endOnPauseFragment(getActivity(), this);
    }

    public void onPauseSetPrePageName() {
        PageNameTracker.getInstance().setPrePageName(mTag);
    }

    @Override
    public void onStart() {
        ActivityInfo.startOnStartFragment(getActivity(), this);
        super.onStart();
        registerChildLocalReceiver();
        ActivityInfo.endOnStartFragment(getActivity(), this);
    }

    private void registerChildLocalReceiver() {
        if (mLocalBroadcastReceiver == null) {
            mLocalBroadcastReceiver = createBroadcastReceiver();
            // No receiver means nothing is registered; the null check in
            // unregisterChildLocalReceiver relies on this.
            if (mLocalBroadcastReceiver == null) {
                return;
            }
        }
        IntentFilter filter = new IntentFilter();
        String[] actions = createLocalBroadcastReceiverActions();
        // A null or empty action list still registers the receiver, with a filter that matches
        // nothing.
        if (actions != null && actions.length > 0) {
            for (String action : actions) {
                filter.addAction(action);
            }
        }
        LocalBroadcast localBroadcast = LocalBroadcast.getInstance(AppContext.getInstance());
        localBroadcast.registerReceiver(mLocalBroadcastReceiver, filter);
    }

    public BroadcastReceiver createBroadcastReceiver() {
        return null;
    }

    public String[] createLocalBroadcastReceiverActions() {
        return null;
    }

    private boolean isCurrentPage() {
        // This compares simple class names, so two different fragment classes with the same simple
        // name count as the same page.
        return mTag.equals(PageNameTracker.getInstance().getCurrentPageName());
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterLocalReceiver();
    }

    private void unregisterChildLocalReceiver() {
        if (mLocalBroadcastReceiver != null) {
            // Registration uses the application context while unregistration uses getContext(), so
            // this assumes LocalBroadcast.getInstance gives back the same instance for both.
            LocalBroadcast localBroadcast = LocalBroadcast.getInstance(getContext());
            localBroadcast.unregisterReceiver(mLocalBroadcastReceiver);
        }
    }

    private void unregisterLocalReceiver() {
        EventBus.unregister(mLocationChangedReceiver);
        unregisterChildLocalReceiver();
    }

    public void dealRxBusEvent(Object event) {
        // NOP
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMainHandler != null) {
            // The weak reference is cleared in onDestroy and never set again. After that, any
            // message handled by this handler is dropped.
            mMainHandler.onDestroy();
        }
        // The view is detached before destroy, so presenter callbacks fired during teardown do not
        // reach this fragment.
        if (mBasePresenter != null) {
            mBasePresenter.detachView();
            mBasePresenter.destroy();
        }
        // Disposing is wrapped so that an exception from a disposable cannot interrupt onDestroy
        // before the ViewInjector unbind below runs.
        try {
            if (mCompositeDisposable != null) {
                mCompositeDisposable.dispose();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ViewInjector.unbind(mUnbinder);
    }

    /**
     * Fragment 出栈
     */
    public final void popStack() {
        mFragmentManager.popBackStack();
    }

    /**
     * 返回结果
     *
     * @param data The intent data.
     */
    public final void setResultOK(@Nullable Intent data) {
        if (getActivity() != null) {
            getActivity().setResult(Activity.RESULT_OK, data);
        }
    }

    /**
     * 返回结果 Activity.RESULT_OK
     */
    public final void setResultOK() {
        setResultOK(null);
    }

    /**
     * 销毁页面
     */
    public final void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
    //-----------------------DialogFragment Begin-------------------------------------------------

    /**
     * @param dialog BaseDialog
     */
    public final void showDialog(BaseDialog dialog) {
        try {
            // The simple class name is used as the tag, so only one dialog of each class exists at
            // a time, and any earlier one is removed in the same transaction. The back-stack entry
            // lets the back key pop the dialog. IllegalStateException, for example after state is
            // saved, is swallowed and the dialog is not shown.
            String tag = dialog.getClass().getSimpleName();
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            Fragment prev = getFragmentManager().findFragmentByTag(tag);
            if (prev != null) {
                transaction.remove(prev);
            }
            transaction.addToBackStack(null);
            if (prev != dialog || (!prev.isAdded() && !prev.isVisible() && !prev.isRemoving())) {
                dialog.show(transaction, tag);
            }
        } catch (IllegalStateException exception) {
            // the dialog cannot be shown in the current state
        }
    }
    //-----------------------DialogFragment End-------------------------------------------------
    //-----------------------Fragment End-------------------------------------------------

    /**
     * @return Presenter
     */
    public final BasePresenter2 getPresenter() {
        return mBasePresenter;
    }

    private void initPresenter() {
        mBasePresenter = createPresenter();
        if (mBasePresenter != null) {
            // Returning a presenter from createPresenter obliges the fragment to implement
            // BaseView; otherwise onCreate throws InitializationNotCompleteException.
            if (!(this instanceof BaseView)) {
                throw new InitializationNotCompleteException(mTag + " must implements XxxContract.View");
            }
            mBasePresenter.attachView((BaseView) this);
            mBasePresenter.start();
        }
    }
}
