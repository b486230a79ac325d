package com.library.quick.activity.pay_support;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.zixun.HttpManager;
import com.selsavex.zixun.ProgressHandler;
import com.selsavex.zixun.RequestBuilder;
import com.selsavex.zixun.ResultSubscriber;
import com.selsavex.zixun.ToastUtils3;
import com.selsavex.zxpt.user.R;
import com.library.quick.activity.BaseActivity;
import com.library.quick.http.model.EmptyResponse;
import com.library.quick.http.model.ErrorResponse;
import com.library.quick.http.model.pay.PaySupportBody;

import java.util.Calendar;

public class PaySupportActivity extends BaseActivity {

    @BindView(R.id.edit_number)
    public EditText mEditNumber;
    @BindView(R.id.edit_name)
    public EditText mEditName;
    @BindView(R.id.edit_amount)
    public EditText mEditAmount;
    @BindView(R.id.edit_date)
    public TextView mEditDate;

    public PaySupportBody body;

    public static void start(Context context) {
        Intent intent = new Intent(context, PaySupportActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_support;
    }

    @Override
    public void initData(Intent intent) {
        super.initData(intent);
        body = new PaySupportBody();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setToolbarTitle("补充转账信息");
        setToolbarBackView();
    }

    /**
     * Checks fields in order and stops at the first empty one, so only one toast shows per tap.
     * Values are trimmed but not otherwise validated.
     */
    @OnClick(R.id.btn_submit)
    public void btnOnclick() {
        String number = mEditNumber.getText().toString().trim();
        if (TextUtils.isEmpty(number)) {
            ToastUtils3.show("请输入转账银行卡号");
            return;
        }
        String name = mEditName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils3.show("请输入转账人姓名");
            return;
        }
        String amount = mEditAmount.getText().toString().trim();
        if (TextUtils.isEmpty(amount)) {
            ToastUtils3.show("请输入转账金额");
            return;
        }
        String date = mEditDate.getText().toString().trim();
        if (TextUtils.isEmpty(date)) {
            ToastUtils3.show("请选择转账日期");
            return;
        }
        // Reuses the single body created in initData, overwriting all four fields on every submit.
        body
                .setRcv_account_no(number)
                .setRcv_account_name(name)
                .setTran_amt(amount)
                .setDeal_date(date);
        submitPaySupport(body);
    }

    /**
     * Both the date row and the date field open the picker.
     */
    @OnClick({R.id.layout_date, R.id.edit_date})
    public void dateItemOnclick() {
        // The picker opens on today's date each time, not on a date already chosen.
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                // DatePicker months are zero-based, so add one before display. For example, March
                // arrives as 2 and becomes "03".
                monthOfYear++;
                // Zero-padding gives yyyy-MM-dd, such as 2023-03-05, and this text is what gets
                // submitted as the deal date.
                mEditDate.setText(year + "-"
                        + (monthOfYear < 10 ? "0" + monthOfYear : monthOfYear) + "-"
                        + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    public void submitPaySupport(PaySupportBody body) {
        // The progress handler shows progress while the request runs.
        ResultSubscriber<EmptyResponse> subscriber = new ResultSubscriber<EmptyResponse>(new ProgressHandler(this, false)) {

            @Override
            public void _onCompleted() {
                super._onCompleted();
                ToastUtils3.show("补充转账信息提交成功，请5分钟后刷新余额，或查看交易记录。");
                // Success closes the screen, so the toast is the only confirmation the user sees.
                PaySupportActivity.this.finish();
            }

            @Override
            public void _onError(ErrorResponse errorResponse) {
                super._onError(errorResponse);
                // A null message shows no toast, and the form stays open for another try.
                if (errorResponse.getMessage() != null) {
                    ToastUtils3.show(errorResponse.getMessage());
                }
            }

            @Override
            public void _onNext(EmptyResponse s) {
                // nothing to do
            }
        };
        HttpManager.request(RequestBuilder.paySupport(body), subscriber, mLifecycleSubject);
    }

}
