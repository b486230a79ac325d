package com.selsavex.zxpt.user.model.json.new_home.old_user;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.Clearable;

import java.util.List;

/**
 * 老用户 托管阶段列表
 */
public class ProjectStagesModel implements Clearable {

  private String construction_type;/*全案等*/
  @SerializedName("current_main_stage_id")
  private String mCurrentStageId;/*目前所在阶段*/

  @SerializedName("customer_id")
  private String mCustomerId;
  @SerializedName("stages")
  private List<ProjectStage> mStageList;

  /**
   * A missing open_video key gives false.
   */
  @SerializedName("open_video") public boolean openVideo;
  @SerializedName("serial_number") public String serialNumber;

  public String getConstruction_type() {
    return this.construction_type;
  }

  public String getCurrentStageId() {
    return mCurrentStageId;
  }

  public String getCustomerId() {
    return mCustomerId;
  }

  public List<ProjectStage> getStageList() {
    return mStageList;
  }

  public void setConstruction_type(String construction_type) {
    this.construction_type = construction_type;
  }

  /**
   * Sets the current stage id directly, without checking that it matches any id in mStageList.
   */
  public void setCurrentStageId(String mStageId) {
    this.mCurrentStageId = mStageId;
  }

  @Override
  public void clear() {

  }

  /**
   * Non-static inner class filled by Gson; both ids are kept as strings, as the JSON sends them.
   */
  public class ProjectStage {

    @SerializedName("project_stage_id")
    private String mStageId;
    @SerializedName("name")
    private String mStageName;

    public String getStageId() {
      return mStageId;
    }

    public String getStageName() {
      return mStageName;
    }
  }
}
