package com.selsavex.zxpt.user.ui.activity.evaluation.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bonree.sdk.agent.engine.external.Instrumented;
import com.bonree.sdk.agent.engine.external.XMLParseInstrumentation;
import com.selsavex.zixun.ImageFileModel;
import com.zhy.view.flowlayout.TagAdapter;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.model.json.evaluation.RoleScroeModel;
import com.selsavex.zxpt.user.ui.view.construction.ConstrImageGridItemView;
import com.selsavex.zxpt.user.ui.view.image.ImageGridItemView;
import com.selsavex.zxpt.user.ui.view.image.ImageGridLayout;
import com.willy.ratingbar.BaseRatingBar;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Read-only row showing a role's title, score, comment, tags and images; views are hidden when the
 * model has no data for them.
 */
@Instrumented
public class EvaluationItemView extends LinearLayout {
    public LayoutInflater mLayoutInflater;
    public ImageGridLayout mLayoutImageGrid;
    public TextView mTvName;
    public BaseRatingBar mScaleRatingBar;
    public TagFlowLayout mLayoutTag;
    public TextView mTvContent;


    public EvaluationItemView(Context context) {
        super(context);
        init(context);
    }

    public EvaluationItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EvaluationItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public EvaluationItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        mLayoutInflater = LayoutInflater.from(context);

        View view;
        // The instanceof test is always true, so the layout is always inflated through the
        // instrumentation helper.
        if (!(mLayoutInflater instanceof LayoutInflater)) {
            view = mLayoutInflater.inflate(R.layout.view_item_role_score, this);
        } else {
            view = XMLParseInstrumentation.inflate(mLayoutInflater, R.layout.view_item_role_score, this);
        }
        mLayoutImageGrid = (ImageGridLayout) view.findViewById(R.id.layout_image_grid);
        mTvName=(TextView)view.findViewById(R.id.tv_name);
        mScaleRatingBar=(BaseRatingBar)view.findViewById(R.id.scaleratingbar);
        mLayoutTag= (TagFlowLayout) view.findViewById(R.id.layout_tag);
        mTvContent=(TextView)view.findViewById(R.id.tv_content);
        // The rating bar only displays a score and cannot be changed here.
        mScaleRatingBar.setTouchable(false);
    }

    public void bindData(RoleScroeModel data) {
        // The visibility check uses getRole_evaluate_image_list, but the grid is filled from
        // getRoleImageList.
        if (data.getRole_evaluate_image_list()!=null&&data.getRole_evaluate_image_list().size()>0){
            // Four columns; the limit of 100 and the hidden adder make the grid display only, not
            // a picker.
            mLayoutImageGrid.setColumnCount(4);
            mLayoutImageGrid.setMaxCount(100);
            mLayoutImageGrid.setShowAdderView(false);
            mLayoutImageGrid.setVisibility(View.VISIBLE);
            // Old cells are cleared so a reused view does not keep another item's images.
            mLayoutImageGrid.clearAllViews();
            mLayoutImageGrid.setOnClickPickImageListener(new ImageGridLayout.OnClickPickImageListener() {
                @Override
                public ImageGridItemView getItemView() {
                    // Grid cells are created without close buttons, so images cannot be removed.
                    ConstrImageGridItemView view = new ConstrImageGridItemView(getContext());
                    view.setShowCloseView(false);
                    return view;
                }

                @Override
                public ImageFileModel getExampleImageFileModel() {
                    return null;
                }

                @Override
                public ImageFileModel getAdderImageFileModel() {
                    return null;
                }

                @Override
                public void onClickPickImage() {

                }

                @Override
                public void onClickRemovePickedImage(String mediaId) {

                }

                @Override
                public boolean onClickImageGridItemViewReview(ImageFileModel imageFileModel) {


                    // Returning false leaves the tap on an image to the grid's own handling.
                    return false;
                }

            });
            mLayoutImageGrid.bindView(data.getRoleImageList());
        }else {
            mLayoutImageGrid.setVisibility(View.GONE);
        }
        mTvName.setText(data.getTitle());
        mScaleRatingBar.setRating(data.getScore());
        // An empty or null comment hides the content view instead of showing a blank line.
        if (TextUtils.isEmpty(data.getComment())){
            mTvContent.setVisibility(View.GONE);
        }else {
            mTvContent.setVisibility(View.VISIBLE);
            mTvContent.setText(data.getComment());
        }
        // The tag layout is shown when there are tags and set to GONE when there are none.
        if (data.getTag_list()!=null&&!data.getTag_list().isEmpty()){
            mLayoutTag.setVisibility(View.VISIBLE);
            mLayoutTag.setAdapter(new TagAdapter<String>(data.getTag_list()) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    View view;
                    if (!(mLayoutInflater instanceof LayoutInflater)) {
                        // Inflated with attachToRoot false so the flow layout can add the view
                        // itself and still use its layout params.
                        view =mLayoutInflater.inflate(R.layout.item_evaluation_tag,mLayoutTag,false);
                    } else {
                        view = XMLParseInstrumentation.inflate(mLayoutInflater, R.layout.item_evaluation_tag, mLayoutTag, false);
                    }
                    TextView textView= (TextView) view.findViewById(R.id.tv_title);
                    textView.setText(s);
                    return view;
                }
            });
        }else {
            mLayoutTag.setVisibility(View.GONE);
        }
     }

}
