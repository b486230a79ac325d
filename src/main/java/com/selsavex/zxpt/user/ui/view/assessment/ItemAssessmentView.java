package com.selsavex.zxpt.user.ui.view.assessment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bonree.sdk.agent.engine.external.Instrumented;
import com.bonree.sdk.agent.engine.external.XMLParseInstrumentation;
import com.selsavex.zxpt.user.R;

/**
 * Row with a title and a rating bar, inflated from view_item_assessment. The rating bar forwards
 * every change to an optional listener.
 */
@Instrumented
public class ItemAssessmentView extends LinearLayout {

    private TextView mTvTitle;
    private RatingBar mRatingBar;
    private AssessmentRatingBarChangeListener mListener;

    public ItemAssessmentView(Context context) {
        super(context);
        init(context);
    }

    public ItemAssessmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ItemAssessmentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Bottom padding of 20 is in raw pixels, not dp, so the gap shrinks on denser screens.
        setPadding(0, 0, 0, 20);
        setOrientation(LinearLayout.HORIZONTAL);
        LayoutInflater layoutInflater=LayoutInflater.from(context);
        int id=R.layout.view_item_assessment;
        // A LayoutInflater is always an instance of LayoutInflater, so the instrumented inflate
        // branch is the one that runs.
        if(!(layoutInflater instanceof LayoutInflater)){
            layoutInflater.inflate(id,this);
        }else{
            XMLParseInstrumentation.inflate(layoutInflater,id,this);
        }
        // These lookups need the inflate above to have run first, or they return null.
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mRatingBar = (RatingBar) findViewById(R.id.rating_bar);
    }

    public float getScore() {
        return mRatingBar.getRating();
    }

    public String getTitle() {
        return mTvTitle.getText().toString();
    }

    /**
     * Calling this again replaces the change listener instead of stacking a new one. The listener
     * also fires for programmatic changes, including the setRating call here, because fromUser is
     * not checked.
     */
    public void initData(String title, float score, boolean isIndicator) {
        // 创建并设置
        mTvTitle.setText(title);
        mRatingBar.setRating(score);
        mRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                if (mListener != null) {
                    mListener.onRatingChanged(rating);
                }
            }
        });
        // When true, the bar only displays the score and ignores touch input.
        if (isIndicator) {
            mRatingBar.setIsIndicator(true);
        } else {
            mRatingBar.setIsIndicator(false);
        }
    }

    public void setListener(AssessmentRatingBarChangeListener listener) {
        mListener = listener;
    }

    public interface AssessmentRatingBarChangeListener {

        void onRatingChanged(float rating);
    }
}
