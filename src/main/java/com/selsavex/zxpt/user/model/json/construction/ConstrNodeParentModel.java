package com.selsavex.zxpt.user.model.json.construction;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.Clearable;

import java.util.List;

/**
 * Stage-level container for nodes plus the stage's dates and staff names. Note that the JSON keys
 * mix case ("acceptance_Date", "schedule_Date"). They must match the server exactly, because Gson
 * matching is case-sensitive.
 */
public class ConstrNodeParentModel implements Clearable {

    @SerializedName("project_nodes")
    private List<ConstrNodeModel> mNodeList;

    @SerializedName("acceptance_Date")
    private String mAcceptanceDate;

    @SerializedName("stage_start_date")
    private String mBeginDate;

    @SerializedName("stage_finish_date")
    private String mEndDate;

    @SerializedName("schedule_Date")
    private String mScheduleDate;

    @SerializedName("team_group")
    private String mProjectManager;

    @SerializedName("supervisor")
    private String mSupervisor;

    public String getAcceptanceDate() {
        return mAcceptanceDate;
    }

    public String getBeginDate() {
        return mBeginDate;
    }

    public String getEndDate() {
        return mEndDate;
    }

    public List<ConstrNodeModel> getNodeList() {
        return mNodeList;
    }

    public String getProjectManager() {
        return mProjectManager;
    }

    public String getScheduleDate() {
        return mScheduleDate;
    }

    public String getSupervisor() {
        return mSupervisor;
    }

    public void setAcceptanceDate(String acceptanceDate) {
        mAcceptanceDate = acceptanceDate;
    }

    public void setBeginDate(String beginDate) {
        mBeginDate = beginDate;
    }

    public void setEndDate(String endDate) {
        mEndDate = endDate;
    }

    public void setNodeList(List<ConstrNodeModel> nodeList) {
        mNodeList = nodeList;
    }

    public void setProjectManager(String projectManager) {
        mProjectManager = projectManager;
    }

    public void setScheduleDate(String scheduleDate) {
        mScheduleDate = scheduleDate;
    }

    public void setSupervisor(String supervisor) {
        mSupervisor = supervisor;
    }

    /**
     * Clears every node first, which empties each node's process list, and then empties this node
     * list. The date and name fields are left unchanged.
     */
    @Override
    public void clear() {
        if (mNodeList != null) {
            for (ConstrNodeModel nodeModel : mNodeList) {
                nodeModel.clear();
            }
            mNodeList.clear();
        }
    }
}
