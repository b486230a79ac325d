package com.selsavex.zxpt.user.ui.fragment.complain;

import android.content.Intent;
import android.view.View;

import com.selsavex.zixun.BasePresenter2;
import com.selsavex.zixun.LoadMoreHelper;
import com.selsavex.zixun.MyComplaintListPresenter;
import com.selsavex.zixun.MyComplaintListView;
import com.selsavex.zixun.ResourceUtils;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.model.json.my.MyComplaintListModel;
import com.selsavex.zxpt.user.ui.adapter.IRVAdapter;
import com.selsavex.zxpt.user.ui.adapter.complaint.MyComplaintAdapter;
import com.selsavex.zxpt.user.ui.dialog.ConfirmCancelDialog;
import com.selsavex.zxpt.user.ui.fragment.common.SwipeRefreshListFragment;

import java.util.List;

/**
 * Lists the complaints of one customer and lets the user close a pending complaint or accept a
 * rectified one after confirmation.
 */
public class MyComplaintListFragment extends SwipeRefreshListFragment implements MyComplaintListView,
        MyComplaintAdapter.OnBtnStatusClickListener {

    /**
     * Status strings compared as is against the values from the adapter, so the text must match
     * exactly.
     */
    public static final String UN_DISPOSE = "未处理";
    public static final String DISPOSING = "处理中";
    public static final String DISPOSED = "已处理";
    public static final String RECTIFICATED = "已整改";
    public static final String CHECKED = "已验收";
    public static final String CLOSED = "关闭";
    public static final String AGAIN_COMPLAINT = "重复投诉";
    public static final String HAS_CANCEL = "已取消";
    public static final String HAS_CLOSED = "已关闭";
    public static final String HAS_COMPLETE = "已完成";
    public static final String HAS_SETTLE = "已结案";
    public static final String WAITING_CHECK = "待审核";
    public static final String WAITING_DISPOSE = "待处理";

    private MyComplaintListPresenter mPresenter;
    private MyComplaintAdapter mAdapter;

    public static MyComplaintListFragment getInstance() {
        return new MyComplaintListFragment();
    }

    @Override
    public BasePresenter2 createPresenter() {
        // Returns the presenter built in initData, so initData must run first or this returns
        // null.
        return mPresenter;
    }

    @Override
    public IRVAdapter getAdapter(List list) {
        mAdapter = new MyComplaintAdapter(list);
        mAdapter.setClickListener(this);
        return mAdapter;
    }

    @Override
    public String getEmptyPageStr() {
        return ResourceUtils.getString(R.string.page_empty_my_complaint);
    }

    @Override
    public void initData(Intent arguments) {
        super.initData(arguments);

        mPresenter = new MyComplaintListPresenter();
        // The customer id comes from the Intent extra; if absent, null is passed on.
        mPresenter.setCustomerId(arguments.getStringExtra("intent.extra.CUSTOMER_ID"));
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        enableRefresh();
        enableLoadmore();
    }

    @Override
    public void showPageView(Object data) {
        MyComplaintListModel myComplaintListModel = (MyComplaintListModel) data;

        // A null list leaves the current rows as they are; no empty page is set here.
        if (myComplaintListModel.getModelList() != null) {
            setListData(myComplaintListModel.getModelList());
        }
    }

    @Override
    public void refresh() {
        refreshingView();
    }

    @Override
    public void onBtnStatusClick(final int complaintId, int source, final String status, final String customerId, final String complaintNo) {
        // Any other status leaves the title null and still shows the dialog.
        String title = null;
        switch (status) {
            case UN_DISPOSE:
            case DISPOSING:
            case WAITING_CHECK:
            case WAITING_DISPOSE:
            case AGAIN_COMPLAINT:
                title = ResourceUtils.getString(R.string.complaint_dialog_title1);
                break;
            case RECTIFICATED:
                title = ResourceUtils.getString(R.string.complaint_dialog_title);
                break;
        }


        ConfirmCancelDialog confirmCancelDialog = ConfirmCancelDialog.newInstance(title,
                ResourceUtils.getString(R.string.dialog_confirm),
                ResourceUtils.getString(R.string.dialog_cancel));

        confirmCancelDialog.setOnConfirmCancelClickListener(new ConfirmCancelDialog.OnConfirmCancelClickListener() {
            @Override
            public void onClickDialogConfirm() {
                // Pending statuses move to CLOSED and RECTIFICATED moves to CHECKED; any other
                // status does nothing on confirm.
                switch (status) {
                    case UN_DISPOSE:
                    case DISPOSING:
                    case WAITING_CHECK:
                    case WAITING_DISPOSE:
                    case AGAIN_COMPLAINT:
                        mPresenter.updateComplaintStatus(complaintId, status, CLOSED, customerId, complaintNo);
                        break;
                    case RECTIFICATED:
                        mPresenter.updateComplaintStatus(complaintId, status, CHECKED, customerId, complaintNo);
                        break;
                }
            }

            @Override
            public void onClickDialogCancel() {
            }
        });
        showDialog(confirmCancelDialog);
    }

    public void onRefresh() {
        super.onRefresh();
        // Shortly after a refresh, load the next page if the visible rows already reach the end of the list
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked again when it runs, since the view or presenter may be gone 1.5 s later.
                if (mRecyclerView != null && mPresenter != null
                        && mPresenter.getListModel().getCount() == 0) {
                    int count = mRecyclerView.getLayoutManager().getItemCount();
                    int scrollCount = mRecyclerView.getLayoutManager().getChildCount();
                    LoadMoreHelper loadMoreHelper = LoadMoreHelper.of(mRecyclerView.mRecyclerView);
                    // With 10 items, 8 visible and a threshold of 2, 10 - 8 = 2 triggers a load.
                    if (count - scrollCount <= loadMoreHelper.getPreloadThreshold()) {
                        // The adapter's item count is the offset for the next page.
                        int start = mRecyclerView.getAdapter().getItemCount();
                        int pageIndex = loadMoreHelper.getNextPage();

                        loadMore(start, pageIndex);
                    }
                }
            }
        }, 1500);
    }
}
