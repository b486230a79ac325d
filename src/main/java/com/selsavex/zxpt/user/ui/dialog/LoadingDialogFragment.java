/*
 * Creates a loading dialog whose message travels through the fragment's arguments: newInstance
 * puts it in the bundle, initArgumentsData reads it back, and initView shows it or hides the text
 * when there is none.
 */
package com.selsavex.zxpt.user.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selsavex.zxpt.user.R;

/** A blocking "loading" dialog with a message, which the user may or may not cancel. */
public class LoadingDialogFragment extends MyBaseDialogFragment {

    public TextView mTvMessage;

    private String mMessage;

    public static LoadingDialogFragment newInstance(String message, boolean cancelable) {
        LoadingDialogFragment fragment = new LoadingDialogFragment();
        Bundle bundle = new Bundle();
        // initArgumentsData reads the message with this same key; keeping it in the arguments lets
        // it survive the fragment being recreated.
        bundle.putString("intent.extra.DIALOG_MESSAGE", message);
        fragment.setArguments(bundle);
        // When false, back presses and outside taps do not close the dialog.
        fragment.setCancelable(cancelable);
        return fragment;
    }

    @Override
    public int getLayoutViewId() {
        return R.layout.dialog_loading;
    }

    @Override
    public void initArgumentsData(Bundle arguments) {
        mMessage = arguments.getString("intent.extra.DIALOG_MESSAGE");
    }

    @Override
    public void initView(View contentView) {
        mTvMessage.setText(mMessage);
        mTvMessage.setVisibility(TextUtils.isEmpty(mMessage) ? View.GONE : View.VISIBLE);
    }
}
