package com.selsavex.zixun.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsavex.core.utils.ScreenUtils;
import com.selsavex.zixun.AppStyleables;
import com.selsavex.zixun.util.IconHelper;
import com.selsavex.zixun.typeface.ZxttFont;
import com.mikepenz.iconics.IconicsDrawable;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.quavavo.o2o.R;

/**
 * Recording bar for a video capture screen: a tap on the middle button starts a linear animator
 * that fills the progress bar over mDurationSecond, and a second tap or the end of the animation
 * stops it. The bar's max equals the view width in pixels, so progress is a pixel distance, not a
 * time.
 */
public class VideoControlView extends RelativeLayout {

    /**
     * Milliseconds per second; every second-based value is multiplied by this, so 120 seconds
     * gives a 120000 ms animation.
     */
    private static final long ONE_MINUTE = 1000;
    private View minStartView;
    private float mDurationSecond = 120F;
    private float mMinStartSecond = 3F;
    private int mMinWidth = 0;
    private int mLeft;
    private int mWidth;
    private ImageButton mCancleLeftBtn;
    private ImageButton mStopMiddleBtn;
    private ImageButton mSubmitBtn;
    private ImageButton mCloseBtn;
    private ImageButton mSwitchBtn;

    public static final int TYPE_INIT = 0;
    public static final int TYPE_EDIT = 1;
    public static final int TYPE_ING = 2;
    public static final int TYPE_FINISH = 3;

    public int mCurType;

    private ValueAnimator mRecordAnim;
    private ProgressBar mProgressBar;
    private int mCurrentDistance = 0;
    private TextView minTimeTV;
    private TextView gonView1;
    private TextView gonView2;
    private long mCurrentPlayTime;

    private OnViewControlListener mListener;

    private IconicsDrawable mDelDrad;
    private IconicsDrawable mCloseDrad;
    private IconicsDrawable mSwitchDrad;
    private IconicsDrawable mImprotDrad;
    private IconicsDrawable mFinishDrad;

    Handler mHandler = new Handler();

    private void initIconFont() {
        mDelDrad = IconHelper.buildIcon(getContext(), ZxttFont.Icon.ico_del, 20, R.color.color_white);
        mCloseDrad = IconHelper.buildIcon(getContext(), ZxttFont.Icon.ico_close, 16, R.color.color_white);
        mSwitchDrad = IconHelper.buildIcon(getContext(), ZxttFont.Icon.ico_switch, 20, R.color.color_white);
        mImprotDrad = IconHelper.buildIcon(getContext(), ZxttFont.Icon.ico_import, 20, R.color.color_white);
        mFinishDrad = IconHelper.buildIcon(getContext(), ZxttFont.Icon.ico_finish, 20, R.color.color_white);
    }

    private void initListener() {
        ClickEvent listener = new ClickEvent();
        mCancleLeftBtn.setOnClickListener(listener);
        mSubmitBtn.setOnClickListener(listener);
        mCloseBtn.setOnClickListener(listener);
        mSwitchBtn.setOnClickListener(listener);
        mStopMiddleBtn.setOnClickListener(listener);
    }

    public VideoControlView(Context context) {
        this(context, null);
    }

    public VideoControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoControlView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Index 0 of the styleable is read as the recording length in seconds, defaulting to 120
        // when the attribute is absent.
        TypedArray array = context.obtainStyledAttributes(attrs, AppStyleables.ComponentStyleables.VideoControlView, defStyle, 0);
        mDurationSecond = array.getFloat(0, 120);
        array.recycle();
        // Icons must be built before initView, which assigns them to the buttons, and initView
        // must run before switchType, which touches every inflated view.
        initIconFont();
        initView();
        initListener();
        switchType(TYPE_INIT);
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_videocontrol, this);

        mCancleLeftBtn = ((ImageButton) view.findViewById(R.id.cancel_btn));
        mCloseBtn = ((ImageButton) view.findViewById(R.id.img_back));
        mSwitchBtn = ((ImageButton) view.findViewById(R.id.img_switch));
        mStopMiddleBtn = ((ImageButton) view.findViewById(R.id.video_stop_btn));
        mSubmitBtn = ((ImageButton) view.findViewById(R.id.video_submit_btn));
        mProgressBar = ((ProgressBar) view.findViewById(R.id.progress));
        minStartView = view.findViewById(R.id.view);
        minTimeTV = (TextView) view.findViewById(R.id.text_view);
        gonView1 = (TextView) view.findViewById(R.id.tv1);
        gonView2 = (TextView) view.findViewById(R.id.tv2);
        mCancleLeftBtn.setImageDrawable(mImprotDrad);
        mCloseBtn.setImageDrawable(mDelDrad);
        mSwitchBtn.setImageDrawable(mSwitchDrad);

        mSubmitBtn.setImageDrawable(mFinishDrad);
        minTimeTV.setVisibility(INVISIBLE);

    }

    /**
     * Applies the visibility, icons and enabled state for one of the TYPE_ constants; any other
     * value only updates mCurType.
     */
    private void switchType(int type) {
        mCurType = type;

        switch (mCurType) {
            case TYPE_INIT:
                mCurrentDistance = 0;
                mProgressBar.setProgress(mCurrentDistance);
                // The animator is only created in onLayout, so it is still null when the
                // constructor switches to TYPE_INIT.
                if (mRecordAnim != null) {
                    mRecordAnim.setCurrentPlayTime(0);
                }
                mSubmitBtn.setVisibility(INVISIBLE);
                mCancleLeftBtn.setImageDrawable(mImprotDrad);
                mCancleLeftBtn.setVisibility(VISIBLE);
                minTimeTV.setVisibility(INVISIBLE);
                mCloseBtn.setImageDrawable(mCloseDrad);
                mCancleLeftBtn.setImageDrawable(mImprotDrad);
                mProgressBar.setVisibility(VISIBLE);
                minStartView.setVisibility(VISIBLE);
                mStopMiddleBtn.setEnabled(true);

                mSwitchBtn.setVisibility(VISIBLE);
                gonView1.setVisibility(VISIBLE);
                gonView2.setVisibility(VISIBLE);
                gonView2.setText(R.string.touch_start_video);
                mStopMiddleBtn.setVisibility(VISIBLE);
                break;
            case TYPE_EDIT:
                mSubmitBtn.setVisibility(VISIBLE);
                mCancleLeftBtn.setVisibility(VISIBLE);
                gonView1.setVisibility(INVISIBLE);
                gonView2.setVisibility(INVISIBLE);
                mSwitchBtn.setVisibility(INVISIBLE);
                mCancleLeftBtn.setImageDrawable(mDelDrad);
                mProgressBar.setVisibility(INVISIBLE);
                minStartView.setVisibility(GONE);
                mStopMiddleBtn.setEnabled(false);
                mStopMiddleBtn.setVisibility(GONE);
                break;
            case TYPE_ING:
                mSubmitBtn.setVisibility(INVISIBLE);

                mProgressBar.setVisibility(VISIBLE);
                gonView1.setVisibility(INVISIBLE);
                gonView2.setVisibility(VISIBLE);
                gonView2.setText(R.string.touch_stop_video);
                mStopMiddleBtn.setImageResource(R.drawable.bg_record_btn_press);
                mCancleLeftBtn.setVisibility(INVISIBLE);
                mSwitchBtn.setVisibility(INVISIBLE);
                minStartView.setVisibility(VISIBLE);
                mStopMiddleBtn.setVisibility(VISIBLE);
                break;
            case TYPE_FINISH:
                mSwitchBtn.setVisibility(INVISIBLE);
                mCancleLeftBtn.setImageDrawable(mDelDrad);
                gonView1.setVisibility(INVISIBLE);
                gonView2.setVisibility(INVISIBLE);
                mStopMiddleBtn.setImageResource(R.drawable.bg_record_btn);
                mProgressBar.setVisibility(INVISIBLE);
                minStartView.setVisibility(GONE);
                mStopMiddleBtn.setEnabled(false);
                mStopMiddleBtn.setVisibility(GONE);
                break;
        }
    }


    public void setProgressBarGon() {
        mProgressBar.setVisibility(INVISIBLE);
        minStartView.setVisibility(GONE);
    }

    /**
     * Adds fresh update and end listeners on every call, so listeners from earlier recordings stay
     * attached to the same animator until onLayout replaces it. Requires mRecordAnim to exist,
     * that is, a layout pass with non-zero width must have happened.
     */
    public void startRecordVideo() {
        mRecordAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mCurrentDistance = (Integer) animation.getAnimatedValue();
                mProgressBar.setProgress(mCurrentDistance);
                Log.e("distance", "value:" + mCurrentDistance);

            }
        });
        mRecordAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // onAnimationEnd also fires after cancel(); the state check keeps a manual stop,
                // which switches to TYPE_FINISH first, from reporting the record a second time.
                if (mCurType == TYPE_ING) {
                    Log.e("anim", "all end");
                    mCurrentPlayTime = mRecordAnim.getDuration();
                    Log.e("time", "endtime：" + mCurrentPlayTime);
                    stopRecordVideo(mCurrentPlayTime);
                }
            }


        });
        mRecordAnim.setInterpolator(new LinearInterpolator());
        // Example: 120 seconds times 1000 gives a 120000 ms run from 0 to the view width.
        mRecordAnim.setDuration((long) (mDurationSecond * ONE_MINUTE));
        mRecordAnim.start();
        if (mListener != null) {
            mListener.startVideo();
        }
    }

    /**
     * The listener is told first, then the animation is cancelled and the view moves to
     * TYPE_FINISH.
     */
    private void stopRecordVideo(long currenTime) {
        if (mListener != null) {
            mListener.finishRecord(currenTime);
        }
        mRecordAnim.cancel();
        mCurrentDistance = 0;
        switchType(TYPE_FINISH);
    }

    private void resetRecordAnim() {
        mRecordAnim.cancel();
        mCurrentDistance = 0;
    }


    public void setType(int type) {
        mCurType = type;
        switchType(mCurType);
    }

    /**
     * Every layout with a non-zero width while no recording is running creates a new animator,
     * dropping the listeners and play
     * state of the old one, and resizes the progress bar to the width.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (getWidth() > 0 && (mRecordAnim == null || !mRecordAnim.isStarted())) {

            mWidth = getWidth();
            mRecordAnim = ValueAnimator.ofInt(0, mWidth);
            mProgressBar.setMax(mWidth);

        }
        // Pixel position of the minimum-length mark. Example: width 1080, 3 s minimum, 120 s
        // duration gives 1080 * 3 / 120 = 27. Before the first non-zero width this is 0.
        mLeft = (int) (mWidth * mMinStartSecond / mDurationSecond);
        mMinWidth = mLeft;

        // Centres the hint text over the mark, widened by 2 dp on each side, and places a 2 dp by
        // 4 dp tick at the mark.
        minTimeTV.layout(mLeft - minTimeTV.getWidth() / 2 - ScreenUtils.dpToPx(2F), 0, mLeft + ScreenUtils.dpToPx(2F) + minTimeTV.getWidth() / 2, minTimeTV.getHeight());
        minStartView.layout(mLeft, 0, mLeft + ScreenUtils.dpToPx(2F), ScreenUtils.dpToPx(4F));
        minStartView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_cccccc));

    }

    @NBSInstrumented
    class ClickEvent implements OnClickListener {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            switch (v.getId()) {
                case R.id.cancel_btn:
                    // The left button imports a video in the initial state and deletes the
                    // recording in every other state.
                    if (mCurType != TYPE_INIT) {
                        if (mListener != null) {
                            mListener.delReturnRecord();
                        }
                    } else if (mListener != null) {
                        mListener.importVideo();
                    }
                    break;
                case R.id.img_back:
                    if (mListener != null) {
                        mListener.closeActivity();
                    }
                    break;
                case R.id.img_switch:
                    if (mListener != null) {
                        mListener.switchVideo();
                    }

                    break;
                case R.id.video_stop_btn:
                    // isStarted stays true until the animator ends or is cancelled, so it tells a
                    // start tap from a stop tap.
                    if (!mRecordAnim.isStarted()) {
                        switchType(TYPE_ING);
                        // Recording starts 100 ms after the UI switches to the recording state.
                        mHandler.removeCallbacks(mStartRecord);
                        mHandler.postDelayed(mStartRecord, 100);
                    } else {
                        mCurrentPlayTime = mRecordAnim.getCurrentPlayTime();
                        // too short to stop yet: show the minimum-time hint for a while
                        if (mCurrentPlayTime < mMinStartSecond * ONE_MINUTE) {
                            minTimeTV.setVisibility(VISIBLE);
                            // Removing first restarts the 1.5 s timer when taps repeat, so the
                            // hint hides 1.5 s after the last short tap.
                            mHandler.removeCallbacks(mShowMinToast);
                            mHandler.postDelayed(mShowMinToast, 1500);
                        } else {
                            switchType(TYPE_FINISH);
                            stopRecordVideo(mCurrentPlayTime);
                        }
                        Log.e("time", "time:" + mCurrentPlayTime);
                    }
                    break;
                case R.id.video_submit_btn:
                    if (mListener != null) {
                        mListener.submitVideo();
                    }
                    break;
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    Runnable mShowMinToast = new Runnable() {
        @Override
        public void run() {
            minTimeTV.setVisibility(INVISIBLE);
        }
    };

    private final Runnable mStartRecord = new Runnable() {
        @Override
        public void run() {
            startRecordVideo();
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeCallbacks(mStartRecord);
        mHandler.removeCallbacks(mShowMinToast);
        if (mRecordAnim != null) {
            mRecordAnim.removeAllListeners();
            mRecordAnim.removeAllUpdateListeners();
            mRecordAnim.cancel();
        }
    }

    public void setOnViewControlListener(OnViewControlListener listener) {
        this.mListener = listener;
    }

    public interface OnViewControlListener {

        void submitVideo();

        void startVideo();

        void stopVideo();

        void closeActivity();

        void switchVideo();

        void importVideo();

        void delReturnRecord();

        /**
         * The elapsed time is passed in milliseconds, not seconds.
         */
        void finishRecord(float time);
    }

}
