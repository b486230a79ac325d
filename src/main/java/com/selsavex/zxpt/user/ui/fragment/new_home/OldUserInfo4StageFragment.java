package com.selsavex.zxpt.user.ui.fragment.new_home;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selsavex.zixun.ActionCallback;
import com.selsavex.zixun.AgreementContentEvent;
import com.selsavex.zixun.BasePresenter2;
import com.selsavex.zixun.Clearable;
import com.selsavex.zixun.ComplaintEvaluationNavigator;
import com.selsavex.zixun.DialogHelper;
import com.selsavex.zixun.EventBus2;
import com.selsavex.zixun.FileOpener;
import com.selsavex.zixun.OrdinaryViewRefreshEvent;
import com.selsavex.zixun.StagePresenter;
import com.selsavex.zixun.StageView;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.R2;
import com.selsavex.zxpt.user.model.json.acceptance_record.AcceptanceUnconfimResultModel;
import com.selsavex.zxpt.user.model.json.new_home.PayListResponse;
import com.selsavex.zxpt.user.model.json.new_home.PersonalFundsCheckModel;
import com.selsavex.zxpt.user.model.json.new_home.ProjectInfoParamater;
import com.selsavex.zxpt.user.model.json.new_home.SupervisionCheckResponse;
import com.selsavex.zxpt.user.model.json.new_home.old_user.ProjectInfo4StageModel;
import com.selsavex.zxpt.user.ui.activity.WebViewActivity;
import com.selsavex.zxpt.user.ui.activity.agreement.ThirdPartyAgreementActivity;
import com.selsavex.zxpt.user.ui.activity.evaluation.AddStageEvaluationActivity;
import com.selsavex.zxpt.user.ui.activity.evaluation.model.ParameterModel;
import com.selsavex.zxpt.user.ui.adapter_2.MultiAdapter;
import com.selsavex.zxpt.user.ui.adapter_2.new_home.OldUserInfoLayoutItem1;
import com.selsavex.zxpt.user.ui.adapter_2.new_home.OldUserInfoLayoutItem2;
import com.selsavex.zxpt.user.ui.adapter_2.new_home.OldUserInfoLayoutItem3;
import com.selsavex.zxpt.user.ui.dialog.ConfirmCancelDialog;
import com.selsavex.zxpt.user.ui.dialog.PriceDialogFragment;
import com.selsavex.zxpt.user.ui.fragment.common.SwipeRefreshFragment;
import com.selsavex.zxpt.user.ui.widget.webview.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * Stage screen for an existing user: renders the stage's content list through a multi-type adapter
 * and turns each card's action labels and layout clicks into presenter calls, navigation or
 * confirm dialogs.
 */
public class OldUserInfo4StageFragment extends SwipeRefreshFragment implements StageView, OldUserInfoLayoutItem2.OpearListener {

    /**
     * Set before handing off to a web page or agreement screen, so that onResume reloads the stage
     * once the user comes back; cleared before each reload so it fires only once.
     */
    public boolean needRefresh = false;
    @BindView(R2.id.price_recycler_view)
    public RecyclerView mPriceRecyclerView;
    private MultiAdapter mMultiAdapter;
    private StagePresenter mPresenter;
    private ProjectInfoParamater mProjectInfo;
    private ProjectInfo4StageModel.StageContentModel currentItem;
    private String mHouseAddress;

    /**
     * Both values travel in the arguments Bundle, so they survive the fragment being recreated;
     * the project info must be Serializable for putSerializable.
     */
    public static OldUserInfo4StageFragment getInstance(ProjectInfoParamater projectInfo, String houseAddress) {
        OldUserInfo4StageFragment mFragment = new OldUserInfo4StageFragment();
        Bundle args = new Bundle();
        args.putSerializable("intent.extra.PROJECT_INFO", projectInfo);
        args.putString("houseAddress", houseAddress);
        mFragment.setArguments(args);
        return mFragment;
    }

    @Override
    public BasePresenter2 createPresenter() {
        // The presenter needs mProjectInfo, so initArgumentsData must have run before this, or
        // getCustomerId throws on null.
        mPresenter = new StagePresenter();
        mPresenter.setCustomerAndStage(mProjectInfo.getCustomerId(), mProjectInfo.getStageId());
        return mPresenter;
    }

    @Override
    public int getLayoutViewId() {
        return R.layout.fragment_old_user_info4stage;
    }

    @Override
    public void initArgumentsData(Bundle bundle) {
        super.initArgumentsData(bundle);
        mProjectInfo = (ProjectInfoParamater) bundle.getSerializable("intent.extra.PROJECT_INFO");
        mHouseAddress = bundle.getString("houseAddress");
    }

    @Override
    public void initView(View self) {
        // The adapter starts with no data; showPageView fills it once the presenter delivers a
        // ProjectInfo4StageModel.
        mMultiAdapter = new MultiAdapter(getActivity(), null)
                .append(new OldUserInfoLayoutItem1(getActivity()))
                .append(new OldUserInfoLayoutItem2().setOpearListener(this))
                .append(new OldUserInfoLayoutItem3(getActivity(),
                        mProjectInfo.getCustomerId(), mProjectInfo.getStageId()));
        mPriceRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mPriceRecyclerView.setAdapter(mMultiAdapter.getRecyclerAdapter());
    }

    @Override
    public void onActionClick(String action, ProjectInfo4StageModel.StageContentModel item) {
        // The cases match the action label text exactly, so any label not listed here is silently
        // ignored.
        switch (action) {
            // The item is kept because checkPersonalFundsAccount later reads currentItem's payable
            // phase for the escrow call.
            case "托管到齐家":
                currentItem = item;
                mPresenter.requestAction(action);
                break;
            case "去付款":
                mPresenter.requestAction(action);
                break;
            case "验收通过":
                // The completion stage takes a different path: completeStage is expected to report
                // back through unConfirmStageCount, whose dialog relies on currentItem.
                if ("竣工".equals(item.getStage_name())) {
                    mPresenter.completeStage(mProjectInfo.getCustomerId(), mProjectInfo.getStageId());
                } else {
                    showDialog(ConfirmCancelDialog.newInstance("确认是否验收通过？", "确认", "取消").setOnConfirmCancelClickListener(new ConfirmCancelDialog.OnConfirmCancelClickListener() {
                        @Override
                        public void onClickDialogConfirm() {
                            mPresenter.confirmAcceptance(mProjectInfo.getCustomerId(), mProjectInfo.getStageId(), mProjectInfo.getStageName(), item.getPayablePhase(), item.getUserPayablePhase());
                        }

                        @Override
                        public void onClickDialogCancel() {

                        }
                    }));
                }
                // This runs before any dialog button can be pressed, so currentItem is set by the
                // time unConfirmStageCount's confirm uses it.
                currentItem = item;
                break;
            case "验收不通过":
                ComplaintEvaluationNavigator.getInstance().openAcceptanceRejected(getActivity(), mProjectInfo.getCustomerId(), mProjectInfo.getStageId(), mProjectInfo.getStageName(), item.getPayablePhase(), item.getUserPayablePhase());
                break;
            case "冻结付款":
                ComplaintEvaluationNavigator.getInstance().freezePayment(getActivity(), mProjectInfo.getCustomerId(), mProjectInfo.getStageId(), item.getPayablePhase());
                break;
            case "去评价":
                ParameterModel parameterModel = new ParameterModel();
                parameterModel.setStageId(mProjectInfo.getStageId());
                parameterModel.setStageName(mProjectInfo.getStageName());
                parameterModel.setCustomerId(mProjectInfo.getCustomerId());
                AddStageEvaluationActivity.open(getActivity(), parameterModel);
                break;
            case "免费投保":
                ComplaintEvaluationNavigator.getInstance().openFreeInsurance(getActivity(), mProjectInfo.getCustomerId(), mProjectInfo.getStageId());
                break;
            case "申请齐家保":
                ComplaintEvaluationNavigator.getInstance().openApplyInsurance(getActivity());
                break;
            case "放弃投保":
                showDialog(ConfirmCancelDialog.newInstance("请确认是否要放弃免费赠送的齐家装修综合险？", "确认", "取消").setOnConfirmCancelClickListener(new ConfirmCancelDialog.OnConfirmCancelClickListener() {
                    @Override
                    public void onClickDialogConfirm() {
                        mPresenter.abandonInsurance();
                    }

                    @Override
                    public void onClickDialogCancel() {

                    }
                }));
                break;
            case "确认监理服务协议":
                ThirdPartyAgreementActivity.open(getActivity(), mProjectInfo.getCustomerId(), mProjectInfo.getStageId());
                break;
            case "确认齐家保三方协议":
                // Opening an account is done outside this screen, so the stage is reloaded when
                // the user returns.
                if (item.isNeedOpenAccount()) {
                    needRefresh = true;
                }
                ComplaintEvaluationNavigator.getInstance().openAgreementConfirm(getActivity(), mProjectInfo.getCustomerId(), mProjectInfo.getStageId());
                break;
            case "is_need_open_account":
                openWebActivityWithParams(item.getSytMethod(), item.getOpenAccountUrl(), item.getSytContentType(), item.getSytBody());
                break;
            case "解冻付款":
                showDialog(ConfirmCancelDialog.newInstance("确认是否解冻付款？", "确认", "取消").setOnConfirmCancelClickListener(new ConfirmCancelDialog.OnConfirmCancelClickListener() {
                    @Override
                    public void onClickDialogConfirm() {
                        mPresenter.unfreezePayment(mProjectInfo.getCustomerId(), item.getPayablePhase());
                    }

                    @Override
                    public void onClickDialogCancel() {

                    }
                }));
                break;
            case "提前支付担保款":
                // In both branches the server-sent message is the dialog text; only the allowed
                // case offers a confirm action.
                if (item.isCanAdvanceSettlement()) {
                    ConfirmCancelDialog dialog = ConfirmCancelDialog.newInstance(item.getAdvanceSettlementMessage(), "确定", "返回")
                            .setOnConfirmCancelClickListener(new ConfirmCancelDialog.OnConfirmCancelClickListener() {
                                @Override
                                public void onClickDialogConfirm() {
                                    mPresenter.confirmAdvanceSettlement();
                                }

                                @Override
                                public void onClickDialogCancel() {

                                }
                            });
                    dialog.setContentTextSize(15);
                    showDialog(dialog);
                } else {
                    DialogHelper.showMessageDialog(getContext(), "", item.getAdvanceSettlementMessage(), "我知道了", null, true);
                }
                break;
        }
    }

    @Override
    public void onLayoutClick(int stage, ProjectInfo4StageModel.StageContentModel item) {
        // Stage codes come from the layout item; codes not listed here do nothing.
        switch (stage) {
            case 3:
                ComplaintEvaluationNavigator.getInstance().openCustomerInfo(getActivity(), mProjectInfo.getCustomerId());
                break;
            case 2:
                // Type 2 opens the agreement confirm screen, type 3 posts the removal event, and
                // any type above 3 posts the order status event; types below 2 do nothing.
                if (item.getAgreementType() == 2) {
                    ComplaintEvaluationNavigator.getInstance().openAgreementConfirm(getActivity(), mProjectInfo.getCustomerId(), mProjectInfo.getStageId());
                } else if (item.getAgreementType() >= 3) {
                    if (item.getAgreementType() == 3) {
                        EventBus2.getInstance().post(new AgreementContentEvent("qjb_remove_agreement", mProjectInfo.getCustomerId()));
                    } else {
                        EventBus2.getInstance().post(new AgreementContentEvent("order_status_detail", mProjectInfo.getCustomerId()));
                    }
                }
                break;
            case 6:
                ComplaintEvaluationNavigator.getInstance().openCustomerPage(getActivity(), mProjectInfo.getCustomerId());
                break;
            case 9:
                // A completed value of 2 shows the server message and does not open the insurance
                // screen.
                if (item.getmCompleted() == 2) {
                    DialogHelper.showMessageDialog(getContext(), "", item.getmMessage(), "我知道了", null, true);
                } else {
                    ComplaintEvaluationNavigator.getInstance().openFreeInsurance(getActivity(), mProjectInfo.getCustomerId(), mProjectInfo.getStageId());
                }
                break;
            case 7:
                ComplaintEvaluationNavigator.getInstance().openHouseInfo(getActivity(), mProjectInfo.getCustomerId(), mHouseAddress);
                break;
            case 8:
                FileOpener.openFile(getActivity(), item.getFileUrl());
                break;
            case 10:
                ThirdPartyAgreementActivity.open(getActivity(), mProjectInfo.getCustomerId(), mProjectInfo.getStageId());
                break;
        }
    }

    public void refreshPage(Object entity) {
        showPageView(entity);
    }

    @Override
    public void unConfirmStageCount(AcceptanceUnconfimResultModel acceptanceUnconfimResultModel) {
        if (acceptanceUnconfimResultModel == null) {
            return;
        }
        int count = acceptanceUnconfimResultModel.getUn_confirm_stage_count();
        String tmpTitle = "";
        String tmpDesc = "";

        if (count > 0) {
            tmpTitle = "确认竣工验收通过？";
            // For example, a count of 3 puts "3" into the sentence saying three earlier stages are
            // still unconfirmed.
            tmpDesc = String.format("您的新家还有%s个节点未通过您的验收确认。确认竣工验收通过后，之前未通过的节点也将自动确认通过。", count + "");
        } else if (count == 0) {
            tmpTitle = "";
            tmpDesc = "确认竣工验收通过？";
        }

        showDialog(ConfirmCancelDialog.newInstance(tmpTitle, tmpDesc, "验收通过", "取消").setOnConfirmCancelClickListener(new ConfirmCancelDialog.OnConfirmCancelClickListener() {
            @Override
            public void onClickDialogConfirm() {
                // currentItem is the item stored on the "验收通过" click, so this dialog must only
                // follow that action.
                mPresenter.confirmAcceptance(mProjectInfo.getCustomerId(), mProjectInfo.getStageId(),
                        mProjectInfo.getStageName(), currentItem.getPayablePhase(), currentItem.getUserPayablePhase());
            }

            @Override
            public void onClickDialogCancel() {

            }
        }));
    }

    @Override
    public void showPageView(Object pageEntity) {
        // Any other entity type is ignored, so the list keeps what it showed before.
        if (pageEntity instanceof ProjectInfo4StageModel) {
            ProjectInfo4StageModel result = (ProjectInfo4StageModel) pageEntity;
            mMultiAdapter.setDataSource(result.getComentList());
        }
    }

    public void onRefreshStage() {
        // The presenter is null until createPresenter has run, so a refresh event that arrives
        // early is dropped.
        if (mPresenter != null) {
            needRefresh = false;
            mPresenter.load();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            needRefresh = false;
            mPresenter.load();
        }
    }

    @Override
    public void dealRxBusEvent(Object paramObject) {
        super.dealRxBusEvent(paramObject);
        if (paramObject instanceof OrdinaryViewRefreshEvent) {
            onRefreshStage();
        }
    }

    /**
     * The result data is not used here; any settle check result simply triggers a reload.
     */
    @Override
    public void checkPayableSettle(Clearable data) {
        mPresenter.load();
    }

    @Override
    public void checkSupervisionResult(SupervisionCheckResponse data) {
        openWebActivityWithParams(data.getTodo_method(), data.getTodo_url(), data.getTodo_content_type(), data.getTodo_param());
    }

    @Override
    public void checkPersonalFundsAccount(PersonalFundsCheckModel data, String activityRemark) {
        if (data != null) {
            if (data.isNeedOpenAccount()) {
                String openAccountTip = data.getOpenAccountTip();
                showDialog(ConfirmCancelDialog.newInstance(getString(R.string.dialog_title_open_account), openAccountTip, "确定",
                        "取消").setOnConfirmCancelClickListener(new ConfirmCancelDialog.OnConfirmCancelClickListener() {
                    @Override
                    public void onClickDialogConfirm() {
                        openWebActivityWithParams(data.getSytMethod(), data.getOpenAccountUrl(), data.getSytContentType(), data.getSytBody());
                    }

                    @Override
                    public void onClickDialogCancel() {

                    }
                }));
            } else {
                // activityRemark is the label passed earlier to requestAction; the escrow path
                // reads currentItem, which the "托管到齐家" click sets.
                switch (activityRemark) {
                    case "托管到齐家":
                        mPresenter.handleEscrow(currentItem.getPayablePhase());
                        break;
                    case "去付款":
                        mPresenter.payNow();
                        break;
                }
            }
        }
    }

    @Override
    public void checkBillingResult(PayListResponse data, String payablePhase) {
        // Order of priority: billing init first, then the prepay deduction dialog, and otherwise
        // the payment web page.
        if (data.isGo_to_billing_init()) {
            ComplaintEvaluationNavigator.getInstance().goToBillingInit(getActivity(), mProjectInfo.getCustomerId(), mProjectInfo.getStageId(), payablePhase);
        } else if (data.isTip_prepay_deduction()) {
            PriceDialogFragment mFragment = PriceDialogFragment
                    .newInstance(mProjectInfo.getCustomerId(), data.getBilling_check_prepay_info())
                    .setAction(new ActionCallback<String>() {
                        @Override
                        public void onCall(String result) {
                            // Waits 3000 ms before re-checking billing status. The activity check
                            // stops the call after the fragment has been detached.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (getActivity() == null) return;
                                    mPresenter.checkBillingStatus(mProjectInfo.getCustomerId(), mProjectInfo.getStageId());
                                }
                            }, 3000);
                        }
                    });
            showDialog(mFragment);
        } else {
            openWebActivityWithParams(data.getSyt_method(), data.getSyt_url(), data.getSyt_content_type(), data.getSyt_body());
        }
    }

    /**
     * 打开第三方页面
     */
    private void openWebActivityWithParams(String method, String url, String contentType, String body) {
        // Set even if the method is neither GET nor POST and no page opens; the next onResume then
        // reloads anyway.
        needRefresh = true;
        if ("GET".equals(method)) {
            WebViewActivity.openGet(getContext(), url, null);
        } else if ("POST".equals(method)) {
            List<Header> headers = new ArrayList<>();
            // The content type comes from the server and is sent as the Content-Type header of the
            // POST body.
            headers.add(new Header().put("Content-Type", contentType));
            WebViewActivity.openPost(getContext(), url, null, headers, body);
        }
    }


}
