package com.selsavex.zixun.model.withdraw.record;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * 提现记录
 */

public class WithdrawRecordSection extends SectionEntity<WithdrawRecordDailyEntity> {

    /**
     * Creates a header row. Only the header text is used, and there is no record.
     */
    public WithdrawRecordSection(boolean isHeader, String header) {
        super(isHeader, header);
    }
    /**
     * Creates an item row that carries one record. Header text is not used.
     */
    public WithdrawRecordSection(WithdrawRecordDailyEntity t){
        super(t);
    }
}
