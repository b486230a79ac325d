package com.selsavex.zxpt.user.ui.adapter.assessment;

import android.text.SpannableStringBuilder;
import android.view.View;

import com.selsavex.zixun.ResourceUtils;
import com.selsavex.zixun.TextFormatter;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.model.json.assessment.ServiceAssessmentModel;
import com.selsavex.zxpt.user.ui.adapter.BaseRVAdapter;
import com.selsavex.zxpt.user.ui.adapter.BaseViewHolder;
import com.selsavex.zxpt.user.ui.adapter.view_holder.assessment.ServiceAssessVH;

import java.util.List;

/**
 * Adapter for service assessment rows; each row shows a name, a date and a status line whose
 * highlighted part depends on whether the item has been assessed.
 */
public class ServiceAssessmentAdapter extends BaseRVAdapter<ServiceAssessmentModel> {
  public ServiceAssessmentAdapter(List<ServiceAssessmentModel> data) {
    super(data);
  }

  @Override
  public BaseViewHolder getViewHolder(View view, boolean isItem) {
    return new ServiceAssessVH(view, isItem);
  }

  @Override
  public int getViewHolderLayoutId() {
    return R.layout.item_service_assessment;
  }

  @Override
  public void onBindItemViewHolder(BaseViewHolder holder, int position) {
    // The cast holds because getViewHolder always builds a ServiceAssessVH for this adapter.
    ServiceAssessVH viewHolder = (ServiceAssessVH) holder;
    ServiceAssessmentModel model = get(position);
    // A null model leaves the recycled row showing whatever it was last bound to.
    if (model != null) {
      viewHolder.mTvTitle.setText(model.getName());
      viewHolder.mTvDate.setText(ResourceUtils.getString(R.string.assessment_item_date, model.getDate()));
      String text = "";
      String highlightText = "";
      // Each branch sets all three icons, so a recycled row never keeps the visibility of its
      // previous item.
      if (model.isAssessed()) {
        text = ResourceUtils.getString(R.string.assessment_item_assessed);
        viewHolder.mIvRedPoint.setVisibility(View.GONE);
        viewHolder.mIvArrow.setVisibility(View.GONE);
        viewHolder.mIvStatus.setVisibility(View.VISIBLE);
        // the whole text is highlighted once assessed
        highlightText = text;
      } else {
        // A null job title or target name is concatenated as the text "null" and highlighted as
        // such.
        highlightText = model.getJobTitle() + "-" + model.getTargetName();
        text = ResourceUtils.getString(R.string.assessment_item_to, highlightText);
        viewHolder.mIvRedPoint.setVisibility(View.VISIBLE);
        viewHolder.mIvArrow.setVisibility(View.VISIBLE);
        viewHolder.mIvStatus.setVisibility(View.GONE);
      }
      // Highlighting searches for highlightText inside text, so the two must stay in step with the
      // string resources they come from.
      SpannableStringBuilder builder = TextFormatter.highlightText(text,
              highlightText, 0, R.color.yellow_FFAE00);
      viewHolder.mTvContent.setText(builder);
    }
  }
}
