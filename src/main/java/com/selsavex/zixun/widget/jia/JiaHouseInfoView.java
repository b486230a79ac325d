package com.selsavex.zixun.widget.jia;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selsavex.zixun.RxBus;
import com.selsavex.zixun.SchedulerUtils;
import com.selsavex.zixun.UserSession;
import com.selsavex.zixun.CityDataEvent;
import com.selsavex.zixun.model.user.UserLabelEntity;
import com.quavavo.o2o.R;

import java.util.ArrayList;

import io.reactivex.disposables.Disposable;

/**
 * Shows the user's house preferences, a coupon line and a prompt, and refreshes itself from bus
 * events.
 */
public class JiaHouseInfoView extends ConstraintLayout {
    private TextView mHouseInfoTv;
    private TextView mCouponTv;
    private TextView mPromptTv;
    private UserLabelEntity mEntity;
    private Disposable mBusDisposable;

    public static class UiRefreshEvent {

    }

    public JiaHouseInfoView(Context context) {
        super(context);
        initView();
    }

    public JiaHouseInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public JiaHouseInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // The bus subscription is disposed when the view is detached and made again when it is
        // attached.
        subscribeBus();
        View root = LayoutInflater.from(getContext()).inflate(R.layout.layout_jia_house_info_view, this);
        mHouseInfoTv = root.findViewById(R.id.text_view1);
        mCouponTv = root.findViewById(R.id.text_view2);
        mPromptTv = root.findViewById(R.id.text_view3);
        // Runs after the three text views are found, since syncInfo and syncPrompt write to them.
        syncData();
    }

    private void subscribeBus() {
        mBusDisposable = RxBus.getInstance().toObservable().observeOn(SchedulerUtils.mainThread()).subscribe(
                o -> handleEvent(o));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mBusDisposable == null || mBusDisposable.isDisposed()) {
            subscribeBus();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mBusDisposable != null) {
            mBusDisposable.dispose();
        }
        super.onDetachedFromWindow();
    }

    /**
     * True when there is no entity, or when every field that describes the house is empty or
     * missing.
     */
    private boolean isNullCheck() {
        return (mEntity == null) || (TextUtils.isEmpty(mEntity.getDecorationStage()) &&
                ((mEntity.getDecorationStyleList() == null) || mEntity.getDecorationStyleList().isEmpty()) &&
                TextUtils.isEmpty(mEntity.getHouseType()) && TextUtils.isEmpty(mEntity.getArea()) &&
                TextUtils.isEmpty(mEntity.getDistrict()) && TextUtils.isEmpty(mEntity.getBuildingName())
                && TextUtils.isEmpty(mEntity.getDecorateType()));
    }

    private void syncData() {
        syncInfo();
        syncPrompt();
    }

    /**
     * Reloads the entity from the session on every call, replacing any entity set earlier through
     * setPreferenceInfo.
     */
    synchronized private void syncInfo() {
        mEntity = UserSession.getPreferenceInfo();
        setPreferenceInfo(mEntity);
        mCouponTv.setVisibility(UserSession.isCouponHidden() ? GONE : VISIBLE);
    }

    private void syncPrompt() {
        // The prompt depends on isNullCheck, so syncInfo has to run first to load the current
        // entity.
        if (UserSession.isDecorationStarted()) {
            mPromptTv.setText(isNullCheck() ? "享个性装修服务" : "装修进展如何？更新进度看实用经验");
        } else {
            mPromptTv.setText(isNullCheck() ? "享个性装修服务" : "完善信息 享个性装修服务");
        }
    }

    private void handleEvent(Object o) throws Exception {
        if ((o != null)) {
            // A city event updates only the prompt; a UiRefreshEvent reloads the entity and then
            // the prompt.
            if (o instanceof CityDataEvent) {
                syncPrompt();
            } else if (o instanceof UiRefreshEvent) {
                syncData();
            }
        }
    }

    /**
     * A null entity leaves the previous mEntity as it was. The shown parts come in order style,
     * type, stage; for example, "A B | T | S".
     */
    public void setPreferenceInfo(UserLabelEntity entity) {
        if (entity == null) {
            mHouseInfoTv.setText("完善房屋信息");
            return;
        }
        mEntity = entity;
        ArrayList<String> preferentList = new ArrayList<>();
        if ((mEntity.getDecorationStyleList() != null) && !mEntity.getDecorationStyleList().isEmpty()) {
            preferentList.add(TextUtils.join(" ", mEntity.getDecorationStyleList()));
        }
        if (!TextUtils.isEmpty(mEntity.getHouseType())) {
            preferentList.add(mEntity.getHouseType());
        }
        if (!TextUtils.isEmpty(mEntity.getDecorationStage())) {
            preferentList.add(mEntity.getDecorationStage());
        }

        if (!preferentList.isEmpty()) {
            mHouseInfoTv.setText(TextUtils.join(" | ", preferentList));
        } else {
            mHouseInfoTv.setText("完善房屋信息");
        }
    }
}
