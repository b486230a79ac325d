package com.selsavex.zixun.model.task_center;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One task entry with its progress counts and button label, parsed from JSON and parceled.
 */
public class TaskBean implements Parcelable{

    @SerializedName("icon_url")
    private String iconUrl;

    @SerializedName("task_name")
    private String taskName;

    @SerializedName("task_tip")
    private String taskTip;

    /**
     * The JSON key is "finished_count" while the field is finishCount; only the annotation decides
     * the mapping.
     */
    @SerializedName("finished_count")
    private int finishCount;

    @SerializedName("total_count")
    private int totalCount;

    @SerializedName("button_text")
    private String buttonText;

    private int status;

    /** The in-app or web link a task still to do opens. */
    @SerializedName("task_link")
    private String taskLink;

    /** Whether the task's button can be tapped now. */
    @SerializedName("is_clickable")
    private boolean clickable;


    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskTip() {
        return taskTip;
    }

    /**
     * The setter is named setTaskTips while the getter is getTaskTip; tools that pair getters and
     * setters by name will not match them.
     */
    public void setTaskTips(String taskTip) {
        this.taskTip = taskTip;
    }

    public int getFinishCount() {
        return finishCount;
    }

    public void setFinishCount(int finishCount) {
        this.finishCount = finishCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTaskLink() {
        return taskLink;
    }

    public boolean isClickable() {
        return clickable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.iconUrl);
        dest.writeString(this.taskName);
        dest.writeString(this.taskTip);
        dest.writeInt(this.finishCount);
        dest.writeInt(this.totalCount);
        dest.writeString(this.buttonText);
        dest.writeInt(this.status);
        dest.writeString(this.taskLink);
        dest.writeByte(this.clickable ? (byte) 1 : (byte) 0);
    }

    public TaskBean() {
    }

    /**
     * Mirrors writeToParcel field for field.
     */
    protected TaskBean(Parcel in) {
        this.iconUrl = in.readString();
        this.taskName = in.readString();
        this.taskTip = in.readString();
        this.finishCount = in.readInt();
        this.totalCount = in.readInt();
        this.buttonText = in.readString();
        this.status = in.readInt();
        this.taskLink = in.readString();
        this.clickable = in.readByte() != 0;
    }

    public static final Creator<TaskBean> CREATOR = new Creator<TaskBean>() {
        @Override
        public TaskBean createFromParcel(Parcel source) {
            return new TaskBean(source);
        }

        @Override
        public TaskBean[] newArray(int size) {
            return new TaskBean[size];
        }
    };
}
