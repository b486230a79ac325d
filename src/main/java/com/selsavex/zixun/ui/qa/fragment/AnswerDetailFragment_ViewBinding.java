package com.selsavex.zixun.ui.qa.fragment;

import com.google.android.material.appbar.AppBarLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.ui.component.AttentionBtn;
import com.selsavex.zixun.ui.component.VoteBtn;
import com.selsavex.zixun.widget.JiaLoadingView;
import com.selsavex.zixun.widget.jia.JiaRecyclerView;
import com.quavavo.o2o.R;

/**
 * Binds views found under the given root into the fragment's fields and routes their clicks to its
 * methods; unbind() must be called once to release them, and a second call throws.
 */
public class AnswerDetailFragment_ViewBinding<T extends AnswerDetailFragment> implements Unbinder {
    protected T target;
    private View portraitView;
    private View replyView;
    private View otherAnswerView;
    private View rowPortraitView;
    private View searchView;
    private View backView;
    private View quizView;
    private View collectView;
    private View shareView;

    /**
     * The source view must be the root that contains every id listed here, and target is kept
     * until unbind() so its fields can be nulled.
     */
    public AnswerDetailFragment_ViewBinding(final T target, View source) {
        this.target = target;
        View view;
        // Every required lookup throws at construction if the id is missing or the view has a
        // different type, so the layout must contain all of these views.
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mTitleContainer1 = Utils.findRequiredViewAsType(source, R.id.linear_layout1, "field 'mTitleContainer1'", ViewGroup.class);
        target.mTitleContainer2 = Utils.findRequiredViewAsType(source, R.id.linear_layout2, "field 'mTitleContainer2'", ViewGroup.class);
        // The lookup description names both the field and the click method, so a missing or
        // wrongly typed view reports everything that depends on this id.
        view = Utils.findRequiredView(source, R.id.portrait, "field 'mPortrait' and method 'goToPersonalPage'");
        target.mPortrait = Utils.castView(view, R.id.portrait, "field 'mPortrait'", JiaSimpleDraweeView.class);
        this.portraitView = view;
        // DebouncingOnClickListener drops clicks that follow too closely after one already being
        // handled, so a double tap does not run goToPersonalPage twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.goToPersonalPage();
            }
        });
        target.mNickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'mNickName'", TextView.class);
        target.mAttBtn1 = Utils.findRequiredViewAsType(source, R.id.attention_btn, "field 'mAttBtn1'", AttentionBtn.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", JiaRecyclerView.class);
        // mCollectBtn and mShareBtn are the text views, while the clicks that call collectClick
        // and share go to button1 and button2 further down; changing one id does not move the
        // other.
        target.mCollectBtn = Utils.findRequiredViewAsType(source, R.id.text_view1, "field 'mCollectBtn'", TextView.class);
        target.mShareBtn = Utils.findRequiredViewAsType(source, R.id.text_view2, "field 'mShareBtn'", TextView.class);
        target.mVoteBtn = Utils.findRequiredViewAsType(source, R.id.button3, "field 'mVoteBtn'", VoteBtn.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.text_view3, "field 'mReplyTv' and method 'reply'");
        target.mReplyTv = Utils.castView(view, R.id.text_view3, "field 'mReplyTv'", TextView.class);
        this.replyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.reply();
            }
        });
        view = Utils.findRequiredView(source, R.id.text_view4, "field 'mOtherAnswerTv' and method 'readOtherAnswers'");
        target.mOtherAnswerTv = Utils.castView(view, R.id.text_view4, "field 'mOtherAnswerTv'", TextView.class);
        this.otherAnswerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.readOtherAnswers();
            }
        });
        // The row portrait and the header portrait both open the personal page, so the two avatars
        // behave the same way.
        view = Utils.findRequiredView(source, R.id.row_portrait, "field 'rowPortrait' and method 'goToPersonalPage'");
        target.rowPortrait = Utils.castView(view, R.id.row_portrait, "field 'rowPortrait'", JiaSimpleDraweeView.class);
        this.rowPortraitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.goToPersonalPage();
            }
        });
        target.rowVipIcon = Utils.findRequiredViewAsType(source, R.id.row_icon1, "field 'rowVipIcon'", ImageView.class);
        // Only the stub itself is bound; whatever it inflates later is not tracked by this
        // binding.
        target.mViewStub = Utils.findRequiredViewAsType(source, R.id.view_stub, "field 'mViewStub'", ViewStub.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", JiaLoadingView.class);
        // These containers are kept only for their click listeners and are never stored on the
        // fragment, so no field is cleared for them in unbind().
        view = Utils.findRequiredView(source, R.id.search_container, "method 'search'");
        this.searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.search();
            }
        });
        view = Utils.findRequiredView(source, R.id.left_container, "method 'back'");
        this.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.right_container, "method 'quiz'");
        this.quizView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.quiz();
            }
        });
        view = Utils.findRequiredView(source, R.id.button1, "method 'collectClick'");
        this.collectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.collectClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.button2, "method 'share'");
        this.shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.share();
            }
        });
    }

    @Override
    public void unbind() {
        // Reading the field into a local once keeps the null check and the field resets tied to
        // the same reference.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.mAppBarLayout = null;
            target.mTitleContainer1 = null;
            target.mTitleContainer2 = null;
            target.mPortrait = null;
            target.mNickName = null;
            target.mAttBtn1 = null;
            target.mRecyclerView = null;
            target.mCollectBtn = null;
            target.mShareBtn = null;
            target.mVoteBtn = null;
            target.mTitleTv = null;
            target.mReplyTv = null;
            target.mOtherAnswerTv = null;
            target.rowPortrait = null;
            target.rowVipIcon = null;
            target.mViewStub = null;
            target.mLoadingView = null;
            // Listeners are cleared before the references are dropped, because the anonymous
            // listeners hold the fragment and would otherwise keep it reachable from any view that
            // outlives this binding.
            this.portraitView.setOnClickListener(null);
            this.portraitView = null;
            this.replyView.setOnClickListener(null);
            this.replyView = null;
            this.otherAnswerView.setOnClickListener(null);
            this.otherAnswerView = null;
            this.rowPortraitView.setOnClickListener(null);
            this.rowPortraitView = null;
            this.searchView.setOnClickListener(null);
            this.searchView = null;
            this.backView.setOnClickListener(null);
            this.backView = null;
            this.quizView.setOnClickListener(null);
            this.quizView = null;
            this.collectView.setOnClickListener(null);
            this.collectView = null;
            this.shareView.setOnClickListener(null);
            this.shareView = null;
            // Clearing target last marks the binding as released, which is what makes a repeated
            // unbind() fail fast at the null check above instead of touching nulled views.
            this.target = null;
        }
    }
}
