package com.selsavex.zixun.ui.task;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.core.widget.jia.JiaLoadingView;
import com.selsavex.zixun.widget.jia.JiaPortraitView;
import com.quavavo.o2o.R;

/**
 * Binds the task center views into the activity and routes their clicks. unbind reverses every
 * field and listener set here.
 */
public class TaskCenterActivity_ViewBinding<T extends TaskCenterActivity> implements Unbinder {
    protected T target;

    /**
     * Each of these fields holds a click-bound view so unbind can detach its listener. Where the
     * activity also has a field, both refer to the same view.
     */
    private View viewTextView8;

    private View viewNickName;

    private View viewPortrait;

    private View viewSwitchBtn;

    private View viewLinearLayout2;

    private View viewTextView1;

    private View viewTextView2;

    private View viewTextView6;

    public TaskCenterActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // A view that is both a field and a click target is looked up once, then cast. A wrong
        // view type fails with the field name in the message.
        view = Utils.findRequiredView(source, R.id.nick_name, "field 'mNickName' and method 'showRulesFragment'");
        target.mNickName = Utils.castView(view, R.id.nick_name, "field 'mNickName'", TextView.class);
        viewNickName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // showRulesFragment receives the clicked view p0. The same handler serves
                // nick_name, portrait, text_view1, linear_layout2, text_view2, text_view6 and
                // text_view8.
                target.showRulesFragment(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.portrait, "field 'mPortrait' and method 'showRulesFragment'");
        target.mPortrait = Utils.castView(view, R.id.portrait, "field 'mPortrait'", JiaPortraitView.class);
        viewPortrait = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showRulesFragment(p0);
            }
        });
        target.mLevelTv = Utils.findRequiredViewAsType(source, R.id.level_tv, "field 'mLevelTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.text_view1, "field 'mNextLevel' and method 'showRulesFragment'");
        target.mNextLevel = Utils.castView(view, R.id.text_view1, "field 'mNextLevel'", TextView.class);
        viewTextView1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showRulesFragment(p0);
            }
        });
        target.mCoinTv = Utils.findRequiredViewAsType(source, R.id.coin_tv, "field 'mCoinTv'", TextView.class);
        target.mBalanceTv = Utils.findRequiredViewAsType(source, R.id.balance_tv, "field 'mBalanceTv'", TextView.class);
        target.mSignInDes = Utils.findRequiredViewAsType(source, R.id.text_view3, "field 'mSignInDes'", TextView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", JiaLoadingView.class);
        target.mLySign = Utils.findRequiredViewAsType(source, R.id.ly_sign, "field 'mLySign'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.linear_layout2, "field 'mLinearLayout2' and method 'showRulesFragment'");
        target.mLinearLayout2 = Utils.castView(view, R.id.linear_layout2, "field 'mLinearLayout2'", LinearLayout.class);
        viewLinearLayout2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showRulesFragment(p0);
            }
        });
        target.mTaskProgress = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mTaskProgress'", ProgressBar.class);
        target.mSignInRv = Utils.findRequiredViewAsType(source, R.id.recycler_view1, "field 'mSignInRv'", RecyclerView.class);
        target.mTaskRv = Utils.findRequiredViewAsType(source, R.id.recycler_view2, "field 'mTaskRv'", RecyclerView.class);
        target.mRewardRv = Utils.findRequiredViewAsType(source, R.id.recycler_view3, "field 'mRewardRv'", RecyclerView.class);
        target.mNewBieRv = Utils.findRequiredViewAsType(source, R.id.recycler_view4, "field 'mNewBieRv'", RecyclerView.class);
        // The switch button is the only click here that does not go to showRulesFragment. It calls
        // onOff().
        view = Utils.findRequiredView(source, R.id.switch_btn, "field 'mSwitchBtn' and method 'onOff'");
        target.mSwitchBtn = Utils.castView(view, R.id.switch_btn, "field 'mSwitchBtn'", ImageButton.class);
        viewSwitchBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOff();
            }
        });
        target.mIntegralTv = Utils.findRequiredViewAsType(source, R.id.text_view5, "field 'mIntegralTv'", TextView.class);
        target.mAddIntegralBtn = Utils.findRequiredViewAsType(source, R.id.linear_layout3, "field 'mAddIntegralBtn'", ViewGroup.class);
        target.mHookIv = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mHookIv'", ImageView.class);
        // text_view2, text_view6 and text_view8 are click targets only, with no field on the
        // activity.
        view = Utils.findRequiredView(source, R.id.text_view2, "method 'showRulesFragment'");
        viewTextView2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showRulesFragment(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_view6, "method 'showRulesFragment'");
        viewTextView6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showRulesFragment(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_view8, "method 'showRulesFragment'");
        viewTextView8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showRulesFragment(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mNickName = null;
        target.mPortrait = null;
        target.mLevelTv = null;
        target.mNextLevel = null;
        target.mCoinTv = null;
        target.mBalanceTv = null;
        target.mSignInDes = null;
        target.mLoadingView = null;
        target.mLySign = null;
        target.mLinearLayout2 = null;
        target.mTaskProgress = null;
        target.mSignInRv = null;
        target.mTaskRv = null;
        target.mRewardRv = null;
        target.mNewBieRv = null;
        target.mSwitchBtn = null;
        target.mIntegralTv = null;
        target.mAddIntegralBtn = null;
        target.mHookIv = null;

        // Every listener set in the constructor is cleared here. A new clickable view needs a
        // field above and a matching pair of lines here, or its listener keeps a reference to the
        // activity.
        viewNickName.setOnClickListener(null);
        viewNickName = null;
        viewPortrait.setOnClickListener(null);
        viewPortrait = null;
        viewTextView1.setOnClickListener(null);
        viewTextView1 = null;
        viewLinearLayout2.setOnClickListener(null);
        viewLinearLayout2 = null;
        viewSwitchBtn.setOnClickListener(null);
        viewSwitchBtn = null;
        viewTextView2.setOnClickListener(null);
        viewTextView2 = null;
        viewTextView6.setOnClickListener(null);
        viewTextView6 = null;
        viewTextView8.setOnClickListener(null);
        viewTextView8 = null;

        this.target = null;
    }
}
