package com.selsavex.zixun.ui.article;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.selsavex.core.widget.jia.JiaLoadingView;
import com.selsavex.zixun.ui.component.AttentionBtn;
import com.selsavex.zixun.widget.jia.JiaPortraitView;
import com.quavavo.o2o.R;

/**
 * Binds views and click handlers of ArticleDetailOriginActivity; every id is required, so a
 * missing view fails at bind time instead of later as a null field.
 */
public class ArticleDetailOriginActivity_ViewBinding implements Unbinder {
    public View clickContainerView;
    public View portrait1View;
    public ArticleDetailOriginActivity target;
    public View shareBtnView;

    public ArticleDetailOriginActivity_ViewBinding(final ArticleDetailOriginActivity target, View source) {
        this.target = target;
        target.mViewStub = Utils.findRequiredViewAsType(source, R.id.view_container, "field 'mViewStub'", ViewStub.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mTitleBarContainer = Utils.findRequiredView(source, R.id.linear_layout, "field 'mTitleBarContainer'");
        target.mDateTv = Utils.findRequiredViewAsType(source, R.id.text_view2, "field 'mDateTv'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'",
                RecyclerView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'",
                JiaLoadingView.class);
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
        // portrait1 is bound twice: as the toUserPage click target and as the first entry of
        // mPortraits.
        view = Utils.findRequiredView(source, R.id.portrait1, "method 'toUserPage'");
        this.portrait1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toUserPage();
            }
        });
        // The list order portrait1, portrait2 matches the order of mAttentionBtns and
        // mUserNameTvs, so index i in each list refers to the same user slot.
        target.mPortraits = Utils.listFilteringNull(new JiaPortraitView[]{Utils.findRequiredViewAsType(source, R.id.portrait1,
                "field 'mPortraits'", JiaPortraitView.class),
                Utils.findRequiredViewAsType(source, R.id.portrait2, "field 'mPortraits'", JiaPortraitView.class)});
        target.mAttentionBtns = Utils.listFilteringNull(new AttentionBtn[]{Utils.findRequiredViewAsType(source,
                R.id.attention_btn1, "field 'mAttentionBtns'", AttentionBtn.class),
                Utils.findRequiredViewAsType(source, R.id.attention_btn2, "field 'mAttentionBtns'", AttentionBtn.class)});
        // text_view1 and text_view3 are the user name views; text_view2 is bound separately as
        // mDateTv.
        target.mUserNameTvs = Utils.listFilteringNull(new TextView[]{Utils.findRequiredViewAsType(source, R.id.text_view1,
                "field 'mUserNameTvs'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.text_view3, "field 'mUserNameTvs'", TextView.class)});
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        ArticleDetailOriginActivity activity = this.target;
        // After unbind the activity's bound fields are null, so code that runs later has to check
        // them. A second unbind throws.
        if (activity != null) {
            target = null;
            activity.mViewStub = null;
            activity.mAppBarLayout = null;
            activity.mTitleBarContainer = null;
            activity.mDateTv = null;
            activity.mRecyclerView = null;
            activity.mLoadingView = null;
            activity.mPortraits = null;
            activity.mAttentionBtns = null;
            activity.mUserNameTvs = null;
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
