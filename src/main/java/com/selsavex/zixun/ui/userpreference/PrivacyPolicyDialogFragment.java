package com.selsavex.zixun.ui.userpreference;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.zixun.BaseDialogFragment;
import com.selsavex.zixun.Router;
import com.selsavex.zixun.ScreenUtils2;
import com.selsavex.zixun.ToastUtils3;
import com.quavavo.o2o.R;

/**
 * 隐私政策
 */
public class PrivacyPolicyDialogFragment extends BaseDialogFragment {

    @BindView(R.id.text_view5)
    public TextView mTextView5;

    public PolicyCallback listener;

    public static PrivacyPolicyDialogFragment newInstance() {
        return new PrivacyPolicyDialogFragment();
    }

    /**
     * Every dismissal, including the one after agreeing, reports onDismiss after the dialog is
     * closed.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @OnClick({R.id.tv_disagree, R.id.tv_agree})
    public void onClick(View view) {
        switch (view.getId()) {
            // Disagreeing only shows a hint and notifies; the dialog stays open.
            case R.id.tv_disagree:
                ToastUtils3.show(getString(R.string.txt_disagree_hint));
                if (listener != null) {
                    listener.onDisagree();
                }
                break;
            // onAgree is delivered before dismiss, so a callback sees agreement before onDismiss.
            case R.id.tv_agree:
                if (listener != null) {
                    listener.onAgree();
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.fragment_privacy_policy_dialog;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {


        String content = getString(R.string.text_privacy_policy_content4);
        SpannableString spannableString = new SpannableString(content);

        // Both brackets must be present; if indexOf returns -1, setSpan gets an invalid range and
        // throws.
        int i = content.indexOf("《");
        int j = content.indexOf("》") + 1;

        // The first span covers the first bracketed title including both brackets, since j is one
        // past the closing bracket.
        spannableString.setSpan(new AgreementSpan(getContext(), true), i, j, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The second span assumes exactly six characters of the second title start one character
        // after the first title ends.
        spannableString.setSpan(new AgreementSpan(getContext(), false), j + 1, j + 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mTextView5.setText(spannableString);
        // LinkMovementMethod is required for the ClickableSpans to receive taps; the transparent
        // highlight hides the press colour.
        mTextView5.setMovementMethod(LinkMovementMethod.getInstance());
        mTextView5.setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.4f;
        // The size is kept at a 288:384 ratio of a 360-wide design; for example a 1080 px wide
        // screen gives 864 x 1152.
        int width = 288 * ScreenUtils2.getScreenWidth() / 360;
        int height = width * 384 / 288;
        params.width = width;
        params.height = height;
        // The transparent window background lets the layout's own shape show instead of the
        // default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(params);
    }

    public PrivacyPolicyDialogFragment setListener(PolicyCallback listener) {
        this.listener = listener;
        return this;
    }

    public class AgreementSpan extends ClickableSpan {

        public final Context context;
        public final boolean isUserAgreement;

        public AgreementSpan(Context context, boolean isUserAgreement) {
            this.context = context;
            this.isUserAgreement = isUserAgreement;
        }

        @Override
        public void onClick(View widget) {
            // true opens the type=1 agreement page and false the type=3 page.
            if (isUserAgreement) {
                Router.open(context, "https://agreement.example/page/agreement.html?type=1");
            } else {
                Router.open(context, "https://agreement.example/page/agreement.html?type=3");
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Overrides the default link colour set by the superclass; the underline it adds is
            // kept.
            ds.setColor(context.getResources().getColor(R.color.color_0358a7));
        }
    }

    public interface PolicyCallback {

        void onDismiss();

        void onAgree();

        void onDisagree();
    }
}
