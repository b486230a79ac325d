/*
 * Shows a modal dialog that asks the user to type the code in a captcha image, and lets the
 * caller's Handler decide what confirm and close do. The first image is decoded from the given
 * Captcha. The refresh button fetches a new captcha through a signed service call, swaps the image
 * and remembers that captcha, so confirm always submits the one on screen. Confirm and close
 * dismiss the dialog only when the Handler returns true, so the caller can keep it open, for
 * example after a wrong entry. The state code decides whether an error tip appears and what it
 * says.
 */
package com.quavavo.o2o.common;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selsavex.common.qopenengine.ApiResultListener;
import com.selsavex.common.qopenengine.Captcha;
import com.selsavex.common.qopenengine.QOpenResult;
import com.quavavo.o2o.R;
import com.quavavo.o2o.common.log.Log;

public class CaptchaCodeInputDialog {
    public interface Handler {
        /**
         * Returning true from onConfirm or onCancel closes the dialog; nextCaptchaImagePath gives
         * the service path that each refresh calls.
         */
        boolean onConfirm(EditText captchaCodeEdit, Captcha captcha);
        boolean onCancel();
        String nextCaptchaImagePath();
    }

    public static void showDialog(final Activity context, Captcha captcha,
                                  int state, final Handler handler) {
        // Returns without showing anything when the activity is finishing, because a dialog can't
        // be attached to a window that is going away.
        if (context.isFinishing()) {
            return;
        }

        // A one-element array lets the listeners, which can only capture final locals, still swap
        // in the captcha from each refresh.
        final Captcha[] lastCaptcha = new Captcha[1];
        lastCaptcha[0] = captcha;

        final Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
        View captchaCodeInput = LayoutInflater.from(context).inflate(R.layout.captcha_code_input, null);
        View cancelBtn = captchaCodeInput.findViewById(R.id.closeBtn);
        final ImageView codeImgView = (ImageView)captchaCodeInput.findViewById(R.id.captchaImg);
        final View nextCaptchaBtn = captchaCodeInput.findViewById(R.id.nextCaptchaBtn);
        final EditText captchaCodeEdit = (EditText)captchaCodeInput.findViewById(R.id.captchaCodeEdit);
        final TextView errTipLabel = (TextView)captchaCodeInput.findViewById(R.id.captchaErrTip);
        final ProgressBar refreshProgress = (ProgressBar)captchaCodeInput.findViewById(R.id.refreshProgress);

        // Only state 701 hides the tip; 703 replaces its text with the expired message, and any
        // other state shows whatever text the layout sets.
        errTipLabel.setVisibility(state == 701 ? View.GONE : View.VISIBLE);

        if (state == 703) {
            errTipLabel.setText("验证码已过期,请重新输入");
        }

        View confirmBtn = captchaCodeInput.findViewById(R.id.submitBtn);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The captcha passed is the one stored by the last successful refresh, or the
                // original one if no refresh has succeeded.
                boolean ret = handler.onConfirm(captchaCodeEdit, lastCaptcha[0]);
                if (ret) {
                    dialog.dismiss();
                }
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean ret = handler.onCancel();
                if (ret) {
                    dialog.dismiss();
                }
            }
        });
        nextCaptchaBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nextCaptcha = handler.nextCaptchaImagePath();
                // The refresh button is hidden while a request is in flight so it can't be tapped
                // twice, and the spinner takes its place.
                nextCaptchaBtn.setVisibility(View.GONE);
                refreshProgress.setVisibility(View.VISIBLE);
                refreshProgress.setIndeterminate(true);
                // The current time in milliseconds is the second argument, so every refresh call
                // carries a different value.
                QOPENService.callSignService(nextCaptcha, String.valueOf(System.currentTimeMillis()), null,
                        new ApiResultListener() {
                            @Override
                            public void onResult(QOpenResult qOpenResult) {
                                Log.d("CCID", qOpenResult.rawResponse);
                                if (qOpenResult.success())
                                {
                                    if (qOpenResult.captcha != null) {
                                        lastCaptcha[0] = qOpenResult.captcha;
                                        // The image is decoded inside the callback, and only the
                                        // finished Bitmap is handed to the view through post().
                                        final byte[] codeImg = Base64.decode(lastCaptcha[0].data, Base64.DEFAULT);
                                        final Bitmap img = BitmapFactory.decodeByteArray(codeImg, 0, codeImg.length);
                                        codeImgView.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The old bitmap is read before the new one is set
                                                // and is recycled only afterwards, so the view never
                                                // draws a recycled bitmap.
                                                Drawable d = codeImgView.getDrawable();
                                                Bitmap lstBitmap = null;
                                                if (d != null && d instanceof BitmapDrawable) {
                                                    lstBitmap = ((BitmapDrawable)d).getBitmap();
                                                }
                                                codeImgView.setImageBitmap(img);
                                                if (lstBitmap != null) {
                                                    lstBitmap.recycle();
                                                }
                                            }
                                        });
                                    } else {
                                        // A success without a captcha counts as a failed refresh;
                                        // the previous captcha and image stay in place.
                                        Toaster.show("刷新失败,请重试");
                                    }
                                } else {
                                    Toaster.show("刷新失败,请重试");
                                }
                                // This runs after both success and failure, so the refresh button
                                // always comes back once a call has answered.
                                nextCaptchaBtn.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        refreshProgress.setVisibility(View.GONE);
                                        refreshProgress.setIndeterminate(false);
                                        nextCaptchaBtn.setVisibility(View.VISIBLE);
                                    }
                                });
                            }
                        });
            }
        });

        // The first image is decoded synchronously, before the dialog is shown, from the given
        // captcha's Base64 data.
        byte[] codeImg = Base64.decode(captcha.data, Base64.DEFAULT);
        Bitmap img = BitmapFactory.decodeByteArray(codeImg, 0, codeImg.length);
        codeImgView.setImageBitmap(img);

        dialog.setTitle(null);
        dialog.setContentView(captchaCodeInput);
        dialog.show();

    }
}
