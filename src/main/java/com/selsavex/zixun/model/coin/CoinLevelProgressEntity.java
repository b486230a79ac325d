package com.selsavex.zixun.model.coin;

import com.google.gson.a.c_2;

public class CoinLevelProgressEntity {
    @c_2(a = "level_name")
    private String mName;
    @c_2(a = "status")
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
