package com.selsavex.zxpt.user.model.json.acceptance_record;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.Clearable;

import java.util.List;

/**
 * Wrapper for the acceptance_list response; clear() does nothing because there is no cached state.
 */
public class AcceptanceResultModel implements Clearable {
    @SerializedName("acceptance_list")
    private List<AcceptanceModel> mAcceptanceList;

    public List<AcceptanceModel> getAcceptanceList() {
        return mAcceptanceList;
    }

    public void setAcceptanceList(List<AcceptanceModel> acceptanceList) {
        mAcceptanceList = acceptanceList;
    }

    @Override
    public void clear() {
        //do nothing
    }
}
