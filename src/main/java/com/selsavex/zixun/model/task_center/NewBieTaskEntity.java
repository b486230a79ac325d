package com.selsavex.zixun.model.task_center;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Beginner tasks, which reuse TaskBean and the "task_list" key also used by DailyTaskEntity.
 */
public class NewBieTaskEntity implements Parcelable {

    @SerializedName("task_list")
    private List<TaskBean> taskList;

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
     * Only the task list is written, so the constructor reads that single typed list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.taskList);
    }

    public NewBieTaskEntity() {
    }

    protected NewBieTaskEntity(Parcel in) {
        this.taskList = in.createTypedArrayList(TaskBean.CREATOR);
    }

    public static final Parcelable.Creator<NewBieTaskEntity> CREATOR = new Parcelable.Creator<NewBieTaskEntity>() {
        @Override
        public NewBieTaskEntity createFromParcel(Parcel source) {
            return new NewBieTaskEntity(source);
        }

        @Override
        public NewBieTaskEntity[] newArray(int size) {
            return new NewBieTaskEntity[size];
        }
    };
}
