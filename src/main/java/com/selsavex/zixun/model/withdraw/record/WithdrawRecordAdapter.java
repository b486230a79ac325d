package com.selsavex.zixun.model.withdraw.record;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavavo.o2o.R;

import java.util.List;

/**
 * 提现记录
 */

public class WithdrawRecordAdapter extends BaseSectionQuickAdapter<WithdrawRecordSection, BaseViewHolder> {

    /**
     * The adapter shows header rows and record rows from one flat list, using a separate layout
     * for each.
     */
    public WithdrawRecordAdapter(int layoutResId, int sectionHeadResId, List<WithdrawRecordSection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, WithdrawRecordSection item) {
        helper.setText(R.id.tv_title, item.header);
    }

    @Override
    protected void convert(BaseViewHolder holder, WithdrawRecordSection item) {
        int adapterPosition = holder.getAdapterPosition();
        // The divider is hidden when the next row is a section header and always shown on the last
        // row, so no divider is drawn just above a month header.
        if (adapterPosition + 1 < mData.size()) {
            holder.setVisible(R.id.line, !mData.get(adapterPosition + 1).isHeader);
        } else if (adapterPosition + 1 == mData.size()) {
            holder.setVisible(R.id.line, true);
        }
        WithdrawRecordDailyEntity entity = item.t;
        // Only statuses 2 and 3 are handled on their own. Every other value, including 1 and
        // unknown codes, is shown as pending.
        if (entity.isPassed()) {
            holder.setVisible(R.id.tv_status, false);
        } else if (entity.isFailed()) {
            holder.setText(R.id.tv_status, "(审核失败)");
            holder.setVisible(R.id.tv_status, true);
        } else {
            holder.setText(R.id.tv_status, "(审核中)");
            holder.setVisible(R.id.tv_status, true);
        }
        holder.setText(R.id.tv_date, entity.getDate());
        // The amount uses Java's double-to-string conversion, so 10 shows as "+10.0" and 12.5
        // shows as "+12.5".
        holder.setText(R.id.tv_money, "+" + entity.getMoney());
        String type = "银行卡提现";
        // type 2 is a WeChat withdrawal
        if (entity.getType() == 2) {
            type = "微信提现";
        }
        // The type label only appears inside the user-name line, so a record with no user name
        // shows neither.
        if (!TextUtils.isEmpty(entity.getUserName())) {
            holder.setVisible(R.id.tv_user_name, true);
            holder.setText(R.id.tv_user_name, type + "[" +entity.getUserName() + "]");
        } else {
            holder.setVisible(R.id.tv_user_name, false);
        }
    }
}
