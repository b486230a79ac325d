package com.selsavex.zxpt.user.ui.adapter_2.new_home;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bonree.sdk.agent.engine.external.Instrumented;
import com.bonree.sdk.agent.engine.external.MethodInfo;
import com.selsavex.zixun.ComplaintEvaluationNavigator;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.model.json.new_home.old_user.ProjectInfo4StageModel;
import com.selsavex.zxpt.user.ui.activity.acceptance_record.AcceptanceCompleteScoreActivity;
import com.selsavex.zxpt.user.ui.adapter_2.LayoutItem;
import com.selsavex.zxpt.user.ui.adapter_2.ViewHolder;

@Instrumented
public class OldUserInfoLayoutItem3 implements LayoutItem<ProjectInfo4StageModel.StageContentModel, OldUserInfoLayoutItem3.Type3ViewHolder>, View.OnClickListener {

    private Context mContext;
    private String mCustomerId;
    private String mStageId;
    /**
     * Holds the stage name of the last bound item whose report was complete, shared by every row,
     * so a tvScore click opens that stage name rather than the clicked row's own.
     */
    private String mStageName;

    public OldUserInfoLayoutItem3(Context context, String customerId, String stageId) {
        mContext = context;
        mCustomerId = customerId;
        mStageId = stageId;
    }

    @Override
    public Class<ProjectInfo4StageModel.StageContentModel> getDataClass() {
        return ProjectInfo4StageModel.StageContentModel.class;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.view_item_info_type3;
    }

    @Override
    public void bindItemData2ViewHolder(Type3ViewHolder holder, ProjectInfo4StageModel.StageContentModel data) {
        // The whole row carries its model as a tag; onClick ignores clicks on views without one.
        holder.mLayoutItem.setTag(data);
        // Numbering is 1-based, so the item at position 0 shows "1.".
        holder.mTvTitle.setText((holder.getItemPosition() + 1) + "." + data.getContentTitle());
        holder.mTvContent.setText(Html.fromHtml(data.getContentDesc()));
        // Only the value 1 counts as complete; any other value hides the score link.
        if (1 == data.getAcceptance_report_completed()) {
            mStageName = data.getStage_name();
            holder.tvScore.setVisibility(View.VISIBLE);
            holder.tvScore.setText(String.format("%s\u9636\u6bb5\u9a8c\u6536\u5355 > ", data.getStage_name()));
        } else {
            holder.tvScore.setVisibility(View.GONE);
        }
    }

    @Override
    public Type3ViewHolder createViewHolder(View view, int viewType) {
        Type3ViewHolder viewHolder = new Type3ViewHolder(view, viewType);
        // One listener instance serves every row, telling the two targets apart by view id in
        // onClick.
        viewHolder.mLayoutItem.setOnClickListener(this);
        viewHolder.tvScore.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public boolean isDeclareItemType(ProjectInfo4StageModel.StageContentModel data) {
        return data.getContentType() == 4;
    }

    @Override
    public int declareItemType() {
        return 3;
    }

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, OldUserInfoLayoutItem3.class);
        // Checked first because tvScore sits inside the row and has no tag, so the tag check below
        // would drop it.
        if (v.getId() == R.id.tvScore) {
            // The activity is started only with a context; onClickEventEnd still runs either way.
            if (mContext != null)
                mContext.startActivity(AcceptanceCompleteScoreActivity.getCallingIntent(mContext, mCustomerId, mStageId, mStageName));
            // Every exit path must close the click event opened at entry.
            MethodInfo.onClickEventEnd();
            return;
        }
        Object tag = v.getTag();
        if (tag == null) {
            MethodInfo.onClickEventEnd();
            return;
        }
        ProjectInfo4StageModel.StageContentModel data = (ProjectInfo4StageModel.StageContentModel) tag;
        ComplaintEvaluationNavigator.getInstance().navigateToComplaintEvaluation(mContext, mCustomerId);
        MethodInfo.onClickEventEnd();
    }

    public class Type3ViewHolder extends ViewHolder {
        @BindView(5498)
        public TextView mTvTitle;
        @BindView(5349)
        public TextView mTvContent;
        @BindView(4599)
        public LinearLayout mLayoutItem;
        @BindView(5304)
        public TextView tvScore;

        public Type3ViewHolder(View itemView, int itemViewType) {
            super(itemView, itemViewType);
        }

    }
}
