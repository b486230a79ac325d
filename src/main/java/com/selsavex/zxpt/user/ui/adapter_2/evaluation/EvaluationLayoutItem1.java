package com.selsavex.zxpt.user.ui.adapter_2.evaluation;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bonree.sdk.agent.engine.external.Instrumented;
import com.bonree.sdk.agent.engine.external.MethodInfo;
import com.selsavex.zixun.ComplaintEvaluationNavigator;
import com.selsavex.zixun.ImageFileModel;
import com.selsavex.zixun.ResourceUtils;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.model.json.evaluation.StageEvaluateModel;
import com.selsavex.zxpt.user.ui.activity.evaluation.model.ParameterModel;
import com.selsavex.zxpt.user.ui.adapter_2.LayoutItem;
import com.selsavex.zxpt.user.ui.adapter_2.ViewHolder;
import com.selsavex.zxpt.user.ui.view.construction.ConstrImageGridItemView;
import com.selsavex.zxpt.user.ui.view.image.ImageGridItemView;
import com.selsavex.zxpt.user.ui.view.image.ImageGridLayout;

/**
 * Shows a stage that has already been evaluated, with its rating, comment, reply and images.
 */
@Deprecated
@Instrumented
public class EvaluationLayoutItem1 implements LayoutItem<StageEvaluateModel, EvaluationLayoutItem1.TempViewHolder>, View.OnClickListener {
    private Context mContext;
    public String mCustomerId;

    public EvaluationLayoutItem1(Context context, String customerId){
        mCustomerId = customerId;
        mContext = context;
    }

    @Override
    public Class<StageEvaluateModel> getDataClass() {
        return StageEvaluateModel.class;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.list_item_evaluation;
    }

    @Override
    public void onClick(View view) {
        // Each entry must be paired with onClickEventEnd on every exit path.
        MethodInfo.onClickEventEnter(view, EvaluationLayoutItem1.class);
        // The tag is set in bindItemData2ViewHolder. A click on a view whose model was null throws
        // here, since there is no null check.
        StageEvaluateModel stageEvaluateModel = (StageEvaluateModel)view.getTag();
        ParameterModel parameterModel = new ParameterModel();
        parameterModel.setStageName(stageEvaluateModel.getStageName());
        parameterModel.setCustomerId(mCustomerId);
        parameterModel.setStageId(stageEvaluateModel.getStageId());
        ComplaintEvaluationNavigator.getInstance().navigate(mContext,
                stageEvaluateModel.getEvaluateId(), stageEvaluateModel.getStageName(),parameterModel);
        MethodInfo.onClickEventEnd();
    }

    @Override
    public void bindItemData2ViewHolder(TempViewHolder convertView, StageEvaluateModel model) {

        if (model != null) {
            convertView.mTvStageName.setText(model.getStageName());
            convertView.mTvEvaluation.setText(model.getGeneralEvaluate());

            // Picks the rating icon by comparing the display text with string resources. A value
            // matching none of them keeps whatever background the recycled view last had.
            if (ResourceUtils.getString(R.string.add_evaluation_t9).equals(model.getGeneralEvaluate())) {
                convertView.mViewEvaluation.setBackgroundResource(R.drawable.good_check);
            } else if (ResourceUtils.getString(R.string.add_evaluation_t10).equals(model.getGeneralEvaluate())) {
                convertView.mViewEvaluation.setBackgroundResource(R.drawable.middle_check);
            } else if (ResourceUtils.getString(R.string.add_evaluation_t11).equals(model.getGeneralEvaluate())) {
                convertView.mViewEvaluation.setBackgroundResource(R.drawable.bad_check);
            }
            // The stage named "竣工" hides the rating icon but keeps its space.
            if ("竣工".equals(model.getStageName())) {
                convertView.mViewEvaluation.setVisibility(View.INVISIBLE);
            } else {
                convertView.mViewEvaluation.setVisibility(View.VISIBLE);
            }

            convertView.mTvContent.setText(model.getComment());
            // A missing or empty reply hides both the reply text and its arrow.
            if (TextUtils.isEmpty(model.getCompanyReplyContent())) {
                convertView.mViewArror.setVisibility(View.GONE);
                convertView.mTvReply.setVisibility(View.GONE);
            } else {
                convertView.mTvReply.setText(model.getCompanyReplyContent());
                convertView.mViewArror.setVisibility(View.VISIBLE);
                convertView.mTvReply.setVisibility(View.VISIBLE);
            }
            // The grid is cleared before binding so recycled holders do not accumulate images from
            // earlier items.
            if(model.getImageList() != null && model.getImageList().size() > 0){

                convertView.mLayoutImageGrid.setColumnCount(4);
                convertView.mLayoutImageGrid.setMaxCount(100);
                convertView.mLayoutImageGrid.setShowAdderView(false);
                convertView.mLayoutImageGrid.setVisibility(View.VISIBLE);
                convertView.mLayoutImageGrid.clearAllViews();
				// Read-only grid: items have no close button, and picking, removing and review
				// callbacks do nothing.
				convertView.mLayoutImageGrid.setOnClickPickImageListener(new ImageGridLayout.OnClickPickImageListener() {
					@Override
					public ImageGridItemView getItemView() {
						ImageGridItemView itemView = new ConstrImageGridItemView(mContext);
						itemView.setShowCloseView(false);
						return itemView;
					}

					@Override
					public void onClickPickImage() {

					}

					@Override
					public void onClickRemovePickedImage(String path) {

					}

					@Override
					public ImageFileModel getAdderImageFileModel() {
						return null;
					}

					@Override
					public ImageFileModel getExampleImageFileModel() {
						return null;
					}

					@Override
					public boolean onClickImageGridItemViewReview(ImageFileModel imageFileModel) {
						return false;
					}
				});
				convertView.mLayoutImageGrid.bindView(model.getImageList());
            }else{
                convertView.mLayoutImageGrid.setVisibility(View.GONE);
            }
           // Stores the model for onClick to read back.
           convertView.mTvActionDetail.setTag(model);
        }

    }

	@Override
	public TempViewHolder createViewHolder(View view, int viewType) {
		TempViewHolder viewHolder = new TempViewHolder(view, viewType);
		// One listener per holder, attached at creation. The clicked item is identified through
		// the view tag rather than the position.
		viewHolder.mTvActionDetail.setOnClickListener(this);
		return viewHolder;
	}

	@Override
	public boolean isDeclareItemType(StageEvaluateModel stageEvaluateModel){
        // Selects evaluated stages. EvaluationLayoutItem2 takes the complementary case, so the two
        // split StageEvaluateModel between them.
        return stageEvaluateModel.isEvaluated();
    }

	@Override
	public int declareItemType(){
        return 5;
    }

	public class TempViewHolder extends ViewHolder {

		@BindView(R.id.tv_stage_name) public TextView mTvStageName;

        @BindView(R.id.view_evaluation)
        public View mViewEvaluation;

        @BindView(R.id.tv_evaluation) public TextView mTvEvaluation;

        @BindView(R.id.tv_content) public TextView mTvContent;

        @BindView(R.id.layout_image_grid)
        public ImageGridLayout mLayoutImageGrid;


        @BindView(R.id.view_arror) public View mViewArror;

        @BindView(R.id.tv_reply) public TextView mTvReply;

		@BindView(R.id.tv_action_detail) public TextView mTvActionDetail;


		public TempViewHolder(View view, int viewType) {
			super(view, viewType);
		}
	}
}
