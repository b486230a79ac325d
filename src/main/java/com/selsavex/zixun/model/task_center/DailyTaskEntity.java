package com.selsavex.zixun.model.task_center;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Daily task progress. taskPercent is a float taken as the server sends it. Nothing here checks it
 * against finishedCount or totalCount.
 */
public class DailyTaskEntity implements Parcelable {

    @SerializedName("total_count")
    private int totalCount;
    @SerializedName("task_finished_count")
    private int finishedCount;
    @SerializedName("task_percent")
    private float taskPercent;
    @SerializedName("task_rule")
    private List<String> taskRule;
    @SerializedName("task_list")
    private List<TaskBean> taskList;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getFinishedCount() {
        return finishedCount;
    }

    public void setFinishedCount(int finishedCount) {
        this.finishedCount = finishedCount;
    }

    public float getTaskPercent() {
        return taskPercent;
    }

    public void setTaskPercent(float taskPercent) {
        this.taskPercent = taskPercent;
    }

    public List<String> getTaskRule() {
        return taskRule;
    }

    public void setTaskRule(List<String> taskRule) {
        this.taskRule = taskRule;
    }

    public List<TaskBean> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<TaskBean> taskList) {
        this.taskList = taskList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order: two ints, one float, the rule strings, then the TaskBean list. The Parcel constructor
     * mirrors this order, and any mismatch shifts every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.totalCount);
        dest.writeInt(this.finishedCount);
        dest.writeFloat(this.taskPercent);
        dest.writeStringList(this.taskRule);
        dest.writeTypedList(this.taskList);
    }

    public DailyTaskEntity() {
    }

    /**
     * Must read the fields in the same order as writeToParcel. The task list is rebuilt with
     * TaskBean.CREATOR.
     */
    protected DailyTaskEntity(Parcel in) {
        this.totalCount = in.readInt();
        this.finishedCount = in.readInt();
        this.taskPercent = in.readFloat();
        this.taskRule = in.createStringArrayList();
        this.taskList = in.createTypedArrayList(TaskBean.CREATOR);
    }

    public static final Parcelable.Creator<DailyTaskEntity> CREATOR = new Parcelable.Creator<DailyTaskEntity>() {
        @Override
        public DailyTaskEntity createFromParcel(Parcel source) {
            return new DailyTaskEntity(source);
        }

        @Override
        public DailyTaskEntity[] newArray(int size) {
            return new DailyTaskEntity[size];
        }
    };
}
