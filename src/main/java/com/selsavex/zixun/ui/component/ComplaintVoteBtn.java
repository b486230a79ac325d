package com.selsavex.zixun.ui.component;

import android.animation.Animator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bonree.sdk.agent.engine.external.Instrumented;
import com.bonree.sdk.agent.engine.external.Retrofit2Instrumentation;
import com.selsavex.zixun.ApiClient;
import com.selsavex.zixun.JsonUtils;
import com.selsavex.zixun.LoginHelper;
import com.selsavex.zixun.util.CountFormat;
import com.selsavex.zixun.ToastUtils3;
import com.selsavex.zixun.UserManager;
import com.selsavex.zixun.model.complaint.ComplaintBaseEntity;
import com.selsavex.zixun.model.task_center.CoinEntity;
import com.quavavo.o2o.R;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 点赞按钮
 */
@Instrumented
public class ComplaintVoteBtn extends LinearLayout {
    public ImageView iconView;
    public TextView countTextView;

    public int layoutResId = R.layout.layout_vote_btn_default;

    public View rootView;

    public int voteCount;
    public String voteId;
    public int voteType;
    public boolean voted;
    public VoteChangeListener voteChangeListener;
    public boolean canCancel = true;
    public boolean cancelApi = false;
    public boolean animationDisabled;
    public boolean voteClickDisabled;

    public void setCanCancel(boolean canCancel) {
        this.canCancel = canCancel;
    }
    public void setCancelApi(boolean cancelApi) {
        this.cancelApi = cancelApi;
    }

    public void setNoCountText(String noCountText) {
        this.noCountText = noCountText;
    }

    public String noCountText = "点赞";

    public interface VoteChangeListener{
        //voteCount : 当前点赞总数
        void onVoteChanged(int voteType, int voteCount);
    }


    public void setTextViewBackground(int resid){
        if (this.countTextView != null) {
            this.countTextView.setBackgroundResource(resid);
        }
    }

    public void setVoteChangeListener(VoteChangeListener voteChangeListener) {
        this.voteChangeListener = voteChangeListener;
    }

    public void setVoteClickCanNoUse(boolean voteClickDisabled){
        this.voteClickDisabled = voteClickDisabled;
    }

    public ComplaintVoteBtn(Context context) {
        super(context);
    }

    /**
     * This constructor alone inflates; with the Context-only one, clicks and bind would hit null
     * views.
     */
    public ComplaintVoteBtn(Context context, AttributeSet attrs) {
        super(context, attrs);

        // VoteBtn attribute indexes: 0 = background, 1 = icon tint, 2 = layout, 3 = text size
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.selsavex.zixun.R.styleable.VoteBtn);
        layoutResId = typedArray.getResourceId(2, layoutResId);
        rootView = inflate(context, layoutResId, this);

        // These helpers use scaledDensity and round, so with scaledDensity 3 the 11 default
        // becomes 33px and converts back to 11.
        float textSize = typedArray.getDimension(3, dpToPx(getResources(), 11));
        textSize = pxToDp(getResources(), textSize);
        ColorStateList textColor = typedArray.getColorStateList(1);
        Drawable textBackground = typedArray.getDrawable(0);

        countTextView = rootView.findViewById(R.id.tv_vote);
        countTextView.setTextSize(textSize);
        if (textBackground != null) {
            countTextView.setBackground(textBackground);
        }

        iconView = rootView.findViewById(R.id.icon_vote);
        if (textColor != null) {
            Drawable drawable = JsonUtils.tintDrawable(iconView.getDrawable(), textColor);
            iconView.setImageDrawable(drawable);
        }

        rootView.setOnClickListener(this::onClick);

        typedArray.recycle();
    }

    /**
     * Despite the name, this converts px to sp units through scaledDensity; for example 34px at
     * scale 3 gives (int)(11.33 + 0.5) = 11.
     */
    public static int pxToDp(Resources resources, float px){
        final float scale = resources.getDisplayMetrics().scaledDensity;
        return (int) (px / scale + 0.5f);
    }

    public static int dpToPx(Resources resources, float dp){
        final float scale = resources.getDisplayMetrics().scaledDensity;
        return (int) (dp * scale + 0.5f);
    }

    public void bind(String entityId, int entityType, int voteCount, boolean voted) {
        this.voteId = entityId;
        this.voteType = entityType;
        this.voteCount = voteCount;
        this.voted = voted;
        refreshVoteState();
    }

    public HashMap getVoteParams() {
        HashMap params = new HashMap();
        params.put("id", voteId);
        return params;
    }

    /**
     * Once voted with canCancel false, the click is ignored completely.
     */
    private void onClick(View view) {
        //实现了点赞了就不可以取消的需求
        if (voted && !canCancel){
            return;
        }

        toggleVote();
        // The button is disabled only after a logged-in click with voteClickDisabled set;
        // otherwise it is re-enabled.
        if (UserManager.isLogin()) {
            if (voteClickDisabled) {
                setEnabled(false);
            } else {
                setEnabled(true);
            }
        } else {
            setEnabled(true);
        }
    }

    public void setTipWithOutCoin(boolean withoutCoin) {
    }

    public synchronized void toggleVote() {
        if (!UserManager.isLogin()) {
            LoginHelper.startLogin(getContext(),"");
            return;
        }

        // The count never drops below 0 when a vote is taken back.
        if (voted) {
            this.voted = !voted;
            if (voteCount > 0) {
                --voteCount;
            }
            // With cancelApi true, neither direction calls the network; only the local state and
            // the count change.
            if (!cancelApi){
                requestCancelVote();
            }
        } else {
            this.voted = !voted;
            ++voteCount;
            if (!cancelApi){
                requestVote();
            }
        }

        // The listener gets the new total after the local change, not a value confirmed by the
        // server.
        if (voteChangeListener != null) {
            voteChangeListener.onVoteChanged(voteType, voteCount);
        }
        refreshVoteState();
    }

    public final void updateView() {
        countTextView.setSelected(this.voted);
        iconView.setSelected(this.voted);
        if (voteCount > 0) {
            countTextView.setText(CountFormat.abbreviate(voteCount));
        } else {
            countTextView.setText(noCountText);
        }
    }

    public final void refreshVoteState() {
        // The animation plays only for the new video detail layout, which must contain
        // loading_view; it runs again on every bind with voted true.
        if (voted && !animationDisabled && layoutResId == R.layout.layout_vote_btn_for_new_video_detail) {
            LottieAnimationView lottieAnimationView = rootView.findViewById(R.id.loading_view);
            lottieAnimationView.setVisibility(View.VISIBLE);
            lottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Redrawing when the animation starts, and not before, keeps the old state
                    // visible until it plays.
                    updateView();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    lottieAnimationView.setVisibility(View.GONE);
                    lottieAnimationView.cancelAnimation();
                    // The listener is removed so that repeated plays do not stack callbacks.
                    lottieAnimationView.removeAllAnimatorListeners();
                    iconView.setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            lottieAnimationView.playAnimation();
        } else {
            updateView();
        }
    }

    public final void requestVote() {
        // The vote call carries the user id separately; the params hold only the entity id.
        Call<ComplaintBaseEntity> call = com.selsavex.zixun.api.ApiProvider.getApiService().voteComplaint(UserManager.getUserId(), getVoteParams());
        Callback<ComplaintBaseEntity> cb = new Callback<ComplaintBaseEntity>() {
            @Override
            public void onResponse(Call<ComplaintBaseEntity> call, Response<ComplaintBaseEntity> response) {
                if (response.body() != null && response.body().getSuccess()) {
                    ToastUtils3.showToast("已点赞");
                }
            }

            @Override
            public void onFailure(Call<ComplaintBaseEntity> call, Throwable t) {

            }


        };
        // call is declared as Call, so this branch runs only for a null call, where enqueue would
        // throw.
        if (!(call instanceof Call)){
            call.enqueue(cb);
            return;
        }
        Retrofit2Instrumentation.enqueue(call,cb);

    }

    public final void requestCancelVote() {
        Call<CoinEntity> call = ApiClient.getApi().cancelVote(getVoteParams());
        Callback<CoinEntity> cb = new Callback<CoinEntity>() {
            @Override
            public void onResponse(Call<CoinEntity> call, Response<CoinEntity> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    ToastUtils3.showToast("取消点赞成功");
                }
            }

            @Override
            public void onFailure(Call<CoinEntity> call, Throwable t) {

            }
        };
        if (!(call instanceof Call)){
            call.enqueue(cb);
            return;
        }
        Retrofit2Instrumentation.enqueue(call,cb);

    }
}
