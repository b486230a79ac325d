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

import io.reactivex.b.g;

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
    private io.reactivex.disposables.a_2 disposables;

    @Override
    public int e() {
        return R.style.BottomSheetDialogStyle;
    }

    @OnClick(R.id.close_icon)
    void close() {
        D_();
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated and bound once and reused on later calls.
        if(rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_rule_description, container, false);
            unbinder = ButterKnife.bind(this, rootView);
        }

        if(rootView != null) {
            // A reused root may still be attached to its old parent, and adding it again would
            // throw, so it is detached first.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if(parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }
        return super.a(inflater, container, savedInstanceState);
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        // The event subscription and content run once per fragment instance, not once per view
        // creation.
        if(!dataLoaded) {
            addDisposable(loadData());
            initContent();
            dataLoaded = true;
        }
    }

    @Override
    public void F() {
        super.F();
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
            com.google.a.a.a.a.a.a_2.a(e);
        }
    }

    /**
     * Null subscriptions are ignored; the container is created lazily on first add.
     */
    protected void addDisposable(io.reactivex.disposables.b_2 d) {
        if (d == null) {
            return;
        }
        if (disposables == null) {
            disposables = new io.reactivex.disposables.a_2();
        }
        disposables.a(d);
    }

    // Subscribes to bus events and hands every non-null one to onDataLoaded
    protected io.reactivex.disposables.b_2 loadData() {
        return EventBus.getInstance().toObservable()
                .a(io.reactivex.a.b.a_2.a())
                .c(new g<Object>() {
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
