package com.selsavex.zixun.widget.jia;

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

import com.bonree.sdk.agent.engine.external.Instrumented;
import com.bonree.sdk.agent.engine.external.XMLParseInstrumentation;
import com.selsavex.zixun.LoginRequestEvent;
import com.selsavex.zixun.ScreenUtils2;
import com.selsavex.zixun.EventBus2;
import com.selsavex.zixun.AnimatorFactory;
import com.selsavex.zixun.UserSession;
import com.quavavo.o2o.R;

/**
 * Collapsed, only the add button shows. Expanded, the container slides open and reveals the post
 * and video buttons.
 */
@Instrumented
public class JiaFloatActionButton extends FrameLayout {

    @BindView(R.id.add_btn)
    public ImageView addBtn;

    @BindView(R.id.video_btn)
    public ImageView videoBtn;

    @BindView(R.id.edit_btn)
    public ImageView postBtn;

    @BindView(R.id.icon_close)
    public FrameLayout closeBtn;

    @BindView(R.id.view_container)
    public LinearLayout container;

    private OnPostEditClickListener listener;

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

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // For a non-null inflater this test is false, so the instrumented inflate runs.
        if (!(inflater instanceof LayoutInflater)) {
            inflater.inflate(R.layout.layout_post_float_btns, this);
        } else {
            XMLParseInstrumentation.inflate(inflater, R.layout.layout_post_float_btns, this);
        }
    }

    @OnClick(R.id.add_btn)
    public void expandButtons() {
        // The add button fades out first. When that ends, it is removed from layout and the
        // expansion starts, so the two never overlap.
        final AnimatorSet animatorSet = AnimatorFactory.fadeOut(addBtn);
        animatorSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                addBtn.setVisibility(GONE);
                showButtons();
                // Clears listeners after one run, so a later start of this set doesn't re-run this
                // callback.
                animatorSet.removeAllListeners();
            }
        });
        animatorSet.start();
    }

    private void showAddBtn() {
        final AnimatorSet animatorSet = AnimatorFactory.fadeIn(addBtn);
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

    private void showButtons() {
        // Grows the container to 139dp. The post button fades in after 300 ms and the video button
        // after 500 ms. Each is made visible only when its own fade starts, so the two appear one
        // after the other.
        final AnimatorSet animatorSet = AnimatorFactory.expand(container, ScreenUtils2.dip2px(139));
        AnimatorSet postAnimator = AnimatorFactory.fadeIn(postBtn);
        postAnimator.setStartDelay(300);
        postAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                postBtn.setVisibility(VISIBLE);
            }
        });

        AnimatorSet videoAnimator = AnimatorFactory.fadeIn(videoBtn);
        videoAnimator.setStartDelay(500);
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


    @OnClick(R.id.edit_btn)
    public void post() {
        if (listener != null) {
            // With a listener and no login, this only requests login and returns, leaving the
            // buttons expanded. Without a listener it just collapses.
            if (!UserSession.isLogin()) {
                EventBus2.getInstance().post(new LoginRequestEvent());
                return;
            }
            // Unlike video(), posting requires a logged-in user.
            listener.editPost();
        }
        collapse();
    }

    @OnClick(R.id.video_btn)
    public void video() {
        if (listener != null) {
            listener.editVideo();
        }
        collapse();
    }

    @OnClick(R.id.icon_close)
    public void collapse() {
        // Shrinks the container from 139dp. When that ends, it is hidden and the add button fades
        // back in.
        final AnimatorSet animatorSet = AnimatorFactory.collapse(container, ScreenUtils2.dip2px(139));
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

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Fields are bound on the first attach only. Until then, addBtn, container and the others
        // are null, and later attaches reuse the same binding.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
    }

    public void setOnPostEditListener(OnPostEditClickListener listener) {
        this.listener = listener;
    }

    public interface OnPostEditClickListener {
        void editPost();

        void editVideo();
    }

}
