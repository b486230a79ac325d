package com.quavavo.o2o.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quavavo.o2o.R;

/**
 * 带有删除键的编辑框
 *
 */
public class QJEditText extends EditText
        implements TextWatcher, View.OnFocusChangeListener {

    private Drawable mClearDrawable;

    private Context mContext;

    private int mMaxLength = 200;

    private boolean hasFocus;

    private TextView textview;

    public QJEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public QJEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public QJEditText(Context context) {
        super(context);
        init(context);
    }

    @TargetApi(value = Build.VERSION_CODES.LOLLIPOP)
    public QJEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Uses the right compound drawable if one is set, else R.drawable.clean, sized to its
     * intrinsic bounds.
     */
    private void init(Context ctx) {
        mContext = ctx;
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(R.drawable.clean);
        }
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    public void setMaxLength(int mMaxLength) {
        this.mMaxLength = mMaxLength;
    }

    public void setTextView(TextView textview) {
        this.textview = textview;
    }

    //监听
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // A tap that ends between the start of the right padding and the inner padding edge,
            // where the right drawable sits, clears the text.
            if (getCompoundDrawables().length >= 3 && getCompoundDrawables()[2] != null) {
                boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())//水平范围
                        && (event.getX() < ((getWidth() - getPaddingRight())));
                if (touchable) {
                    this.setText("");
                }
            }
        }


        // Walks up to the nearest ScrollView ancestor and allows it to intercept again, so that it
        // can still scroll.
        ViewParent p = this.getParent();
        while (p != null) {
            if (p instanceof ScrollView) {
                // 允许 ScrollView 拦截滑动事件
                p.requestDisallowInterceptTouchEvent(false);
                break;
            }
            p = p.getParent();
        }

        return super.onTouchEvent(event);
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    /**
     * Empty, so the clear icon is never actually shown or hidden.
     */
    protected void setClearIconVisible(boolean visible) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text returns early, so the counter TextView is not updated to "0/max".
        if (s == null || s.length() <= 0)
            return;

        if(hasFocus){
            setClearIconVisible(s.length() > 0);
        }

        String string = s.toString();
        int len = string.length();

        // The listener is removed while truncating to mMaxLength, so the setText call here does
        // not re-enter this method; it is added back even if truncation fails.
        if (len > mMaxLength) {
            removeTextChangedListener(this);
            try {
                string = s.toString().substring(0, mMaxLength);
                this.setText(string);
                this.setSelection(string.length());
            } catch (Throwable e) {
            }
            addTextChangedListener(this);
        }

        if (textview != null) {
            // Shows the count and the limit, e.g. "12/200".
            textview.setText(string.length() + "/" + mMaxLength);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    public void setShakeAnimation() {
        this.setAnimation(shakeAnimation(5));
    }

    /**
     * CycleTimes 动画循环的次数
     */
    public static Animation shakeAnimation(int CycleTimes) {
        // Moves 10 px to the right and back, repeating CycleTimes times within 1000 ms.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(CycleTimes));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }
}
