package com.selsavex.zxpt.user.model.json.my;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.Clearable;
import com.selsavex.zixun.ResourceUtils;
import com.selsavex.zxpt.user.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A complaint, and through complaint_detail also its detailed form, since the nested field has
 * this same type.
 */
public class MyComplaintModel implements Clearable {

    /**
     * Status constants compared against complaint_status in getNextStatus; they must match the
     * server text exactly.
     */
    public static final String UN_FINISH = "未处理";

    public static final String FINISHED = "已处理";

    public static final String FINISHING = "处理中";

    public static final String CLOSED = "关闭";

    public static final String CONFIRM_FINISH = "已验收";

    @SerializedName("complaint_detail")
    private MyComplaintModel mMyComplaintModel;

    @SerializedName("evaluate")
    private ComplaintEvaluateModel mEvaluateModel;

    @SerializedName("projectProgress_node_name")
    private String mNodeName;

    @SerializedName("reply_list")
    private List<ComplaintRecordModel> mRecordList;

    @SerializedName("createDate")
    private String mDate;

    @SerializedName("content")
    private String mContent;

    @SerializedName("complaint_status")
    private String mStatus;

    @SerializedName("complaint_id")
    private int mComplaintId;

    @SerializedName("complaint_image_list")
    private ArrayList<String> mImageList;

    @SerializedName("contract_number")
    private String contract_number;

    @SerializedName("complaint_no")
    private String complaint_no;

    /**
     * No SerializedName, so Gson maps the JSON key house_address straight from the field name.
     */
    private String house_address;


    private String customer_id;

    public String getContract_number() {
        return contract_number;
    }

    public void setContract_number(String contract_number) {
        this.contract_number = contract_number;
    }

    public String getComplaint_no() {
        return complaint_no;
    }

    public void setComplaint_no(String complaint_no) {
        this.complaint_no = complaint_no;
    }

    public String getHouse_address() {
        return house_address;
    }

    public void setHouse_address(String house_address) {
        this.house_address = house_address;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public MyComplaintModel getMyComplaintModel() {
        return mMyComplaintModel;
    }

    public void setMyComplaintModel(MyComplaintModel myComplaintModel) {
        mMyComplaintModel = myComplaintModel;
    }

    public ComplaintEvaluateModel getEvaluateModel() {
        return mEvaluateModel;
    }

    public void setEvaluateModel(ComplaintEvaluateModel evaluateModel) {
        mEvaluateModel = evaluateModel;
    }

    public String getNodeName() {
        return mNodeName;
    }

    public List<ComplaintRecordModel> getRecordList() {
        return mRecordList;
    }

    public void setRecordList(List<ComplaintRecordModel> recordList) {
        mRecordList = recordList;
    }

    public String getDate() {
        return mDate;
    }


    public String getContent() {
        return mContent;
    }


    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    public int getComplaintId() {
        return mComplaintId;
    }

    public ArrayList<String> getImageList() {
        return mImageList;
    }

    /**
     * Returns the label of the next action for the current status: unprocessed or in progress
     * gives the close label, processed gives the confirm label, and any other status gives "".
     */
    public String getNextStatus() {

        String nextStatus = "";
        String currentStatus = getStatus();

        // A switch on a String throws NullPointerException when the status is null.
        if (currentStatus == null) {
            return nextStatus;
        }
        switch (currentStatus) {

            // Falls through on purpose, so an unprocessed complaint gets the same result as one in
            // progress.
            case UN_FINISH:

            case FINISHING: {
                nextStatus = ResourceUtils.getString(R.string.complaint_status_close);
                break;
            }

            // Last case, so the missing break has no effect.
            case FINISHED: {
                nextStatus = ResourceUtils.getString(R.string.complaint_status_confirm);
            }
        }

        return nextStatus;
    }

    /**
     * Only the image list is emptied; the nested detail, evaluation and reply list are left as
     * they are.
     */
    @Override
    public void clear() {
        if (null != mImageList) {
            mImageList.clear();
        }
    }
}
