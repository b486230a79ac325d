package com.selsavex.zixun.ui.withdraw;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.ToastUtils3;
import com.selsavex.zixun.model.bank.BankEntity;
import com.selsavex.zixun.source.withdraw.BankCardDataSource;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.quavavo.o2o.R;

/**
 * Shows one bound card, passed in as a serialized BankEntity, and lets the user unbind it.
 */
public class BankUnbindActivity extends BaseActivity<BankUnbindPresenter> implements BankUnbindContract.BankUnbindView {
    public static String EXTRA_BANK_ENTITY = "extra_bank_entity";
    @BindView(R.id.iv_bank_icon)
    public JiaSimpleDraweeView mIvBankIcon;
    @BindView(R.id.iv_bank_name)
    public TextView mTvName;
    @BindView(R.id.iv_bank_card_number)
    public TextView mTvCardNumber;
    public BankEntity bankEntity;

    public static Intent createIntent(Context context, BankEntity entity) {
        Intent intent = new Intent(context, BankUnbindActivity.class);
        intent.putExtra(EXTRA_BANK_ENTITY, entity);
        return intent;
    }

    @OnClick(R.id.layout_toolbar_back)
    public void clickToolbarBack() {
        finish();
    }

    @OnClick(R.id.tv_unbind)
    public void clickUnbind() {
        // The unbind request is started through doSubscription, with the card that setBankEntity
        // handed to the presenter in initData.
        presenter.doSubscription();
    }

    @Override
    public void initData() {
        // If the extra is missing, the views stay empty and the presenter receives a null entity.
        bankEntity = (BankEntity) getIntent().getSerializableExtra(EXTRA_BANK_ENTITY);
        if (bankEntity != null) {
            mIvBankIcon.setImageUrl(bankEntity.getLogo());
            // The label is the bank name followed by the fixed suffix 储蓄卡.
            mTvName.setText(bankEntity.getName() + "储蓄卡");
            mTvCardNumber.setText(bankEntity.getCardShowNumber());
        }

        presenter = new BankUnbindPresenter(BankCardDataSource.getInstance(), this);
        presenter.setBankEntity(bankEntity);
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_bank_unbind;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils3.showToast(msg);
    }

    @Override
    public void showSuccessMessage(String msg) {
        ToastUtils3.showIconToast(msg, getResources().getDrawable(R.drawable.ic_send_sucess));
    }
}
