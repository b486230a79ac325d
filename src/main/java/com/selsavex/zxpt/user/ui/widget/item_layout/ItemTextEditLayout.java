/*
 * Inflates a title and an EditText into a horizontal row. Callers can set the title, read and
 * write the text, cap its length and align it. getEditText hands out the field itself for anything
 * else.
 */
package com.selsavex.zxpt.user.ui.widget.item_layout;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsavex.zxpt.user.R;

/**
 * A form row: a title on the left and a one-line text field taking the rest of the row.
 */
public class ItemTextEditLayout extends LinearLayout {

    private TextView mTvTitle;
    private EditText mEtContent;

    public ItemTextEditLayout(Context context) {
        super(context);
        init(context);
    }

    public ItemTextEditLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        // Attached to this layout, so both ids are found among its children right after.
        LayoutInflater.from(context).inflate(R.layout.layout_item_text_edit, this, true);
        mTvTitle = findViewById(R.id.tv_item_title);
        mEtContent = findViewById(R.id.et_item_content);
    }

    public void setTitle(int titleRes) {
        mTvTitle.setText(titleRes);
    }

    public void setTitle(CharSequence title) {
        mTvTitle.setText(title);
    }

    public void setContent(CharSequence content) {
        mEtContent.setText(content);
        // Moves the caret to the end so typing continues after the set text; null clears the field
        // without moving the caret.
        if (content != null) {
            mEtContent.setSelection(mEtContent.length());
        }
    }

    /** The text typed in, never null. */
    public String getContent() {
        return mEtContent.getText() == null ? "" : mEtContent.getText().toString();
    }

    public void setEditGravity(int gravity) {
        // Vertical centring is always added, so e.g. Gravity.END gives END | CENTER_VERTICAL.
        mEtContent.setGravity(gravity | android.view.Gravity.CENTER_VERTICAL);
    }

    /** At most length characters can be typed; longer text already there is cut. */
    public void maxLength(int length) {
        // Replaces any filters the field had with this one length filter.
        mEtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        if (mEtContent.length() > length) {
            // The filter acts only on new input, so longer text already present is cut here: 12
            // characters with a length of 10 keep the first 10.
            setContent(mEtContent.getText().subSequence(0, length));
        }
    }

    public EditText getEditText() {
        return mEtContent;
    }
}
