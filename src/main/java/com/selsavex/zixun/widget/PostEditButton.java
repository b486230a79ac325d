package com.selsavex.zixun.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selsavex.core.utils.ScreenUtils;
import com.selsavex.zixun.util.ViewAnimations;
import com.selsavex.zixun.model.post.PostItemBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.quavavo.o2o.R;

@NBSInstrumented
public class PostEditButton extends FrameLayout {


    @BindView(R.id.icon_edit)
    ImageView editBtn;
    @BindView(R.id.view_container)
    LinearLayout container;

    private PostItemBean mBean;

    public interface OnManageClickListener {
        void onButtonsClick(View v);
    }

    private OnManageClickListener listener;
    private Unbinder unbinder;

    @OnClick(R.id.icon_edit)
    void expandBtns() {
        // The edit icon shrinks first; only once the animation ends is it hidden and the button
        // row expanded, so the two never animate at the same time.
        final AnimatorSet animatorSet = ViewAnimations.scaleOut(editBtn);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                editBtn.setVisibility(GONE);
                showButtons();
                // Listeners are cleared because the AnimatorSet may be reused; a leftover listener
                // would run showButtons() again on a later run.
                animatorSet.removeAllListeners();
            }
        });
        animatorSet.start();
    }

    @OnClick(R.id.icon_close)
    void collapseBtns() {
        // 368dp must match the value in showButtons(), or the collapse and expand distances
        // differ.
        final AnimatorSet set = ViewAnimations.collapseWithFade(container, ScreenUtils.dpToPx(368.0F));
        // Unlike the other animations, this listener is never removed, so a reused set adds
        // another one on every collapse.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                showEditBtn();
            }
        });
        set.start();
    }

    @OnClick({R.id.text_view1, R.id.text_view2, R.id.text_view3, R.id.text_view4, R.id.text_view5, R.id.text_view6})
    void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Collapses before notifying, so the menu closes whatever the listener does.
        collapseBtns();
        if (listener != null) {
            listener.onButtonsClick(v);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public PostEditButton(Context context) {
        super(context);
        initView();
    }

    public PostEditButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PostEditButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Binds only once. Later attaches keep the bindings from the first one, and nothing here
        // calls unbind().
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_post_edit_float_btns, this);
    }

    private void showButtons() {
        ViewAnimations.expandWithFade(container, ScreenUtils.dpToPx(368.0F)).start();
    }

    private void showEditBtn() {
        final AnimatorSet ret = ViewAnimations.scaleIn(editBtn);
        ret.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                editBtn.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ret.removeAllListeners();
            }
        });
        ret.start();
    }

    /**
     * verifyStatus -1 gives "通过", 0 gives both options, 1 gives "拒绝"; any other value keeps the
     * default "审核".
     */
    public void setPostDetailInfo(PostItemBean bean){
        mBean = bean;
        String title = "审核";

        switch (bean.getVerifyStatus()){
            case -1:
                title = "通过";
                break;
            case 0:
                title = "通过\n" + "拒绝";
                break;
            case 1:
                title = "拒绝";
                break;
        }

        TextView tv = (TextView) findViewById(R.id.text_view1);
        tv.setText(title);

        tv = (TextView) findViewById(R.id.text_view2);
        tv.setText("锁定");
        // Lock and sink are enabled only while their flag is 0; any non-zero value disables them.
        tv.setEnabled(mBean.getIsLocked() == 0 ? true : false);

        tv = (TextView) findViewById(R.id.text_view3);
        tv.setText(mBean.isTop() ? "取消\n" + "置顶" : "置顶");

        tv = (TextView) findViewById(R.id.text_view4);
        tv.setText(mBean.isRecommend() ? "取消\n" + "精华" : "精华");

        tv = (TextView) findViewById(R.id.text_view5);
        tv.setText("下沉");
        tv.setEnabled(mBean.getIsDown() == 0 ? true : false);

        tv = (TextView) findViewById(R.id.text_view6);
        tv.setText("转移");
    }

    public void setListener(OnManageClickListener listener) {
        this.listener = listener;
    }
}
