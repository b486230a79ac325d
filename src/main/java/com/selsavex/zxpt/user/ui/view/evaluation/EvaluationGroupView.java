package com.selsavex.zxpt.user.ui.view.evaluation;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bonree.sdk.agent.engine.external.Instrumented;
import com.bonree.sdk.agent.engine.external.MethodInfo;
import com.bonree.sdk.agent.engine.external.XMLParseInstrumentation;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.model.json.evaluation.EvaluateGroupModel;
import com.selsavex.zxpt.user.model.json.evaluation.EvaluateTypeModel;
import com.selsavex.zxpt.user.ui.adapter_2.RecyclerList;
import com.selsavex.zxpt.user.ui.adapter_2.ViewHolder;
import com.willy.ratingbar.BaseRatingBar;

/**
 * 包含多种评分信息
 */
@Instrumented
public class EvaluationGroupView extends LinearLayout implements BaseRatingBar.OnRatingChangeListener, View.OnClickListener, RecyclerList.FillListener< ViewHolder, EvaluateTypeModel > {

    /**
     * Bound views here are also looked up by id in init, so they are set even if no binder runs.
     */
    @BindView (5382)
    public TextView mTvGroupName;

    @BindView (4608)
    public LinearLayout mLayoutRatingBra;

    @BindView (5311)
    public TextView mTvAction;

    public EvaluateGroupModel mBindData;

    private Object mParamater;

    /**
     * True renders scores read-only; false lets the user edit them; read by fillData2View on each
     * fill.
     */
    public boolean mIsIndicator = true;

    public AppendListener mAppendListener;

    private RecyclerList< ViewHolder, EvaluateTypeModel > mRecycler;

    @TargetApi(21)
    public EvaluationGroupView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public EvaluationGroupView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public EvaluationGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EvaluationGroupView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View root;
        // An inflater is always a LayoutInflater, so this branch never runs and inflation always
        // goes through the instrumented path.
        if (!(inflater instanceof LayoutInflater)) {
            root = inflater.inflate(R.layout.view_evaluation_group, this);
        } else {
            root = XMLParseInstrumentation.inflate(inflater, R.layout.view_evaluation_group, this);
        }
        mTvGroupName = (TextView) root.findViewById(R.id.tv_group_name);
        mLayoutRatingBra = (LinearLayout) root.findViewById(R.id.layout_ratingbar);
        mTvAction = (TextView) root.findViewById(R.id.tv_action);
        // Rows are built from view_evaluation_item and filled through fillData2View, which this
        // view supplies.
        mRecycler = new RecyclerList<>(context, R.layout.view_evaluation_item);
        mRecycler.setFillListener(this);
    }

    /**
     * Set the append listener and indicator mode before calling this: both are read here or while
     * rows fill.
     */
    public void bindData(EvaluateGroupModel data) {
        this.mBindData = data;
        mTvGroupName.setText(data.getGroupName());

        // The action link shows only when a listener exists, so onClick never runs with a null
        // listener.
        if(mAppendListener != null) {

            mTvAction.setVisibility(View.VISIBLE);
            mTvAction.setOnClickListener(this);
        }else {

            mTvAction.setVisibility(View.GONE);
        }

        mRecycler.dynamicFill(mLayoutRatingBra, data.getEvaluateResultList());
    }

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, EvaluationGroupView.class);
        // Passes whatever setParamater stored, null if it was never set.
        mAppendListener.appendOnclick(mParamater);
        MethodInfo.onClickEventEnd();
    }

    @Override
    public void onRatingChange(BaseRatingBar ratingBar, float rating) {

        // The tag is set only in editable mode, so read-only bars carry no model and are ignored.
        EvaluateTypeModel model = (EvaluateTypeModel) ratingBar.getTag();
        if (model == null) return;
        // The rating is cut to an int, so 3.5 stars stores 3.
        model.setScore((int) ratingBar.getRating());
    }

    public void setAppendListener(AppendListener appendListener) {
        this.mAppendListener = appendListener;
    }

    public void setIndicator(boolean indicator) {
        mIsIndicator = indicator;
    }

    public void setParamater(Object paramater) {
        mParamater = paramater;
    }

    /**
     * 追加监听
     */
    public interface AppendListener<T> {
        void appendOnclick(T t);
    }

    @Override
    public void fillData2View(int position, ViewHolder holder, EvaluateTypeModel item, Object... args) {

        holder.setText(R.id.tv_name, item.getType());
        BaseRatingBar mRatingBar = (BaseRatingBar) holder.getView(R.id.scaleratingbar);
        // In read-only mode the stored score is shown; in editable mode the bar starts unset and
        // the model only changes on a rating change.
        if (mIsIndicator) {
            mRatingBar.setRating(item.getScore());
            mRatingBar.setTouchable(false);
        } else {
            mRatingBar.setTouchable(true);
            mRatingBar.setTag(item);
            mRatingBar.setOnRatingChangeListener(this);
        }
    }
}
