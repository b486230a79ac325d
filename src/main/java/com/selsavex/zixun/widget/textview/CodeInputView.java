package com.selsavex.zixun.widget.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.bonree.sdk.agent.engine.external.Instrumented;
import com.bonree.sdk.agent.engine.external.MethodInfo;
import com.bonree.sdk.agent.engine.external.XMLParseInstrumentation;
import com.selsavex.zixun.KeyboardUtils2;
import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.List;

@Instrumented
public class CodeInputView extends LinearLayout implements TextWatcher, View.OnKeyListener {

    public CodeInputListener mListener;
    private int currentPosition = 0;
    private List<EditText> mEditTextList = new ArrayList<>();
    private boolean needShowInput = false;

    public CodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr(context, attrs);
        initView(context);
    }

    private void initAttr(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.selsavex.zixun.R.styleable.codeInputViewAttrs);
        needShowInput = typedArray.getBoolean(0, false);
        typedArray.recycle();
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View mainView;
        if (!(inflater instanceof LayoutInflater)) {
            mainView = inflater.inflate(R.layout.layout_code_input, this, true);
        } else {
            mainView = XMLParseInstrumentation.inflate(inflater, R.layout.layout_code_input, this, true);
        }
        // Box order here fixes the order of focus movement and of the returned code.
        int[] ids = new int[]{R.id.edit1, R.id.edit2, R.id.edit3, R.id.edit4};
        for (int id : ids) {
            EditText editText = (EditText) mainView.findViewById(id);
            editText.setOnKeyListener(this);
            editText.addTextChangedListener(this);
            mEditTextList.add(editText);
        }
        mainView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, CodeInputView.class);
                EditText currentEditText = getCurrentEditText();
                currentEditText.requestFocus();
                KeyboardUtils2.showSoftInput(currentEditText);
                MethodInfo.onClickEventEnd();
            }
        });
        if (needShowInput) {
            mEditTextList.get(0).requestFocus();
        }
    }

    public EditText getCurrentEditText() {
        return mEditTextList.get(currentPosition);
    }

    /**
     * Concatenates the boxes in order; empty boxes add nothing, so a partial code comes back
     * shorter than four.
     */
    public String getVerificationCode() {
        StringBuffer stringBuffer = new StringBuffer();
        for (EditText e : mEditTextList) {
            stringBuffer.append(e.getText().toString());
        }
        return stringBuffer.toString();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        EditText editText = (EditText) v;
        // Delete on an already empty box clears the previous box and moves focus back one; the
        // listener hears false even on the first box.
        if (keyCode == KeyEvent.KEYCODE_DEL && editText.getText().length() == 0) {
            int action = event.getAction();
            if (mListener != null) {
                mListener.onInputComplete(false);
            }
            if (currentPosition != 0) {
                // Only the key-down half moves back, so one press steps one box rather than two.
                if (action == KeyEvent.ACTION_DOWN) {
                    currentPosition--;
                    mEditTextList.get(currentPosition).requestFocus();
                    mEditTextList.get(currentPosition).setText("");
                }
            }
        }
        // Returning false lets the box still handle the key itself.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Every touch is taken by this layout, so taps never reach the boxes directly and focus
        // follows currentPosition via the click handler.
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only an insertion at offset 0 advances focus; on the last box it reports completion
        // instead, so each box is expected to hold one character.
        if (start == 0 && count >= 1) {
            if (currentPosition != mEditTextList.size() - 1) {
                currentPosition++;
                mEditTextList.get(currentPosition).requestFocus();
            } else {
                if (mListener != null) {
                    mListener.onInputComplete(true);
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public void setCacheString(String cacheString) {
        // 显示缓存数据
        if (mEditTextList != null) {
            // Writes one character per box from the first; a string longer than four characters
            // throws IndexOutOfBoundsException, and inserting into a box at offset 0 also fires
            // onTextChanged, advancing currentPosition.
            for (int i = 0; i < cacheString.length(); i++) {
                EditText editText = mEditTextList.get(i);
                char charValue = cacheString.charAt(i);
                editText.getText().insert(0, String.valueOf(charValue).trim());
            }
        }
    }


    public void setCodeInputListener(CodeInputListener onCodeInputListener) {
        this.mListener = onCodeInputListener;
    }

    public interface CodeInputListener {
        /***
         * 编辑完成监听
         * @param complete 编辑完成 false 删除某一个密码
         */
        void onInputComplete(boolean complete);
    }
}
