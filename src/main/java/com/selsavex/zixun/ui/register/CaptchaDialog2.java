package com.selsavex.zixun.ui.register;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selsavex.zixun.model.account.VerifyCodeEntity;
import com.selsavex.zixun.model.account.VerifyCodeEntity.CaptchaResult;
import com.selsavex.zixun.source.TaskSource.ResultCallback;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.quavavo.o2o.R;

/**
 * Static captcha dialog; only one can exist at a time, because each show() replaces the stored
 * dialog, presenter and captcha.
 */
@NBSInstrumented
public class CaptchaDialog2 {

  private static Dialog dialog;

  private static RegisterPresenter presenter;

  private static CaptchaResult captchaResult;


  public static void show(Activity context, RegisterPresenter presenter,
      CaptchaResult captchaResult, int curStatus, final CaptchaDialogListener listener){

    // These are stored before the finishing check, so they are updated even when no dialog is
    // shown.
    CaptchaDialog2.presenter = presenter;
    CaptchaDialog2.captchaResult = captchaResult;
    if (context.isFinishing()){
      return;
    }
      dialog = new Dialog(context, R.style.AlertDialogStyle);
    View v = LayoutInflater.from(context).inflate(R.layout.captcha_code_input, null);
    final View closeBtn =  v.findViewById(R.id.closeBtn);
    final ImageView captchaImg =  (ImageView) v.findViewById(R.id.captchaImg);
    final View nextCaptchaBtn =  v.findViewById(R.id.nextCaptchaBtn);

    final EditText captchaCodeEdit = (EditText) v.findViewById(R.id.captchaCodeEdit);
    final TextView errTip = (TextView) v.findViewById(R.id.captchaErrTip);
    errTip.setCompoundDrawablesWithIntrinsicBounds(R.drawable.captcha_tip_icon, 0, 0, 0);
    final ProgressBar progressBar = (ProgressBar) v.findViewById(R.id.refreshProgress);

    // This visibility is overwritten right below; only status 703 leaves the tip visible.
    errTip.setVisibility(curStatus == 701 ? View.GONE:View.VISIBLE);
    // status 703: the captcha has expired
    if(curStatus == 703){
      errTip.setText("验证码已过期,请重新输入");
      errTip.setVisibility(View.VISIBLE);
    }else{
      errTip.setVisibility(View.GONE);
    }
    v.findViewById(R.id.submitBtn).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The listener decides whether the dialog closes, so a failed check can keep it open for
        // another try.
        if(listener.onSubmitCaptcha(captchaCodeEdit, CaptchaDialog2.captchaResult)){
          dialog.dismiss();
        }
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    closeBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if(listener.onCloseRequested()){
          dialog.dismiss();
        }
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    nextCaptchaBtn.setOnClickListener(new View.OnClickListener(){

      @Override
      public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The return value is ignored here.
        listener.getPhone();
        // The refresh button is hidden while loading, so a second fetch cannot start until this
        // one ends.
        nextCaptchaBtn.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setIndeterminate(true);
        CaptchaDialog2.presenter.fetchCaptcha(new ResultCallback<VerifyCodeEntity, Error>() {
          @Override
          public void onRemoteResultSuccess(VerifyCodeEntity result) {
            progressBar.setVisibility(View.GONE);
            progressBar.setIndeterminate(false);
            nextCaptchaBtn.setVisibility(View.VISIBLE);
            errTip.setVisibility(View.GONE);
            // The spinner and button are restored on both outcomes; the image and stored captcha
            // change only when the result succeeds.
            if (result.isSuccess()) {
              // The new captcha replaces the stored one, so a later submit sends the captcha whose
              // image is on screen.
              CaptchaDialog2.captchaResult = result.getCaptchaResult();
              byte[] data = Base64.decode(CaptchaDialog2.captchaResult.getCaptcha(), Base64.DEFAULT);
              Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeByteArray(data, 0, data.length);
              captchaImg.setImageBitmap(bitmap);
            }
          }

          @Override
          public void onRemoteResultFail(Error error) {
            progressBar.setVisibility(View.GONE);
            progressBar.setIndeterminate(false);
            nextCaptchaBtn.setVisibility(View.VISIBLE);
          }
        });
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The captcha is Base64 image data; it is decoded and shown at once, before the dialog
    // appears.
    byte[] imageBytes = Base64.decode(CaptchaDialog2.captchaResult.getCaptcha(), Base64.DEFAULT);
    Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeByteArray(imageBytes, 0, imageBytes.length);
    captchaImg.setImageBitmap(bitmap);
    dialog.setTitle(null);
    dialog.setContentView(v);
    // Outside taps do nothing, so the dialog closes only through the buttons or dismiss().
    dialog.setCanceledOnTouchOutside(false);
    dialog.show();
  }

  /**
   * Safe to call repeatedly; the reference is cleared so a later call does nothing.
   */
  public static void dismiss(){
    if (dialog != null){
      dialog.dismiss();
      dialog = null;
    }
  }

  public interface CaptchaDialogListener {
    /**
     * Return true to close the dialog after submitting.
     */
    boolean onSubmitCaptcha(EditText editText, CaptchaResult captchaResult);
    String getPhone();
    boolean onCloseRequested();
  }
}
