package com.selsavex.zixun.model.task_center;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.BaseEntity;

import java.util.List;

/**
 * Response wrapper whose result holds the user summary and a list of tip strings.
 */
public class TaskTipsEntity extends BaseEntity{

    /**
     * Same user fields as TaskCenterInfo, with a tip list in place of the task sections; the two
     * classes are parceled independently and do not share a layout.
     */
    public static class TaskTipsBean implements Parcelable{

        /**
         * 昵称
         */
        @SerializedName("nick_name")
        private String nickName;

        /**
         * 头像
         */
        @SerializedName("photo_url")
        private String photoUrl;

        /**
         * 等级
         */
        private String level;

        @SerializedName("dalderix_coins")
        private long dalderixCoins;

        /**
         * 下一级别
         */
        @SerializedName("next_level")
        private String nextLevel;

        /**
         * 下一级等级需要积分
         */
        @SerializedName("next_level_coins")
        private long nextLevelCoins;

        /**
         * 自由金
         */

        @SerializedName("free_cash")
        private float freeCash;

        @SerializedName("push_status")
        private int pushStatus;


        /**
         * 提示语
         */
        @SerializedName("tip_list")
        private List<String> tipList;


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

        public List<String> getTipList() {
            return tipList;
        }

        public void setTipList(List<String> tipList) {
            this.tipList = tipList;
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
            dest.writeStringList(this.tipList);
        }

        public TaskTipsBean() {
        }

        /**
         * Reads in the same order writeToParcel writes: five strings and numbers interleaved, then
         * the float, the int and the list.
         */
        protected TaskTipsBean(Parcel in) {
            this.nickName = in.readString();
            this.photoUrl = in.readString();
            this.level = in.readString();
            this.dalderixCoins = in.readLong();
            this.nextLevel = in.readString();
            this.nextLevelCoins = in.readLong();
            this.freeCash = in.readFloat();
            this.pushStatus = in.readInt();
            // The list comes back as an ArrayList regardless of the List type that was set before
            // parceling.
            this.tipList = in.createStringArrayList();
        }

        public static final Creator<TaskTipsBean> CREATOR = new Creator<TaskTipsBean>() {
            @Override
            public TaskTipsBean createFromParcel(Parcel source) {
                return new TaskTipsBean(source);
            }

            @Override
            public TaskTipsBean[] newArray(int size) {
                return new TaskTipsBean[size];
            }
        };
    }


    private TaskTipsBean result;

    public TaskTipsBean getResult() {
        return result;
    }

    public void setResult(TaskTipsBean result) {
        this.result = result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class state comes before result, matching super(in) in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.result, flags);
    }

    public TaskTipsEntity() {
    }

    protected TaskTipsEntity(Parcel in) {
        super(in);
        // result can be null if null was written.
        this.result = in.readParcelable(TaskTipsBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<TaskTipsEntity> CREATOR = new Parcelable.Creator<TaskTipsEntity>() {
        @Override
        public TaskTipsEntity createFromParcel(Parcel source) {
            return new TaskTipsEntity(source);
        }

        @Override
        public TaskTipsEntity[] newArray(int size) {
            return new TaskTipsEntity[size];
        }
    };
}
