package com.selsavex.zixun.widget.video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.selsavex.core.utils.ScreenUtils;
import com.quavavo.o2o.R;

/**
 * Hold-to-record bar: a press held past 500 ms starts a linear animator that fills the progress
 * bar over mDurationSecond; release, regained window focus or the animator ending reports the
 * result to mCaptureListener.
 */
public class CaptureLayout extends RelativeLayout {

    private float mDurationSecond = 5f;
    private float mMinStartSecond = 1.5f;
    private int mWidth;
    private View minStartView;
    private ProgressBar progressBar;
    private boolean isRecorder = false;
    private Paint mPaint;
    public static final int STATE_NULL = 0x000;
    public static final int STATE_PRESSED_CLICK = 0x001;
    public static final int STATE_UNPRESSED_CLICK = 0x002;
    public static final int STATE_PRESSED_LONG_CLICK = 0x003;
    public static final int STATE_UNPRESSED_LONG_CLICK = 0x004;
    private int mState;
    //记录进度条当前的长度
    private int mCurrentDistance;
    private float mStrokeSize;
    private ValueAnimator mRecordAnim;
    private CaptureButton.CaptureListener mCaptureListener;
    private RecordRunnable mRecordRunnable;
    /**
     * Despite the name this is one second; recordings shorter than it are reported through
     * recordShort instead of recordEnd.
     */
    private static final long ONE_MINUTE = 1000L;
    private ImageView recordBtn;

    public CaptureLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        mCurrentDistance = 0;
        mRecordRunnable = new RecordRunnable();
        mState = 0;
        setWillNotDraw(false);
    }

    public void setCaptureListener(CaptureButton.CaptureListener captureListener) {
        this.mCaptureListener = captureListener;
    }

    public CaptureLayout(Context context) {
        this(context, null);
    }

    public CaptureLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_capture, this);
        recordBtn = (ImageView) view.findViewById(R.id.capture_btn);
        recordBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Multi-touch downs are ignored so a second finger cannot restart the
                        // press.
                        if (event.getPointerCount() > 1)
                            break;
                        mState = STATE_PRESSED_CLICK;
                        if (!isRecorder) {
                            // A press shorter than 500 ms never reaches RecordRunnable, since
                            // release in STATE_PRESSED_CLICK removes it.
                            postDelayed(mRecordRunnable, 500);
                        }
                        break;
                    //松开
                    case MotionEvent.ACTION_UP:
                        handlerUnpressedByState();
                        break;
                }
                // Returning false leaves the event to the button itself.
                return false;
            }
        });
        progressBar = (ProgressBar) view.findViewById(R.id.progress);
        minStartView = view.findViewById(R.id.view);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (getWidth() > 0) {
            mWidth = getWidth();
            // The animator is recreated on every layout with a nonzero width, so it always runs
            // 0..mWidth in pixels, matching the progress bar max below.
            mRecordAnim = ValueAnimator.ofInt(0, mWidth);
        }
        // Marker sits at the minimum-length point: with a 1000 px width, 1000*1.5/5 gives left =
        // 300.
        int left = (int) (mWidth*mMinStartSecond/mDurationSecond);
        minStartView.layout(left, 0, left + ScreenUtils.dip2px(3.0F), ScreenUtils.dip2px(3.0F));
        minStartView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_red));
        progressBar.setMax(mWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Progress is pushed from onDraw, so any invalidate() refreshes the bar with
        // mCurrentDistance.
        progressBar.setProgress(mCurrentDistance);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            // Regaining focus while held ends a recording whose release was never delivered, as if
            // the finger were lifted.
            handlerUnpressedByState();
        }
    }

    private void handlerUnpressedByState() {
        switch (mState) {
            case STATE_PRESSED_CLICK:
                removeCallbacks(mRecordRunnable);
                break;
            case STATE_PRESSED_LONG_CLICK:
                // 处理结束录制
                mState = STATE_UNPRESSED_LONG_CLICK;
                removeCallbacks(mRecordRunnable);
                recordEnd(false);
                mRecordAnim.cancel();
                break;
        }
        // Every release path returns to STATE_NULL, ready for the next press.
        mState = STATE_NULL;
    }

    private void recordEnd(boolean isTimeout) {
        mState =  STATE_UNPRESSED_LONG_CLICK;
        if (mCaptureListener != null) {
            // Timeout reports the full duration, 5000 ms by default; otherwise the elapsed play
            // time is reported.
            if (mRecordAnim.getCurrentPlayTime() < ONE_MINUTE && !isTimeout) {
                mCaptureListener.recordShort(mRecordAnim.getCurrentPlayTime());
            } else {
                if (isTimeout) {
                    mCaptureListener.recordEnd((long)(mDurationSecond*1000));
                } else {
                    mCaptureListener.recordEnd(mRecordAnim.getCurrentPlayTime());
                }
            }
        }
        resetRecordAnim();
    }

    private void resetRecordAnim() {
        mRecordAnim.cancel();
        mCurrentDistance = 0;
        invalidate();
    }

    private class RecordRunnable implements Runnable {

        @Override
        public void run() {
            mState = STATE_PRESSED_LONG_CLICK;
            // Listeners are added on each run; they only act while the state is
            // STATE_PRESSED_LONG_CLICK.
            mRecordAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (mState == STATE_PRESSED_LONG_CLICK) {
                        mCurrentDistance = (Integer) animation.getAnimatedValue();
                    }
                    invalidate();
                }
            });
            mRecordAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Only a natural finish while still held counts as a timeout.
                    if (mState == STATE_PRESSED_LONG_CLICK) {
                        recordEnd(true);
                    }
                }
            });
            mRecordAnim.setInterpolator(new LinearInterpolator());
            mRecordAnim.setDuration((long)(mDurationSecond*1000));
            mRecordAnim.start();
        }
    }
}
