package com.selsavex.zxpt.user.ui.fragment.acceptance_record;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selsavex.zixun.AcceptanceCompletePresenter;
import com.selsavex.zixun.BasePresenter2;
import com.selsavex.zixun.BaseView;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.R2;
import com.selsavex.zxpt.user.model.json.acceptance_record.AcceptanceCompleteGroupItemBean;
import com.selsavex.zxpt.user.model.json.acceptance_record.AcceptanceCompleteGroupModel;
import com.selsavex.zxpt.user.ui.adapter.acceptance_record.AcceptanceCompleteAdapter;
import com.selsavex.zxpt.user.ui.fragment.common.PageNetworkFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 验收评分Fragment层
 */
public class AcceptanceCompleteStoreFragment extends PageNetworkFragment implements BaseView {

    @BindView(R2.id.recyclerView)
    public RecyclerView recyclerView;
    private AcceptanceCompletePresenter mPresenter;
    private String mCustomerId;
    private String mStageId;

    public static AcceptanceCompleteStoreFragment getInstance() {
        return new AcceptanceCompleteStoreFragment();
    }

    private void showResultUI(AcceptanceCompleteGroupModel model) {
        //线性显示
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // A null model leaves the list unbound, so any adapter from an earlier load stays on
        // screen.
        if (model == null) {
            return;
        }
        // The group list is not null-checked; a model without one throws here.
        List<AcceptanceCompleteGroupItemBean> acceptance_report_group_list = model.getAcceptance_report_group_list();
        //在中间创建一份数据
        List<AcceptanceCompleteGroupItemBean> list = new ArrayList<>();
        // Each group is copied into a new item, so the adapter and its expand state never work on
        // the server's objects. The inner data list is still shared.
        for (int i = 0; i < acceptance_report_group_list.size(); i++) {
            AcceptanceCompleteGroupItemBean parent = acceptance_report_group_list.get(i);
            AcceptanceCompleteGroupItemBean temp = new AcceptanceCompleteGroupItemBean(parent.getGroup_item_name(), parent.getAcceptance_report_data_list());
            temp.setGroup_item_name(parent.getGroup_item_name());
            temp.setAcceptance_report_data_list(parent.getAcceptance_report_data_list());
            list.add(temp);
        }
        // A new adapter and layout manager are set on every load, so a reload resets scroll
        // position and expand state.
        AcceptanceCompleteAdapter completeAdapter = new AcceptanceCompleteAdapter(list);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(completeAdapter);
        //默认展开所有条目
        completeAdapter.expandAll();

    }


    /**
     * The presenter is built with the ids read in initData, so initData must run first or both ids
     * are null.
     */
    @Override
    public BasePresenter2 createPresenter() {
        mPresenter = new AcceptanceCompletePresenter();
        mPresenter.init(mCustomerId, mStageId);
        return mPresenter;
    }

    @Override
    public int getLayoutViewId() {
        return R.layout.fragment_acceptance_score;
    }

    @Override
    public void initView(View parentView) {

    }

    @Override
    public void initData(Intent intent) {
        super.initData(intent);
        // Missing extras give null ids, which are passed to the presenter unchanged.
        mCustomerId = intent.getStringExtra("intent.extra.CUSTOMER_ID");
        mStageId = intent.getStringExtra("intent.extra.STAGE_ID");
    }

    @Override
    public void showPageView(Object data) {
        AcceptanceCompleteGroupModel result = (AcceptanceCompleteGroupModel) data;
        showResultUI(result);

    }
}
