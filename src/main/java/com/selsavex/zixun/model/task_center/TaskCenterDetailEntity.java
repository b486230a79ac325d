package com.selsavex.zixun.model.task_center;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.BaseEntity;

/**
 * Response wrapper for the task center screen; the payload lives in result and may be null.
 */
public class TaskCenterDetailEntity extends BaseEntity{

    private TaskCenterInfo result;

    public TaskCenterInfo getResult() {
        return result;
    }

    public void setResult(TaskCenterInfo result) {
        this.result = result;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass is written before result, matching super(in) in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.result, flags);
    }

    public TaskCenterDetailEntity() {
    }

    protected TaskCenterDetailEntity(Parcel in) {
        super(in);
        this.result = in.readParcelable(TaskCenterInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<TaskCenterDetailEntity> CREATOR = new Parcelable.Creator<TaskCenterDetailEntity>() {
        @Override
        public TaskCenterDetailEntity createFromParcel(Parcel source) {
            return new TaskCenterDetailEntity(source);
        }

        @Override
        public TaskCenterDetailEntity[] newArray(int size) {
            return new TaskCenterDetailEntity[size];
        }
    };

    /**
     * User summary plus the sign-in, daily task, extra reward and newbie task sections of the task
     * center, all parsed from one JSON object.
     */
    public static class TaskCenterInfo implements Parcelable {

        @SerializedName("nick_name")
        private String nickName;

        @SerializedName("photo_url")
        private String photoUrl;
        private String level;


        /**
         * Coin totals are long while free cash is a float; the Parcel methods used for each must
         * keep these types, or reads will go out of step.
         */
        @SerializedName("dalderix_coins")
        private long dalderixCoins;


        /** Coins reached within the current level (the progress bar's filled part). */
        @SerializedName("level_coins")
        private long levelCoins;

        /** Whether the user's identity is verified. */
        @SerializedName("is_verify")
        private boolean verify;

        /** Medals earned. */
        @SerializedName("honor_count")
        private int honorCount;

        @SerializedName("next_level")
        private String nextLevel;

        @SerializedName("next_level_coins")
        private long nextLevelCoins;


        @SerializedName("free_cash")
        private float freeCash;


        @SerializedName("push_status")
        private int pushStatus;


        //日常签到模块
        @SerializedName("daily_logs")
        private DailySignInEntity dailyLogs;

        @SerializedName("daily_tasks")
        private DailyTaskEntity dailyTask;


        //外积分任务模块
        @SerializedName("extra_reward")
        private ExtraRewardEntity extraReward;


        //新手任务模块
        @SerializedName("new_tasks")
        private NewBieTaskEntity newbieTask;


        public long getLevelCoins() {
            return levelCoins;
        }

        public boolean isVerify() {
            return verify;
        }

        public int getHonorCount() {
            return honorCount;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public long getDalderixCoins() {
            return dalderixCoins;
        }

        public void setDalderixCoins(long dalderixCoins) {
            this.dalderixCoins = dalderixCoins;
        }

        public String getNextLevel() {
            return nextLevel;
        }

        public void setNextLevel(String nextLevel) {
            this.nextLevel = nextLevel;
        }

        public long getNextLevelCoins() {
            return nextLevelCoins;
        }

        public void setNextLevelCoins(long nextLevelCoins) {
            this.nextLevelCoins = nextLevelCoins;
        }

        public float getFreeCash() {
            return freeCash;
        }

        public void setFreeCash(float freeCash) {
            this.freeCash = freeCash;
        }

        public int getPushStatus() {
            return pushStatus;
        }

        public void setPushStatus(int pushStatus) {
            this.pushStatus = pushStatus;
        }

        public DailySignInEntity getDailyLogs() {
            return dailyLogs;
        }

        public void setDailyLogs(DailySignInEntity dailyLogs) {
            this.dailyLogs = dailyLogs;
        }

        public DailyTaskEntity getDailyTask() {
            return dailyTask;
        }

        public void setDailyTask(DailyTaskEntity dailyTask) {
            this.dailyTask = dailyTask;
        }

        public ExtraRewardEntity getExtraReward() {
            return extraReward;
        }

        public void setExtraReward(ExtraRewardEntity extraReward) {
            this.extraReward = extraReward;
        }

        public NewBieTaskEntity getNewbieTask() {
            return newbieTask;
        }

        public void setNewbieTask(NewBieTaskEntity newbieTask) {
            this.newbieTask = newbieTask;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.nickName);
            dest.writeString(this.photoUrl);
            dest.writeString(this.level);
            dest.writeLong(this.dalderixCoins);
            dest.writeString(this.nextLevel);
            dest.writeLong(this.nextLevelCoins);
            dest.writeFloat(this.freeCash);
            dest.writeInt(this.pushStatus);
            dest.writeLong(this.levelCoins);
            dest.writeByte(this.verify ? (byte) 1 : (byte) 0);
            dest.writeInt(this.honorCount);
            // Each nested section is written with its class name, so any of them may be null and
            // is read back as null.
            dest.writeParcelable(this.dailyLogs, flags);
            dest.writeParcelable(this.dailyTask, flags);
            dest.writeParcelable(this.extraReward, flags);
            dest.writeParcelable(this.newbieTask, flags);
        }

        public TaskCenterInfo() {
        }

        /**
         * Each nested object is read with its own class's loader, so its class can be resolved
         * when unparceling.
         */
        protected TaskCenterInfo(Parcel in) {
            this.nickName = in.readString();
            this.photoUrl = in.readString();
            this.level = in.readString();
            this.dalderixCoins = in.readLong();
            this.nextLevel = in.readString();
            this.nextLevelCoins = in.readLong();
            this.freeCash = in.readFloat();
            this.pushStatus = in.readInt();
            this.levelCoins = in.readLong();
            this.verify = in.readByte() != 0;
            this.honorCount = in.readInt();
            this.dailyLogs = in.readParcelable(DailySignInEntity.class.getClassLoader());
            this.dailyTask = in.readParcelable(DailyTaskEntity.class.getClassLoader());
            this.extraReward = in.readParcelable(ExtraRewardEntity.class.getClassLoader());
            this.newbieTask = in.readParcelable(NewBieTaskEntity.class.getClassLoader());
        }

        public static final Parcelable.Creator<TaskCenterInfo> CREATOR = new Parcelable.Creator<TaskCenterInfo>() {
            @Override
            public TaskCenterInfo createFromParcel(Parcel source) {
                return new TaskCenterInfo(source);
            }

            @Override
            public TaskCenterInfo[] newArray(int size) {
                return new TaskCenterInfo[size];
            }
        };
    }

}
