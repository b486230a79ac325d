package com.selsavex.zxpt.user.ui.adapter_2.assessment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.R2;
import com.selsavex.zxpt.user.model.json.assessment.EvaluationItemModel;
import com.selsavex.zxpt.user.ui.adapter_2.LayoutItem;
import com.selsavex.zxpt.user.ui.adapter_2.ViewHolder;

/**
 * Layout item for evaluations that already have an evaluate id, shown with item type 10 and a
 * thank-you message.
 */
public class AssessmentLayoutItem2 implements LayoutItem<EvaluationItemModel, AssessmentLayoutItem2.TempHolder> {
    @Override
    public Class<EvaluationItemModel> getDataClass() {
        return EvaluationItemModel.class;
    }

    @Override
    public int getLayoutId(int itemType) {
        return R.layout.layout_item_assessment2;
    }

    @Override
    public void bindItemData2ViewHolder(TempHolder holder, EvaluationItemModel data) {

        // Same title rule as AssessmentLayoutItem, and it also throws if the evaluate process is
        // null.
        if(data.getEvaluate_process().equals("竣工")){
            holder.mTvTitle.setText(data.getEvaluate_process()+"验收");

        }else {
            holder.mTvTitle.setText(data.getEvaluate_process()+"阶段");

        }

        holder.mTvContent.setText("感谢您对服务做出评价！");
        holder.mTvDate.setText("创建时间："+data.getCreate_time());
    }

    @Override
    public TempHolder createViewHolder(View view, int viewType) {
        return new TempHolder(view,viewType);
    }

    @Override
    public boolean isDeclareItemType(EvaluationItemModel data) {
        // Exact inverse of AssessmentLayoutItem's test, so each evaluation matches exactly one of
        // the two items.
        return !TextUtils.isEmpty(data.getEvaluate_id());
    }

    @Override
    public int declareItemType() {
        // Must stay distinct from 9, which AssessmentLayoutItem uses.
        return 10;
    }

    public class TempHolder extends ViewHolder {
        @BindView(R2.id.tv_title)
        public TextView mTvTitle;
        @BindView(R2.id.iv_assessed_icon)
        public ImageView mIvAssessedIcon;
        @BindView(R2.id.tv_content)
        public TextView mTvContent;
        @BindView(R2.id.tv_date)
        public TextView mTvDate;

        public TempHolder(View itemView, int viewType) {
            super(itemView, viewType);
        }
    }
}
