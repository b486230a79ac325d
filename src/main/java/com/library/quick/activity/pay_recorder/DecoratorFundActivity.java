package com.library.quick.activity.pay_recorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bonree.sdk.agent.engine.external.MethodInfo;
import com.selsavex.zixun.ComplaintEvaluationNavigator;
import com.selsavex.zixun.EventBus2;
import com.selsavex.zixun.HttpManager;
import com.selsavex.zixun.OpenWebEvent;
import com.selsavex.zixun.ProgressListener;
import com.selsavex.zixun.RequestBuilder;
import com.selsavex.zixun.ResultSubscriber;
import com.selsavex.zixun.SharedPrefManager;
import com.selsavex.zixun.UrlConstants;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.R2;
import com.selsavex.zxpt.user.constant.SharedPreferenceKey;
import com.selsavex.zxpt.user.model.json.wallet.PayBalanceMode;
import com.library.quick.activity.BaseActivity;
import com.library.quick.http.model.ErrorResponse;
import com.library.quick.widget.LoadingView;

/**
 * Shows the decoration-card and decoration-loan balances, and routes taps to the payment list, the
 * evaluation screen or the loan page.
 */
public class DecoratorFundActivity extends BaseActivity implements ProgressListener {

  @BindView(R2.id.loading_view)
  public LoadingView mLoadingView;

  @BindView(R2.id.tv_zxjyk_count)
  public TextView tvZxjykCount;

  @BindView(R2.id.tv_zxdk_count)
  public TextView tvZxdkCount;

  @BindView(R2.id.iv_zxdk_more)
  public ImageView ivZxdkMore;

  @BindView(R2.id.iv_to_zxdetail)
  public ImageView ivZxDetail;

  public String customerId;
  public boolean loanEnabled = false;
  public boolean detailEnabled = false;

  public static void open(Context context, String customerId) {
    Intent intent = new Intent(context, DecoratorFundActivity.class);
    intent.putExtra("intent.extra.CUSTOMER_ID", customerId);
    context.startActivity(intent);
  }

  /**
   * The card and loan rows react only while their flags are true. Those flags are set in
   * showBalance, so taps before the first successful load do nothing.
   */
  @OnClick({R2.id.cl_pay_list, R2.id.cl_zxjyk, R2.id.cl_zxdk})
  public void btnOnclick(View view) {
    if(view.getId() == R.id.cl_pay_list) {
      PaylistActivity.open(this, customerId);
    } else if(view.getId() == R.id.cl_zxjyk){
        if (detailEnabled) {
            ComplaintEvaluationNavigator.getInstance().openEvaluation(this);
        }
     } else if(view.getId() == R.id.cl_zxdk){
         if (loanEnabled) {
             // Opened through an event, so some other component must handle OpenWebEvent.
             EventBus2.getInstance().post(new OpenWebEvent(UrlConstants.BASE_URL + "/daikuan/"));
         }
     }
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_decorate_fund;
  }

  @Override
  public void initView(View view, Bundle savedInstanceState) {
    super.initView(view, savedInstanceState);
    // Key must match the one used in open(); a start without it leaves customerId null.
    customerId = getIntent().getStringExtra("intent.extra.CUSTOMER_ID");
    setToolbarTitle("装修款项");
    setToolbarBackView();

    mLoadingView.setTvTipsOnclickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        MethodInfo.onClickEventEnter(view, DecoratorFundActivity.class);
        loadBalance();
        MethodInfo.onClickEventEnd();
      }
    });

    loadBalance();
  }

  @Override
  public void onEndProgress() {
    mLoadingView.hideLoading();
  }

  @Override
  public void onStartProgress() {
    mLoadingView.showLoading();
  }

  @Override
  public void setRequestControll(ProgressListener.RequestController controller) {

  }

  public final void loadBalance() {

    ResultSubscriber<PayBalanceMode> resultSubscriber = new ResultSubscriber<PayBalanceMode>(this) {
      @Override
      public void _onCompleted() {
        super._onCompleted();
        // Hides the spinner on completion regardless of whether a balance arrived.
        mLoadingView.hideLoading();
      }

      @Override
      public void _onError(ErrorResponse errorResponse) {
        super._onError(errorResponse);
        mLoadingView.setTipMsg(errorResponse.getMessage());
      }

      @Override
      public void _onNext(PayBalanceMode response) {
        showBalance(response);
      }
    };

    HttpManager.request(RequestBuilder.payBalanceRequest(), resultSubscriber, mLifecycleSubject);
  }

  public final void showBalance(PayBalanceMode response) {

    // A null response changes nothing, so both flags keep their previous values, false at first.
    if(response != null) {

      final String zxjyBalance = response.getDecoration_balance();
      if(TextUtils.isEmpty(zxjyBalance)) {
          tvZxjykCount.setText("0.00元");
      } else {
          // Empty, zero or negative shows "0.00元"; a positive value is shown as sent, e.g. "12.5"
          // gives "12.5元", not "12.50元".
          if (Float.parseFloat(zxjyBalance) <= 0) {
              tvZxjykCount.setText("0.00元");
          } else {
              tvZxjykCount.setText(zxjyBalance + "元");
          }
      }

      // The card detail link depends on a stored phone number, not on the response.
      String phone = SharedPrefManager.getInstance().getString(SharedPreferenceKey.PREF_USER_PHONE);
      if (TextUtils.isEmpty(phone)) {
          ivZxDetail.setVisibility(View.GONE);
          detailEnabled = false;
      } else {
         ivZxDetail.setVisibility(View.VISIBLE);
         detailEnabled = true;
      }

      final String zxdkBalance = response.getDecoration_loan_balance();
      // The loan arrow and tap are enabled only when there is no positive loan balance, e.g. "0"
      // or empty enables them, while "500" hides the arrow and disables the tap.
      if(TextUtils.isEmpty(zxdkBalance)) {
          tvZxdkCount.setText("0.00元");
          ivZxdkMore.setVisibility(View.VISIBLE);
          loanEnabled = true;
      } else {
          if (Float.parseFloat(zxdkBalance) <= 0) {
              tvZxdkCount.setText("0.00元");
              ivZxdkMore.setVisibility(View.VISIBLE);
              loanEnabled = true;
          } else {
              tvZxdkCount.setText(zxdkBalance + "元");
              ivZxdkMore.setVisibility(View.GONE);
              loanEnabled = false;
          }
      }

    }
  }

}
