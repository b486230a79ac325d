package com.selsavex.zixun.ui.task.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selsavex.core.EventBus;
import com.selsavex.zixun.ui.base.BaseBottomSheetDialogFragment;
import com.quavavo.o2o.R;

import io.reactivex.functions.Consumer;

/**
 * Shared bottom sheet for rule text; subclasses fill the title and body in initContent.
 */
public abstract class BaseRuleDescriptionFragment extends BaseBottomSheetDialogFragment {

    @BindView(R.id.title_tv)
    protected TextView mTitle;
    @BindView(R.id.des_tv)
    protected TextView mDes;

    protected String description;

    /**
     * Guards one-time setup so view recreation does not subscribe twice or reset content.
     */
    private boolean dataLoaded = false;

    private View rootView;
    private Unbinder unbinder;
    private io.reactivex.disposables.CompositeDisposable disposables;

    @Override
    public int getTheme() {
        return R.style.BottomSheetDialogStyle;
    }

    @OnClick(R.id.close_icon)
    void close() {
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated once and reused on later calls, and bound again each time.
        if(rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_rule_description, container, false);
        }
        unbinder = ButterKnife.bind(this, rootView);

        if(rootView != null) {
            // A reused root may still be attached to its old parent, and adding it again would
            // throw, so it is detached first.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if(parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The event subscription and content run once per fragment instance, not once per view
        // creation.
        if(!dataLoaded) {
            addDisposable(loadData());
            initContent();
            dataLoaded = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding twice throws an IllegalStateException, which this catch absorbs along with
        // disposal errors.
        try {
            if(unbinder != null) {
                unbinder.unbind();
            }
            if(disposables != null) {
                disposables.dispose();
            }
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Null subscriptions are ignored; the container is created lazily on first add.
     */
    protected void addDisposable(io.reactivex.disposables.Disposable d) {
        if (d == null) {
            return;
        }
        if (disposables == null) {
            disposables = new io.reactivex.disposables.CompositeDisposable();
        }
        disposables.add(d);
    }

    // Subscribes to bus events and hands every non-null one to onDataLoaded
    protected io.reactivex.disposables.Disposable loadData() {
        return EventBus.getInstance().toObservable()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (o != null) {
                            onDataLoaded(o);
                        }
                    }
                });
    }

    public void setDescription(String description) {
        this.description = description;
    }

    protected abstract void initContent();

    /**
     * No-op by default; subclasses override to react to bus events.
     */
    protected void onDataLoaded(Object o) {

    }
}
