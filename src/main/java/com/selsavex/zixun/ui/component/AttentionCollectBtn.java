package com.selsavex.zixun.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsavex.zixun.ApiClient;
import com.selsavex.zixun.DialogUtil;
import com.selsavex.zixun.ErrorCallback;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import com.selsavex.zixun.ScreenUtils2;
import com.selsavex.zixun.ToastUtils3;
import com.selsavex.zixun.UserManager;
import com.selsavex.zixun.model.task_center.CoinEntity;
import com.selsavex.zixun.ui.login.phone.LoginByPhoneActivity;
import com.quavavo.o2o.R;

import java.util.HashMap;

/**
 * Follow button for a collectable entity; followStatus 1 means followed and any other value is
 * treated as not followed. Views exist only after the AttributeSet constructor inflates the
 * layout.
 */
public class AttentionCollectBtn extends LinearLayout {
    public TextView attentionTextView;
    public View attentionContainer;
    public View plusIcon;
    public int layoutResId = R.layout.layout_attention_btn_default;

    public int textStyle;

    public String entityId;
    public int entityType;
    public int followStatus;

    public boolean needCheck = true;
    public boolean showIcon;

    public AttentionChangeListener attentionChangeListener;

    public interface AttentionChangeListener{
        void onStatusChanged(int status);
    }

    public void setAttentionChangeListener(AttentionChangeListener attentionChangeListener) {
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
    /**
     * This constructor inflates nothing, so attentionTextView, attentionContainer and plusIcon
     * stay null and bind or a click would throw.
     */
    public AttentionCollectBtn(Context context) {
        super(context);
    }

    public AttentionCollectBtn(Context context, AttributeSet attrs) {
        super(context, attrs);

        // AttentionBtn attribute indexes: 0 = text size, 1 = text style, 2 = layout
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.selsavex.zixun.R.styleable.AttentionBtn);
        // The layout must be read and inflated first, since every findViewById below depends on
        // it; a custom layout must contain tv_attention and icon_plus.
        layoutResId = typedArray.getResourceId(2, layoutResId);
        View rootView = inflate(context, layoutResId, this);

        // The size is read in pixels and converted back to sp because setTextSize(float) takes sp;
        // the default is 12sp.
        float textSize = typedArray.getDimension(0, ScreenUtils2.spToPx(12));
        textSize = ScreenUtils2.pxToSp(textSize);

        attentionTextView = rootView.findViewById(R.id.tv_attention);
        attentionTextView.setTextSize(textSize);

        textStyle = typedArray.getInt(1, Typeface.NORMAL);
        // Any style value other than NORMAL, italic included, is rendered bold.
        attentionTextView.setTypeface(null, textStyle == Typeface.NORMAL ? Typeface.NORMAL : Typeface.BOLD);

        // The text's direct parent is the container whose selected state drives the followed
        // background.
        attentionContainer = (View) attentionTextView.getParent();
        plusIcon = rootView.findViewById(R.id.icon_plus);

        rootView.setOnClickListener(this::onClick);

        typedArray.recycle();
    }

    /**
     * Sets the target and the initial state without sending a request or notifying the listener.
     */
    public void bind(String entityId, int entityType, int followStatus) {
        this.entityId = entityId;
        this.entityType = entityType;
        this.followStatus = followStatus;
        refreshView();
    }

    public HashMap getCollectParams() {
        HashMap params = new HashMap();
        params.put("entity_id", entityId);
        params.put("entity_type", entityType);
        return params;
    }

    private void onClick(View view) {
        toggleCollect();
    }

    /**
     * The state and the UI flip before the request is sent, and the request result never rolls
     * them back, so a failed request leaves the button showing the new state.
     */
    public synchronized void toggleCollect() {
        // A user who is not logged in is sent to phone login and nothing else changes.
        if (!UserManager.isLogin()) {
            getContext().startActivity(LoginByPhoneActivity.createIntent(getContext()));
            return;
        }

        if (followStatus == 1) {
            if (needCheck){
                // With needCheck the state is not touched here; it changes only in
                // onCancelConfirmed, and refreshView below just redraws the unchanged state.
                DialogUtil.showConfirmDialog(getContext(),
                        "确定要取关本板块？",
                        "",
                        "取消关注",
                        "再想想",
                        v -> onCancelConfirmed(v),
                        v -> DialogUtil.getInstance().dismiss(),
                        false);
            }else{
                followStatus = 0;
                requestCancelCollect();
                if (attentionChangeListener != null){
                    attentionChangeListener.onStatusChanged(followStatus);
                }
            }
        } else {
            // Any status other than 1 counts as not followed, so the click always follows.
            followStatus = 1;
            requestCollect();
            if (attentionChangeListener != null){
                attentionChangeListener.onStatusChanged(followStatus);
            }
        }
        refreshView();
    }

    /**
     * The dialog is dismissed before the redraw; the listener sees the new status 0.
     */
    private void onCancelConfirmed(View v) {
        followStatus = 0;
        requestCancelCollect();
        DialogUtil.getInstance().dismiss();
        refreshView();
        if (attentionChangeListener != null){
            attentionChangeListener.onStatusChanged(followStatus);
        }

    }

    public final void refreshView() {
        if (followStatus == 1) {
            attentionContainer.setSelected(true);
            attentionTextView.setSelected(true);
            // While followed the plus icon shows only when showIcon is set; while not followed it
            // always shows.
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

    public final void requestCollect() {
        ApiClient.getApi().collectEntity(getCollectParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribe(new Consumer<CoinEntity>() {
                    @Override
                    public void accept(CoinEntity coinEntity) throws Exception {
                        // The followStatus check suppresses the success toast when the user has
                        // unfollowed again before the response came back.
                        if (coinEntity.isSuccess() && followStatus == 1){
                            // The coin amount is cast to int for the toast; a reward of 0 or less
                            // gives the plain toast.
                            if (coinEntity.getCoin() > 0){
                                ToastUtils3.showCoinToast("关注成功",(int) coinEntity.getCoin());
                            }else{
                                ToastUtils3.showToast("关注成功");
                            }
                        }
                    }
                }, new ErrorCallback() {
                    @Override
                    public void onError(Error error) {
                        ToastUtils3.showToast("网络异常");
                    }
                });
    }

    /**
     * The success toast does not check followStatus, so it shows even if the user followed again
     * in the meantime.
     */
    public final void requestCancelCollect() {
        ApiClient.getApi().cancelCollectEntity(getCollectParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribe(new Consumer<CoinEntity>() {
                    @Override
                    public void accept(CoinEntity coinEntity) throws Exception {
                        if (coinEntity.isSuccess()){
                            ToastUtils3.showToast("取消关注成功");
                        }
                    }
                }, new ErrorCallback() {
                    @Override
                    public void onError(Error error) {
                        ToastUtils3.showToast("网络异常");
                    }
                });
    }
}
