package com.selsavex.zixun.fragment.social;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.zixun.BaseMvpFragment;
import com.selsavex.zixun.NumberFormatUtils;
import com.selsavex.zixun.ParamsProvider;
import com.selsavex.zixun.RemoteRequest;
import com.selsavex.zixun.Router;
import com.selsavex.zixun.SocialPresenter;
import com.selsavex.zixun.ToastUtils3;
import com.selsavex.zixun.UserManager;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.task_center.CoinEntity;
import com.quavavo.o2o.R;

import java.util.HashMap;

/**
 * Fragment bar with like and collect toggles that call the presenter and mirror results into the
 * buttons.
 */
public abstract class BottomSocialBar extends BaseMvpFragment<SocialPresenter> implements ParamsProvider {

    public interface StatusListener {
        void onCollected();
        void onZanned();
    }

    public interface ClickListener {
        void onClick(int viewId);
    }

    /** Hears the bar's share and collect actions. */
    public interface SocialBarListener {
        void onShareClicked();

        void onCollectClicked();
    }

    @BindView(R.id.zan_btn)
    public TextView mZanBtn;

    @BindView(R.id.collect_btn)
    public TextView mCollectBtn;

    @BindView(R.id.button)
    public Button mBottomBtn;

    public String entityId;
    public int entityType;
    public LikeState likeState;
    public CollectState collectState;
    public StatusListener statusListener;
    public ClickListener clickListener;
    /**
     * When false, tapping an already-liked button does nothing.
     */
    public boolean canCancelZan = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new SocialPresenter(this);
    }

    @OnClick({R.id.zan_btn, R.id.collect_btn, R.id.button})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.zan_btn:
                toggleZan();
                break;
            case R.id.collect_btn:
                toggleCollect();
                break;
            case R.id.button:
                // Opens a page built from the current user id.
                Router.open(getContext(), String.format("https://h5.m.homedecor.example/zx/page/ysbj/%s/", UserManager.getUserId()));
                break;
        }
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
        collectState = new CollectState();
        // The state objects carry entity id in text and entity type in count; the request params
        // read them back from there.
        collectState.setText(entityId);
        collectState.setCount(entityType);
        collectState.setView(mCollectBtn);

        likeState = new LikeState();
        likeState.setText(entityId);
        likeState.setCount(entityType);
        likeState.setView(mZanBtn);
    }

    public final void toggleCollect() {
        if (!collectState.isSelected()) {
            ((SocialPresenter) presenter).collect(new RemoteRequest.ResultCallback2<BaseEntity, java.lang.Error>() {
                @Override
                public void onRemoteResultSuccess(BaseEntity content) {
                    if (content.isSuccess()) {
                        ToastUtils3.showToast(R.string.collect_success);
                        if(statusListener != null) {
                            statusListener.onCollected();
                        }
                        // Selection flips only after a successful response, so a failed request
                        // leaves the button unchanged.
                        getCollectState(BottomSocialBar.this).toggle();
                    } else {
                        if(!TextUtils.isEmpty(content.getMessage())) ToastUtils3.show(content.getMessage());
                    }
                }

                @Override
                public void onRemoteResultFail(java.lang.Error error) {

                }
            });
        } else {
            ((SocialPresenter) presenter).uncollect(new RemoteRequest.ResultCallback2<BaseEntity, java.lang.Error>() {
                @Override
                public void onRemoteResultSuccess(BaseEntity content) {
                    if (content.isSuccess()) {
                        ToastUtils3.showToast(R.string.uncollect_success);
                        getCollectState(BottomSocialBar.this).toggle();
                    } else {
                        if(!TextUtils.isEmpty(content.getMessage())) ToastUtils3.show(content.getMessage());
                    }
                }

                @Override
                public void onRemoteResultFail(java.lang.Error error) {

                }
            });
        }

    }

    public final void toggleZan() {
        // The like button is disabled during the request and re-enabled on every path, preventing
        // double taps.
        mZanBtn.setClickable(false);
        if (!likeState.isSelected()) {
            ((SocialPresenter) presenter).zan(new RemoteRequest.ResultCallback2<CoinEntity, java.lang.Error>() {
                @Override
                public void onRemoteResultFail(java.lang.Error error) {
                    mZanBtn.setClickable(true);
                }

                @Override
                public void onRemoteResultSuccess(CoinEntity content) {
                    mZanBtn.setClickable(true);
                    if (content.isSuccess()) {
                        getLikeState(BottomSocialBar.this).toggle();
                        if(statusListener != null) {
                            statusListener.onZanned();
                        }
                        if (content.getCoin() > 0) {
                            ToastUtils3.showWithCoins("已点赞", (int) content.getCoin());
                        } else {
                            ToastUtils3.show("已点赞");
                        }
                    } else {
                        ToastUtils3.show("点赞失败");
                    }
                }

            });
        } else if (canCancelZan) {
            ((SocialPresenter) presenter).cancelZan(new RemoteRequest.ResultCallback2<BaseEntity, java.lang.Error>() {
                @Override
                public void onRemoteResultFail(java.lang.Error error) {
                    mZanBtn.setClickable(true);
                }

                @Override
                public void onRemoteResultSuccess(BaseEntity content) {
                    mZanBtn.setClickable(true);
                    if(content.isSuccess()){
                        ToastUtils3.show("取消点赞");
                        getLikeState(BottomSocialBar.this).toggle();
                    }
                }

            });
        } else {
            mZanBtn.setClickable(true);
        }
    }

    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        if(getArguments() != null) {
            // Read on attach so initData can build the state objects from them.
            entityId = getArguments().getString("extra_id", "");
            entityType = getArguments().getInt("extra_type");
        }
    }

    @Override
    public HashMap getCollectParams() {
        HashMap params = new HashMap();
        params.put("entity_id", collectState.getText());
        params.put("entity_type", collectState.getCount());
        return params;
    }

    @Override
    public HashMap getLikeParams() {
        HashMap params = new HashMap();
        params.put("entity_id", likeState.getText());
        params.put("entity_type", likeState.getCount());
        return params;
    }

    public abstract static class ToggleState {
        public String text;
        public int count;
        public boolean selected;
        public View view;

        public String getText() {
            return text;
        }

        public int getCount() {
            return count;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
            if (view != null) {
                view.setSelected(selected);
            }
        }

        public void setView(View view) {
            this.view = view;
        }

        /**
         * Flips selection without touching counts; subclasses adjust counts and text after calling
         * this.
         */
        public void toggle() {
            selected = !selected;
            if (view != null) {
                view.setSelected(selected);
            }
        }
    }

    public static class LikeState extends ToggleState {
        public int likeCount;

        @Override
        public void toggle() {
            // The count moves with the new selection and never drops below zero.
            super.toggle();
            if (isSelected()) {
                likeCount++;
            } else if (likeCount > 0) {
                likeCount--;
            }
            ((TextView) view).setText(likeCount > 0 ? NumberFormatUtils.format(likeCount) : "点赞");
        }

        /**
         * Sets the count directly, without changing whether the button is selected.
         */
        public void updateCount(int newValue) {
            likeCount = newValue;
            if (view != null) {
                ((TextView) view).setText(likeCount > 0 ? NumberFormatUtils.format(likeCount) : "点赞");
            }
        }
    }

    public static class CollectState extends ToggleState {
        public int collectCount;
        public boolean collectMode;

        @Override
        public void setSelected(boolean selected) {
            super.setSelected(selected);
            // In count mode the text shows the count; otherwise it shows collected or
            // not-collected labels.
            if(collectMode){
                if(view != null){
                    ((TextView) view).setText(collectCount > 0 ? NumberFormatUtils.format(collectCount) : "收藏");
                }
            } else {
                if(view != null) {
                    ((TextView) view).setText(selected ? R.string.has_collected : R.string.collect);
                }
            }
        }

        @Override
        public void toggle() {
            super.toggle();
            if(collectMode){
                if (isSelected()) {
                    collectCount++;
                } else if (collectCount > 0) {
                    collectCount--;
                }
                ((TextView) view).setText(collectCount > 0 ? NumberFormatUtils.format(collectCount) : "收藏");
            } else {
                ((TextView) view).setText(isSelected() ? R.string.has_collected : R.string.collect);
            }
        }

        public void updateCount(int newValue) {
            collectCount = newValue;
            // A zero count leaves the existing text unchanged.
            if (collectMode && collectCount > 0 && view != null) {
                ((TextView) view).setText(NumberFormatUtils.format(collectCount));
            }
        }

        public void setCollectMode(boolean collectMode) {
            this.collectMode = collectMode;
        }

    }

    public static CollectState getCollectState(BottomSocialBar fragment) {
        return fragment.collectState;
    }

    public static LikeState getLikeState(BottomSocialBar fragment) {
        return fragment.likeState;
    }

    public boolean isLiked() {
        return likeState != null && likeState.isSelected();
    }

    public boolean isCollected() {
        return collectState != null && collectState.isSelected();
    }

    /**
     * Switches the collect button to count mode before the count is shown.
     */
    public void setCollectCount(int count){
        if(collectState != null) {
            collectState.setCollectMode(true);
            collectState.updateCount(count);
        }
    }

    public void setCollected(boolean flag) {
        if(collectState != null) collectState.setSelected(flag);
    }

    /**
     * Updates the entity used by later requests; the state's own text is the value the params
     * read.
     */
    public void setEntityId(String entityId) {
        if(collectState != null) collectState.setText(entityId);
        if(likeState != null) likeState.setText(entityId);
    }

    public void setCanCancelZan(boolean canCancelZan) {
        this.canCancelZan = canCancelZan;
    }

    public void setLikeCount(int count) {
        if(likeState != null) likeState.updateCount(count);
    }

    public int getLikeCount() {
        return likeState == null ? 0 : likeState.likeCount;
    }

    public int getCollectCount() {
        return collectState == null ? 0 : collectState.collectCount;
    }

    public void setLiked(boolean flag) {
        if(likeState != null) likeState.setSelected(flag);
    }

    public BottomSocialBar setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }
}
