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
import com.selsavex.zixun.util.AppSettings;
import com.selsavex.zixun.util.CountFormat;
import com.selsavex.zixun.model.task_center.CoinEntity;
import com.selsavex.zixun.ui.login.phone.LoginByPhoneActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.quavavo.o2o.R;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Vote toggle bound to one entity. It is also the Retrofit callback for both vote and unvote
 * requests, so a reply to either call ends up in onResponse.
 */
public class VoteBtn extends LinearLayout implements Callback<CoinEntity>{

    private int layoutRes = R.layout.layout_vote_btn_default;

    private TextView voteTextView;
    private View iconView;

    private boolean voted;

    private int voteCount;

    private int entityType;
    private String entityId;
    boolean clickBlocked;

    private VoteChangeListener changeListener;

    public VoteBtn(Context context) {
        super(context);
    }

    /**
     * Only this constructor inflates the layout and finds the child views. A VoteBtn made with the
     * one-argument constructor has null views, so bindVote or toggleVote would throw.
     */
    public VoteBtn(final Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AppStyleables.ComponentStyleables.VoteBtn);
        // Styleable index 0 is a custom layout. Without it the default vote layout is used.
        layoutRes = typedArray.getResourceId(0, layoutRes);

        View inflateView = inflate(context, layoutRes, this);
        // Text size comes from styleable index 1, defaulting to 11dp. It is turned back into sp
        // because setTextSize(float) takes sp units.
        float textSize = ScreenUtils.px2sp(typedArray.getDimension(1, ScreenUtils.dp2px(11.0F)));

        voteTextView = ((TextView) inflateView.findViewById(R.id.tv_vote));
        voteTextView.setTextSize(textSize);
        iconView = inflateView.findViewById(R.id.icon_vote);

        // The click listener sits on the inflated root, which is this view itself, so a tap
        // anywhere on the button toggles.
        inflateView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // The toggle runs first. Whether the button stays enabled is decided afterwards,
                // and only a logged-in user with clickBlocked set is disabled.
                toggleVote();
                if(AppSettings.isLoggedIn()){
                    if(clickBlocked){
                        VoteBtn.this.setEnabled(false);
                    }else {
                        VoteBtn.this.setEnabled(true);
                    }
                }else {
                    VoteBtn.this.setEnabled(true);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        typedArray.recycle();
    }

    /**
     * When true, the next logged-in click disables the button, allowing a single vote.
     */
    public void setVoteClickCanNoUse(boolean canNotUse){
        this.clickBlocked = canNotUse;
    }
    /**
     * A logged-out user is sent to phone login and the state stays the same. Otherwise the local
     * state flips at once, before the server answers, and is not rolled back when the request
     * fails.
     */
    public synchronized void toggleVote() {
        if(!AppSettings.isLoggedIn()){
            getContext().startActivity(LoginByPhoneActivity.createIntent(getContext()));
        } else {
            if (voted && !canCancel) {
                return;
            }
            if (voted) {
                voted = !voted;
                // Keeps the count at zero or above when the bound count was already 0.
                if (voteCount > 0) {
                    voteCount--;
                }
                if (!cancelApi) {
                    cancelVote();
                }
            } else {
                voted = !voted;
                voteCount++;
                if (!cancelApi) {
                    postVote();
                }
            }
            // The listener gets the updated local count, not a count confirmed by the server.
            if (changeListener != null) {
                changeListener.onVoteChanged(entityType, voteCount);
            }
            refreshView();
        }
    }

    /**
     * Sets the state with no network call. entityId and entityType must be set before a toggle,
     * because they are the request parameters.
     */
    public void bindVote(String entityId, int entityType, int voteCount, boolean voted) {
        this.entityId = entityId;
        this.entityType = entityType;
        this.voteCount = voteCount;
        this.voted = voted;
        refreshView();
    }

    /** The same binding under the name the list adapters call it by. */
    public void setVoteData(String entityId, int entityType, int voteCount, boolean voted) {
        bindVote(entityId, entityType, voteCount, voted);
    }

    /** Whether a second tap takes the vote back; when false a given vote stays. */
    private boolean canCancel = true;

    public void setCanCancel(boolean canCancel) {
        this.canCancel = canCancel;
    }

    /** The entity the button votes for, keeping the shown count and state. */
    public void setData(String entityId, int entityType) {
        this.entityId = entityId;
        this.entityType = entityType;
    }

    /** Shows a count and whether the user voted, for the entity set before. */
    public void setState(int voteCount, boolean voted) {
        this.voteCount = voteCount;
        this.voted = voted;
        refreshView();
    }

    /** The label shown while there are no votes. */
    public String noCountText = "点赞";

    /** When true, a tap only flips the shown state; the screen holding the button sends the vote. */
    public boolean cancelApi;

    public void setCancelApi(boolean cancelApi) {
        this.cancelApi = cancelApi;
    }

    /** The background of the count; 0 clears it. */
    public void setTextViewBackground(int resId) {
        voteTextView.setBackgroundResource(resId);
    }

    public void setNoCountText(String noCountText) {
        this.noCountText = noCountText;
    }

    /** Shows the given count and state, with no network call. */
    public void updateVoteState(int voteCount, boolean voted) {
        this.voteCount = voteCount;
        this.voted = voted;
        refreshView();
    }

    private void refreshView() {
        voteTextView.setSelected(voted);
        iconView.setSelected(voted);
        // Zero or below shows the placeholder label instead of a number.
        if (voteCount <= 0) {
            voteTextView.setText(noCountText);
        } else {
            voteTextView.setText(CountFormat.abbreviate(voteCount));
        }
    }

    public HashMap<String, Object> getVoteParams(){
        HashMap<String, Object> params = new HashMap<>();
        params.put("entity_id", entityId);
        params.put("entity_type", entityType);
        return params;
    }

    @Override
    public void onResponse(Call<CoinEntity> call, Response<CoinEntity> response) {
        if (response.body() != null){
            CoinEntity result = response.body();
            // A coin toast appears only when the reward is positive. The long coin value is cast
            // to int for the toast.
            if ( result != null && result.getCoin() > 0L ) {
                ToastUtils.showToast("点赞成功", (int) result.getCoin()) ;
            }
        }
    }

    /**
     * Failures are dropped, so the optimistic local state stays as it is.
     */
    @Override
    public void onFailure(Call<CoinEntity> call, Throwable t) {
    }

    public void setVoteChangeListener(VoteChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public interface VoteChangeListener {
        void onVoteChanged(int entityType, int result);
    }

    private void postVote() {
        ApiProvider.getApiService().supportCall(getVoteParams()).enqueue(this);
    }

    private void cancelVote() {
        ApiProvider.getApiService().cancelSupportCall(getVoteParams()).enqueue(this);
    }
}
