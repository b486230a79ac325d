package com.selsavex.zixun.model.coin;

import com.google.gson.annotations.SerializedName;

public class CoinLevelProgressEntity {
    @SerializedName("level_name")
    private String mName;
    @SerializedName("status")
    private int mStatus;

    private static final int STATUS_FINISH = 1;

    /**
     * Only status 1 counts as finished; any other value, including a missing 0, does not.
     */
    public boolean isFinish() {
        return STATUS_FINISH == getStatus();
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        mStatus = status;
    }
}
