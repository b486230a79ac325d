package com.selsavex.zxpt.user.ui.view.popup_window;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bonree.sdk.agent.engine.external.Instrumented;
import com.bonree.sdk.agent.engine.external.MethodInfo;
import com.selsavex.zixun.ResourceUtils;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.R2;
import com.selsavex.zxpt.user.model.json.new_home.CustomerTypeModel.Project;
import com.selsavex.zxpt.user.ui.adapter.CommonAdapter;
import com.selsavex.zxpt.user.ui.adapter.view_holder.CommonViewHolder;

import java.util.List;

/**
 * Popup listing projects; the checked project is highlighted and picking another reports the
 * switch to the listener.
 */
@Instrumented
public class SwitchProjectPop extends BasePopupWindow implements AdapterView.OnItemClickListener {

    @BindView(R2.id.listview)
    public ListView mListview;
    public List<Project> mProjectList;
    public ChangeListener mChangeListener;
    public Project mCurrentProject;
    public CommonAdapter<Project> mAdapter;

    public SwitchProjectPop(Activity context) {
        super(context);
    }

    @Override
    public int getLayoutViewId() {
        return R.layout.pupupwindow_switch_project;
    }

    @Override
    public void initView(View view) {
        // mProjectList is still null here because initView runs during the super constructor, so
        // the list must be supplied to the adapter later.
        mAdapter = new CommonAdapter<Project>(mActivity, mProjectList, R.layout.list_item_switch_project) {
            @Override
            public void convert(CommonViewHolder holder, Project project) {
                holder.setText(R.id.tv_address, project.getHouseAddress());
                if (project.isChecked()) {
                    // The current project is learned while rendering, so it is only known after
                    // the checked row has been drawn.
                    mCurrentProject = project;
                    holder.setBackgroundColor(R.id.layout_item, ResourceUtils.getColor(R.color.gray_F2F2F2));
                    holder.getView(R.id.iv_selected).setVisibility(View.VISIBLE);
                } else {
                    holder.setBackgroundColor(R.id.layout_item, ResourceUtils.getColor(R.color.white_FFFFFF));
                    holder.getView(R.id.iv_selected).setVisibility(View.INVISIBLE);
                }
            }
        };
        mListview.setAdapter(mAdapter);
        mListview.setOnItemClickListener(this);
    }

    @OnClick(R2.id.layout_container)
    public void layoutContainerOnClick() {
        dismiss();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MethodInfo.onItemClickEnter(view, position, SwitchProjectPop.class);
        Project model = mProjectList.get(position);
        // Nothing changes without a listener, with a null entry, or when the current project is
        // tapped again; the popup still closes.
        if (mChangeListener != null && model != null && mCurrentProject != model) {
            model.setChecked(true);
            if (mCurrentProject != null) {
                mCurrentProject.setChecked(false);
            }
            // Refreshes rows so the highlight moves before the listener runs; the old project is
            // passed as the first argument, possibly null.
            mAdapter.notifyDataSetChanged();
            mChangeListener.change(mCurrentProject, model);
            mCurrentProject = model;
        }
        dismiss();
        MethodInfo.onItemClickEnd();
    }

    public void setChangeListener(ChangeListener changeListener) {
        mChangeListener = changeListener;
    }

    public interface ChangeListener {
        void change(Project s, Project t);
    }

}
