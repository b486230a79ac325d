package com.selsavex.zxpt.user.model.json.personal_service;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.Clearable;
import com.selsavex.zixun.H5ActivityModel;

import java.util.List;

public class PersonalServiceModel implements Clearable {

    @SerializedName("evaluate")
    private PersonalServiceAssessmentModel mAssessmentModel;

    @SerializedName("site_list")
    private List<H5ActivityModel> mH5ActivityModelList;

    @Override
    public void clear() {
        // A null or empty site_list needs no work; otherwise each entry is cleared before the list
        // itself is emptied, so entries held elsewhere are also released.
        if (mH5ActivityModelList != null && mH5ActivityModelList.size() > 0) {
            for (H5ActivityModel h5ActivityModel : mH5ActivityModelList) {
                h5ActivityModel.clear();
            }
            mH5ActivityModelList.clear();
        }
    }

    public PersonalServiceAssessmentModel getAssessmentModel() {
        return mAssessmentModel;
    }

    public List<H5ActivityModel> getH5ActivityModelList() {
        return mH5ActivityModelList;
    }
}
