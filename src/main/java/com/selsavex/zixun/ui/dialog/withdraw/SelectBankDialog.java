package com.selsavex.zixun.ui.dialog.withdraw;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.selsavex.zixun.ui.dialog.BaseDialog;
import com.quavavo.o2o.R;

/**
 * Lists bank names as item views and acts as their shared click listener.
 */
public class SelectBankDialog extends BaseDialog implements SelectBankNameItemView.BankNameItemListener {


    public interface BankSelectListener {

        void onBankSelected(String bankName);

    }

    private BankSelectListener selectListener;

    public void setSelectListener(BankSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @BindView(R.id.layout_parent)
    LinearLayout mLayoutParent;

    @Override
    protected int getLayoutId() {
        return R.layout.select_bank_name_dialog;
    }

    @Override
    protected void initView(View view) {
        // Items are added in this order; the second starts checked, the rest unchecked.
        SelectBankNameItemView itemView0 = new SelectBankNameItemView(getContext());
        itemView0.setItem("中国银行0", false);
        itemView0.setOnSelectBankNameItemViewClickListener(this);

        SelectBankNameItemView itemView1 = new SelectBankNameItemView(getContext());
        itemView1.setItem("中国银行1", true);
        itemView1.setOnSelectBankNameItemViewClickListener(this);

        SelectBankNameItemView itemView2 = new SelectBankNameItemView(getContext());
        itemView2.setItem("中国银行2", false);
        itemView2.setOnSelectBankNameItemViewClickListener(this);

        SelectBankNameItemView itemView3 = new SelectBankNameItemView(getContext());
        itemView3.setItem("中国银行3", false);
        itemView3.setOnSelectBankNameItemViewClickListener(this);

        mLayoutParent.addView(itemView0);
        mLayoutParent.addView(itemView1);
        mLayoutParent.addView(itemView2);
        mLayoutParent.addView(itemView3);
    }

    @Override
    public void onBankNameSelected(String name) {
        // Every child is assumed to be a SelectBankNameItemView; adding any other view to this
        // layout breaks this cast.
        for (int i = 0; i < mLayoutParent.getChildCount(); i++) {
            ((SelectBankNameItemView) mLayoutParent.getChildAt(i)).updateChecked(name);
        }

        // The check marks update before the listener is called and the dialog closes after it,
        // whether or not a listener is set.
        if (selectListener != null) {
            selectListener.onBankSelected(name);
        }

        dismissDialog();
    }
}
