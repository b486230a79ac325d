package com.selsavex.zixun.ui.cases;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.widget.jia.JiaLoadingView;
import com.selsavex.zixun.widget.jia.JiaNetWorkErrorView;
import com.quavavo.o2o.R;

/**
 * Binds the case detail screen's views into the activity's fields and attaches click handlers.
 * Every lookup is required, so a layout missing any of these ids fails at construction.
 */
public class CaseDetailActivity_ViewBinding<T extends CaseDetailActivity> implements Unbinder {
    protected T target;
    /**
     * Each clickable view is kept here so unbind can detach its listener. Some of these views have
     * no field on the activity.
     */
    private View shareClickTarget;
    private View planCoverTarget;
    private View showPlanTarget;
    private View collectTarget;
    private View backTarget;
    private View commentTarget;
    private View bottomBtnTarget;

    public CaseDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.backIcon = Utils.findRequiredViewAsType(source, R.id.backIcon, "field 'backIcon'", AppCompatImageView.class);
        target.shareIcon = Utils.findRequiredViewAsType(source, R.id.shareIcon, "field 'shareIcon'", AppCompatImageView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", JiaLoadingView.class);
        target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", JiaNetWorkErrorView.class);
        // One view backs both the shareView field and the share handler. The description string
        // names both for the error message.
        View view = Utils.findRequiredView(source, R.id.layout_toolbar_share, "field 'shareView' and method 'share'");
        target.shareView = view;
        shareClickTarget = view;
        // The debouncing listener drops repeat taps that arrive in the same frame, so a double tap
        // calls share only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.share();
            }
        });
        target.avatarImage = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatarImage'", JiaSimpleDraweeView.class);
        target.designerName = Utils.findRequiredViewAsType(source, R.id.designerName, "field 'designerName'", TextView.class);
        target.onTitleDesignerInfo = Utils.findRequiredViewAsType(source, R.id.title_bar_designer_info, "field 'onTitleDesignerInfo'", Group.class);
        view = Utils.findRequiredView(source, R.id.cover, "field 'planCover' and method 'hidePlan'");
        target.planCover = view;
        planCoverTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.hidePlan();
            }
        });
        target.planView = Utils.findRequiredViewAsType(source, R.id.planView, "field 'planView'", ConstraintLayout.class);
        target.planImage = Utils.findRequiredViewAsType(source, R.id.planImage, "field 'planImage'", JiaSimpleDraweeView.class);
        // The view is looked up once and then cast, because the same view is both the TextView
        // field and the click target.
        view = Utils.findRequiredView(source, R.id.showPlanTv, "field 'showPlanTv' and method 'onShowPlanClicked'");
        target.showPlanTv = Utils.castView(view, R.id.showPlanTv, "field 'showPlanTv'", TextView.class);
        showPlanTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShowPlanClicked();
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
        target.commentTv = Utils.findRequiredViewAsType(source, R.id.commentTv, "field 'commentTv'", TextView.class);
        target.collectTv = Utils.findRequiredViewAsType(source, R.id.collectTv, "field 'collectTv'", TextView.class);
        target.collectIcon = Utils.findRequiredViewAsType(source, R.id.collectIcon, "field 'collectIcon'", CheckedTextView.class);
        view = Utils.findRequiredView(source, R.id.collectBtn, "field 'collectBtn' and method 'doCollect'");
        target.collectBtn = view;
        collectTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doCollect();
            }
        });
        // The back, comment and bottom buttons bind only a method, so they get no field on the
        // activity.
        view = Utils.findRequiredView(source, R.id.layout_toolbar_back, "method 'onBackClicked'");
        backTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.commentBtn, "method 'showMoreComments'");
        commentTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showMoreComments();
            }
        });
        view = Utils.findRequiredView(source, R.id.bottom_btn, "method 'bottomBtnClicked'");
        bottomBtnTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bottomBtnClicked();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleBar = null;
        target.backIcon = null;
        target.shareIcon = null;
        target.loadingView = null;
        target.errorView = null;
        target.shareView = null;
        target.avatarImage = null;
        target.designerName = null;
        target.onTitleDesignerInfo = null;
        target.planCover = null;
        target.planView = null;
        target.planImage = null;
        target.showPlanTv = null;
        target.recyclerView = null;
        target.commentTv = null;
        target.collectTv = null;
        target.collectIcon = null;
        target.collectBtn = null;

        // Listeners are cleared after the fields are nulled. They use the saved views, so clearing
        // the activity's fields does not stop them being detached.
        shareClickTarget.setOnClickListener(null);
        shareClickTarget = null;
        planCoverTarget.setOnClickListener(null);
        planCoverTarget = null;
        showPlanTarget.setOnClickListener(null);
        showPlanTarget = null;
        collectTarget.setOnClickListener(null);
        collectTarget = null;
        backTarget.setOnClickListener(null);
        backTarget = null;
        commentTarget.setOnClickListener(null);
        commentTarget = null;
        bottomBtnTarget.setOnClickListener(null);
        bottomBtnTarget = null;

        // Clearing target last is what makes a later unbind throw.
        this.target = null;
    }
}
