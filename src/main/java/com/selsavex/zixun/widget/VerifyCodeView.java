package com.selsavex.zixun.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.selsavex.zixun.AppStyleables;

import java.util.ArrayList;

/**
 * Row of single-character EditTexts inflated from an attribute layout, with focus moving forward
 * on input and back on delete.
 */
public class VerifyCodeView extends LinearLayout {

    private EditText currentView;
    private ArrayList<EditText> edits;
    private InputStateListener inputStateListener;

    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifyCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public VerifyCodeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setInputStateListener(InputStateListener inputStateListener) {
        this.inputStateListener = inputStateListener;
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s != null && s.length() > 0) {
                //currentView is filled
                if (isInputFinish()) {
                    if (inputStateListener != null) {
                        inputStateListener.onInputFinish(VerifyCodeView.this, getInputContent());
                    }
                } else {
                        // Moves focus to the next box; the last box keeps focus.
                        if (currentView.getTag() != null && currentView.getTag() instanceof Integer) {
                            int currentIndex = (int) currentView.getTag();
                            if(currentIndex < edits.size() -1){
                                edits.get(currentIndex + 1).requestFocus();
                            }
                        }
                }
            }
        }
    };

    public String getInputContent() {
        StringBuilder inputBuilder = new StringBuilder();
        for (EditText editText : edits) {
            inputBuilder.append(editText.getText());
        }
        return inputBuilder.toString();
    }

    private View.OnFocusChangeListener changeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                currentView = (EditText) v;
            }
            v.setSelected(!TextUtils.isEmpty(((EditText) v).getText()));
        }
    };


    private OnKeyListener editActionListener = new OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Delete in an empty box jumps back to the previous one and consumes the key; deleting
            // with text left is handled by the EditText.
            if (event.getKeyCode() == KeyEvent.KEYCODE_DEL &&
                    currentView.getText().length() == 0) {

                int currentFocusPos = (int) currentView.getTag();
                if (currentFocusPos > 0 && currentFocusPos < edits.size()) {
                    edits.get(currentFocusPos - 1).requestFocus();
                    return true;
                }
            }
            return false;
        }
    };

    private boolean isInputFinish() {
        // Stops at the first empty box; true only when every box has text.
        boolean inputFinish = !TextUtils.isEmpty(edits.get(0).getText());
        for (int i = 1; i < edits.size(); i++) {
            inputFinish = inputFinish && !TextUtils.isEmpty(edits.get(i).getText());
            if (!inputFinish) break;
        }
        return inputFinish;
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        setGravity(Gravity.CENTER);
        TypedArray styledAttributes = getContext().obtainStyledAttributes(attrs,
                AppStyleables.Styleable.VerifyCodeView, defStyleAttr, defStyleRes);
        int editCount = styledAttributes.getInt(0, 0);
        int layoutResId = styledAttributes.getResourceId(1, 0);
        // Without a positive count and a layout, edits stays null and the other methods will throw
        // on use.
        if (editCount <= 0 || layoutResId == 0) return;
        edits = new ArrayList<>();
        for (int i = 0; i < editCount; i++) {
            LayoutInflater.from(context).inflate(layoutResId, this, true);
            // getChildAt(i) assumes each inflated layout adds exactly one EditText and the view
            // held no children before.
            EditText editText = (EditText) getChildAt(i);
            editText.addTextChangedListener(textWatcher);
            editText.setOnFocusChangeListener(changeListener);
            editText.setOnKeyListener(editActionListener);
            editText.setTag(i);
            edits.add(i, editText);
        }
        // Not reached when returning early above, so the TypedArray is then never recycled.
        styledAttributes.recycle();
    }

    public void clearText() {
        // Focus moves to the first box before clearing, so the focus listener updates currentView
        // and its selected state.
        edits.get(0).requestFocus();
        edits.get(0).setText("");
        edits.get(0).setSelected(false);
        // Clears from the end toward index 1, because the first box was already emptied above.
        for (int i = edits.size() - 1; i > 0; i--) {
            edits.get(i).setText("");
            edits.get(i).setSelected(false);
        }
    }

    public interface InputStateListener {
        void onInputFinish(View view, String content);
    }
}
