package com.selsavex.zixun.wxapi;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selsavex.zixun.typeface.ZxttFont;
import com.selsavex.zixun.util.IconHelper;
import com.quavavo.o2o.R;

/**
 * EditText with a clear icon on the right that shows only while it has focus and holds text, and
 * an optional length counter.
 */
public class ClearEditText extends AppCompatEditText implements TextWatcher,
        View.OnFocusChangeListener {

    private Drawable clearIcon;
    private boolean focused;
    private OnCleanTextListener cleanTextListener;
    private TextView counterView;
    private Context context;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initClearIcon();
    }

    private void initClearIcon() {
        // A right drawable from the layout is used as the clear icon; otherwise a grey cancel icon
        // is built.
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = IconHelper.buildIcon(getContext(), ZxttFont.Icon.ico_cancel, 16, R.color.color_cccccc);
        }
        // Bounds must be set because setCompoundDrawables, unlike the intrinsic-bounds variant,
        // draws with the bounds as given.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    public void setTextView(TextView textView) {
        this.counterView = textView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean touchable;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Drawable drawable = getCompoundDrawables()[2];
            // A tap counts as a clear only when it lands in the right padding zone that holds the
            // icon, and only while the icon is visible.
            touchable = drawable != null && (event.getX() > getWidth() - getTotalPaddingRight())
                    && (event.getX() < getWidth() - getPaddingRight());
            if (touchable) {
                this.setText("");
                if (null != cleanTextListener) {
                    cleanTextListener.onCleanText(getText().toString());
                }
            }
        }
        // Finds the nearest ScrollView ancestor and allows it to intercept touches again, so
        // scrolling still works when the touch starts in this field.
        ViewParent viewParent = getParent();
        while (viewParent != null && !(viewParent instanceof ScrollView)) {
            viewParent = viewParent.getParent();
        }
        if (viewParent != null)
            viewParent.requestDisallowInterceptTouchEvent(false);
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.focused = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    public void setClearIconVisible(boolean visible) {
        Drawable rightIcon = visible ? clearIcon : null;
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], rightIcon, getCompoundDrawables()[3]);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only while focused, so text set without focus does not bring the icon back.
        if (focused)
            setClearIconVisible(s.length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (counterView != null) {
            // The counter always shows a limit of 30, whatever the field's real maximum length.
            counterView.setText(s.toString().length() + "/30");
        }
    }

    public void setOnCleanTextListent(OnCleanTextListener cleanTextListener) {
        this.cleanTextListener = cleanTextListener;
    }

    public interface OnCleanTextListener {
        void onCleanText(String text);
    }
}
