package com.selsavex.zixun.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsavex.core.network.callback.ErrorCallback;
import com.selsavex.core.utils.ScreenUtils;
import com.selsavex.core.utils.ToastUtils;
import com.selsavex.zixun.AppStyleables;
import com.selsavex.zixun.api.ApiProvider;
import com.selsavex.zixun.util.AlertDialogHelper;
import com.selsavex.zixun.UserManager;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.ui.login.phone.LoginByPhoneActivity;
import com.quavavo.o2o.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * Collect toggle button. Unlike AttentionBtn, collectState changes only after the server reports
 * success, except in the unchecked uncollect path.
 */
public class CollectBtn extends LinearLayout {

    private String entityId;
    private int collectState;

    private View container;
    private TextView collectTextView;

    private CollectChangeListener changeListener;

    private boolean showIcon;
    private View iconView;

    private int layoutRes = R.layout.layout_collect_btn_default;

    private boolean needCheck = true;

    String collectedText = "已收藏";
    String uncollectedText = "收藏";

    private LinearLayout gravityContainer;

    public CollectBtn(Context context) {
        this(context, null);
    }

    public CollectBtn(final Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray styledAttrs = context.obtainStyledAttributes(attrs, AppStyleables.ComponentStyleables.CollectBtn);
        // Styleable index 0 is the layout and index 1 is the text size, the reverse of
        // AttentionBtn.
        layoutRes = styledAttrs.getResourceId(0, layoutRes);
        View rootView = inflate(context, layoutRes, this);

        float textSize = ScreenUtils.px2sp(styledAttrs.getDimension(1, ScreenUtils.sp2px(12)));

        collectTextView = ((TextView) rootView.findViewById(R.id.tv_collect));
        // Stays null if the layout has no view with id ly, which is why setGravityMode checks it.
        gravityContainer = (LinearLayout) rootView.findViewById(R.id.ly);
        collectTextView.setTextSize(textSize);
        container = (View) collectTextView.getParent();
        iconView = rootView.findViewById(R.id.icon_plus);


        rootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleCollect();
            }
        });
        styledAttrs.recycle();
    }

    /**
     * The argument is passed through as a Gravity flag value.
     */
    public void setGravityMode(int top){
        if(gravityContainer!=null) {
            gravityContainer.setGravity(top);
        }
    }

    public synchronized void toggleCollect() {
        if (!UserManager.isLoggedIn()) {
            getContext().startActivity(LoginByPhoneActivity.createIntent(getContext()));
            return;
        }

        // With the check on, the dialog is dismissed only when the request succeeds, in
        // requestUncollect; on failure it stays open.
        if(collectState== 1){
            if(needCheck) {
                AlertDialogHelper.showTwoButtonDialog(getContext(), "确定要取消收藏该用户？", "", "取消收藏", "不", new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //服务器请求取消收藏
                        requestUncollect();
                    }
                }, new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        AlertDialogHelper.getDialog().dismiss();
                    }
                }, false);
            }else {
                // In this path the state and listener are updated at once, and requestUncollect
                // sets them again when it succeeds.
                collectState = 0;
                requestUncollect();
                //回调，状态点击更改
                if (changeListener != null) {
                    changeListener.onCollectStateChanged(entityId, collectState);
                }
            }

        }else {
            //服务器请求收藏
            requestCollect();




        }

    }


    /**
     * Sets the entity and state without a request and without notifying the listener.
     */
    public void setCollectData(String entityId, int collectState) {
        this.entityId = entityId;
        this.collectState = collectState;
        refreshView();
    }

    //更新UI
    private void refreshView() {
        if (collectState == 1) {
            container.setSelected(true);
            collectTextView.setSelected(true);
            if(showIcon){
                iconView.setVisibility(View.VISIBLE);
            }else {
                iconView.setVisibility(View.GONE);
            }
            collectTextView.setText(collectedText);
        } else {
            container.setSelected(false);
            collectTextView.setSelected(false);
            collectTextView.setText(uncollectedText);
            iconView.setVisibility(View.VISIBLE);
        }
    }

    public void setShowIcon(boolean show) {
        this.showIcon = show;
    }

    public void setCollectTexts(String collectedLabel, String uncollectedLabel) {
        this.collectedText = collectedLabel;
        this.uncollectedText = uncollectedLabel;
        refreshView();
    }


    /**
     * Despite its name, this builds the collect request; entity_type is always 13 here.
     */
    public HashMap<String, Object> getFollowParams() {
        final HashMap<String, Object> params = new HashMap<>();
        params.put("entity_id", entityId);
        params.put("entity_type", 13);
        return params;
    }

    public interface CollectChangeListener {
        void onCollectStateChanged(String entityId, int state);
    }

    public void setCollectChangeListener(CollectChangeListener listener) {
        this.changeListener = listener;
    }

    public void setNeedCheck(boolean needCheck) {
        this.needCheck = needCheck;
    }

    //请求收藏
    private void requestCollect() {
        // The request is subscribed on one scheduler and observed on another; the callbacks then
        // touch views, so they must run on the main thread.
        ApiProvider.getApiService().addCollect(getFollowParams()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribe(new Consumer<BaseEntity>() {
            @Override
            public void accept(BaseEntity baseEntity) throws Exception {
                // On failure the state stays unchanged and only a toast is shown.
                if(baseEntity.isSuccess()){
                    collectState = 1;
                    refreshView();
                    //回调，状态点击更改
                    if (changeListener != null) {
                        changeListener.onCollectStateChanged(entityId, collectState);
                    }
                }else {
                    ToastUtils.showText("收藏失败成功");
                }

            }
        }, new ErrorCallback() {
            @Override
            public void onError(Error error) {
                ToastUtils.showText("网络异常");
            }
        });

    }

    //请求取消收藏
    private void requestUncollect() {
        ApiProvider.getApiService().cancelCollect(getFollowParams()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribe(new Consumer<BaseEntity>() {
            @Override
            public void accept(BaseEntity baseEntity) throws Exception {

                if(baseEntity.isSuccess()){
                    collectState = 0;
                    // Assumes the confirm dialog is the current one; the unchecked path reaches
                    // this line without ever showing one.
                    AlertDialogHelper.getDialog().dismiss();
                    refreshView();

                    //回调，状态点击更改
                    if (changeListener != null) {
                        changeListener.onCollectStateChanged(entityId, collectState);
                    }

                }else {

                    ToastUtils.showText("取消收藏失败");
                }

            }
        }, new ErrorCallback() {
            @Override
            public void onError(Error error) {

                ToastUtils.showText("网络异常");
            }
        });

    }

}
