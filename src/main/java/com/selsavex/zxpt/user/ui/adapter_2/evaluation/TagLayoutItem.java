package com.selsavex.zxpt.user.ui.adapter_2.evaluation;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bonree.sdk.agent.engine.external.Instrumented;
import com.bonree.sdk.agent.engine.external.MethodInfo;
import com.selsavex.zixun.ResourceUtils;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.ui.activity.evaluation.model.TagSelectedModel;
import com.selsavex.zxpt.user.ui.adapter_2.LayoutItem;
import com.selsavex.zxpt.user.ui.adapter_2.ViewHolder;

/**
 * Tag chip row; the chip's look reflects the model's checked state.
 */
@Instrumented
public class TagLayoutItem implements LayoutItem<TagSelectedModel, TagLayoutItem.TempViewHolder>, View.OnClickListener {
    @Override
    public Class<TagSelectedModel> getDataClass() {
        return TagSelectedModel.class;
    }

    @Override
    public int getLayoutId(int itemType) {
        return R.layout.item_role_score_tag;
    }

    /**
     * Only the instrumentation hooks run here. No view is registered with this listener, and
     * toggling the checked state is not handled in this class.
     */
    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, TagLayoutItem.class);
        MethodInfo.onClickEventEnd();
    }


    @Override
    public void bindItemData2ViewHolder(TempViewHolder holder, TagSelectedModel model) {
        holder.mTvTitle.setText(model.getTag());

        // Both branches set activated, text colour and background, so a recycled chip never keeps
        // its old state. Any new styling change should go into both branches.
        if (model.isChecked()) {
            holder.mTvTitle.setActivated(true);
            holder.mTvTitle.setTextColor(ResourceUtils.getColor(R.color.yellow_FFAE00));
            holder.mTvTitle.setBackgroundResource(R.drawable.btn_white_bg_yellow_no_padding_border_shape);
        } else {
            holder.mTvTitle.setActivated(false);
            holder.mTvTitle.setTextColor(ResourceUtils.getColor(R.color.gray_AAAAAA));
            holder.mTvTitle.setBackgroundResource(R.drawable.btn_white_bg_gray_border_no_padding_shape);
        }
    }

    @Override
    public TagLayoutItem.TempViewHolder createViewHolder(View view, int viewType) {
        return new TempViewHolder(view, viewType);
    }

    @Override
    public int declareItemType() {
        // View type key. It must be distinct from EvaluationNewLayoutItem1's key of 5 and from
        // every other LayoutItem in the adapter.
        return 8;
    }

    @Override
    public boolean isDeclareItemType(TagSelectedModel tagSelectedModel) {
        return true;
    }

    public class TempViewHolder extends ViewHolder {
        @BindView(R.id.tv_title)
        public TextView mTvTitle;
        public TempViewHolder(View itemView, int itemType) {
            super(itemView, itemType);
        }
    }
}
