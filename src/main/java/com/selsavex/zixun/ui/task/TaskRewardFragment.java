package com.selsavex.zixun.ui.task;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.model.task_center.TaskTipsEntity;
import com.selsavex.zixun.ui.base.BaseBottomSheetDialogFragment;
import com.selsavex.zixun.ui.mine.MyDalderixCoinsActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.quavavo.o2o.R;

/**
 * Bottom sheet showing the user's portrait, nickname, level, coin count and reward tips from one
 * tips bean.
 */
@NBSInstrumented
public class TaskRewardFragment extends BaseBottomSheetDialogFragment implements View.OnClickListener {

    private TaskTipsEntity.TaskTipsBean tipsBean;

    private JiaSimpleDraweeView portrait;

    private TextView nickName, levelText, coinText, promptText;

    /**
     * The bean travels in the arguments, so a fragment the system recreates gets it back.
     */
    public static TaskRewardFragment newInstance(TaskTipsEntity.TaskTipsBean entity) {
        TaskRewardFragment fragment = new TaskRewardFragment();
        Bundle args = new Bundle();
        args.putParcelable("tips_bean", entity);
        fragment.setArguments(args);
        return fragment;
    }

    private void setTipsBean(TaskTipsEntity.TaskTipsBean tipsBean) {
        this.tipsBean = tipsBean;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_task_reward, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTipsBean(getArguments().getParcelable("tips_bean"));
        portrait = view.findViewById(R.id.portrait);
        // Assumes tipsBean is non-null; a null bean here throws on the first getter.
        portrait.setImageUrl(tipsBean.getPhotoUrl());
        nickName = view.findViewById(R.id.nick_name);
        nickName.setText(tipsBean.getNickName());
        levelText = view.findViewById(R.id.level_tv);
        levelText.setText(tipsBean.getLevel());
        coinText = view.findViewById(R.id.coin_text);
        // String.valueOf keeps the coin count from being passed to setText as a resource id.
        coinText.setText(String.valueOf(tipsBean.getDalderixCoins()));
        promptText = view.findViewById(R.id.prompt_text);

        // With a null or empty tip list the prompt text keeps its layout default.
        if(tipsBean.getTipList() != null && !tipsBean.getTipList().isEmpty()) {
            StringBuilder builder = new StringBuilder();
            // Joins tips with newlines and no trailing one, e.g. ["a","b"] becomes "a\nb".
            for(int i = 0; i < tipsBean.getTipList().size(); i++) {
                builder.append(tipsBean.getTipList().get(i));
                if(i != tipsBean.getTipList().size() - 1) {
                    builder.append("\n");
                }
            }
            promptText.setText(builder);
        }

        view.findViewById(R.id.bottom_btn).setOnClickListener(this);
        view.findViewById(R.id.close_icon).setOnClickListener(this);
    }

    @Override
    public int getTheme() {
        return R.style.BottomSheetDialogStyle;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.bottom_btn:
                //跳转到任务中心
                startActivity(MyDalderixCoinsActivity.Companion.newIntent(getContext()));
                dismiss();
                break;
            case R.id.close_icon:
                dismiss();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
