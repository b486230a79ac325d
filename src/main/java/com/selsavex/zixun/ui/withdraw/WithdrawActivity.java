package com.selsavex.zixun.ui.withdraw;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bonree.sdk.agent.engine.external.ActivityInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.selsavex.core.widget.jia.JiaLoadingView;
import com.selsavex.zixun.GridSpacingDecoration;
import androidx.core.content.ContextCompat;
import com.selsavex.zixun.model.withdraw.WithdrawChannelEntity;
import com.selsavex.zixun.model.withdraw.WithdrawPageEntity;
import com.selsavex.zixun.util.DecimalInputFilter;
import com.selsavex.zixun.reactnative.RNRouterActivity;
import com.selsavex.zixun.source.withdraw.WithdrawDataSource;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.ui.dialog.withdraw.WithdrawFailedDialog;
import com.selsavex.zixun.ui.dialog.withdraw.WithdrawRuleFragment;
import com.selsavex.zixun.ui.dialog.withdraw.WithdrawSuccessDialog;
import com.selsavex.zixun.ui.task.AuthenticationActivity;
import com.selsavex.zixun.ui.task.DrawOutQuestionActivity;
import com.selsavex.zixun.ui.withdraw.record.WithdrawRecordActivity;
import com.selsavex.zixun.KeyboardUtils2;
import com.selsavex.zixun.widget.jia.JiaNetWorkErrorView;
import com.selsavex.zixun.ToastUtils3;
import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WithdrawActivity extends BaseActivity<WithdrawPresenter> implements WithdrawContract.WithdrawView{

    // The last option stands for a custom amount typed into mEtMoney.
    public static final String[] MONEY_OPTIONS = new String[]{"20", "50", "100", "自定义"};
    @BindView(R.id.error_view)
    public JiaNetWorkErrorView mNetWorkErrorView;

    @BindView(R.id.recycle_view_withdraw_money)
    public RecyclerView mRVWithdrawMoney;

    @BindView(R.id.recycle_view_withdraw_channel)
    public RecyclerView mRVWithdrawChannel;

    @BindView(R.id.tv_withdraw)
    public TextView mBtnWithDraw;
    @BindView(R.id.id_number_text)
    public TextView mTvID;
    @BindView(R.id.tv_rmb)
    public TextView mTvRmb;
    @BindView(R.id.et_money)
    public EditText mEtMoney;
    @BindView(R.id.tv_current_money)
    public TextView mTvMonet;
    @BindView(R.id.tv_coin)
    public TextView mTvCoin;
    @BindView(R.id.tv_exchange_money)
    public TextView mExchangeMoney;
    @BindView(R.id.auth_state_tv1)
    public TextView mTvAuthenticateState;
    @BindView(R.id.tv_bank_info)
    public TextView mTvBankInfo;
    @BindView(R.id.auth_state_tv2)
    public TextView mTvBindCardState;
    @BindView(R.id.layout_input_money)
    public ViewGroup mLayoutInputMoney;
    @BindView(R.id.loading_view)
    public JiaLoadingView mLoadingView;
    public int selectedIndex = -1;
    public SparseArray<String> moneyLabels;

    public WithdrawRuleFragment pickerDialog;

    public boolean withdrawEnabled = true;
    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    public String getPageId() {
        return "page_wodezichan";
    }

    @Override
    public void initData() {
        presenter = new WithdrawPresenter(WithdrawDataSource.getInstance(), this);
        presenter.doSubscription();
    }

    @Override
    public void initViews() {
        mLoadingView.setVisibility(View.VISIBLE);
        mNetWorkErrorView.setVisibility(View.GONE);
        mNetWorkErrorView.setOnRefreshClickListener(this::reloadData);
        // Four columns so all options in MONEY_OPTIONS fit on one row; the decoration uses the
        // same span count and must change with it.
        mRVWithdrawMoney.setLayoutManager(new GridLayoutManager(this,4));
        mRVWithdrawMoney.addItemDecoration(new GridSpacingDecoration(getResources(), 4, R.dimen.dp8, false));
        mEtMoney.setFilters(new InputFilter[]{new DecimalInputFilter()});
        mEtMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The currency sign is darkened once any amount is typed and greyed again when the
                // field is emptied.
                if(s.length()>0) {
                    mTvRmb.setTextColor(ContextCompat.getColor(WithdrawActivity.this,R.color.color_333333));
                }else{
                    mTvRmb.setTextColor(ContextCompat.getColor(WithdrawActivity.this,R.color.color_cccccc));
                }
            }
        });
        // Maps each grid position to its label; the map holds the same four entries as
        // MONEY_OPTIONS in the same order.
        moneyLabels = new SparseArray<>(MONEY_OPTIONS.length);
        for (int i = 0; i < MONEY_OPTIONS.length; i++) {
            moneyLabels.put(i, MONEY_OPTIONS[i]);
        }
        List<String> items = Arrays.asList(MONEY_OPTIONS);
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.grid_row_meitu_filter_item_layout, items) {

            @Override
            public void convert(BaseViewHolder baseViewHolder, String s) {
                // Fixed amounts get the currency suffix; the custom label is shown as is.
                baseViewHolder.setText(R.id.row_name,"自定义".equals(s) ? s : s + "元");
                // getAdapterPosition is compared against selectedIndex, which works because the
                // list is fixed and positions match indices into MONEY_OPTIONS.
                baseViewHolder.itemView.setSelected(selectedIndex == baseViewHolder.getAdapterPosition());
            }
        } ;
        mRVWithdrawMoney.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> onMoneyItemSelected(adapter, adapter1, view, position));
        mLayoutInputMoney.setVisibility(View.GONE);

        mRVWithdrawChannel.setLayoutManager(new FlexboxLayoutManager(this));

        WithdrawChannelAdapter channelAdapter = new WithdrawChannelAdapter(this);
        channelAdapter.setOnItemSelectListener(new WithdrawChannelAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelected(WithdrawChannelEntity channelEntity) {
                if (channelEntity != null) {
                    withdrawEnabled = channelEntity.getType() == 1;
                }
            }
        });
        channelAdapter.setSelectable(true);
        // A single bank card channel is built locally and preselected, so withdrawEnabled starts
        // true to match it.
        List<WithdrawChannelEntity> channelList = new ArrayList<>();
        WithdrawChannelEntity channelEntity = new WithdrawChannelEntity();
        channelEntity.setIcon(R.drawable.ic_bank_pay);
        channelEntity.setSelected(true);
        channelEntity.setName("银行卡提现");
        channelEntity.setType(1);
        channelList.add(channelEntity);
        channelAdapter.setList(channelList);
        mRVWithdrawChannel.setAdapter(channelAdapter);
    }

    /**
     * Page data is reloaded on every resume so balances and auth or card state are current after
     * returning from authentication, binding or exchange screens.
     */
    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(getClass().getName());
        super.onResume();
        // The presenter is created in initData; the null check covers a resume before it exists.
        if(presenter!=null){
            presenter.doSubscription();
        }
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    /**
     * Back on line, the page is loaded again.
     */
    @Override
    public void onLine() {
        if(presenter!=null){
            presenter.doSubscription();
        }
    }

    /**
     * Shows the loading view and hides the error view again before resubscribing, so the user sees
     * progress after tapping refresh.
     */
    private void reloadData() {
        mLoadingView.setVisibility(View.VISIBLE);
        mNetWorkErrorView.setVisibility(View.GONE);
        presenter.doSubscription();
    }

    private void onMoneyItemSelected(BaseQuickAdapter<String, BaseViewHolder> adapter,@SuppressWarnings("unused") BaseQuickAdapter adapter1, View view, int position) {
        // The old index is kept so both the previously selected and newly selected rows are
        // redrawn; convert() reads selectedIndex to set the selected state, so it must be updated
        // before notifyItemChanged.
        final int oldIndex = selectedIndex;
        // Tapping the already selected option does nothing, so a selection can never be cleared
        // once made.
        if (oldIndex != position){
            // When nothing was selected before (-1) there is no old row to refresh, but this is
            // the point where the withdraw button becomes usable.
            if (oldIndex != -1) {
                selectedIndex = position;
                adapter.notifyItemChanged(oldIndex);
            }else{
                selectedIndex = position;
                if(mBtnWithDraw!=null){
                    mBtnWithDraw.setEnabled(true);
                }
            }
            // The input box is shown only for the custom option; choosing a fixed amount hides it
            // and the soft keyboard, but keeps any text already typed.
            mLayoutInputMoney.setVisibility(selectedIndex == MONEY_OPTIONS.length-1?View.VISIBLE:View.GONE);
            if(selectedIndex != MONEY_OPTIONS.length-1){
                KeyboardUtils2.hideSoftKeyboard(this);
            }
            adapter.notifyItemChanged(position);
        }


    }

    @Override
    public void showProgress() {
        showProgressBar();
    }

    @OnClick(R.id.tv_q_and_a)
    public void clickQA() {
        startActivity(new Intent(this, DrawOutQuestionActivity.class));
    }

    /**
     * The rule dialog exists only after showNotices received a non-empty list; until then this
     * click does nothing.
     */
    @OnClick(R.id.tv_income_rule)
    public void clickIncomeRule() {
        if(pickerDialog!=null){
            pickerDialog.show(getSupportFragmentManager(),"benefit_rule");
        }
    }

    @OnClick(R.id.layout_toolbar_back)
    public void clickToolbarBack() {
        finish();
    }

    @OnClick(R.id.tv_withdraw)
    public void clickWithdraw() {
        // selectedIndex is -1 until a money option is tapped; the withdraw button is enabled only
        // on the first selection, so this index is in range whenever the button can be clicked,
        // provided the layout starts it disabled.
        String input =  MONEY_OPTIONS[selectedIndex];
        // The last option is the custom amount, so its label is replaced by whatever was typed; an
        // empty field sends an empty string to the presenter.
        if(selectedIndex==MONEY_OPTIONS.length-1){
            input = mEtMoney.getText().toString();
        }
        presenter.withdraw(input);
    }

    @OnClick(R.id.tv_withdraw_record)
    public void clickWithdrawRecord() {
        startActivity(WithdrawRecordActivity.newIntent(this));

    }

    @OnClick(R.id.exchange_btn)
    public void exchangeDalderixCoin() {
        startActivity(CoinExchangeActivity.createIntent(this));
    }


    @OnClick(R.id.auth_state_tv1)
    public void toAuthentication() {
        presenter.checkAuthentication();
    }

    @OnClick(R.id.auth_state_tv2)
    public void toBindOrUnbind() {
        presenter.bindBankCard();
    }



    @Override
    public void clearError() {
        mLoadingView.setVisibility(View.GONE);
        mNetWorkErrorView.setVisibility(View.GONE);
    }

    @Override
    public void showLoadError() {
        mLoadingView.setVisibility(View.GONE);
        mNetWorkErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showBalance(double benefit, int coin, double coinValue) {
        // Amounts are shown with two decimals, for example 12.5 becomes 12.50; String.format uses
        // the default locale, so the decimal separator follows it.
        mTvMonet.setText(String.format("%.2f", benefit));
        mTvCoin.setText(String.valueOf(coin));
        mExchangeMoney.setText(String.format("约等于%.2f元", coinValue));
    }

    @Override
    public void showBankCardNumber(String info) {
        // A non-empty card description means a card is bound, so the action turns into unbinding;
        // otherwise it offers binding.
        if (!TextUtils.isEmpty(info)) {
            mTvBankInfo.setVisibility(View.VISIBLE);
            mTvBankInfo.setText(info);
            mTvBindCardState.setText("解除绑定");
        } else {
            mTvBankInfo.setVisibility(View.GONE);
            mTvBindCardState.setText("去绑定");
        }

    }

    /**
     * The card's details come with the page, so they are shown by loading the page again.
     */
    @Override
    public void showCardInfo() {
        presenter.doSubscription();
    }

    /**
     * A withdrawal took money off the balance; the page is loaded again to show what is left.
     */
    @Override
    public void showUnbindSuccess() {
        presenter.doSubscription();
    }

    @Override
    public void openAuthentication() {
        startActivity(AuthenticationActivity.newIntent(this));
    }

    @Override
    public void showNotices(List<String> dialogMsgUrls) {
        // A null or empty list leaves any earlier dialog in place rather than clearing it.
        if(dialogMsgUrls!=null&&dialogMsgUrls.size()>0) {
            pickerDialog =WithdrawRuleFragment.newInstance();
            pickerDialog.setRules(dialogMsgUrls);
        }
    }
    @Override
    public void showMinimumBalance(double amount) {
        WithdrawFailedDialog mWithdrawFailedDialog = WithdrawFailedDialog.newInstance();
        mWithdrawFailedDialog.setAmount(amount);
        mWithdrawFailedDialog.setEarnCoinListener(this::openGiftPageOnFailed);
        showDialog(mWithdrawFailedDialog);
    }

    /**
     * The presenter asks this before withdrawing; it reflects the last selected channel type.
     */
    @Override
    public boolean isSignRequired() {
        return withdrawEnabled;
    }

    /**
     * The custom amount field is cleared only on success, so after a failure the typed amount
     * stays for a retry.
     */
    @Override
    public void showWithdrawSuccess() {
        if(mEtMoney!=null){
            mEtMoney.setText("");
        }
        WithdrawSuccessDialog mWithdrawSuccessDialog = WithdrawSuccessDialog.newInstance();
        mWithdrawSuccessDialog.setListener(this::openGiftPageOnSuccess);
        showDialog(mWithdrawSuccessDialog);
    }
    @Override
    public void showToast(String msg) {
        ToastUtils3.show(msg);
    }
    @Override
    public void showPage(WithdrawPageEntity entity) {
        // The ID view is shown only when an auth ID exists, and is never hidden again in the
        // waiting, passed or failed states, so it can keep text from an earlier state.
        if (mTvAuthenticateState != null) {
            if (entity.isAuthNot()) {
                mTvID.setVisibility(View.GONE);
                mTvAuthenticateState.setText("去认证");
            } else if (entity.isAuthWaiting()) {
                if (!TextUtils.isEmpty(entity.getAuthId())) {
                    mTvID.setVisibility(View.VISIBLE);
                    mTvID.setText(entity.getAuthId());
                }
                mTvAuthenticateState.setText("审核中");
            } else if (entity.isAuthPassed()) {
                if (!TextUtils.isEmpty(entity.getAuthId())) {
                    mTvID.setVisibility(View.VISIBLE);
                    mTvID.setText(entity.getAuthId());
                }
                mTvAuthenticateState.setText("已认证");
            } else if (entity.isAuthFailed()) {
                if(!TextUtils.isEmpty(entity.getAuthId())) {
                    mTvID.setVisibility(View.VISIBLE);
                    mTvID.setText("审核失败");
                }
                mTvAuthenticateState.setText("重新认证");
            }
        }
    }

    private void openGiftPageOnFailed() {
        startActivity(RNRouterActivity.createIntent(this,"for_gift"));

    }
    private void openGiftPageOnSuccess() {
        startActivity(RNRouterActivity.createIntent(this,"for_gift"));
    }

}
