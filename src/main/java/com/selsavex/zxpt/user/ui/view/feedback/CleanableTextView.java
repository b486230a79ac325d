package com.selsavex.zxpt.user.ui.view.feedback;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.bonree.sdk.agent.engine.external.Instrumented;
import com.bonree.sdk.agent.engine.external.MethodInfo;
import com.bonree.sdk.agent.engine.external.XMLParseInstrumentation;
import com.selsavex.zixun.DensityUtil;
import com.selsavex.zxpt.user.R;

/**
 * Text field with a clear button that shows only while it has focus and text.
 */
@Instrumented
public class CleanableTextView extends FrameLayout implements View.OnClickListener, TextWatcher, View.OnFocusChangeListener {

    private EditText mEditText;

    private ImageButton mImageBtnClean;

    /**
     * Shake moves from 0 to 3 dp on x, 35 cycles over 1000 ms.
     */
    private static final int DEFAULT_DELTA = 0;
    private static final int DEFAULT_TO_X_DELTA = 3;
    private static final int COUNT = 35;
    private static final int DEFAULT_DURATION = 1000;

    /**
     * Lets callers turn off the clear button even when text and focus are present.
     */
    private boolean isShowClearBtn = true;

    public CleanableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    public CleanableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CleanableTextView(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View root;
        // An inflater is always a LayoutInflater, so the instrumented inflate is the one taken.
        if (!(inflater instanceof LayoutInflater)) {
            root = inflater.inflate(R.layout.view_clearable_textview, this);
        } else {
            root = XMLParseInstrumentation.inflate(inflater, R.layout.view_clearable_textview, this);
        }
        mEditText = (EditText) root.findViewById(R.id.et_input);
        mImageBtnClean = (ImageButton) root.findViewById(R.id.ib_clear);

        // 显示光标
        mEditText.requestFocus();
        mEditText.setFocusableInTouchMode(true);

        //打开软键盘
        InputMethodManager inputManager = (InputMethodManager) mEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggling opens the keyboard if it is hidden but closes it if already shown, so building
        // this view twice may hide it.
        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

        mEditText.addTextChangedListener(this);
        mEditText.setOnFocusChangeListener(this);
        mImageBtnClean.setOnClickListener(this);

        // Starts hidden because the field is empty; text and focus changes update it afterwards.
        showClearButton(false);
    }

    public void showClearButton(boolean visibility) {
        if (visibility) {
            mImageBtnClean.setVisibility(VISIBLE);
        } else {
            mImageBtnClean.setVisibility(GONE);
        }
    }

    public void setShowClearBtn(boolean showClearBtn) {
        isShowClearBtn = showClearBtn;
    }

    /**
     * 重新刷新清除按钮的状态。
     */
    private void refreshClearButtonState() {

        final String mTextString = mEditText.getText().toString();
        final boolean mIsFocused = mEditText.isFocused();
        // All three must hold: non-empty text, focus, and the button enabled.
        if (!TextUtils.isEmpty(mTextString) && mIsFocused && isShowClearBtn) {
            showClearButton(true);
        } else {
            showClearButton(false);
        }
    }

    /**
     * 设置最大输入长度
     */
    public void setMaxInputLength(int length) {
        // Replaces any earlier filters, not just the length limit.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    //     设置hint
    public void setHint(String hint) {
        mEditText.setHint(hint);
    }

    public void setHint(int stringResId) {
        mEditText.setHint(getResources().getString(stringResId));
    }

    // 设置文本
    public void setText(String str) {

        // Fires afterTextChanged, which refreshes the clear button.
        mEditText.setText(str);
    }

    @Override
    public void afterTextChanged(Editable s) {
        refreshClearButtonState();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    public String getText() {

        return mEditText.getText().toString();
    }

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, CleanableTextView.class);
        if (mImageBtnClean == v) {

            // Clearing also fires afterTextChanged; the explicit hide makes sure the button goes
            // away right away.
            mEditText.getText().clear();
            showClearButton(false);
        }
        MethodInfo.onClickEventEnd();
    }


    /**
     * 自动抖动效果
     *
     */
    public void setShakeAnimation() {
        this.startAnimation(shakeAnimation(COUNT));
    }

    /**
     * 获取抖动动画
     *
     * @param counts
     *            1秒钟抖动多少次
     */
    public static Animation shakeAnimation(int counts) {
        Animation animation = new TranslateAnimation(DEFAULT_DELTA,
                DensityUtil.dip2px(DEFAULT_TO_X_DELTA), DEFAULT_DELTA, DEFAULT_DELTA);
        animation.setInterpolator(new CycleInterpolator(counts));
        animation.setDuration(DEFAULT_DURATION);
        return animation;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        refreshClearButtonState();
    }

}
