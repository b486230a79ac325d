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
 * Layout item for evaluations that have no evaluate id yet, shown with item type 9;
 * AssessmentLayoutItem2 takes the complementary case.
 */
public class AssessmentLayoutItem implements LayoutItem<EvaluationItemModel, AssessmentLayoutItem.TempHolder> {
    @Override
    public Class<EvaluationItemModel> getDataClass() {
        return EvaluationItemModel.class;
    }

    @Override
    public int getLayoutId(int itemType) {
        return R.layout.layout_item_assessment;
    }

    @Override
    public void bindItemData2ViewHolder(TempHolder holder, EvaluationItemModel data) {
        String title;
        // Throws NullPointerException if the evaluate process is null. Example: "竣工" gives "竣工验收",
        // any other stage X gives "X阶段".
        if(data.getEvaluate_process().equals("竣工")){
            title = data.getEvaluate_process()+"验收";

        }else {
            title = data.getEvaluate_process()+"阶段";

        }
        holder.mTvTitle.setText(title);
        // The content line reuses the built title, asking the user to rate that stage.
        holder.mTvContent.setText("请你对"+ title+"的服务进行评价");
        holder.mTvDate.setText("完成时间："+data.getCreate_time());
    }

    @Override
    public TempHolder createViewHolder(View view, int viewType) {
        return new TempHolder(view,viewType);
    }

    @Override
    public boolean isDeclareItemType(EvaluationItemModel data) {
        // Selected when the evaluate id is null or empty.
        if(TextUtils.isEmpty(data.getEvaluate_id())){
            return true;
        }
        return false;
    }

    @Override
    public int declareItemType() {
        // Must differ from every other item type in the same adapter; AssessmentLayoutItem2 uses
        // 10.
        return 9;
    }

    public class TempHolder extends ViewHolder {
        @BindView(R2.id.tv_title)
        public TextView mTvTitle;
        @BindView(R2.id.iv_red_point)
        public ImageView mIvRedPoint;
        @BindView(R2.id.iv_arrow)
        public ImageView mIvArrow;
        @BindView(R2.id.tv_content)
        public TextView mTvContent;
        @BindView(R2.id.tv_date)
        public TextView mTvDate;

        public TempHolder(View itemView, int viewType) {
            super(itemView, viewType);
        }
    }
}
