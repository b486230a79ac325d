package com.selsavex.zxpt.user.model.json.acceptance_record;

import com.selsavex.zixun.Clearable;

/**
 * Carries only the count of unconfirmed stages; a missing JSON value leaves it at 0.
 */
public class AcceptanceUnconfimResultModel implements Clearable {
    private int un_confirm_stage_count;

    public int getUn_confirm_stage_count() {
        return un_confirm_stage_count;
    }

    public void setUn_confirm_stage_count(int un_confirm_stage_count) {
        this.un_confirm_stage_count = un_confirm_stage_count;
    }

    @Override
    public void clear() {
        //do nothing
    }
}
