package com.selsavex.zixun.widget.popupwindow;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bonree.sdk.agent.engine.external.Instrumented;
import com.bonree.sdk.agent.engine.external.MethodInfo;
import com.selsavex.zixun.model.usercenter.DecorateProjectsEntity;
import com.selsavex.zxpt.user.ui.adapter.CommonAdapter;
import com.selsavex.zxpt.user.ui.adapter.view_holder.CommonViewHolder;
import com.selsavex.zxpt.user.ui.view.popup_window.BasePopupWindow;
import com.quavavo.o2o.R;

import java.util.List;

@Instrumented
public class SwitchProjectComplaintPop extends BasePopupWindow implements AdapterView.OnItemClickListener {
    @BindView(R.id.listview)
    public ListView mListview;

    public CommonAdapter<DecorateProjectsEntity.Result> mAdapter;
    public List<DecorateProjectsEntity.Result> mProjectList;
    public int mType;
    public ChangeListener mChangeListener;

    /**
     * The bundle is not used. The list goes only to the base class; mProjectList is set only
     * through initArgumentsData.
     */
    public SwitchProjectComplaintPop(Activity activity, Bundle bundle, List<DecorateProjectsEntity.Result> projectList) {
        super(activity,projectList);
    }

    @Override
    public void initArgumentsData(List list) {
        mProjectList = list;
    }

    @Override
    public void initView(View view) {
        // The adapter wraps mProjectList, so that list must be set before this runs. Each row
        // shows only the building name and house address.
        mAdapter = new CommonAdapter<DecorateProjectsEntity.Result>(mActivity, mProjectList, R.layout.list_item_switch_project_complaint) {
            @Override
            public void convert(CommonViewHolder holder, DecorateProjectsEntity.Result result) {
                holder.setText(R.id.tv_building_name, result.getBuildingName());
                holder.setText(R.id.tv_house_address, result.getHouseAddress());
            }
        };
        mListview.setAdapter(mAdapter);
        mListview.setOnItemClickListener(this);
    }

    @Override
    public int getLayoutViewId() {
        return R.layout.pupupwindow_switch_project_complaint;
    }


    /**
     * A tap on the container around the list closes the popup without choosing a project.
     */
    @OnClick(R.id.layout_container)
    public void layoutContainerOnClick() {
        dismiss();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Enter and End must bracket the whole handler; an early return would skip the End call.
        MethodInfo.onItemClickEnter(view, position, SwitchProjectComplaintPop.class);
        // The position indexes mProjectList, the same list the adapter shows. Changing the list
        // without updating the adapter breaks that match.
        DecorateProjectsEntity.Result result = mProjectList.get(position);
        // A null entry or a missing listener skips the callback, but the popup still closes.
        if (mChangeListener != null && result != null) {
            mChangeListener.change(result);
        }
        dismiss();
        MethodInfo.onItemClickEnd();
    }

    public int getmType() {
        return mType;
    }

    public void setmType(int mType) {
        this.mType = mType;
    }

    public interface ChangeListener {
        void change(DecorateProjectsEntity.Result result);
    }

    public void setChangeListener(ChangeListener changeListener) {
        mChangeListener = changeListener;
    }
}
