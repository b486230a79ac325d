package com.selsavex.zixun.ui.withdraw.record;

import com.selsavex.core.mvp.BaseView;
import com.selsavex.zixun.model.withdraw.record.WithdrawRecordSection;

import java.util.List;

/**
 * MVP contract between the withdraw record screen and its presenter.
 */
public interface WithdrawRecordContract {
    interface WithdrawRecordView extends BaseView {

        /**
         * Receives a flat list in which each month header is followed by that month's daily rows.
         */
        void showRecords(List<WithdrawRecordSection> records);

        void hideLoading();

        void showError();
    }
}
