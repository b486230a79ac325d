package com.selsavex.zixun.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bonree.sdk.agent.engine.external.Instrumented;
import com.bonree.sdk.agent.engine.external.Retrofit2Instrumentation;
import com.selsavex.zixun.ApiClient;
import com.selsavex.zixun.DialogUtil;
import com.selsavex.zixun.LoginHelper;
import com.selsavex.zixun.ScreenUtils2;
import com.selsavex.zixun.ToastUtils3;
import com.selsavex.zixun.UserManager;
import com.selsavex.zixun.model.BaseEntity;
import com.quavavo.o2o.R;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Follow button for a user or a shop. It is its own Retrofit callback, so follow and unfollow
 * share onResponse.
 */
@Instrumented
public class AttentionDesignerBtn extends LinearLayout implements Callback<BaseEntity> {
    public TextView attentionTextView;
    public View attentionContainer;
    public View plusIcon;
    public int layoutResId = R.layout.layout_attention_btn_default;

    public int textStyle;

    public String userId;
    public int followStatus;

    public boolean needCheck = true;
    public boolean showIcon;

    public DesignerAttentionChangeListener attentionChangeListener;

    public interface DesignerAttentionChangeListener{
        void onStatusChanged(int status);
    }

    public void setAttentionChangeListener(DesignerAttentionChangeListener attentionChangeListener) {
        this.attentionChangeListener = attentionChangeListener;
    }

    public void setNeedCheck(boolean needCheck) {
        this.needCheck = needCheck;
    }

    public void setShowIcon(boolean showIcon){
        this.showIcon = showIcon;
    }
    public String followedText = "已关注";

    public String unfollowedText = "关注";

    public boolean isShop = false;

    /**
     * This constructor inflates nothing, so the view fields stay null and updateView would throw.
     */
    public AttentionDesignerBtn(Context context) {
        super(context);
    }

    public AttentionDesignerBtn(Context context, AttributeSet attrs) {
        super(context, attrs);

        // AttentionBtn attribute indexes: 0 = text size, 1 = text style, 2 = layout
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.selsavex.zixun.R.styleable.AttentionBtn);
        // The layout is inflated before any lookup; it must contain tv_attention and icon_plus.
        layoutResId = typedArray.getResourceId(2, layoutResId);
        View rootView = inflate(context, layoutResId, this);

        float textSize = typedArray.getDimension(0, ScreenUtils2.spToPx(12));
        textSize = ScreenUtils2.pxToSp(textSize);

        attentionTextView = rootView.findViewById(R.id.tv_attention);
        attentionTextView.setTextSize(textSize);

        textStyle = typedArray.getInt(1, Typeface.NORMAL);
        attentionTextView.setTypeface(null, textStyle == Typeface.NORMAL ? Typeface.NORMAL : Typeface.BOLD);

        attentionContainer = (View) attentionTextView.getParent();
        plusIcon = rootView.findViewById(R.id.icon_plus);

        rootView.setOnClickListener(this::onClick);

        typedArray.recycle();
    }

    public void bind(String userId, int followStatus) {
        this.userId = userId;
        this.followStatus = followStatus;
        updateView();
    }

    public HashMap getFollowParams() {
        HashMap params = new HashMap();
        params.put("user_id", userId);
        // has_followed is computed from the state after the toggle: 0 means "just unfollowed" and
        // sends true; 1 sends false.
        params.put("has_followed", followStatus == 0 ? true : false);
        return params;
    }

    private void onClick(View view) {
        toggleFollow();
    }

    /**
     * The state changes optimistically before the request, and onFailure does nothing, so a failed
     * call is never reverted.
     */
    public synchronized void toggleFollow() {
        if (!UserManager.isLogin()) {
            LoginHelper.startLogin(getContext(),"");
            return;
        }

        if (followStatus == 1) {
            if (needCheck){
                // isShop only picks the wording of the confirmation.
                String tip = isShop ? "确定要取消关注该店铺" : "确定要取消关注该用户";
                DialogUtil.showConfirmDialog(getContext(),
                        tip,
                        "",
                        "取消关注",
                        "不",
                        v -> onCancelConfirmed(v),
                        v -> DialogUtil.getInstance().dismiss(),
                        false);
            }else{
                followStatus = 0;
                requestUnfollow();
                if (attentionChangeListener != null){
                    attentionChangeListener.onStatusChanged(followStatus);
                }
            }
        } else {
            // Any status other than 1 is treated as not followed.
            followStatus = 1;
            requestFollow();
            if (attentionChangeListener != null){
                attentionChangeListener.onStatusChanged(followStatus);
            }
        }
        updateView();
    }

    /**
     * The request reads followStatus through getFollowParams, so the status must be set to 0
     * before requestUnfollow.
     */
    private void onCancelConfirmed(View v) {
        followStatus = 0;
        requestUnfollow();
        DialogUtil.getInstance().dismiss();
        updateView();
        if (attentionChangeListener != null){
            attentionChangeListener.onStatusChanged(followStatus);
        }

    }

    public final void updateView() {
        if (followStatus == 1) {
            attentionContainer.setSelected(true);
            attentionTextView.setSelected(true);
            if (showIcon) {
                plusIcon.setVisibility(View.VISIBLE);
            }else{
                plusIcon.setVisibility(View.GONE);
            }

            attentionTextView.setText(followedText);
        } else {
            attentionContainer.setSelected(false);
            attentionTextView.setSelected(false);
            attentionTextView.setText(unfollowedText);
            plusIcon.setVisibility(View.VISIBLE);
        }
    }

    public final void requestFollow() {
        Call<BaseEntity> call = ApiClient.getApi().followUser(getFollowParams());
        // The declared type is already Call, so this branch is reached only when call is null,
        // where enqueue would throw.
        if (!(call instanceof Call)) {
            call.enqueue(this);
            return;
        }
        Retrofit2Instrumentation.enqueue(call,this);

    }

    public final void requestUnfollow() {
        // Unfollow uses the same followUser endpoint; the direction is carried only by
        // has_followed.
        Call<BaseEntity> call = ApiClient.getApi().followUser(getFollowParams());
        if (!(call instanceof Call)){
            call.enqueue(this);
            return;
        }
        Retrofit2Instrumentation.enqueue(call,this);

    }

    @Override
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
            // Only follow successes toast, and only if the state is still 1 when the response
            // arrives; an unfollow gets no message.
            if (response.body() != null && response.body().isSuccess() && followStatus == 1){
                ToastUtils3.showToast("关注成功");
            }
    }

    @Override
    public void onFailure(Call<BaseEntity> call, Throwable t) {
    }
}
