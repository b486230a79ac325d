package com.selsavex.zixun.ui.dialog.withdraw;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavavo.o2o.R;

/**
 * One selectable row: a name and a check mark that is shown only while the row is checked.
 */
public class SelectBankNameItemView extends LinearLayout {


    public interface BankNameItemListener {

        void onBankNameSelected(String bankToSelect);
    }

    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.iv_check)
    ImageView mIvCheck;

    private String bankName;
    private boolean checked;

    private BankNameItemListener clickListener;

    @OnClick(R.id.layout_item)
    public void clickItem() {
        if (clickListener != null) {
            clickListener.onBankNameSelected(bankName);
        }
    }

    public SelectBankNameItemView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.select_bank_name_dialog_item, this);
        // Binding must follow inflation, since the bound views exist only once the layout is
        // inflated.
        ButterKnife.bind(this);
    }

    public void setItem(String bankName, boolean checked) {
        this.bankName = bankName;
        this.checked = checked;

        mTvName.setText(bankName);
        mIvCheck.setVisibility(checked ? VISIBLE : GONE);
    }

    public void updateChecked(String checkedBankName) {
        // Null or empty never matches, so selecting one of those unchecks every row.
        this.checked = !TextUtils.isEmpty(checkedBankName) && checkedBankName.equals(bankName);
        mIvCheck.setVisibility(checked ? VISIBLE : GONE);
    }

    public void setOnSelectBankNameItemViewClickListener(BankNameItemListener listener) {
        clickListener = listener;
    }

}
