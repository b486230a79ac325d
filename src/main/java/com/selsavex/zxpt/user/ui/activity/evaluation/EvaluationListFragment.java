package com.selsavex.zxpt.user.ui.activity.evaluation;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selsavex.zixun.BasePresenter2;
import com.selsavex.zixun.BaseView;
import com.selsavex.zixun.EvaluationListPresenter;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.model.json.evaluation.EvaluationListModel;
import com.selsavex.zxpt.user.model.json.evaluation.StageEvaluateModel;
import com.selsavex.zxpt.user.ui.activity.evaluation.model.ParameterModel;
import com.selsavex.zxpt.user.ui.adapter_2.MultiAdapter;
import com.selsavex.zxpt.user.ui.adapter_2.evaluation.EvaluationLayoutItem2;
import com.selsavex.zxpt.user.ui.adapter_2.evaluation.EvaluationNewLayoutItem1;
import com.selsavex.zxpt.user.ui.dialog.ConfirmCancelDialog;
import com.selsavex.zxpt.user.ui.dialog.EvaluationEditDialog;
import com.selsavex.zxpt.user.ui.fragment.common.SwipeRefreshFragment;

/**
 * Lists stage evaluations for one customer and offers edit and delete actions on each item.
 */
public class EvaluationListFragment extends SwipeRefreshFragment implements BaseView, EvaluationNewLayoutItem1.OperaListener {
    public String mCustomerId;
    public EvaluationListPresenter mPresenter;
    public MultiAdapter mMultiAdapter;
    @BindView(R.id.price_recycler_view)
    public RecyclerView mPriceRecyclerView;
    @BindView(R.id.tv_msg)
    public TextView mMsg;
    public static EvaluationListFragment getInstance() {
        return new EvaluationListFragment();
    }
    /**
     * Reads mCustomerId, so initData must have run before the presenter is created or the
     * presenter gets null.
     */
    @Override
    public BasePresenter2 createPresenter() {
        mPresenter=new EvaluationListPresenter();
        mPresenter.setCustomerId(mCustomerId);
        return mPresenter;
    }

    @Override
    public int getLayoutViewId() {
        return R.layout.fragment_evaluation_list;
    }

    @Override
    public void initData(Intent intent) {
        super.initData(intent);
        // The customer id comes only from this extra; without it, the presenter, adapter items and
        // delete calls all get null.
        mCustomerId= intent.getStringExtra("intent.extra.CUSTOMER_ID");
    }

    @Override
    public void initView(View mainView) {
        // Item layouts are appended in this order and all receive the customer id known at this
        // point; setDataSource fills them later.
        mMultiAdapter=new MultiAdapter(getActivity(),null)
        .append(new EvaluationNewLayoutItem1(getActivity(),mCustomerId).setOpearListener(this))
        .append(new EvaluationLayoutItem2(getActivity(),mCustomerId));
        mPriceRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mPriceRecyclerView.setAdapter(mMultiAdapter.getRecyclerAdapter());

    }

    /**
     * Data is expected to be an EvaluationListModel; any other type throws ClassCastException, and
     * a null stage list throws NullPointerException.
     */
    @Override
    public void showPageView(Object data) {
        EvaluationListModel evaluationListModel=(EvaluationListModel)data;
        // The empty-state message shows only when the stage list has no entries.
        if (evaluationListModel.getStageEvaluateModelList().size()>0){
            mMsg.setVisibility(View.GONE);
        }else {
            mMsg.setVisibility(View.VISIBLE);
        }
        mMultiAdapter.setDataSource(evaluationListModel.getStageEvaluateModelList());
    }

    @Override
    public void onActionClick(final StageEvaluateModel item) {


        // The dialog is told whether the item may still be modified, as reported by the item
        // itself.
        final  EvaluationEditDialog dialog =EvaluationEditDialog.newInstance(item.isCanModify());
        dialog.setOnViewClickListener(new EvaluationEditDialog.OnViewClickListener() {
            @Override
            public void onEdit() {
                // Passes stage id, stage name and customer id to the add screen so it edits this
                // stage.
                ParameterModel parameterModel=new ParameterModel();
                    parameterModel
                            .setStageId(item.getStageId())
                            .setStageName(item.getStageName())
                            .setCustomerId(mCustomerId);
                    AddStageEvaluationActivity.open(getActivity(), parameterModel);

            }

            @Override
            public void onDelete() {
                showWarningDialog(item);

            }
        });
        dialog.show(getChildFragmentManager(), "evaluation_edit");
    }

    private void showWarningDialog(final StageEvaluateModel item) {
        // Deletion waits for confirmation; cancelling does nothing.
        showDialog(ConfirmCancelDialog.newInstance("温馨提示","删除评论后，将失去再次评价及修改机会","确定","取消")
                .setOnConfirmCancelClickListener(new ConfirmCancelDialog.OnConfirmCancelClickListener() {
                    @Override
                    public void onClickDialogConfirm() {
                        // The presenter may not exist yet, in which case confirming does nothing.
                        if(mPresenter!= null){
                            mPresenter.deleteEvaluation(mCustomerId,item.getStageId());
                        }
                    }

                    @Override
                    public void onClickDialogCancel() {

                    }
                }));
    }

}
