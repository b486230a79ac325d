package com.selsavex.zixun.model.wenda;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.BaseEntity;

import java.util.ArrayList;

/**
 * 分类用户回答
 */

public class AnswerCategoryEntity extends BaseEntity implements Parcelable {
    /**
     * Has no serialized-name annotation, so it binds to the JSON key "label".
     */
    private String label;
    @SerializedName("answer_user_list")
    private ArrayList<AnswerUser> userList;
    @SerializedName("label_list")
    private ArrayList<String> labelList;

    /**
     * Reads the base fields first, then label, users and labels; this order must match
     * writeToParcel exactly or every later field is read wrongly.
     */
    protected AnswerCategoryEntity(Parcel in) {
        super(in);
        label = in.readString();
        // The user list is rebuilt through the AnswerUser CREATOR, so AnswerUser must stay
        // Parcelable.
        userList = in.createTypedArrayList(AnswerUser.CREATOR);
        labelList = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes its fields first, mirroring the super(in) call in the parcel
        // constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(label);
        dest.writeTypedList(userList);
        dest.writeStringList(labelList);
    }

    public static final Creator<AnswerCategoryEntity> CREATOR = new Creator<AnswerCategoryEntity>() {
        @Override
        public AnswerCategoryEntity createFromParcel(Parcel in) {
            return new AnswerCategoryEntity(in);
        }

        @Override
        public AnswerCategoryEntity[] newArray(int size) {
            return new AnswerCategoryEntity[size];
        }
    };

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public ArrayList<AnswerUser> getUserList() {
        return userList;
    }

    public void setUserList(ArrayList<AnswerUser> userList) {
        this.userList = userList;
    }

    public ArrayList<String> getLabelList() {
        return labelList;
    }

    public void setLabelList(ArrayList<String> labelList) {
        this.labelList = labelList;
    }

    public AnswerCategoryEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
