package com.selsavex.zixun.ui.dialog.login;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.zixun.ui.dialog.BaseDialog;
import com.selsavex.zixun.util.CommonUtils;
import com.selsavex.zixun.widget.VerifyCodeView;
import com.quavavo.o2o.R;

/**
 * Captcha dialog. The image arrives as a base64 string and can be replaced in place while the
 * dialog is shown.
 */
public class CaptchaDialog extends BaseDialog {

    @BindView(R.id.iv_captcha)
    ImageView mIvCaptcha;
    @BindView(R.id.verify_code_view)
    VerifyCodeView mVerifyCodeView;
    @BindView(R.id.tv_error_msg)
    TextView mTvErrorMsg;

    private String bitmapStr;
    private String errorMessage;

    private CaptchaDialog.CaptchaListener listener;

    public interface CaptchaListener {

        void onRefresh();

        void onSubmit(String data);
    }

    /**
     * Both values go into the arguments Bundle under keys that readArguments reads back. The keys
     * must match exactly.
     */
    public static CaptchaDialog newInstance(String base64Str, String errorMessage) {
        CaptchaDialog dialog = new CaptchaDialog();
        Bundle bundle = new Bundle();
        bundle.putString("intent.extra.BITMAP_STR", base64Str);
        bundle.putString("intent.extra.DIALOG_CONTENT", errorMessage);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Values are read back from the arguments, so they are restored when the dialog is recreated.
     */
    @Override
    protected void readArguments(Bundle arguments) {
        bitmapStr = arguments.getString("intent.extra.BITMAP_STR");
        errorMessage = arguments.getString("intent.extra.DIALOG_CONTENT");
    }

    /**
     * Passes the entered code as it is. Checking it is left to the listener.
     */
    @OnClick(R.id.btn_submit)
    public void clickSubmit() {
        if (listener != null) {
            listener.onSubmit(mVerifyCodeView.getInputContent());
        }
    }

    /**
     * Tapping the image asks the listener for a new captcha.
     */
    @OnClick(R.id.iv_captcha)
    public void clickRefresh() {
        if (listener != null) {
            listener.onRefresh();
        }
    }

    @Override
    protected void onViewCreated(View view) {
        mIvCaptcha.setImageBitmap(CommonUtils.decodeBase64Bitmap(bitmapStr));
        mTvErrorMsg.setText(errorMessage);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_captcha;
    }

    public void setListener(CaptchaDialog.CaptchaListener listener) {
        this.listener = listener;
    }

    /**
     * Both setters write to the bound views directly, so they must be called only after the view
     * exists. Earlier calls would throw.
     */
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
        mTvErrorMsg.setText(this.errorMessage);
    }

    public void setCaptchaBitmap(String base64Str) {
        this.bitmapStr = base64Str;
        mIvCaptcha.setImageBitmap(CommonUtils.decodeBase64Bitmap(bitmapStr));
    }
}
