package com.selsavex.zxpt.user.ui.fragment.assessment;

import android.os.Bundle;
import android.view.View;

import com.selsavex.zixun.BasePresenter2;
import com.selsavex.zixun.ResourceUtils;
import com.selsavex.zixun.ServiceAssessmentListPresenter;
import com.selsavex.zixun.ServiceAssessmentListView;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.model.json.assessment.ServiceAssessmentModel;
import com.selsavex.zxpt.user.ui.adapter.IRVAdapter;
import com.selsavex.zxpt.user.ui.adapter.assessment.ServiceAssessmentAdapter;
import com.selsavex.zxpt.user.ui.fragment.common.SwipeRefreshListFragment;
import com.selsavex.zixun.RecyclerItemClickHelper;
import com.selsavex.zxpt.user.ui.widget.recycleview.ServiceAssessmentItemDecoration;

import java.util.List;

/**
 * Swipe-refresh list of service assessments of one type; tapping a row opens its detail through
 * the presenter.
 */
public class ServiceAssessmentListFragment extends SwipeRefreshListFragment
    implements ServiceAssessmentListView, RecyclerItemClickHelper.OnItemClickListener {

  private ServiceAssessmentListPresenter mPresenter;
  private int mType;

  private ServiceAssessmentAdapter mAdapter;

  /**
   * The type travels in the arguments bundle so it is restored with the fragment;
   * initArgumentsData reads the same key.
   */
  public static ServiceAssessmentListFragment getInstance (int type) {
    ServiceAssessmentListFragment fragment = new ServiceAssessmentListFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("intent.extra.SERVICE_ASSESSMENT_TYPE", type);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void initArgumentsData(Bundle bundle) {
    super.initArgumentsData(bundle);
    // A missing key yields 0.
    mType = bundle.getInt("intent.extra.SERVICE_ASSESSMENT_TYPE");
  }


  @Override
  public void initView(View view) {
    super.initView(view);

    // Inserted at index 0 so this decoration is drawn before any the parent list already added.
    mRecyclerView
        .addItemDecoration(new ServiceAssessmentItemDecoration(getContext()),
            0);
    mRecyclerView.addOnItemTouchListener(
        new RecyclerItemClickHelper(getActivity(), this));
    mRecyclerView.setBackgroundResource(R.color.gray_F2F2F2);
  }

  @Override
  public String getEmptyPageStr() {
    return ResourceUtils.getString(R.string.service_assessment_no_data_desc);
  }

  @Override
  public BasePresenter2 createPresenter() {
    mPresenter = new ServiceAssessmentListPresenter();
    // mType has to be read from the arguments before the presenter is created, or the presenter
    // gets 0.
    mPresenter.setAssessmentType(mType);
    return mPresenter;
  }

  @Override
  public void showPageView(Object object) {
    setListData((List) object);
  }

  @Override
  public IRVAdapter getAdapter(List data) {
    // Kept in a field so onItemClick can look up the tapped row's model.
    mAdapter = new ServiceAssessmentAdapter(data);
    return mAdapter;
  }

  @Override
  public void refresh() {
    refreshingView();
  }

  @Override public void onItemClick(View view, int position) {
    // A null model at the tapped position is skipped, so no detail is opened for it.
    ServiceAssessmentModel serviceAssessmentModel = (ServiceAssessmentModel) mAdapter.get(position);
    if (serviceAssessmentModel != null) {
      mPresenter.openDetail(serviceAssessmentModel.getId());
    }
  }
}
