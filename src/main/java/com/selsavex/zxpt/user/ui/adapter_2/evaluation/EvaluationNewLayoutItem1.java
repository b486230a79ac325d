package com.selsavex.zxpt.user.ui.adapter_2.evaluation;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;

import com.bonree.sdk.agent.engine.external.Instrumented;
import com.bonree.sdk.agent.engine.external.MethodInfo;
import com.selsavex.zixun.ComplaintEvaluationNavigator;
import com.selsavex.zixun.ResourceUtils;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.model.json.evaluation.StageEvaluateModel;
import com.selsavex.zxpt.user.ui.activity.evaluation.model.ParameterModel;
import com.selsavex.zxpt.user.ui.adapter_2.LayoutItem;
import com.selsavex.zxpt.user.ui.adapter_2.ViewHolder;

/**
 * Row layout for a stage evaluation that has been submitted; it is picked when isDeclareItemType
 * returns true, that is, when the model reports isEvaluated().
 */
@Instrumented
public class EvaluationNewLayoutItem1 implements LayoutItem<StageEvaluateModel, EvaluationNewLayoutItem1.TempViewHolder>, View.OnClickListener {

    private Context mContext;
    private OperaListener mOperaListener;
    public String mCustomerId;

    public EvaluationNewLayoutItem1(Context context ,String customerId) {
        mCustomerId = customerId;
        mContext = context;
    }

    @Override
    public Class<StageEvaluateModel> getDataClass() {
        return StageEvaluateModel.class;
    }

    @Override
    public int getLayoutId(int itemType) {
        return R.layout.list_item_evaluation_new;
    }

    /**
     * One listener serves both the edit icon and the detail link. The bound model is read back
     * from the clicked view's tag, so those tags must be set in bindItemData2ViewHolder before any
     * click can happen.
     */
    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, EvaluationNewLayoutItem1.class);
        int id = v.getId();
        if (R.id.ic_edit == id) {
            StageEvaluateModel StageEvaluateModel = (StageEvaluateModel) v.getTag();
            // Edit clicks are dropped quietly until setOpearListener has been called.
            if (mOperaListener != null) {
                mOperaListener.onActionClick(StageEvaluateModel);
            }
        } else if (R.id.tv_action_detail == id) {
            // Because deleted rows return before the tags are set, a recycled view can still carry
            // the tag from an earlier model. On a brand-new holder the tag is null, and the getter
            // calls below would then throw.
            StageEvaluateModel StageEvaluateModel = (StageEvaluateModel) v.getTag();
            ParameterModel parameterModel = new ParameterModel();
            parameterModel
                    .setStageName(StageEvaluateModel.getStageName())
                    .setCustomerId(mCustomerId)
                    .setStageId(StageEvaluateModel.getStageId());

            // Stage name and stage id go into ParameterModel, and the evaluate id is passed on its
            // own.
            ComplaintEvaluationNavigator.getInstance().navigateToEvaluationDetail(mContext, StageEvaluateModel.getEvaluateId(), StageEvaluateModel.getStageName(),
                    parameterModel);
        }
        MethodInfo.onClickEventEnd();
    }

    /**
     * Returns this so the call can be chained right after the constructor.
     */
    public EvaluationNewLayoutItem1 setOpearListener(OperaListener l) {
        this.mOperaListener = l;
        return this;
    }

    @Override
    public void bindItemData2ViewHolder(TempViewHolder holder, StageEvaluateModel model) {
        // A null model leaves the holder unchanged, so a recycled row keeps showing whatever it
        // last displayed.
        if (model != null) {
            holder.mTvStageName.setText(model.getStageName());
            holder.mTvEvaluation.setText(model.getGeneralEvaluate());
            // A deleted evaluation shows only the deleted label, stage name and rating text. The
            // early return also skips the tag updates at the end.
            if (model.isDeleted()) {
                holder.mTvHasDelete.setVisibility(View.VISIBLE);
                holder.groupEvaluation.setVisibility(View.GONE);
                holder.groupCompanyReply.setVisibility(View.GONE);
                return;
            } else {
                holder.mTvHasDelete.setVisibility(View.GONE);
                holder.groupEvaluation.setVisibility(View.VISIBLE);
                // This is set to visible here and then decided again below, where an empty company
                // reply hides it.
                holder.groupCompanyReply.setVisibility(View.VISIBLE);

                // The rating icon is chosen by matching the rating text against localized strings.
                // If none match, the background is left as it was, which can be a stale icon from
                // a recycled row.
                if (ResourceUtils.getString(R.string.add_evaluation_t9).equals(model.getGeneralEvaluate())) {
                    holder.mViewEvaluation.setBackgroundResource(R.drawable.good_check);
                } else if (ResourceUtils.getString(R.string.add_evaluation_t10).equals(model.getGeneralEvaluate())) {
                    holder.mViewEvaluation.setBackgroundResource(R.drawable.middle_check);
                } else if (ResourceUtils.getString(R.string.add_evaluation_t11).equals(model.getGeneralEvaluate())) {
                    holder.mViewEvaluation.setBackgroundResource(R.drawable.bad_check);
                }

                holder.mTvEvaluationTime.setText(model.getEvaluateDate());
                holder.mTvContent.setText(model.getEvaluateContent());
                if (TextUtils.isEmpty(model.getCompanyReplyContent())) {
                    holder.groupCompanyReply.setVisibility(View.GONE);
                } else {
                    holder.groupCompanyReply.setVisibility(View.VISIBLE);
                    holder.mTvReplyTitle.setText(model.getCompanyRepleyTitle());
                    holder.mTvReplyTime.setText(model.getCompanyReplyDate());
                    holder.mTvReply.setText(model.getCompanyReplyContent());
                }
            }
            // Tags are attached for onClick, which casts them back to StageEvaluateModel.
            holder.mTvActionDetail.setTag(model);
            holder.icEdit.setTag(model);
        }
    }

    @Override
    public TempViewHolder createViewHolder(View view, int itemType) {
        // Click listeners are attached once per holder rather than on every bind, and the model is
        // looked up through the view tag at click time.
        TempViewHolder viewHolder = new TempViewHolder(view, itemType);
        viewHolder.mTvActionDetail.setOnClickListener(this);
        viewHolder.icEdit.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public boolean isDeclareItemType(StageEvaluateModel StageEvaluateModel) {
        return StageEvaluateModel.isEvaluated();
    }

    @Override
    public int declareItemType() {
        // View type key for this row. It must not collide with the keys of other LayoutItems
        // registered in the same adapter; TagLayoutItem, for instance, uses 8.
        return 5;
    }

    /**
     * Non-static inner class, so every holder keeps a reference to this layout item.
     */
    public class TempViewHolder extends ViewHolder {
        @BindView(R.id.tv_stage_name)
        public TextView mTvStageName;
        @BindView(R.id.view_evaluation)
        public View mViewEvaluation;
        @BindView(R.id.tv_evaluation)
        public TextView mTvEvaluation;
        @BindView(R.id.tv_evaluation_time)
        public TextView mTvEvaluationTime;
        @BindView(R.id.tv_content)
        public TextView mTvContent;
        @BindView(R.id.rl_reply)
        public RelativeLayout rlReply;
        @BindView(R.id.tv_reply_title)
        public TextView mTvReplyTitle;
        @BindView(R.id.tv_reply_time)
        public TextView mTvReplyTime;
        @BindView(R.id.tv_reply)
        public TextView mTvReply;
        @BindView(R.id.ic_edit)
        public View icEdit;
        @BindView(R.id.tv_action_detail)
        public TextView mTvActionDetail;
        @BindView(R.id.tv_has_delete)
        public TextView mTvHasDelete;
        @BindView(R.id.group_evaluation)
        public Group groupEvaluation;
        @BindView(R.id.group_company_reply)
        public Group groupCompanyReply;

        public TempViewHolder(View itemView, int itemType) {
            super(itemView, itemType);
        }
    }

    public interface OperaListener {
        void onActionClick(StageEvaluateModel model);
    }
}
