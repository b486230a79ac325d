package com.selsavex.zixun.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsavex.core.utils.ScreenUtils;
import com.selsavex.core.utils.ToastUtils;
import com.selsavex.zixun.AppStyleables;
import com.selsavex.zixun.api.ApiProvider;
import com.selsavex.zixun.util.AlertDialogHelper;
import com.selsavex.zixun.UserManager;
import com.selsavex.zixun.model.task_center.CoinEntity;
import com.selsavex.zixun.ui.login.phone.LoginByPhoneActivity;
import com.quavavo.o2o.R;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Follow toggle button; it is also the Retrofit callback for both follow and unfollow requests,
 * and followState 1 means followed.
 */
public class AttentionBtn extends LinearLayout implements Callback<CoinEntity> {

    private String followTargetId;
    private int followState;

    private View container;
    private TextView followTextView;

    private AttentionStateListener changeListener;

    private boolean showIcon;
    private View iconView;

    private int layoutRes = R.layout.layout_attention_btn_default;

    private boolean needCheck = true;

    String followedText = "已关注";
    String unfollowedText = "关注";

    public AttentionBtn(Context context) {
        super(context);
    }

    public AttentionBtn(final Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray styledAttrs = context.obtainStyledAttributes(attrs, AppStyleables.ComponentStyleables.AttentionBtn);
        // Styleable index 1 is the layout override and index 0 is the text size; the order must
        // match AttentionBtn's styleable.
        layoutRes = styledAttrs.getResourceId(1, layoutRes);
        View rootView = inflate(context, layoutRes, this);

        // The default is 12sp converted to px, so that getDimension returns px either way; it is
        // then turned back into sp for setTextSize.
        float textSize = ScreenUtils.px2sp(styledAttrs.getDimension(0, ScreenUtils.sp2px(12)));

        followTextView = ((TextView) rootView.findViewById(R.id.tv_attention));
        followTextView.setTextSize(textSize);
        // The parent of the label is the view whose selected state follows followState.
        container = (View)followTextView.getParent();
        iconView = rootView.findViewById(R.id.icon_plus);
        rootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFollow();
            }
        });
        styledAttrs.recycle();
    }

    /**
     * Not logged in opens phone login and changes nothing. Otherwise the state flips locally
     * before any response arrives, and onFailure does not roll it back.
     */
    public synchronized void toggleFollow() {
        if (!UserManager.isLoggedIn()) {
            getContext().startActivity(LoginByPhoneActivity.createIntent(getContext()));
            return;
        }

        if(followState== 1){
            if(needCheck) {
                // With the check on, the state is changed only when "取消关注" is pressed. refreshView
                // at the end of this method then runs before the choice and redraws the unchanged
                // state.
                AlertDialogHelper.showTwoButtonDialog(getContext(), "确定要取消关注该用户？", "", "取消关注", "不", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        followState = 0;
                        requestUnfollow();
                        AlertDialogHelper.getDialog().dismiss();
                        refreshView();
                        //回调，状态点击更改
                        if (changeListener != null) {
                            changeListener.onFollowStateChanged(followState);
                        }
                    }
                }, new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        AlertDialogHelper.getDialog().dismiss();
                    }
                }, false);
            }else {
                followState = 0;
                requestUnfollow();
                //回调，状态点击更改
                if (changeListener != null) {
                    changeListener.onFollowStateChanged(followState);
                }
            }

        }else {
            // followState is set before the request because getFollowParams sends it as "type".
            followState = 1;
            requestFollow();
            //回调，状态点击更改
            if (changeListener != null) {
                changeListener.onFollowStateChanged(followState);
            }
        }
        refreshView();

    }


    /**
     * Sets the target and state without a request and without notifying the listener.
     */
    public void setFollowData(String targetId, int state) {
        followTargetId = targetId;
        followState = state;
        refreshView();
    }

    //更新UI
    private void refreshView() {
        if (followState == 1) {
            container.setSelected(true);
            followTextView.setSelected(true);
            // When followed, the icon shows only if showIcon is true; when not followed, it always
            // shows.
            if(showIcon){
                iconView.setVisibility(View.VISIBLE);
            }else {
                iconView.setVisibility(View.GONE);
            }
            followTextView.setText(followedText);
        } else {
            container.setSelected(false);
            followTextView.setSelected(false);
            followTextView.setText(unfollowedText);
            iconView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Takes effect only at the next refreshView, for example after setFollowData.
     */
    public void setShowIcon(boolean show) {
        this.showIcon = show;
    }

    public void setFollowTexts(String followedLabel, String unfollowedLabel) {
        this.followedText = followedLabel;
        this.unfollowedText = unfollowedLabel;
        refreshView();
    }


    /**
     * "type" carries the state already switched to, so 1 for a follow and 0 for an unfollow.
     */
    public HashMap<String, Object> getFollowParams() {
        final HashMap<String, Object> params = new HashMap<>();
        params.put("attention_id", followTargetId);
        params.put("type", followState);
        return params;
    }

    /**
     * 关注回调
     */
    @Override
    public void onResponse(Call<CoinEntity> call, Response<CoinEntity> response) {

        // A toast shows only when the response has a body with coin above 0; an empty body or 0
        // coins shows nothing.
        if (response.body() != null) {
            final CoinEntity coinEntity = response.body();
            if (coinEntity.getCoin() > 0) {
                ToastUtils.showCoinToast("关注成功", (int) coinEntity.getCoin());
            }
        }
    }

    /**
     * 请求失败回调
     */
    @Override
    public void onFailure(Call<CoinEntity> call, Throwable t) {
    }

    public interface AttentionStateListener{
        void onFollowStateChanged(int state);
    }

    /** The same listener under the name most screens implement it by. */
    public interface AttentionChangeCallback extends AttentionStateListener {
        void onAttentionChange(int state);

        @Override
        default void onFollowStateChanged(int state) {
            onAttentionChange(state);
        }
    }

    public void setAttentionChangeListener(AttentionStateListener listener){
        this.changeListener=listener;
    }

    public void setNeedCheck(boolean needCheck){
        this.needCheck=needCheck;
    }

    //请求关注
    private void requestFollow() {
        ApiProvider.getApiService().attendCall(getFollowParams()).enqueue(this);
    }

    //请求取消关注
    private void requestUnfollow() {
        ApiProvider.getApiService().cancelAttentionCall(getFollowParams()).enqueue(this);
    }

}
