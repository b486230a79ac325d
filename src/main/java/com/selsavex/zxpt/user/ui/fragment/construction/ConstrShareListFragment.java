package com.selsavex.zxpt.user.ui.fragment.construction;

import android.os.Bundle;

import com.selsavex.zixun.BasePresenter2;
import com.selsavex.zixun.ComplaintEvaluationNavigator;
import com.selsavex.zixun.ConstrSharePresenter;
import com.selsavex.zxpt.user.model.json.construction.ConstrShareModel;
import com.selsavex.zxpt.user.model.json.file.PhotoModel;
import com.selsavex.zxpt.user.ui.adapter.IRVAdapter;
import com.selsavex.zxpt.user.ui.adapter.construction.ConstrShareAdapter;
import com.selsavex.zxpt.user.ui.adapter.view_holder.construction.ConstrShareVH;
import com.selsavex.zxpt.user.ui.fragment.common.SwipeRefreshListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * List of shared construction processes for one customer; each row can open the edit screen.
 */
public class ConstrShareListFragment extends SwipeRefreshListFragment {

    private ConstrSharePresenter mPresenter;
    private OnChangeTitleListener mListener;

    private String mCustomerId;

    /**
     * The customer id travels in the arguments so it survives fragment re-creation.
     */
    public static ConstrShareListFragment getInstance(String customerId) {
        ConstrShareListFragment fragment = new ConstrShareListFragment();

        Bundle data = new Bundle();
        data.putString("intent.extra.CUSTOMER_ID", customerId);
        fragment.setArguments(data);

        return fragment;
    }

    @Override
    public BasePresenter2 createPresenter() {
        // Relies on initArgumentsData having run first; otherwise the presenter gets a null
        // customer id.
        mPresenter = new ConstrSharePresenter();
        mPresenter.setCustomerId(mCustomerId);
        return mPresenter;
    }

    @Override
    public IRVAdapter getAdapter(List dataSource) {
        ConstrShareAdapter adapter = new ConstrShareAdapter(dataSource);
        adapter.setOnEditConstrListener(new ConstrShareVH.OnEditConstrListener() {
            @Override
            public void onNavToEdit(String comment, ArrayList<PhotoModel> photos, int id) {
                // 200 is the request code for the edit screen result
                ComplaintEvaluationNavigator.getInstance().navToEdit(getActivity(),
                        200, comment, photos, id);
            }
        });
        return adapter;
    }

    @Override
    public void initArgumentsData(Bundle data) {
        super.initArgumentsData(data);
        mCustomerId = data.getString("intent.extra.CUSTOMER_ID");
    }

    /**
     * Reloads through the presenter, so it must not be called before createPresenter.
     */
    public void refresh(){
        mPresenter.load();
    }

    @Override
    public void showPageView(Object data) {
        // The title listener is told before the list is filled and is skipped when none is set.
        ConstrShareModel shareModel = (ConstrShareModel) data;
        if (mListener != null){
            mListener.onChangeTitle(shareModel);
        }
        setListData(shareModel.getConstrProcessList());
    }

    public void setListener(OnChangeTitleListener listener) {
        mListener = listener;
    }

    public interface OnChangeTitleListener{
        void onChangeTitle(ConstrShareModel shareModel);
    }
}
