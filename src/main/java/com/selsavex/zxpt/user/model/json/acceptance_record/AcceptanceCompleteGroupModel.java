package com.selsavex.zxpt.user.model.json.acceptance_record;

import com.selsavex.zixun.Clearable;

import java.util.List;

/**
 * Top-level response holding the list of groups; there is no state for clear() to reset.
 */
public class AcceptanceCompleteGroupModel implements Clearable {
    private List<AcceptanceCompleteGroupItemBean> acceptance_report_group_list;

    public List<AcceptanceCompleteGroupItemBean> getAcceptance_report_group_list() {
        return acceptance_report_group_list;
    }

    public void setAcceptance_report_group_list(List<AcceptanceCompleteGroupItemBean> acceptance_report_group_list) {
        this.acceptance_report_group_list = acceptance_report_group_list;
    }

    @Override
    public void clear() {
        //nothing to do
    }
}
