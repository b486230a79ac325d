package com.selsavex.zxpt.user.ui.view.construction;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bonree.sdk.agent.engine.external.Instrumented;
import com.bonree.sdk.agent.engine.external.XMLParseInstrumentation;
import com.selsavex.zixun.ComplaintEvaluationNavigator;
import com.selsavex.zixun.DensityUtil;
import com.selsavex.zixun.SharedPrefManager;
import com.selsavex.zixun.ResourceUtils;
import com.selsavex.zixun.ViewInjector;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.R2;
import com.selsavex.zxpt.user.constant.SharedPreferenceKey;

/**
 * White header card showing the manager, supervisor and start and end dates. Depending on the
 * stored login flag, it shows either the details group or a login prompt.
 */
@Instrumented
public class ConstrProcessHeader extends LinearLayout {

    @BindView(R2.id.tv_begin_date)
    public TextView mTvBeginDate;
    @BindView(R2.id.tv_end_date)
    public TextView mTvEndDate;
    @BindView(R2.id.tv_constr_project_manager)
    public TextView mTvProjectManager;
    @BindView(R2.id.tv_constr_supervisor)
    public TextView mTvSupervisor;
    @BindView(R2.id.ll_login)
    public ViewGroup mViewGroupLogin;
    @BindView(R2.id.ll_no_login)
    public ViewGroup mViewGroupNoLogin;

    public ConstrProcessHeader(final Context context) {
        super(context);
        initView(context);
    }

    public ConstrProcessHeader(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater layoutInflater=LayoutInflater.from(context);
        int id=R.layout.constr_process_header;
        // Always false for a real inflater, so the instrumented inflate is used.
        if(!(layoutInflater instanceof LayoutInflater)){
            layoutInflater.inflate(id,this);
        }else{
            XMLParseInstrumentation.inflate(layoutInflater,id,this);
        }
        // Binding must come after inflation, because the bound views only exist once the layout is
        // attached to this view.
        ViewInjector.inject(this);
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(R.color.white);
        // 15dp padding on every side is converted to pixels for the current screen density.
        setPadding(DensityUtil.dp2px(15.0F), DensityUtil.dp2px(15.0F), DensityUtil.dp2px(15.0F), DensityUtil.dp2px(15.0F));
    }

    public void bindView(String constrManager, String supervisor, String beginDate, String endDate) {
        mTvProjectManager.setText(constrManager);
        mTvSupervisor.setText(supervisor);
        // Empty or null dates show "-" so the row never appears blank.
        if (TextUtils.isEmpty(beginDate)) {
            mTvBeginDate.setText("-");
        } else {
            mTvBeginDate.setText(beginDate);
        }
        if (TextUtils.isEmpty(endDate)) {
            mTvEndDate.setText("-");
        } else {
            mTvEndDate.setText(endDate);
        }
        // Login state is read again on every bind, so the groups only change when bindView is
        // called again after login.
        if(SharedPrefManager.getInstance().getBoolean(SharedPreferenceKey.PREF_IS_LOGIN)){
            mViewGroupLogin.setVisibility(View.VISIBLE);
            mViewGroupNoLogin.setVisibility(View.GONE);
        }else{
            mViewGroupLogin.setVisibility(View.GONE);
            mViewGroupNoLogin.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens login with a title naming the construction plan.
     */
    @OnClick(R2.id.ll_no_login)
    public void onClickLogin(){
        ComplaintEvaluationNavigator.getInstance().toLogin(getContext(), ResourceUtils.getString(R.string.login_title_construction_plan));
    }
}
