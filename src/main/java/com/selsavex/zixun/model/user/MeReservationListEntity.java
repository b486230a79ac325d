package com.selsavex.zixun.model.user;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Wraps the reservation list and the apply flag.
 */
public class MeReservationListEntity {
    @SerializedName("result")
    private List<MeReservationEntity> mList;
    @SerializedName("apply_id")
    private int mReservationId;
    /**
     * An integer flag, where any positive value means applied.
     */
    @SerializedName("is_apply")
    private int mIsApply;

    public List<MeReservationEntity> getList() {
        return mList;
    }

    public void setList(List<MeReservationEntity> list) {
        mList = list;
    }

    public int getReservationId() {
        return mReservationId;
    }

    public void setReservationId(int reservationId) {
        mReservationId = reservationId;
    }

    public int getIsApply() {
        return mIsApply;
    }

    public void setIsApply(int isApply) {
        mIsApply = isApply;
    }

    /**
     * True for any value above 0, so 0 and negative values both count as not applied.
     */
    public boolean isApply() {
        return getIsApply() > 0;
    }
}
