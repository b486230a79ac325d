package com.selsavex.zxpt.user.ui.fragment.construction;

import android.view.View;

import com.selsavex.zixun.BasePresenter2;
import com.selsavex.zixun.ConstructionFocusPresenter;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.ui.adapter.IRVAdapter;
import com.selsavex.zxpt.user.ui.adapter.construction.ConstructionFocusAdapter;
import com.selsavex.zxpt.user.ui.fragment.common.SwipeRefreshListFragment;
import com.selsavex.zxpt.user.ui.view.construction.ConstructionFocusEmptyView;
import com.selsavex.zxpt.user.ui.widget.imageview.AdjustableImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * List of followed construction items with a banner header, or an empty view when there are none.
 */
public class ConstructionFocusFragment extends SwipeRefreshListFragment {

    public static ConstructionFocusFragment getInstance() {
        return new ConstructionFocusFragment();
    }

    @Override
    public boolean isOpenUmengPageStatistics() {
        return true;
    }

    @Override
    public BasePresenter2 createPresenter() {
        return new ConstructionFocusPresenter();
    }

    @Override
    public IRVAdapter getAdapter(List dataSource) {
        return new ConstructionFocusAdapter(dataSource);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        enableRefresh();
    }

    @Override
    public void showPageView(Object data) {
        ArrayList constrFocusModelList = (ArrayList) data;
        // The banner is added only when there is data; a null or empty result shows the custom
        // empty view instead.
        if (constrFocusModelList != null && !constrFocusModelList.isEmpty()) {
            setListData(constrFocusModelList);
            AdjustableImageView imageView = new AdjustableImageView(getActivity());
            // Keeping the view bounds lets the banner height follow the image's aspect ratio at
            // full width.
            imageView.setAdjustViewBounds(true);
            imageView.setImageResource(R.drawable.constr_focus_banner);
            mRecyclerView.setNormalHeader(imageView);
        } else {
            showPageLoadingCustomView(new ConstructionFocusEmptyView(getContext()));
        }
    }
}
