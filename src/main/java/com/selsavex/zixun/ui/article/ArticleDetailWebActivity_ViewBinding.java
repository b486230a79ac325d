package com.selsavex.zixun.ui.article;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Binds only the click handlers of ArticleDetailWebActivity: the container and share button call
 * clickView, and portrait1 opens the user page.
 */
public class ArticleDetailWebActivity_ViewBinding implements Unbinder {
    public View clickContainerView;
    public View portrait1View;
    public ArticleDetailWebActivity target;
    public View shareBtnView;

    public ArticleDetailWebActivity_ViewBinding(final ArticleDetailWebActivity target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source, R.id.click_container, "method 'clickView'");
        this.clickContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_btn, "method 'clickView'");
        this.shareBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.portrait1, "method 'toUserPage'");
        this.portrait1View = view;
        // Unlike the Origin binding, nothing here sets fields on the target, so only these
        // listeners are cleared on unbind.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toUserPage();
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        ArticleDetailWebActivity activity = this.target;
        // A null target means the bindings were already cleared, and a repeat call throws.
        if (activity != null) {
            target = null;
            this.clickContainerView.setOnClickListener(null);
            this.clickContainerView = null;
            this.shareBtnView.setOnClickListener(null);
            this.shareBtnView = null;
            this.portrait1View.setOnClickListener(null);
            this.portrait1View = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
