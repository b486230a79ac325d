/*
 * Fills a followed-process row from a ConstrProcessModel: initData joins stage and node, falls
 * back from name to process name, and shows the finish date only for finished processes.
 */
package com.selsavex.zxpt.user.ui.adapter.view_holder.construction;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selsavex.zxpt.user.model.json.construction.ConstrProcessModel;
import com.selsavex.zxpt.user.ui.adapter.BaseViewHolder;
import com.selsavex.zxpt.user.R;

/** A followed process: its stage and node, its name, when it was done and by whom. */
public class ConstrctionFocusVH extends BaseViewHolder {

    public TextView mTvStage;
    public TextView mTvName;
    public TextView mTvFinishedDate;
    public TextView mTvOperator;

    public ConstrctionFocusVH(View view, boolean isItem) {
        super(view, isItem);
    }

    @Override
    public void initView(View view) {
        mTvStage = view.findViewById(R.id.tv_stage);
        mTvName = view.findViewById(R.id.tv_name);
        mTvFinishedDate = view.findViewById(R.id.tv_finished_date);
        mTvOperator = view.findViewById(R.id.tv_operator);
    }

    public void initData(ConstrProcessModel data) {
        // Null leaves the views as they were, which on a reused holder means the previous row's
        // text.
        if (data == null) {
            return;
        }
        String stage = data.getProjectStage();
        // Unlike the share row, the stage leads here: stage "S" and node "N" give "S · N", and no
        // stage gives "N".
        if (!TextUtils.isEmpty(data.getNodeName())) {
            stage = TextUtils.isEmpty(stage) ? data.getNodeName() : stage + " · " + data.getNodeName();
        }
        mTvStage.setText(stage);
        // An empty name falls back to the process name, which may itself be empty.
        mTvName.setText(TextUtils.isEmpty(data.getName()) ? data.getProcessName() : data.getName());
        mTvFinishedDate.setText(data.getFinishedDate());
        mTvFinishedDate.setVisibility(data.isFinished() ? View.VISIBLE : View.GONE);
        mTvOperator.setText(data.getOperatorName());
    }
}
