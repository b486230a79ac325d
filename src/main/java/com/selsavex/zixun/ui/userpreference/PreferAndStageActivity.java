package com.selsavex.zixun.ui.userpreference;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.zixun.StageChooserFactory;
import com.selsavex.zixun.StyleChooserFactory;
import androidx.fragment.app.FragmentTransaction;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.ui.userpreference.fragment.BasePreferChoosingFragment;
import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 偏好,装修阶段选择界面
 */
public class PreferAndStageActivity extends BaseActivity implements BasePreferChoosingFragment.OnPreferItemSelectListener {


    public static final String EXTRA_LABEL = "extra_label";//类型  0:装修阶段   1：风格偏好
    public static final String EXTRA_LABEL_NAME = "extra_label_name"; //已选标签,以空格分隔

    @BindView(R.id.text_view1)
    public TextView mPromptTv1;
    @BindView(R.id.text_view2)
    public TextView mPromptTv2;
    @BindView(R.id.title_tv)
    public TextView mTitleTv;

    @BindView(R.id.bottom_btn)
    public Button mBottomBtn;

    public BasePreferChoosingFragment mFragment;

    public int label;

    /**
     * An empty or null labelName leaves the extra out, so initViews starts with no preselected
     * labels.
     */
    public static Intent createIntent(Context context, int label, String labelName) {
        Intent intent = new Intent(context, PreferAndStageActivity.class);
        intent.putExtra(EXTRA_LABEL, label);
        if (!TextUtils.isEmpty(labelName)) {
            intent.putExtra(EXTRA_LABEL_NAME, labelName);
        }
        return intent;
    }

    @OnClick(R.id.click_container)
    public void back() {
        finish();
    }

    /**
     * With nothing selected, finish runs without setResult, so the caller gets the default
     * cancelled result.
     */
    @OnClick(R.id.bottom_btn)
    public void complete() {
        if (!TextUtils.isEmpty(mFragment.getSelectedLabels())) {
            setResult(Activity.RESULT_OK, new Intent().putExtra("label", mFragment.getSelectedLabels()));
        }
        finish();
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_prefer_and_stage;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        // A missing extra reads as 0, which opens the stage chooser.
        label = getIntent().getIntExtra(EXTRA_LABEL, 0);
        String labelName = getIntent().getStringExtra(EXTRA_LABEL_NAME);
        ArrayList<String> list = new ArrayList<>();
        // Selected labels arrive as one space-separated string, for example "a b" becomes ["a",
        // "b"].
        if (!TextUtils.isEmpty(labelName)) {
            list.addAll(Arrays.asList(labelName.split(" ")));
        }

        // Only 0 and 1 set mFragment; any other label leaves it null and the transaction below
        // gets no fragment.
        if (label == 0) {
            mTitleTv.setText(R.string.decoration_stage);
            mPromptTv1.setText("请及时更新您家的装修阶段");
            mPromptTv2.setText("以便我们更好的为您推荐装修内容");
            mFragment = StageChooserFactory.create(list);
        } else if (label == 1) {
            mTitleTv.setText(R.string.style_preference);
            mPromptTv1.setText("告诉我们您喜欢的装修风格");
            mPromptTv2.setText("我们将给您更多喜欢的装修案例和灵感");
            mFragment = StyleChooserFactory.create(list);
        }

        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        beginTransaction.replace(R.id.frame_layout1, mFragment);
        beginTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onSelectionChanged(boolean hasSelected) {
        // Checked for null because selection callbacks can arrive after unbinding; the button is
        // enabled whatever hasSelected says.
        if (mBottomBtn != null) {
            mBottomBtn.setEnabled(true);
        }
    }
}
