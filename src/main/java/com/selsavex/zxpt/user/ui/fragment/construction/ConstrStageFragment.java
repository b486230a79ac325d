package com.selsavex.zxpt.user.ui.fragment.construction;

import android.os.Bundle;
import android.view.View;

import com.selsavex.zixun.BasePresenter2;
import com.selsavex.zixun.ComplaintEvaluationNavigator;
import com.selsavex.zixun.ConstrStagePresenter;
import com.selsavex.zixun.ConstrStageView;
import com.selsavex.zixun.ResourceUtils;
import com.selsavex.zixun.StickyHeaderDecoration;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.model.json.construction.ConstrNodeModel;
import com.selsavex.zxpt.user.model.json.construction.ConstrNodeParentModel;
import com.selsavex.zxpt.user.model.json.construction.ConstrProcessModel;
import com.selsavex.zxpt.user.ui.adapter.IRVAdapter;
import com.selsavex.zxpt.user.ui.adapter.construction.ConstrProcessAdapter;
import com.selsavex.zxpt.user.ui.dialog.ConfirmCancelDialog;
import com.selsavex.zxpt.user.ui.fragment.common.SwipeRefreshListFragment;
import com.selsavex.zxpt.user.ui.view.construction.ConstrProcessHeader;
import com.selsavex.zxpt.user.ui.widget.recycleview.StickyRecyclerHeadersTouchListener;

import java.util.ArrayList;
import java.util.List;

/**
 * One construction stage: its process list grouped under sticky node headers, follow toggling, and
 * a hand-off to the next stage at the bottom.
 */
public class ConstrStageFragment extends SwipeRefreshListFragment implements ConstrStageView,
        SwipeRefreshListFragment.ScrolledBottomListener, StickyRecyclerHeadersTouchListener.OnHeaderClickListener,
        ConstrProcessAdapter.OnFollowChangeListener {

    private ConstrProcessAdapter mAdapter;
    private ConstrStagePresenter mPresenter;
    private ConstrProcessHeader mViewConstrProcessHeader;
    private ChangeNextFragmentListener mChangeNextFragmentListener;

    private int mProjectId;
    private int mStageId;
    private String mStageName;
    private String mCustomerId;

    private boolean mIsSignContract;

    public static ConstrStageFragment getInstance(int projectId, int stageId, String stageName, boolean isSignContract, String customerId) {
        ConstrStageFragment fragment = new ConstrStageFragment();

        Bundle data = new Bundle();
        data.putInt("intent.extra.PROJECT_ID", projectId);
        data.putInt("intent.extra.STAGE_ID", stageId);
        data.putString("intent.extra.STAGE_NAME", stageName);
        data.putBoolean("intent.extra.IS_SIGN_CONTRACT", isSignContract);
        data.putString("intent.extra.CUSTOMER_ID", customerId);

        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public BasePresenter2 createPresenter() {
        // Project and stage ids come from the arguments, so initArgumentsData must run before
        // this.
        mPresenter = new ConstrStagePresenter();
        mPresenter.setProjectId(mProjectId);
        mPresenter.setStageId(mStageId);
        return mPresenter;
    }

    @Override
    public IRVAdapter getAdapter(List dataSource) {
        mAdapter = new ConstrProcessAdapter(getContext(), dataSource);
        mAdapter.setOnFollowChangeListener(this);
        mAdapter.setIsSignContract(mIsSignContract);
        return mAdapter;
    }

    @Override
    public void initArgumentsData(Bundle data) {
        super.initArgumentsData(data);
        mProjectId = data.getInt("intent.extra.PROJECT_ID");
        mStageId = data.getInt("intent.extra.STAGE_ID");
        mStageName = data.getString("intent.extra.STAGE_NAME");
        mIsSignContract = data.getBoolean("intent.extra.IS_SIGN_CONTRACT");
        mCustomerId = data.getString("intent.extra.CUSTOMER_ID");
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        enableRefresh();
        setScrolledBottomListener(this);
    }

    /**
     * Flattens nodes into one process list, stamping each process with its node name and id so the
     * sticky headers and header clicks can find the node. Nodes with a null or empty process list
     * add nothing.
     */
    private void showStageData(ConstrNodeParentModel data) {
        List<ConstrProcessModel> constrProcessModels = new ArrayList<>();
        if (data.getNodeList() != null && data.getNodeList().size() > 0) {
            for (ConstrNodeModel nodeModel : data.getNodeList()) {
                if (nodeModel.getProcessModelList() != null && nodeModel.getProcessModelList().size() > 0) {
                    for (ConstrProcessModel processModel : nodeModel.getProcessModelList()) {
                        processModel.setNodeName(nodeModel.getName());
                        processModel.setNodeId(nodeModel.getId());
                        constrProcessModels.add(processModel);
                    }
                }
            }
        }
        setListData(constrProcessModels);

        // Header, sticky decoration and touch listener are added only on the first show; a later
        // refresh or cache load only rebinds the header.
        if (mViewConstrProcessHeader == null) {
            mViewConstrProcessHeader = new ConstrProcessHeader(getContext());
            mRecyclerView.setNormalHeader(mViewConstrProcessHeader);
            // The decoration reads mAdapter, so getAdapter must have run before the first data
            // arrives.
            StickyHeaderDecoration stickyHeaderDecoration = new StickyHeaderDecoration(mAdapter);
            mRecyclerView.addItemDecoration(stickyHeaderDecoration);
            StickyRecyclerHeadersTouchListener stickyRecyclerHeadersTouchListener =
                    new StickyRecyclerHeadersTouchListener(mRecyclerView.mRecyclerView, stickyHeaderDecoration);
            stickyRecyclerHeadersTouchListener.setOnHeaderClickListener(this);
            mRecyclerView.addOnItemTouchListener(stickyRecyclerHeadersTouchListener);
        }
        mViewConstrProcessHeader.bindView(data.getProjectManager(), data.getSupervisor(),
                data.getScheduleDate(), data.getAcceptanceDate());
    }

    @Override
    public void onScrolledBottom() {
        // Hitting the bottom asks the owner to switch to the next stage; nothing happens when no
        // listener is set.
        if (mChangeNextFragmentListener != null) {
            mChangeNextFragmentListener.changeNextFragment(this);
        }
    }

    @Override
    public void showConstrStageFromCache(ConstrNodeParentModel data) {
        showStageData(data);
    }

    @Override
    public void changeFollowData(int followModelId) {
        // Only the first process with a matching template id is toggled; if none matches the list
        // is not refreshed.
        List<ConstrProcessModel> processModelList = (List<ConstrProcessModel>) mAdapter.getDataSource();
        for (ConstrProcessModel constrProcessModel : processModelList) {
            if (constrProcessModel.getTemplateId() == followModelId) {
                constrProcessModel.changeFollowStatus();
                notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void showPageView(Object data) {
        // Fresh server data is shown and then cached so it can be shown quickly on a later visit.
        ConstrNodeParentModel parentModel = (ConstrNodeParentModel) data;
        showStageData(parentModel);
        mPresenter.cacheStageData(parentModel);
    }

    public void setChangeNextFragmentListener(ChangeNextFragmentListener listener) {
        mChangeNextFragmentListener = listener;
    }

    @Override
    public void showConfirmCancelFollowDialog(final int templateProcessId, final int followChange) {
        final ConfirmCancelDialog confirmCancelDialog = ConfirmCancelDialog.newInstance(ResourceUtils.getString(
                R.string.dialog_constr_cancel_follow), ResourceUtils.getString(R.string.dialog_confirm),
                ResourceUtils.getString(R.string.dialog_cancel));
        confirmCancelDialog.setOnConfirmCancelClickListener(new ConfirmCancelDialog.OnConfirmCancelClickListener() {
            @Override
            public void onClickDialogConfirm() {
                // The cancel only reaches the presenter after the user confirms; dismissing does
                // nothing.
                mPresenter.confirmCancelFollow(templateProcessId, followChange);
            }

            @Override
            public void onClickDialogCancel() {
            }
        });
        showDialog(confirmCancelDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clears any page loading view left over from before the fragment came back to the
        // foreground.
        dismissLoading();
    }

    @Override
    public void showLoading() {
        showPageLoading();
    }

    @Override
    public void dismissLoading() {
        dismissPageLoading();
    }

    @Override
    public void onFollowChange(int templateProcessId, int followChange) {
        mPresenter.changeFollow(templateProcessId, followChange);
    }

    @Override
    public void onHeaderClick(View view, int position, long headerId) {
        // Node detail opens only when a contract is signed and the header's row has an item.
        if (mAdapter.get(position) != null && mIsSignContract) {
            ComplaintEvaluationNavigator.getInstance().navToNodeDetail(getContext(), ((ConstrProcessModel) mAdapter.get(position)).getNodeId(),
                    ((ConstrProcessModel) mAdapter.get(position)).getNodeName(), mStageName, mCustomerId);
        }
    }

    public interface ChangeNextFragmentListener {

        void changeNextFragment(ConstrStageFragment fragment);
    }
}
