package io.rong.imkit.widget.provider;

import android.content.Context;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import io.rong.imkit.RongContext;

/**
 * Stand-in for the RongCloud IMKit SDK's text input (IM UI SDK, not on Maven Central): an EditText made when the input
 * panel is created, with its content and text-change listener settable by the app.
 */
public class TextInputProvider extends InputProvider.MainInputProvider {
    protected EditText mEdit;
    private TextWatcher textWatcher;

    public TextInputProvider(RongContext context) {
        super(context);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        mEdit = new EditText(inflater.getContext());
        if (textWatcher != null) {
            mEdit.addTextChangedListener(textWatcher);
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
