package com.selsavex.zxpt.user.ui.adapter_2.evaluation;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bonree.sdk.agent.engine.external.Instrumented;
import com.bonree.sdk.agent.engine.external.MethodInfo;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.model.json.evaluation.StageEvaluateModel;
import com.selsavex.zxpt.user.ui.activity.evaluation.AddStageEvaluationActivity;
import com.selsavex.zxpt.user.ui.activity.evaluation.model.ParameterModel;
import com.selsavex.zxpt.user.ui.adapter_2.LayoutItem;
import com.selsavex.zxpt.user.ui.adapter_2.ViewHolder;

@Instrumented
public class EvaluationLayoutItem2 implements LayoutItem<StageEvaluateModel, EvaluationLayoutItem2.TempViewHolder>, View.OnClickListener {
    private Context mContext;
    public String mCustomerId;

    public EvaluationLayoutItem2(Context context, String customerId) {
        mCustomerId = customerId;
        mContext = context;
    }

    @Override
    public Class<StageEvaluateModel> getDataClass() {
        return StageEvaluateModel.class;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.list_item_evaluation2;
    }

    /**
     * 点击去评价
     */
    @Override
    public void onClick(View view) {
        MethodInfo.onClickEventEnter(view, EvaluationLayoutItem2.class);
        StageEvaluateModel stageEvaluateModel = (StageEvaluateModel) view.getTag();
        // A null tag means no model was bound; the click is ignored but the tracking call is still
        // closed.
        if (stageEvaluateModel == null) {
            MethodInfo.onClickEventEnd();
            return;
        }
        ParameterModel parameterModel = new ParameterModel();
        parameterModel.setStageId(stageEvaluateModel.getStageId());
        parameterModel.setStageName(stageEvaluateModel.getStageName());
        parameterModel.setCustomerId(mCustomerId);
        AddStageEvaluationActivity.open(mContext, parameterModel);
        MethodInfo.onClickEventEnd();
    }

    @Override
    public void bindItemData2ViewHolder(TempViewHolder convertView, StageEvaluateModel model) {
        if (model != null) {
            convertView.mTvStageName.setText(model.getStageName());
            // Read back in onClick to build the evaluation parameters.
            convertView.mTvAction.setTag(model);
        }
    }

  @Override
  public TempViewHolder createViewHolder(View view, int viewType) {
    TempViewHolder viewHolder = new TempViewHolder(view, viewType);
    viewHolder.mTvAction.setOnClickListener(this);
    return viewHolder;
  }

  @Override
  public boolean isDeclareItemType(StageEvaluateModel stageEvaluateModel) {
    // The exact opposite of EvaluationLayoutItem1.isDeclareItemType, so each stage matches only
    // one of the two items.
    return !stageEvaluateModel.isEvaluated();
  }

  @Override
  public int declareItemType() {
    return 6;
  }

  public class TempViewHolder extends ViewHolder {

        @BindView(R.id.tv_stage_name)
        public TextView mTvStageName;
        @BindView(R.id.tv_action)
        public TextView mTvAction;


        public TempViewHolder(View view, int viewType) {
            super(view, viewType);
        }
    }
}
