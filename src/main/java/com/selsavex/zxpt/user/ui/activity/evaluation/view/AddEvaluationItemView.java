package com.selsavex.zxpt.user.ui.activity.evaluation.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bonree.sdk.agent.engine.external.Instrumented;
import com.bonree.sdk.agent.engine.external.MethodInfo;
import com.bonree.sdk.agent.engine.external.XMLParseInstrumentation;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.model.json.evaluation.RoleScroeModel;
import com.willy.ratingbar.BaseRatingBar;

/**
 * A single editable row holding a role name and a touchable rating bar; rating changes are written
 * back into the bound model.
 */
@Instrumented
public class AddEvaluationItemView extends LinearLayout implements BaseRatingBar.OnRatingChangeListener, View.OnClickListener {
    public LayoutInflater mLayoutInflater;
    public TextView mTvName;
    public BaseRatingBar mScaleratingbar;
    private RoleScroeModel mBindData;
    public ItemClickListener mItemClickListener;

    public AddEvaluationItemView(Context context) {
        super(context);
        init(context);
    }

    public AddEvaluationItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AddEvaluationItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AddEvaluationItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        mLayoutInflater = LayoutInflater.from(context);

        View view;
        // A LayoutInflater is always an instance of LayoutInflater, so the instrumented inflate
        // branch is the one that runs.
        if (!(mLayoutInflater instanceof LayoutInflater)) {
            view = mLayoutInflater.inflate(R.layout.view_item_add_evaluation, this);
        } else {
            view = XMLParseInstrumentation.inflate(mLayoutInflater, R.layout.view_item_add_evaluation, this);
        }
        mTvName = (TextView) view.findViewById(R.id.tv_name);
        mScaleratingbar = (BaseRatingBar) view.findViewById(R.id.scaleratingbar);
        // This view lets the user change the rating, unlike the read-only EvaluationItemView.
        mScaleratingbar.setTouchable(true);
        view.findViewById(R.id.layout_item).setOnClickListener(this);
    }

    public void bindData(RoleScroeModel data) {
        mBindData = data;
        // The listener is removed while the stored score is applied, so binding does not report
        // the change as a user edit; it is attached again afterwards.
        mScaleratingbar.setOnRatingChangeListener(null);
        mScaleratingbar.setRating(mBindData.getScore());
        mScaleratingbar.setOnRatingChangeListener(this);
        mTvName.setText(mBindData.getRole_name()+"评分");

    }

    public RoleScroeModel getBindData() {
        return mBindData;
    }

    @Override
    public void onClick(View v) {
        // Click monitoring is entered and ended around the listener call, so the end call runs
        // even when no listener is set.
        MethodInfo.onClickEventEnter(v, AddEvaluationItemView.class);
        if (mItemClickListener != null) {
            mItemClickListener.onItemClick(this, mBindData);
        }
        MethodInfo.onClickEventEnd();
    }

    @Override
    public void onRatingChange(BaseRatingBar ratingBar, float rating) {
        // The rating is truncated to an int before it is stored, so a value of 3.5 is saved as 3.
        mBindData.setScore((int)rating);
        if (mItemClickListener != null) {
            // A rating change is reported through the same callback as a row click.
            mItemClickListener.onItemClick(this, mBindData);
        }
    }

    public AddEvaluationItemView setItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
        return this;
    }

    public interface ItemClickListener {
        void onItemClick(AddEvaluationItemView itemView, RoleScroeModel data);
    }
}
