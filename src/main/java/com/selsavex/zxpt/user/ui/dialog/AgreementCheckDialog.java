package com.selsavex.zxpt.user.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bonree.sdk.agent.engine.external.Instrumented;
import com.bonree.sdk.agent.engine.external.MethodInfo;
import com.selsavex.zixun.BaseDialog;
import com.selsavex.zixun.ComplaintEvaluationNavigator;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.ui.activity.agreement.ThirdPartyAgreementActivity;

/**
 * Bottom sheet offering two agreement links for one project stage; any click dismisses it.
 */
@Instrumented
public class AgreementCheckDialog extends BaseDialog implements View.OnClickListener {


    private String mProjectId;
    private String mStageId;

    @BindView(5320)
    public TextView mTvAgreement1;

    @BindView(5321)
    public TextView mTvAgreement2;

    /**
     * The ids go into the arguments bundle so they are read back in initArgumentsData, including
     * after the fragment is recreated.
     */
    public static AgreementCheckDialog getInstange(String projectId, String stageId) {
        AgreementCheckDialog agreementCheckDialog = new AgreementCheckDialog();
        Bundle bundle = new Bundle();
        bundle.putString("id-project", projectId);
        bundle.putString("id-stage", stageId);
        agreementCheckDialog.setArguments(bundle);
        return agreementCheckDialog;
    }

    @Override
    public int getLayoutViewId() {
        return R.layout.dialog_agreement_check;
    }

    @Override
    public void initArgumentsData(Bundle arguments) {
        super.initArgumentsData(arguments);
        // These keys must match the ones written in getInstange.
        mProjectId = arguments.getString("id-project");
        mStageId = arguments.getString("id-stage");
    }

    @Override
    public void initView(View rootView) {
        // Listeners are set by hand here, even though the same views are also bound as fields.
        rootView.findViewById(R.id.tv_agreement1).setOnClickListener(this);
        rootView.findViewById(R.id.tv_agreement2).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, AgreementCheckDialog.class);
        if (v.getId() == R.id.tv_agreement1) {
            ComplaintEvaluationNavigator.getInstance().navigateToAgreement(getActivity(), mProjectId, mStageId);
        } else if (v.getId() == R.id.tv_agreement2) {
            ThirdPartyAgreementActivity.open(getActivity(),mProjectId,mStageId);
        }
        // Runs for every click, including ids other than the two links.
        dismissDialog();
        MethodInfo.onClickEventEnd();
    }

    @Override
    public boolean isBottom() {
        return true;
    }
}
