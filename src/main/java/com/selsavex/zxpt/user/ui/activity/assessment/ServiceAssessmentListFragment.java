package com.selsavex.zxpt.user.ui.activity.assessment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selsavex.zixun.BasePresenter2;
import com.selsavex.zixun.BaseView;
import com.selsavex.zixun.ComplaintEvaluationNavigator;
import com.selsavex.zixun.ServiceAssessmentListPresenter;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.model.json.assessment.EvaluationItemModel;
import com.selsavex.zxpt.user.ui.activity.evaluation.AddStageEvaluationActivity;
import com.selsavex.zxpt.user.ui.activity.evaluation.model.ParameterModel;
import com.selsavex.zxpt.user.ui.adapter_2.BaseAdapter;
import com.selsavex.zxpt.user.ui.adapter_2.MultiAdapter;
import com.selsavex.zxpt.user.ui.adapter_2.assessment.AssessmentLayoutItem;
import com.selsavex.zxpt.user.ui.adapter_2.assessment.AssessmentLayoutItem2;
import com.selsavex.zxpt.user.ui.fragment.common.SwipeRefreshFragment;

import java.util.List;

/**
 * Lists evaluation items; a tap opens either a new stage evaluation or the existing one.
 */
public class ServiceAssessmentListFragment extends SwipeRefreshFragment
        implements BaseView, BaseAdapter.OnItemClickListener {

    @BindView(R.id.price_recycler_view)
    public RecyclerView mPriceRecyclerView;

    public MultiAdapter mMultiAdapter;
    public ServiceAssessmentListPresenter mPresenter;

    public static ServiceAssessmentListFragment getInstance() {
        return new ServiceAssessmentListFragment();
    }

    @Override
    public BasePresenter2 createPresenter() {
        mPresenter = new ServiceAssessmentListPresenter();
        return mPresenter;
    }

    @Override
    public int getLayoutViewId() {
        return R.layout.fragment_evaluation_list;
    }

    @Override
    public void initData(Intent intent) {
        super.initData(intent);
    }

    @Override
    public void initView(View view) {
        // Starts with no data; showPageView fills it. The layout items are checked in the order
        // they are appended.
        mMultiAdapter = new MultiAdapter(getActivity(), null)
                .append(new AssessmentLayoutItem2())
                .append(new AssessmentLayoutItem());
        mMultiAdapter.setOnItemClickListener(this);
        mPriceRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mPriceRecyclerView.setAdapter(mMultiAdapter.getRecyclerAdapter());
    }

    @Override
    public void onItemClick(View view, int position) {
        // Assumes the adapter holds the list set in showPageView and that the position is within
        // it.
        List<EvaluationItemModel> models = (List<EvaluationItemModel>) mMultiAdapter.getDataSource();
        EvaluationItemModel itemModel = models.get(position);
        ParameterModel parameterModel = new ParameterModel();
        parameterModel.setCustomerId(itemModel.getCustomer_id());
        parameterModel.setStageId(itemModel.getStage_id());
        parameterModel.setStageName(itemModel.getEvaluate_process());
        // No evaluate id means the stage has not been evaluated yet, so the add screen opens
        // instead of the detail.
        if (TextUtils.isEmpty(itemModel.getEvaluate_id())) {
            AddStageEvaluationActivity.open(getActivity(), parameterModel);
        } else {
            ComplaintEvaluationNavigator.getInstance().openEvaluationDetail(getActivity(), itemModel.getEvaluate_id(), itemModel.getEvaluate_process(), parameterModel);

        }
    }


    @Override
    public void showPageView(Object object) {
        // The presenter must pass a List of EvaluationItemModel; any other type fails in the cast.
        List<EvaluationItemModel> models = (List<EvaluationItemModel>) object;
        mMultiAdapter.setDataSource(models);
    }


}
