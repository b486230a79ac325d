package com.selsavex.zixun.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selsavex.core.EventBus;
import com.selsavex.core.network.event.LoginRequiredEvent;
import com.selsavex.core.utils.ScreenUtils;
import com.selsavex.zixun.util.AppSettings;
import com.selsavex.zixun.util.ViewAnimations;
import com.quavavo.o2o.R;

/**
 * Floating add button that expands into post and video buttons and collapses back. The child views
 * are bound on the first attach.
 */
public class JiaFloatActionButton extends FrameLayout {

    @BindView(R.id.add_btn)
    ImageView addBtn;

    @BindView(R.id.video_btn)
    ImageView videoBtn;

    @BindView(R.id.edit_btn)
    ImageView postBtn;

    @BindView(R.id.icon_close)
    FrameLayout closeBtn;

    @BindView(R.id.view_container)
    LinearLayout container;

    private OnPostEditClickListener listener;

    /**
     * Hides the add button, then expands the menu. The listener removes itself at the end so the
     * set stays reusable.
     */
    @OnClick(R.id.add_btn)
    void expandButtons() {
        AnimatorSet animatorSet = ViewAnimations.scaleOut(addBtn);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                addBtn.setVisibility(GONE);
                showButtons();
                animatorSet.removeAllListeners();
            }
        });
        animatorSet.start();
    }

    @OnClick(R.id.icon_close)
    void collapse() {
        // 139dp is the expanded container height used by both the expand and collapse animations.
        AnimatorSet animatorSet = ViewAnimations.collapseWithFade(container, ScreenUtils.dp2px(139.0F));
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                container.setVisibility(GONE);
                showAddBtn();
                animatorSet.removeAllListeners();
            }
        });
        animatorSet.start();
    }

    @OnClick(R.id.edit_btn)
    void post() {
        // A logged-out user gets a login request and the menu stays open. With no listener set,
        // the menu just collapses.
        if (listener != null) {
            if (AppSettings.isLoggedIn()) {
                listener.editPost();
            } else {
                EventBus.getInstance().post(new LoginRequiredEvent());
                return;
            }
        }
        collapse();
    }

    @OnClick(R.id.video_btn)
    void video() {
        // Collapses whether or not a listener is set.
        if (listener != null) {
            listener.editVideo();
        }
        collapse();
    }

    private Unbinder unbinder;

    public JiaFloatActionButton(Context context) {
        super(context);
        initView();
    }

    public JiaFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public JiaFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Binds only once, so repeated attaches don't bind twice. No view or click handler works
        // before the first attach.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
    }

    private void initView() {
        // The layout is inflated straight into this FrameLayout and becomes its children.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_post_float_btns, this);
    }

    private void showButtons() {
        AnimatorSet animatorSet = ViewAnimations.expandWithFade(container, ScreenUtils.dp2px(139.0F));
        AnimatorSet postAnimator = ViewAnimations.scaleIn(postBtn);
        // Staggered starts: post appears after 300ms and video after 500ms, inside the container
        // expansion.
        postAnimator.setStartDelay(300L);
        postAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Each button is made visible when its own animation starts, so it isn't shown
                // before its delay has run.
                postBtn.setVisibility(VISIBLE);
            }
        });

        AnimatorSet videoAnimator = ViewAnimations.scaleIn(videoBtn);
        videoAnimator.setStartDelay(500L);
        videoAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                videoBtn.setVisibility(VISIBLE);
            }
        });

        animatorSet.playTogether(postAnimator, videoAnimator);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                container.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animatorSet.removeAllListeners();
            }
        });
        animatorSet.start();
    }

    private void showAddBtn() {
        AnimatorSet animatorSet = ViewAnimations.scaleIn(addBtn);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                addBtn.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animatorSet.removeAllListeners();
            }
        });
        animatorSet.start();
    }

    public void setOnPostEditListener(OnPostEditClickListener listener) {
        this.listener = listener;
    }


    public interface OnPostEditClickListener {
        void editPost();

        void editVideo();
    }


}
