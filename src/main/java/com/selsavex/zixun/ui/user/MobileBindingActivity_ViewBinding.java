package com.selsavex.zixun.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Generated binder for MobileBindingActivity. It keeps the two clickable views so their listeners
 * can be detached on unbind.
 */
public class MobileBindingActivity_ViewBinding<T extends MobileBindingActivity> implements Unbinder {
    protected T target;

    private View sendBtnView;

    private View bindBtnView;

    public MobileBindingActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.edit_text1, "field 'mPhoneEt'", EditText.class);
        target.mCaptchaEt = Utils.findRequiredViewAsType(source, R.id.edit_text2, "field 'mCaptchaEt'", EditText.class);
        // One lookup serves both the mSendBtn field and its click handler. castView then checks
        // the type against TextView.
        view = Utils.findRequiredView(source, R.id.text_view, "field 'mSendBtn' and method 'sendCaptcha'");
        target.mSendBtn = Utils.castView(view, R.id.text_view, "field 'mSendBtn'", TextView.class);
        sendBtnView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so sendCaptcha isn't fired several
        // times in a burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sendCaptcha();
            }
        });
        view = Utils.findRequiredView(source, R.id.bottom_btn, "field 'mBindBtn' and method 'bind'");
        target.mBindBtn = Utils.castView(view, R.id.bottom_btn, "field 'mBindBtn'", TextView.class);
        bindBtnView = view;
        // The same debouncing applies to bind().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.bind();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mPhoneEt = null;
        target.mCaptchaEt = null;
        target.mSendBtn = null;
        target.mBindBtn = null;

        // Listeners are cleared before the references are dropped. Otherwise the views would keep
        // calling into a target that is already unbound.
        sendBtnView.setOnClickListener(null);
        sendBtnView = null;
        bindBtnView.setOnClickListener(null);
        bindBtnView = null;

        this.target = null;
    }
}
