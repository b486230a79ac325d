package com.selsavex.zxpt.user.model.json.assessment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Parcelable pairing of a score and a title, also filled by Gson from "evaluate_score" and
 * "evaluate_type".
 */
public class AssessmentItemModel implements Parcelable {

    @SerializedName("evaluate_score")
    private float mScore;

    @SerializedName("evaluate_type")
    private String mTitle;

    public AssessmentItemModel() {
    }

    public AssessmentItemModel(String title, float score) {
        mTitle = title;
        mScore = score;
    }

    public float getScore() {
        return mScore;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setScore(float score) {
        mScore = score;
    }

    /**
     * Reads the title first and then the score. This order must match writeToParcel, or the values
     * shift and are misread.
     */
    public AssessmentItemModel(Parcel in) {
        mTitle = in.readString();
        mScore = in.readFloat();
    }

    public static final Creator<AssessmentItemModel> CREATOR =
            new Creator<AssessmentItemModel>() {
                @Override
                public AssessmentItemModel createFromParcel(Parcel in) {
                    return new AssessmentItemModel(in);
                }

                @Override
                public AssessmentItemModel[] newArray(int size) {
                    return new AssessmentItemModel[size];
                }
            };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * Writes the title first and then the score. Keep this order in step with the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mTitle);
        out.writeFloat(mScore);
    }
}
