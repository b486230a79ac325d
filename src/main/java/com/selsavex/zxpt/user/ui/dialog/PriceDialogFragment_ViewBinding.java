package com.selsavex.zxpt.user.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.zxpt.user.R;

/**
 * Binds the three text views, both buttons and the progress bar; both buttons route to the single
 * onClick, which tells them apart by id.
 */
public class PriceDialogFragment_ViewBinding implements Unbinder {
    private PriceDialogFragment target;

    private View btnGotItView;
    private View btnCancelView;

    public PriceDialogFragment_ViewBinding(final PriceDialogFragment target, View source) {
        this.target = target;

        View view;
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mTvEarnest = Utils.findRequiredViewAsType(source, R.id.tv_earnest, "field 'mTvEarnest'", TextView.class);
        target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_got_it, "field 'mBtnGotIt' and method 'onClick'");
        // The same view backs both the field and the click listener, so it is cast and kept for
        // unbinding.
        target.mBtnGotIt = Utils.castView(view, R.id.btn_got_it, "field 'mBtnGotIt'", Button.class);
        btnGotItView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onClick'");
        target.mBtnCancel = Utils.castView(view, R.id.btn_cancel, "field 'mBtnCancel'", Button.class);
        btnCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        PriceDialogFragment target = this.target;
        // Fields are cleared and listeners detached exactly once; repeated unbinding throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvContent = null;
        target.mTvEarnest = null;
        target.mTvAmount = null;
        target.mBtnGotIt = null;
        target.mBtnCancel = null;
        target.mProgressBar = null;

        btnGotItView.setOnClickListener(null);
        btnGotItView = null;
        btnCancelView.setOnClickListener(null);
        btnCancelView = null;
    }
}
