package com.selsavex.zixun.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsavex.core.utils.ScreenUtils;
import com.selsavex.zixun.AppStyleables;
import com.selsavex.zixun.util.IconHelper;
import com.selsavex.zixun.typeface.ZxttFont;
import com.mikepenz.iconics.IconicsDrawable;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.quavavo.o2o.R;

/**
 * Row with a left label, an edit field and a clear button, plus an optional divider line below.
 * The clear button's visibility follows one of the TYPE_ modes.
 */
public class SelfControlEditView extends LinearLayout {

    /**
     * TYPE_GENERAL shows the clear button only while the field has focus and holds non-blank text.
     * The other two pin it shown or hidden regardless of focus and text.
     */
    public static final int TYPE_GENERAL = 1;
    public static final int TYPE_FORCE_SHOW = 2;
    public static final int TYPE_FORCE_HIDE = 3;

    private int mCurType = TYPE_GENERAL;


    private LinearLayout mParent;
    private TextView mLeftTv;
    private LinearLayout mMiddleLy;
    private EditText mMiddleEdit;
    private ImageButton mRightBtn;
    private View mBowLineView;


    private float mLeftTvMarginLeftValue;
    private String mLeftTvShowTxt;

    private float mMiddleLyMarginLeftValue;
    private String  mMiddleTvShowTxt;
    private int  mMiddleTvShowLength;
    private String  mMiddleTvShowHintTxt;

    private boolean mBowLineVisible;
    private float mBowLineMarginLeftValue;
    private float mBowLineMarginRightValue;

    /**
     * Length of the trimmed text, so text made only of spaces counts as empty and keeps the clear
     * button hidden in TYPE_GENERAL.
     */
    private int mLength;

    private boolean mHasFocus;

    public interface OnTextChangeListener {
        void onNowText(String now, SelfControlEditView  view);
    }

    public interface OnDelListener {
        void onDelView( SelfControlEditView  view);
    }

    OnTextChangeListener mListener;
    private OnDelListener mDelListener;


    public SelfControlEditView(Context context) {
        this(context, null);
    }

    public SelfControlEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelfControlEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AppStyleables.ComponentStyleables.SelfControlEditView,
                defStyleAttr, 0);

        // Attributes are read by their index in the SelfControlEditView styleable
        mLeftTvMarginLeftValue = typedArray.getDimension(3,
                ScreenUtils.dpToPx(13.0F));
        mLeftTvShowTxt = typedArray.getString(4);
        mMiddleLyMarginLeftValue = typedArray.getDimension(6,
                ScreenUtils.dpToPx(98.0F));
        mMiddleTvShowTxt = typedArray.getString(7);
        // Default maximum input length is 10 characters, applied as a length filter in init().
        mMiddleTvShowLength = typedArray.getInt(8,
                10);
        mMiddleTvShowHintTxt = typedArray.getString(5);
        mBowLineVisible  = typedArray.getBoolean(2,true);
        mBowLineMarginLeftValue  = typedArray.getDimension(0,
                ScreenUtils.dpToPx(0.0F));
        mBowLineMarginRightValue  = typedArray.getDimension(1,
                ScreenUtils.dpToPx(0.0F));
        typedArray.recycle();
        // init() must run after the attributes are read, because it applies them to the inflated
        // views. Listeners come last because they need the views that init() looks up.
        init();
        initListener();
    }


    private void initListener() {
        mMiddleEdit.addTextChangedListener(mTextWatcher);
        mMiddleEdit.setOnFocusChangeListener(mFocusChangeListener);
        mRightBtn.setOnClickListener(mClickListener);
    }

    View.OnFocusChangeListener mFocusChangeListener = new View.OnFocusChangeListener() {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Focus and trimmed length are cached so setType can recompute the button's visibility
            // without reading the field.
            mHasFocus = hasFocus;
            setDelVisible(mHasFocus, mLength);
        }
    };

    View.OnClickListener mClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // Clearing the text triggers afterTextChanged first. The text listener therefore sees
            // an empty string before onDelView is called.
            mMiddleEdit.setText("");
            if (mDelListener != null) {
                mDelListener.onDelView(SelfControlEditView.this);
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Trimmed, so "  ab " gives a length of 2 and the listener receives "ab".
            mLength = s.toString().trim().length();
            setDelVisible(mHasFocus,mLength);

            if (mListener != null) {
                mListener.onNowText(s.toString().trim(),SelfControlEditView.this);
            }
        }
    };

    public void setMiddleEditMaxLength(int max) {
        // Replaces every existing filter, including the length limit set from the styleable.
        mMiddleEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
    }

    public boolean getHasData() {
        if (mMiddleEdit.getText().toString().trim().length() > 0) {
            return true;
        }
        return false;
    }

    public String getMiddleString() {
        return mMiddleEdit.getText().toString().trim();
    }

    private void init() {

        // Inflates into this view itself, so the looked-up ids are children of this view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_self_control_edit,this);
        mLeftTv = (TextView) view.findViewById(R.id.text_view);
        mMiddleLy = (LinearLayout) view.findViewById(R.id.linear_layout);
        mMiddleEdit = (EditText) view.findViewById(R.id.edit_text1);
        mRightBtn = (ImageButton) view.findViewById(R.id.button1);
        mBowLineView = view.findViewById(R.id.bowline);
        mParent = (LinearLayout) view.findViewById(R.id.parent);

        mMiddleEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mMiddleTvShowLength)});

        mLeftTv.setText(mLeftTvShowTxt);
        mMiddleEdit.setText(mMiddleTvShowTxt);
        mMiddleEdit.setHint(mMiddleTvShowHintTxt);

        IconicsDrawable drawable = IconHelper.buildIcon(getContext(), ZxttFont.Icon.ico_cancel, 20, R.color.color_cccccc);

        mRightBtn.setImageDrawable(drawable);

        // Starts hidden regardless of type until a focus or text change calls setDelVisible.
        mRightBtn.setVisibility(View.INVISIBLE);
        if (mBowLineVisible) {
            mBowLineView.setVisibility(View.VISIBLE);
        } else {
            mBowLineView.setVisibility(View.INVISIBLE);
        }
        // Fixed row height of 47dp, converted to pixels.
        setViewHight(ScreenUtils.dpToPx(47.0F));
    }

    public void setMiddleEditString(String text) {
        if (text == null) {
            return;
        }
        mMiddleEdit.setText(text);
        // Moves the cursor after the last character.
        mMiddleEdit.setSelection(text.length());
    }

    public void setInitValue(String leftTxt, String middleTxt, String middleHintTxt) {
        if (leftTxt != null) {
            mLeftTv.setText(leftTxt);
        }
        if (middleTxt != null) {
            // Unlike setMiddleEditString, this does not move the cursor to the end.
            mMiddleEdit.setText(middleTxt);
        }

        if (middleHintTxt != null) {
            mMiddleEdit.setHint(middleHintTxt);
        }
    }

    public void setInitMarginLeftStyle(int leftTvMarginLeft,int middleLyMarginLeft) {
        mLeftTvMarginLeftValue = leftTvMarginLeft;
        mMiddleLyMarginLeftValue = middleLyMarginLeft;
        // Takes effect at once. onLayout also reapplies these values on every layout pass.
        setLayout();
    }

    public void setInitBowLineStyle(boolean visible,int bwLine_marginLeft, int bwLine_marginRight) {
        mBowLineVisible = visible;
        mBowLineMarginLeftValue = bwLine_marginLeft;
        mBowLineMarginRightValue= bwLine_marginRight;
        mBowLineView.setVisibility(mBowLineVisible ? View.VISIBLE : View.INVISIBLE);


        setLayout();
    }

    public int getRightId() {
        return mRightBtn.getId();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Reapplies the stored margins on each layout pass, so values given to the setters
        // persist.
        setLayout();
    }

    public void setLeftText(String txt) {
        mLeftTv.setText(txt);
    }

    public void setType(int type) {
        mCurType = type;

        setDelVisible(mHasFocus, mLength);



    }

    private void setDelVisible(boolean hasFocus, int length) {
        // Any other type value leaves the button's current visibility unchanged.
        switch (mCurType) {
            case TYPE_GENERAL:
                if (hasFocus) {
                    if (length > 0) {
                        mRightBtn.setVisibility(View.VISIBLE);
                    } else {
                        mRightBtn.setVisibility(View.INVISIBLE);
                    }
                } else {
                    mRightBtn.setVisibility(View.INVISIBLE);
                }
                break;
            case TYPE_FORCE_SHOW:
                mRightBtn.setVisibility(View.VISIBLE);
                break;
            case TYPE_FORCE_HIDE:
                mRightBtn.setVisibility(View.INVISIBLE);
                break;
        }
    }

    private void setViewHight(int value) {
        // Assumes mParent's params are LinearLayout params. They are set back so the new height is
        // applied.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mParent.getLayoutParams();
        params.height = value;
        mParent.setLayoutParams(params);
    }

    private void setLayout() {

        // Each margin is written to the params first and then set back on its view. Writing the
        // params alone would not trigger a new layout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mMiddleLy.getLayoutParams();
        layoutParams.setMargins((int)mMiddleLyMarginLeftValue,0, 0, 0);

        RelativeLayout.LayoutParams layoutLeftTvParam = (RelativeLayout.LayoutParams) mLeftTv.getLayoutParams();
        layoutLeftTvParam.setMargins((int)mLeftTvMarginLeftValue,0, 0, 0);

        LinearLayout.LayoutParams layoutBowLineParam = (LinearLayout.LayoutParams) mBowLineView.getLayoutParams();
        layoutBowLineParam.setMargins((int)mBowLineMarginLeftValue,0, (int)mBowLineMarginRightValue, 0);

        mMiddleLy.setLayoutParams(layoutParams);
        mLeftTv.setLayoutParams(layoutLeftTvParam);

        mBowLineView.setLayoutParams(layoutBowLineParam);
    }





    public void setOnTextChangeListener(final OnTextChangeListener listener) {
        mListener  = listener;
    }

    public void setOnDelListener(final OnDelListener listener) {
        mDelListener  = listener;
    }
}
