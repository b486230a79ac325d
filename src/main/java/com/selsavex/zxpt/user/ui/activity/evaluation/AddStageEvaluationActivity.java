package com.selsavex.zxpt.user.ui.activity.evaluation;

import android.content.Context;
import android.content.Intent;

import com.selsavex.zixun.JsonUtil;
import com.selsavex.zxpt.user.ui.activity.CommonActivity;
import com.selsavex.zxpt.user.ui.activity.evaluation.model.ParameterModel;
import com.selsavex.zxpt.user.ui.fragment.BaseFragment;
import com.selsavex.zxpt.user.ui.widget.toolbar.ToolbarView;

public class AddStageEvaluationActivity extends CommonActivity {

    public ParameterModel mParameter;

    public AddJGEvaluationFragment mFragment;

    public static void open(Context packageContext, ParameterModel parameter) {
        Intent intent = new Intent(packageContext, AddStageEvaluationActivity.class);
        // The parameter is passed as a JSON string and decoded in initData with the same extra
        // key.
        intent.putExtra("json-parameter", JsonUtil.toJson(parameter));
        packageContext.startActivity(intent);
    }

    @Override
    public BaseFragment getShowFragment() {
        return mFragment;
    }

    @Override
    public void initData(Intent data) {
        super.initData(data);
        String json = data.getStringExtra("json-parameter");
        mParameter = JsonUtil.fromJson(json, ParameterModel.class);
    }

    @Override
    public void initView() {
        setToolbarTitle(mParameter.getStageName() + "总体评价");
        setToolbarBackView();
        // The fragment is created in initView, and getShowFragment returns null until then. So the
        // base activity must call initView before it asks for the fragment.
        mFragment = AddJGEvaluationFragment.getInstance();

        setToolbarBackView(new ToolbarView.OnToolbarLeftClickListener() {
            @Override
            public void onToolbarLeftClick() {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the activity directly. The fragment decides, and a back press before
        // initView would hit a null fragment.
        mFragment.backPress();
    }
}
