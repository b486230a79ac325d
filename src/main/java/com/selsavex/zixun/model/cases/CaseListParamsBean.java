package com.selsavex.zixun.model.cases;

import com.google.gson.annotations.SerializedName;

/**
 * Request body for filtering the case list; labelIds carries all chosen label ids packed into one
 * string.
 */
public class CaseListParamsBean {
    @SerializedName("label_ids")
    private String labelIds;
    @SerializedName("category_id")
    private int categoryId;

    public CaseListParamsBean(String labelIds, int categoryId) {
        this.labelIds = labelIds;
        this.categoryId = categoryId;
    }

    public String getLabelIds() {
        return labelIds;
    }

    public void setLabelIds(String labelIds) {
        this.labelIds = labelIds;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }
}
