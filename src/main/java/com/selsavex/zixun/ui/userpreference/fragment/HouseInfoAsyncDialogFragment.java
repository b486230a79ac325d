package com.selsavex.zixun.ui.userpreference.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.zixun.BaseDialogFragment;
import com.selsavex.zixun.UserManager;
import com.selsavex.zixun.Logger;
import com.quavavo.o2o.R;

public class HouseInfoAsyncDialogFragment extends BaseDialogFragment {
    @BindView(R.id.title_tv)
    public TextView mTitleTv;
    @BindView(R.id.subtitle_tv)
    public TextView mSubTitleTv;
    @BindView(R.id.text_view1)
    public TextView mPrompt;
    @BindView(R.id.text_view2)
    public TextView mLoadingTv;
    public ValueAnimator animator;
    public DismissListener dismissListener;
    public static final String LOADING_DOTS[] = {"", ".", "..", "..."};

    @Override
    public void initData() {

    }

    /**
     * Values 0 through 4 map to 0 to 3 dots. The modulo wraps the final value 4 back to no dots.
     */
    private void updateLoadingText(ValueAnimator animator) {
        int i = (int) animator.getAnimatedValue();
        Logger.d("i: " + i);
        mLoadingTv.setText(LOADING_DOTS[i % LOADING_DOTS.length]);
    }

    public static HouseInfoAsyncDialogFragment newInstance() {
        Bundle args = new Bundle();
        HouseInfoAsyncDialogFragment fragment = new HouseInfoAsyncDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.icon_close)
    public void closeWindow() {
        dismiss();
    }

    @Override
    public void initViews() {
        boolean houseInfoUpdated = UserManager.isHouseInfoUpdated();
        mTitleTv.setText(houseInfoUpdated ? "房型信息已经更新！" : "4999元装修优惠券领取成功！");
        mSubTitleTv.setVisibility(houseInfoUpdated ? View.GONE : View.VISIBLE);
        mPrompt.setText("正在寻找您喜欢的装修内容");
    }

    /**
     * Runs the listener on every dismissal, whether from the close icon or the end of the
     * animation.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Cancels the animator so it can't dismiss or update text after the fragment is destroyed.
        super.onDestroy();
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (animator != null) {
            animator.pause();
        }
    }

    @Override
    public void onResume() {
        // Skips the setup if an animator already exists, so returning to the screen doesn't
        // restart the countdown.
        super.onResume();
        if (animator != null) {
            animator.resume();
            return;
        }
        // Four steps at 500ms each, started after a 500ms delay, then the dialog closes itself,
        // about 2.5s in all.
        animator = ValueAnimator.ofInt(0, LOADING_DOTS.length)
                .setDuration(LOADING_DOTS.length * 500);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(this::updateLoadingText);
        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                dismiss();
            }
        });
        animator.setStartDelay(500);
        animator.start();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0.4f;
        lp.width = (int) getResources().getDimension(R.dimen.dp288);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // A transparent window background lets the layout's own shape show, sized to 288dp wide
        // with a 40% dim behind it.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setAttributes(lp);
    }

    public HouseInfoAsyncDialogFragment setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.fragment_house_info_async_dialog;
    }

    public interface DismissListener {
        void onDismiss();
    }
}
