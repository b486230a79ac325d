package com.selsavex.zixun.model.wenda;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The user's daily answering summary shown on the wenda index. It holds counts and points, which
 * are all ints, along with the nick name.
 */
public class WendaDailyTask implements Parcelable {
    @SerializedName("wait_answer_count")
    private int waitAnswerCount;
    @SerializedName("answer_count")
    private int answerCount;
    @SerializedName("point_today")
    private int pointToday;
    @SerializedName("total_point")
    private int totalPoint;
    @SerializedName("nick_name")
    private String nickName;

    public WendaDailyTask() {
    }

    public int getWaitAnswerCount() {
        return waitAnswerCount;
    }

    public void setWaitAnswerCount(int waitAnswerCount) {
        this.waitAnswerCount = waitAnswerCount;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    public int getPointToday() {
        return pointToday;
    }

    public void setPointToday(int pointToday) {
        this.pointToday = pointToday;
    }

    public int getTotalPoint() {
        return totalPoint;
    }

    public void setTotalPoint(int totalPoint) {
        this.totalPoint = totalPoint;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Four ints are written first and then the nick name. The Parcel constructor reads them back
     * in exactly this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.waitAnswerCount);
        dest.writeInt(this.answerCount);
        dest.writeInt(this.pointToday);
        dest.writeInt(this.totalPoint);
        dest.writeString(this.nickName);
    }

    /**
     * This must match writeToParcel. Swapping any two of the int reads would silently swap the
     * values, because every one of them has the same type.
     */
    protected WendaDailyTask(Parcel in) {
        this.waitAnswerCount = in.readInt();
        this.answerCount = in.readInt();
        this.pointToday = in.readInt();
        this.totalPoint = in.readInt();
        this.nickName = in.readString();
    }

    public static final Creator<WendaDailyTask> CREATOR = new Creator<WendaDailyTask>() {
        @Override
        public WendaDailyTask createFromParcel(Parcel source) {
            return new WendaDailyTask(source);
        }

        @Override
        public WendaDailyTask[] newArray(int size) {
            return new WendaDailyTask[size];
        }
    };
}
