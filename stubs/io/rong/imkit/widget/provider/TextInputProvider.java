package io.rong.imkit.widget.provider;

import android.content.Context;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import io.rong.imkit.RongContext;

/**
 * Stand-in for the RongCloud IM kit (messaging needs its service): the chat's text input, an
 * EditText whose content and text-change listener the app can set.
 */
public class TextInputProvider extends InputProvider.MainInputProvider {
    protected EditText mEdit;
    private TextWatcher textWatcher;

    public TextInputProvider(RongContext context) {
        super(context);
        if (context != null && context.getBaseContext() != null) {
            mEdit = new EditText(context);
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        if (mEdit == null) {
            mEdit = new EditText(inflater.getContext());
            if (textWatcher != null) {
                mEdit.addTextChangedListener(textWatcher);
            }
        }
        return mEdit;
    }

    public void setEditTextChangedListener(TextWatcher watcher) {
        if (mEdit != null && textWatcher != null) {
            mEdit.removeTextChangedListener(textWatcher);
        }
        textWatcher = watcher;
        if (mEdit != null && watcher != null) {
            mEdit.addTextChangedListener(watcher);
        }
    }

    public void setEditTextContent(CharSequence content) {
        if (mEdit != null) {
            mEdit.setText(content);
            mEdit.setSelection(mEdit.getText().length());
        }
    }

    @Override
    public void onInactive(Context context) { }
}
